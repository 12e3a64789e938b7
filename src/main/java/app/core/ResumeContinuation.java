/*
 * Coroutine that delivers its completion to a wrapped continuation. It exposes that continuation
 * as its caller frame when possible and is always cancellable. Completion goes straight through
 * resumeSuccess, or through the continuation's dispatcher in resumeWithDirect.
 */
package app.core;

public class ResumeContinuation extends JobCoroutine implements StackFrame {

    public final Continuation2<Object> continuation;

    public ResumeContinuation(ContextChain context, Continuation2<Object> continuation) {
        super(context, true, true);
        this.continuation = continuation;
    }

    @Override
    public final StackFrame getCallerFrame() {
        Continuation2<Object> continuation2 = this.continuation;
        // Only a continuation that is also a StackFrame links into the frame chain; any other ends
        // the chain with null.
        if (continuation2 instanceof StackFrame) {
            return (StackFrame) continuation2;
        }
        return null;
    }

    public void onCancelled() {
    }

    @Override
    public void resumeSuccess(Object state) {
        Continuation2 continuation2 = this.continuation;
        // Resumes on the current thread with no dispatch.
        continuation2.resumeWith(ResultWrapper2.toState(state, continuation2));
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public void resumeWithDirect(Object result) {
        Object resultState = ResultWrapper2.toState(result, this.continuation);
        // Intercepting first lets the continuation's dispatcher decide where it resumes, and the
        // resume is cancellable.
        Continuation2 continuationIntercepted = CoroutineBase.intercepted(this.continuation);
        CoroutineDispatchHelper.resumeCancellable(continuationIntercepted, resultState);
    }
}
