/*
 * Casts an object to java.util.List for code that needs a mutable list. A failure raises
 * ClassCastException with its stack trace trimmed at this class.
 */
package kotlin.jvm.internal;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableList;

import java.util.List;

public class w_2 {

    public static List a(Object instance) {
        // Read-only KMappedMarker instances are rejected before the cast, with a message that names
        // kotlin.collections.MutableList.
        if (instance instanceof KMappedMarker && !(instance instanceof KMutableList)) {
            e(instance, "kotlin.collections.MutableList");
        }

        return b(instance);
    }

    /**
     * A null instance passes the cast and is returned as null; any other non-List raises
     * ClassCastException, which is rethrown through d.
     */
    public static List b(Object instance) {
        try {
            return (List)instance;
        } catch (ClassCastException exception) {
            throw d(exception);
        }
    }

    /**
     * Intrinsics.sanitizeStackTrace drops stack frames belonging to this class, found by its name,
     * so the trace starts at the caller.
     */
    private static <T extends Throwable> T c(T throwable) {
        return Intrinsics.sanitizeStackTrace(throwable, w_2.class.getName());
    }

    /**
     * Declared to return the exception so callers can write throw d(...), but it always throws by
     * itself.
     */
    public static ClassCastException d(ClassCastException exception) {
        throw c(exception);
    }

    public static void e(Object instance, String className) {
        String actualClassName = instance == null ? "null" : instance.getClass().getName();
        f(actualClassName + " cannot be cast to " + className);
    }

    public static void f(String message) {
        throw d(new ClassCastException(message));
    }
}
