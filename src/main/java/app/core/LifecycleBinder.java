package app.core;

/**
 * The block runs only once onStart fires, not at construction.
 */
public final class LifecycleBinder extends DeferredTask {
    public final Continuation2 binding;

    public LifecycleBinder(ContextChain context, SuspendBlock block) {
        super(context, false);
        // The continuation is built once here; onStart later starts this same instance.
        this.binding = CoroutineBase.createContinuation(block, this, this);
    }

    // The block only runs once the task is started.
    @Override
    public void onStart() {
        CancellableStarter.start(this.binding, this);
    }
}
