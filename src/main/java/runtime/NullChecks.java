package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin-stdlib null checks that the code calls under this name, each handing on to the stdlib function.
 */
public final class NullChecks {
	private NullChecks() {
	}

	public static void throwUninitialized(String propertyName) {
		Intrinsics.throwUninitializedPropertyAccessException(propertyName);
	}

	public static void checkParameter(String paramName, Object value) {
		Intrinsics.checkNotNullParameter(value, paramName);
	}

	public static void checkValue(String expression, Object value) {
		Intrinsics.checkNotNullExpressionValue(value, expression);
	}

	public static void checkExpression(String expression, Object value) {
		Intrinsics.checkNotNullExpressionValue(value, expression);
	}

	public static void checkNotNull(Object value) {
		Intrinsics.checkNotNull(value);
	}
}
