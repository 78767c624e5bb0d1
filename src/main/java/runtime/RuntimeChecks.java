package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin-stdlib checks that the code calls under this name, each handing on to the stdlib function.
 */
public final class RuntimeChecks {
	private RuntimeChecks() {
	}

	public static void throwUninitialized(String propertyName) {
		Intrinsics.throwUninitializedPropertyAccessException(propertyName);
	}

	public static void checkParameter(String paramName, Object value) {
		Intrinsics.checkNotNullParameter(value, paramName);
	}

	public static boolean areEqual(Object first, Object second) {
		return Intrinsics.areEqual(first, second);
	}
}
