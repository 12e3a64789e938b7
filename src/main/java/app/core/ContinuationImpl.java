/*
 * Continuation base that carries a coroutine context and wraps itself lazily through that
 * context's interceptor. intercepted() looks up the interceptor once and caches the wrapper it
 * returns, or this object if there is none. releaseIntercepted() hands the cached wrapper back to
 * the interceptor and replaces it with a completed marker, so a release is meant to follow an
 * interception.
 */
package app.core;

public abstract class ContinuationImpl extends BaseContinuationImpl {
    private final CoroutineContext context;
    private transient Continuation<Object> intercepted;

    public ContinuationImpl(Continuation<Object> continuation, CoroutineContext context) {
        super(continuation);
        this.context = context;
    }

    public ContinuationImpl(Continuation<Object> continuation) {
        // Takes the context of the given continuation; a null continuation leaves the context
        // null, which getContext then rejects through its null check.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this.context;
        Intrinsics.checkNotNull(context);
        return context;
    }

    public final Continuation<Object> intercepted() {
        Continuation intercepted = this.intercepted;
        if (intercepted == null) {
            ContinuationInterceptor interceptor = (ContinuationInterceptor)this.getContext().get(ContinuationInterceptor.KEY);
            intercepted = interceptor != null ? interceptor.interceptContinuation(this) : null;
            if (intercepted == null) {
                intercepted = this;
            }

            this.intercepted = intercepted;
        }

        return intercepted;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> intercepted = this.intercepted;
        if (intercepted != null && intercepted != this) {
            CoroutineContext.Element element = this.getContext().get(ContinuationInterceptor.KEY);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor)element).releaseInterceptedContinuation(intercepted);
        }

        // The completed marker is stored even when nothing was intercepted, so a later
        // intercepted() call returns the marker instead of intercepting again.
        this.intercepted = (Continuation)CompletedContinuation.INSTANCE;
    }
}
