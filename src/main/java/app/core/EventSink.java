/*
 * Interface for attaching a cancel handler, comparing two values, dispatching a value and exposing
 * a context chain.
 */
package app.core;

public interface EventSink {
    void attach(CancelHandlerFunction function);

    boolean areEqual(Object first, Object second);

    void dispatch(Object value);

    ContextChain getContext();
}
