/*
 * Abstract base for a failure outcome. Each subclass supplies its Throwable via `getError`.
 */
package app.core;

public abstract class FailureResult {
    public FailureResult() {
    }

    public abstract Throwable getError();
}
