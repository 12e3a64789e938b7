package app.core;

import kotlin.jvm.functions.Function2;

import java.util.concurrent.CancellationException;

public abstract class CoroutineScopeKt {

    /**
     * Creates a scope wrapping the given context.
     *
     * If the given context does not contain a job element, a default job is created.
     */
    public static final HasCoroutineContext createScope(ContextChain context ) {
        // Adds a job only when the context has none, so the returned scope always carries a job
        // and cancelScope will not throw on it.
        return new ScopeWrapper(context.get(CoroutineJob.KEY) == null ? context.plus(JobUtils.createJob$default(null, 1, null)) : context);
    }

    /**
     * Creates a scope from a new job combined with the main dispatcher.
     */
    public static final HasCoroutineContext createMainScope() {
        return new ScopeWrapper(SupervisorJobUtils.createSupervisorJob$default(null, 1, null).plus(DispatcherProvider.getMain()));
    }

    /**
     * Creates a scope and calls the specified suspend block with this scope.
     */
    public static final Object runInScope( Function2 block, Continuation2 continuation) {
        ResumeContinuation uCont = new ResumeContinuation(continuation.getContext(), continuation);
        Object result;
        result = CoroutineUtils3.withSuspendedContext(uCont, uCont, block);
        // The block suspended rather than finishing at once; the suspended marker is passed back
        // to the caller unchanged.
        if (result == CoroutineIntrinsics.getCoroutineSuspended())
            ContinuationUtilsKt.probeCoroutine(continuation);
        return result;
    }

    public static final void cancelChildren(HasCoroutineContext receiver) {
        JobUtils.cancelChildren(receiver.getCoroutineContext());
    }

    /**
     * A scope without a job always counts as active.
     */
    public static final boolean isScopeActive(HasCoroutineContext receiver) {
        CoroutineJob job;
        return (job = (CoroutineJob)receiver.getCoroutineContext().get(CoroutineJob.KEY)) != null ? job.isActive() : true;
    }

    /**
     * Throws IllegalStateException when the scope has no job. Scopes from createScope always have
     * one.
     */
    public static final void cancelScope(HasCoroutineContext receiver, CancellationException cause) {
        CoroutineJob job = (CoroutineJob) receiver.getCoroutineContext().get(CoroutineJob.KEY);
        if (job == null) {
            throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + receiver).toString());
        }
        job.cancel(cause);
    }

    /* Default-argument form: bit 0 of the mask means no cause was given. */
    public static void cancelScope$default(HasCoroutineContext receiver, CancellationException cause, int mask, Object unused) {
        cancelScope(receiver, (mask & 1) != 0 ? null : cause);
    }

    public static final HasCoroutineContext plusContext(HasCoroutineContext receiver, ContextChain context) {
        return new ScopeWrapper(receiver.getCoroutineContext().plus(context));
    }
}
