/*
 * Implements a cancellable deferred job that a caller finishes by hand. complete finishes it
 * normally with Unit, and completeExceptionally finishes it with a wrapped exception; both go
 * through completeInternal. Whether it reports handling exceptions is decided once, at
 * construction, from its chain of ancestors.
 */
package app.core;

public class CompletableDeferredImpl extends AbstractCoroutineNode implements CompletableDeferred {
    public final boolean isCompletedInParents;

    public CompletableDeferredImpl(Job parent) {
        super(true);
        initJob(parent);
        // Runs after initJob so that getParent sees the new parent. The result is stored in a
        // final field, so getHandlesException keeps this answer even if the ancestor chain changes
        // later.
        this.isCompletedInParents = hasCompletedParent();
    }

    // Walks up the chain of parent jobs and reports whether any of them handles exceptions.
    public final boolean hasCompletedParent() {
        AbstractCoroutineNode job;
        CancellableParent parent = getParent();
        ChildHandleNode childHandleNode = parent instanceof ChildHandleNode ? (ChildHandleNode) parent : null;
        if (childHandleNode != null && (job = childHandleNode.getJob()) != null) {
            // Returns true at the first ancestor that handles exceptions. It returns false as soon
            // as a parent is not a ChildHandleNode or has no job, which is how the walk ends at
            // the top of the chain.
            do {
                if (job.getHandlesException()) {
                    return true;
                }
                CancellableParent parent2 = job.getParent();
                ChildHandleNode childHandleNode2 = parent2 instanceof ChildHandleNode ? (ChildHandleNode) parent2 : null;
                if (childHandleNode2 != null) {
                    job = childHandleNode2.getJob();
                } else {
                    return false;
                }
            } while (job != null);
            return false;
        }
        return false;
    }

    @Override
    public boolean getHandlesException() {
        return this.isCompletedInParents;
    }

    @Override
    public boolean isCancellable() {
        return true;
    }

    @Override
    public boolean completeExceptionally(Throwable exception) {
        return completeInternal(new CompletedExceptionally(exception, false, 2, null));
    }

    @Override
    public boolean complete() {
        return completeInternal(Unit.INSTANCE);
    }
}
