/*
 * Stand-in for Kotlin's collection helpers (CollectionsKt), under their shrunk names; not the real
 * library.
 */
package x7;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class q {

    /** listOf(element) */
    public static <T> List<T> e(T element) {
        return Collections.singletonList(element);
    }

    /** listOf(elements) */
    public static <T> List<T> m(T[] elements) {
        return Arrays.asList(elements);
    }
}
