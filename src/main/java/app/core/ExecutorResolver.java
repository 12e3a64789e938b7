/*
 * Chooses the executor to run on. A non-null argument is returned as is, and null falls back to
 * calling get() on the M13 given at construction, once per call.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import app.core.M13;

public class ExecutorResolver {

    public final M13 executorSupplier;

    public ExecutorResolver(@NonNull M13 executorSupplier) {
        this.executorSupplier = executorSupplier;
    }

    public Executor resolveExecutor(Executor executor) {
        if (executor != null) {
            return executor;
        } else {
            return (Executor) this.executorSupplier.get();
        }
    }
}
