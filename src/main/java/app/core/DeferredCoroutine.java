/*
 * Job coroutine that also acts as a kotlinx Deferred. await goes through awaitSuspending to
 * awaitInternal and returns whatever that yields. getCompleted reads the finished value through
 * getCompletedInternal.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Deferred;

public class DeferredCoroutine extends JobCoroutine implements Deferred {
    public DeferredCoroutine(ContextChain context, boolean active) {
        super(context, true, active);
    }

    @Override
    public Object await(Continuation continuation) {
        return awaitSuspending(this, continuation);
    }

    public static Object awaitSuspending(DeferredCoroutine coroutine, Continuation continuation) {
        Object result = coroutine.awaitInternal(continuation);
        CoroutineSupport.getCoroutineSuspended();
        return result;
    }

    @Override
    public Object getCompleted() {
        return getCompletedInternal();
    }
}
