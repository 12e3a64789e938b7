/*
 * Coroutine dispatcher that forwards each dispatch, yield, dispatch-needed check and
 * limitedParallelism call to one of two targets, chosen again on every call. While the volatile
 * flag b is 1, calls go to the IO dispatcher from CoroutineDispatchers; any other value sends them
 * to the delegate given to the constructor. The flag starts at 1, and only setActive changes it
 * afterwards.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DeferredDispatcher extends CoroutineDispatcher {

    // Updates the volatile field "b", which is looked up by name
    public static final AtomicIntegerFieldUpdater stateUpdater = AtomicIntegerFieldUpdater.newUpdater(DeferredDispatcher.class, "b");

    public final CoroutineDispatcher delegate;
    /**
     * Read through stateUpdater in resolveDelegate and written directly by setActive; volatile
     * makes a write visible to later reads on other threads.
     */
    public volatile int b;

    public DeferredDispatcher(CoroutineDispatcher delegate) {
        this.delegate = delegate;
        this.b = 1;
    }

    public static final AtomicIntegerFieldUpdater getStateUpdater() {
        return stateUpdater;
    }

    public final CoroutineDispatcher resolveDelegate() {
        if (getStateUpdater().get(this) == 1) {
            return CoroutineDispatchers.getIoDispatcher();
        }
        return this.delegate;
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int i, String str) {
        return resolveDelegate().limitedParallelism(i, str);
    }

    @Override
    public void dispatchYield(CoroutineContext coroutineContext, Runnable block) {
        resolveDelegate().dispatchYield(coroutineContext, block);
    }

    public final void setActive(boolean active) {
        // setActive(true) routes later calls to the IO dispatcher, setActive(false) to delegate.
        this.b = active ? 1 : 0;
    }

    @Override
    public void dispatch(CoroutineContext coroutineContext, Runnable block) {
        resolveDelegate().dispatch(coroutineContext, block);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return resolveDelegate().isDispatchNeeded(context);
    }

    @Override
    public String toString() {
        return "DeferredDispatchCoroutineDispatcher(delegate=" + delegate + ")";
    }
}
