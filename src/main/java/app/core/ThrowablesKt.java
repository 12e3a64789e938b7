/*
 * Static helpers for throwables: one tests a throwable's class chain for a cancellation type by
 * name, and the other rethrows any throwable as unchecked.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowablesKt {
    public static final boolean isProcessCanceled(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        Class c = throwable.getClass();
        do {
            // Matching on the canonical name needs no compile-time dependency on that class, and
            // walking up the superclasses also catches subclasses.
            if (Intrinsics.areEqual(c.getCanonicalName(), "com.intellij.openapi.progress.ProcessCanceledException")) {
                return true;
            }
            c = c.getSuperclass();
        } while (c != null);
        return false;
    }

    public static final RuntimeException toRuntimeException(Throwable throwable) {
        try {
            Intrinsics.checkNotNullParameter(throwable, "e");
            throw throwable;
        } catch (Throwable undeclared) {
            // Every path throws, so the declared RuntimeException is never actually returned.
            throw sneakyRethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
