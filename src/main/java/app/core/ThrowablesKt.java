package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowablesKt {
    /**
     * Walks the superclass chain comparing names, so subclasses also match without referencing the
     * class.
     */
    public static final boolean isProcessCanceled(Throwable $this$isProcessCanceled) {
        Intrinsics.checkNotNullParameter($this$isProcessCanceled, "<this>");
        Class c = $this$isProcessCanceled.getClass();
        do {
            if (Intrinsics.areEqual(c.getCanonicalName(), "com.intellij.openapi.progress.ProcessCanceledException")) {
                return true;
            }
            c = c.getSuperclass();
        } while (c != null);
        return false;
    }

    /**
     * Never returns; rethrows the same throwable unchecked so callers can write throw
     * toRuntimeException(e).
     */
    public static final RuntimeException toRuntimeException(Throwable $this$toRuntimeException) {
        try {
            Intrinsics.checkNotNullParameter($this$toRuntimeException, "e");
            throw $this$toRuntimeException;
        } catch (Throwable undeclared) {
            throw sneakyRethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
