package checks;

import java.io.Closeable;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin-stdlib checks that the code calls under this name, each handing on to the stdlib function.
 */
public final class Checks {
	private Checks() {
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

	public static <T> List<T> listOfOne(T element) {
		return CollectionsKt.listOf(element);
	}

	public static void closeWithCause(Closeable closeable, Throwable cause) {
		CloseableKt.closeFinally(closeable, cause);
	}
}
