package m1;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.internal.ProgressionUtilKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin-stdlib helpers that the code calls under this name, each handing on to the stdlib function.
 */
public final class j_2 {
	private j_2() {
	}

	public static void t0(String propertyName) {
		Intrinsics.throwUninitializedPropertyAccessException(propertyName);
	}

	public static void l(String paramName, Object value) {
		Intrinsics.checkNotNullParameter(value, paramName);
	}

	public static void k(String expression, Object value) {
		Intrinsics.checkNotNullExpressionValue(value, expression);
	}

	public static void h(Object value) {
		Intrinsics.checkNotNull(value);
	}

	public static boolean b(Object first, Object second) {
		return Intrinsics.areEqual(first, second);
	}

	public static void p(Closeable closeable, Throwable cause) {
		CloseableKt.closeFinally(closeable, cause);
	}

	@SafeVarargs
	public static <T> ArrayList<T> c(T... elements) {
		return CollectionsKt.arrayListOf(elements);
	}

	public static <T> List<T> N(T element) {
		return CollectionsKt.listOf(element);
	}

	public static int G(int start, int end, int step) {
		return ProgressionUtilKt.getProgressionLastElement(start, end, step);
	}
}
