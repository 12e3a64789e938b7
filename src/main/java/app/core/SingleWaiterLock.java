/*
 * Single-waiter slot coordinated through one atomic state. null means free, the none state means
 * allocated and idle, the pending state records a release that came with no waiter, and a
 * continuation means a waiter is suspended. tryAllocate claims a free slot, and awaitAcquire
 * suspends unless the state is no longer none. releaseWaiter either resumes the waiter or marks a
 * release as pending. consumeCancellation sets the state back to none, and free returns it to
 * null.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleWaiterLock extends AbstractLock {

    public final AtomicReference pendingState = new AtomicReference((Object) null);

    public static final AtomicReference getPendingState(SingleWaiterLock lock) {
        return lock.pendingState;
    }

    @Override
    public boolean tryAllocate(Object slot) {
        return tryAcquire((Waiter) slot);
    }

    @Override
    public Continuation2[] free(Object slot) {
        return resetWaiter((Waiter) slot);
    }

    public boolean tryAcquire(Waiter owner) {
        // Fails while any state is set, so only one owner holds the slot until resetWaiter clears
        // it.
        if (AtomicReferenceKt.getValue(this.pendingState) != null) {
            return false;
        }
        AtomicReferenceKt.setValue(this.pendingState, ChannelStates.getNoneState());
        return true;
    }

    public final Object awaitAcquire(Continuation2 completion) {
        Continuation2 cont = CollectionsJVM.intercepted(completion);
        // The continuation exists before the compare-and-set, so a racing release either finds it
        // installed or has already left the pending mark.
        CancellableContinuationImpl continuation = new CancellableContinuationImpl(cont, 1);
        continuation.initCancellability();
        // If the state is not none, for example because a release is already pending, the waiter
        // resumes at once instead of suspending, and the pending mark stays in place.
        if (!getPendingState(this).compareAndSet(ChannelStates.getNoneState(), (Object) continuation)) {
            Result4.Companion companion = Result4.companion;
            continuation.resumeWith(Result4.success(Unit.INSTANCE));
        }
        // getResult returns the suspended marker when nothing has resumed the continuation yet.
        // Otherwise the call completes with Unit.
        Object result = continuation.getResult();
        if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
            ContinuationUtilsKt.probeCoroutineSuspended(completion);
        }
        if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public Continuation2[] resetWaiter(Waiter token) {
        // Clears the slot to null whatever the token and returns Continuations.EMPTY, so no waiter
        // is resumed here.
        AtomicReferenceKt.setValue(this.pendingState, (Object) null);
        return Continuations.EMPTY;
    }

    /**
     * Resumes the suspended waiter, or marks a release as pending when nobody is waiting.
     */
    public final void releaseWaiter() {
        AtomicReference state = this.pendingState;
        while (true) {
            Object value = AtomicReferenceKt.getValue(state);
            // When the slot is free or already pending there is nothing to do, so repeated
            // releases collapse into one pending mark.
            if (value == null || value == ChannelStates.getPendingState()) {
                return;
            }
            // A suspended continuation is resumed only after the state is swapped back to none. A
            // failed compare-and-set means the state changed, so the loop reads it again.
            if (value != ChannelStates.getNoneState()) {
                if (this.pendingState.compareAndSet(value, ChannelStates.getNoneState())) {
                    Continuation2 cont = (CancellableContinuationImpl) value;
                    Result4.Companion companion = Result4.companion;
                    cont.resumeWith(Result4.success(Unit.INSTANCE));
                    return;
                }
            } else if (this.pendingState.compareAndSet(value, ChannelStates.getPendingState())) {
                return;
            }
        }
    }

    /**
     * Resets to the idle state and reports whether a release was pending.
     */
    public final boolean consumeCancellation() {
        Object andSet = this.pendingState.getAndSet(ChannelStates.getNoneState());
        // The state must be non-null, so this call is only valid on an allocated slot. Example:
        // pending returns true, while none or a continuation returns false, and every case leaves
        // the state at none.
        Intrinsics.checkNotNull(andSet);
        return andSet == ChannelStates.getPendingState();
    }
}
