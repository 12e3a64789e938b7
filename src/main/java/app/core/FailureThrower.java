/*
 * Helpers around Kotlin's Result encoding. createFailure wraps a throwable in Result.Failure, and
 * throwOnFailure rethrows the wrapped exception unchanged, checked or not. Any other value passes
 * through throwOnFailure without effect.
 */
package app.core;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

public abstract class FailureThrower {
    public static final Object createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    public static final void throwOnFailure(Object result) {
        if (result instanceof Result.Failure) {
            // sneakyThrow never returns. The throw keyword here only lets the compiler see that
            // this path ends.
            throw FailureThrower.<RuntimeException>sneakyThrow(((Result.Failure) result).exception);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
