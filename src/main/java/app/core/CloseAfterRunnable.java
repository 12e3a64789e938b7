/*
 * Runs a wrapped task inside an ExecutionScope opened on the given SerialExecutor, then closes
 * that scope whether the task returns or throws.
 */
package app.core;

public final class CloseAfterRunnable implements Runnable {
    public final SerialExecutor executor;
    public final Runnable task;

    public CloseAfterRunnable(SerialExecutor executor, Runnable runnable) {
        this.executor = executor;
        this.task = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ExecutionScope closeable = new ExecutionScope(this.executor, null);
        Runnable task = this.task;
        try {
            task.run();
        } catch (Throwable th) {
            // A failure while closing is attached to the task's exception as suppressed, so the
            // task's own exception is the one rethrown.
            try {
                closeable.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        closeable.close();
    }
}
