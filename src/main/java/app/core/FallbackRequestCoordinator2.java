/*
 * Runs a primary and an error request as one Playable under a shared lock, and reports to an
 * optional parent coordinator as a single child. start launches the error request first and then
 * the primary. The children report back through onRequestSuccess and onRequestFailed, which update
 * the two state fields, and only the primary's outcome is forwarded to the parent. The can checks
 * let a child act only when the parent allows it and the states permit. setRequests must run
 * before start, pause or clear, which call the children without null checks.
 */
package app.core;

import androidx.annotation.Nullable;

public class FallbackRequestCoordinator2 implements RequestCoordinator2, Playable {
    public final RequestCoordinator2 parentCoordinator;
    public volatile Playable primaryRequest;
    public volatile Playable errorRequest;
    public final Object requestLock;
    /**
     * True only while start runs; the finally block always sets it back to false.
     */
    public boolean isRunningGuard;
    public RequestCoordinator2.a primaryState = RequestCoordinator2.a.CLEARED;
    /**
     * Both states begin CLEARED: field initializers run in order, so this copies the primary's
     * initial value.
     */
    public RequestCoordinator2.a errorState = primaryState;

    public FallbackRequestCoordinator2(Object requestLock, @Nullable RequestCoordinator2 parentCoordinator) {
        this.requestLock = requestLock;
        this.parentCoordinator = parentCoordinator;
    }

    /**
     * The requests are volatile so other threads see them, but this assignment takes no lock.
     */
    public void setRequests(Playable primaryRequest, Playable errorRequest) {
        this.primaryRequest = primaryRequest;
        this.errorRequest = errorRequest;
    }

    @Override
    public RequestCoordinator2 getRoot() {
        // Walks up the parent chain; a coordinator with no parent is its own root.
        synchronized (requestLock) {
            return parentCoordinator != null ? parentCoordinator.getRoot() : this;
        }
    }

    @Override
    public boolean canSetImage(Playable request) {
        synchronized (requestLock) {
            // A child may set its image when the parent allows it and either it is the primary or
            // the primary has not succeeded; once the primary succeeds, the error request is
            // refused.
            return canParentNotifyRequest() && (request.equals(primaryRequest)
                    || primaryState != RequestCoordinator2.a.SUCCESS);
        }
    }

    @Override
    public boolean canNotifyStatusChanged(Playable request) {
        synchronized (requestLock) {
            // True only for the primary, with the parent's consent, while neither child is active;
            // the nested isActive takes requestLock again, which works because Java monitors are
            // reentrant.
            return canParentAcceptRequest() && request.equals(primaryRequest) && !isActive();
        }
    }

    @Override
    public boolean canNotifyCleared(Playable request) {
        synchronized (requestLock) {
            // Grants the primary, with the parent's consent, unless its state is PAUSED; the error
            // request is always refused.
            return canParentSetImage() && request.equals(primaryRequest)
                    && primaryState != RequestCoordinator2.a.PAUSED;
        }
    }

    @Override
    public void onRequestSuccess(Playable request) {
        synchronized (requestLock) {
            // The error request's success only records its state; nothing goes to the parent.
            if (request.equals(errorRequest)) {
                errorState = RequestCoordinator2.a.SUCCESS;
                return;
            }

            primaryState = RequestCoordinator2.a.SUCCESS;

            if (parentCoordinator != null) {
                parentCoordinator.onRequestSuccess(this);
            }

            // Once the primary has succeeded, the error request is cleared whenever errorState.b()
            // is false.
            if (!errorState.b()) {
                errorRequest.clear();
            }
        }
    }

    @Override
    public void onRequestFailed(Playable request) {
        synchronized (requestLock) {
            // Any request other than the primary counts as the error request here, so its failure
            // is recorded and not forwarded; only the primary's failure reaches the parent.
            if (!request.equals(primaryRequest)) {
                errorState = RequestCoordinator2.a.FAILED;
                return;
            }

            primaryState = RequestCoordinator2.a.FAILED;

            if (parentCoordinator != null) {
                parentCoordinator.onRequestFailed(this);
            }
        }
    }

    /**
     * With no parent, permission is granted; otherwise the parent's canNotifyCleared decides.
     */
    private boolean canParentSetImage() {
        return parentCoordinator == null || parentCoordinator.canNotifyCleared(this);
    }

    private boolean canParentAcceptRequest() {
        return parentCoordinator == null || parentCoordinator.canNotifyStatusChanged(this);
    }

    private boolean canParentNotifyRequest() {
        return parentCoordinator == null || parentCoordinator.canSetImage(this);
    }

    @Override
    public void start() {
        synchronized (requestLock) {
            isRunningGuard = true;
            try {
                // The error request starts only while the primary has not succeeded and the error
                // request is not already RUNNING; for example, a start after a primary success
                // skips it.
                if (primaryState != RequestCoordinator2.a.SUCCESS && errorState != RequestCoordinator2.a.RUNNING) {
                    errorState = RequestCoordinator2.a.RUNNING;
                    errorRequest.start();
                }
                // a clear() triggered by the first start resets the guard and skips the primary start
                if (isRunningGuard && primaryState != RequestCoordinator2.a.RUNNING) {
                    primaryState = RequestCoordinator2.a.RUNNING;
                    primaryRequest.start();
                }
            } finally {
                isRunningGuard = false;
            }
        }
    }

    @Override
    public boolean isPaused() {
        synchronized (requestLock) {
            // Reports paused only when the primary is CLEARED; pause sets PAUSED, so right after
            // pause this returns false.
            return primaryState == RequestCoordinator2.a.CLEARED;
        }
    }

    @Override
    public void pause() {
        synchronized (requestLock) {
            // Each child is paused only when its state's b() is false; otherwise that child and
            // its state are left as they are.
            if (!errorState.b()) {
                errorState = RequestCoordinator2.a.PAUSED;
                errorRequest.pause();
            }
            if (!primaryState.b()) {
                primaryState = RequestCoordinator2.a.PAUSED;
                primaryRequest.pause();
            }
        }
    }

    @Override
    public void clear() {
        synchronized (requestLock) {
            isRunningGuard = false;
            // Both states reset to CLEARED first, then both children are cleared, the error
            // request first, whatever state they were in.
            primaryState = errorState = RequestCoordinator2.a.CLEARED;
            errorRequest.clear();
            primaryRequest.clear();
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (requestLock) {
            // Follows only the primary's state; a running error request does not count.
            return primaryState == RequestCoordinator2.a.RUNNING;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (requestLock) {
            return primaryState == RequestCoordinator2.a.SUCCESS;
        }
    }

    @Override
    public boolean isActive() {
        synchronized (requestLock) {
            // Unlike isRunning and isComplete, asks the children themselves rather than the stored
            // states.
            return errorRequest.isActive() || primaryRequest.isActive();
        }
    }

    @Override
    public boolean conflictsWith(Playable other) {
        // Runs without the lock and compares slot by slot: a slot matches when both are null or
        // when this child conflicts with the other's; any other kind of Playable never conflicts.
        if (other instanceof FallbackRequestCoordinator2) {
            FallbackRequestCoordinator2 that = (FallbackRequestCoordinator2) other;
            return (primaryRequest == null ? that.primaryRequest == null
                    : primaryRequest.conflictsWith(that.primaryRequest)) && (errorRequest == null
                    ? that.errorRequest == null
                    : errorRequest.conflictsWith(that.errorRequest));
        }
        return false;
    }
}
