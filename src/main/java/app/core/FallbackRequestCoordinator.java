/*
 * Runs a primary and a fallback Playable as one request, reported to an optional parent
 * RequestParent. start runs only the primary; when any child other than the fallback reports
 * failure, the fallback is started, and only a fallback failure is passed up. Each child's
 * RequestState is tracked under the shared lock object, and parent callbacks receive this
 * coordinator rather than the child. setRequests must be called before start, pause, clear or
 * isActive, because these dereference both children.
 */
package app.core;

import androidx.annotation.Nullable;

public final class FallbackRequestCoordinator implements RequestParent, Playable {
    public volatile Playable primaryRequest;
    public volatile Playable fallbackRequest;
    /**
     * Both states start as CLEARED and are only written while holding lock.
     */
    public RequestParent.RequestState primaryState;
    public RequestParent.RequestState fallbackState;
    /**
     * Supplied by the caller rather than created here, so the caller decides which objects
     * synchronize on it.
     */
    public final Object lock;
    public final RequestParent parent;

    public FallbackRequestCoordinator(Object obj, @Nullable RequestParent requestParent) {
        RequestParent.RequestState requestState = RequestParent.RequestState.CLEARED;
        this.primaryState = requestState;
        this.fallbackState = requestState;
        this.lock = obj;
        this.parent = requestParent;
    }

    @Override
    public boolean isActive() {
        boolean active;
        synchronized (this.lock) {
            // Asks the children themselves instead of reading the tracked states.
            active = this.primaryRequest.isActive() || this.fallbackRequest.isActive();
        }
        return active;
    }

    @Override // app.core.RequestParent
    public void onRequestSuccess(Playable playable) {
        synchronized (this.lock) {
            // A success from either child marks that child's state. A playable matching neither
            // child leaves both states unchanged but still notifies the parent.
            if (playable.equals(this.primaryRequest)) {
                this.primaryState = RequestParent.RequestState.SUCCESS;
            } else if (playable.equals(this.fallbackRequest)) {
                this.fallbackState = RequestParent.RequestState.SUCCESS;
            }
            RequestParent parent = this.parent;
            if (parent != null) {
                // The parent is notified with this coordinator while the lock is still held.
                parent.onRequestSuccess(this);
            }
        }
    }

    @Override // app.core.RequestParent
    public void onRequestFailed(Playable playable) {
        synchronized (this.lock) {
            // Anything that is not the fallback counts as the primary, so an unrecognised playable
            // also triggers the switch.
            if (!playable.equals(this.fallbackRequest)) {
                this.primaryState = RequestParent.RequestState.FAILED;
                RequestParent.RequestState fallbackState = this.fallbackState;
                RequestParent.RequestState running = RequestParent.RequestState.RUNNING;
                // The primary request failed, so the fallback request takes over
                if (fallbackState != running) {
                    this.fallbackState = running;
                    this.fallbackRequest.start();
                }
                // Returning here keeps a primary failure from reaching the parent, which learns of
                // failure only once the fallback also fails.
                return;
            }
            this.fallbackState = RequestParent.RequestState.FAILED;
            RequestParent parent = this.parent;
            if (parent != null) {
                parent.onRequestFailed(this);
            }
        }
    }

    @Override // app.core.Playable
    public void clear() {
        synchronized (this.lock) {
            RequestParent.RequestState cleared = RequestParent.RequestState.CLEARED;
            this.primaryState = cleared;
            this.primaryRequest.clear();
            // The primary is cleared unconditionally, but the fallback only if it ever left
            // CLEARED, so a fallback that never ran gets no clear call.
            if (this.fallbackState != cleared) {
                this.fallbackState = cleared;
                this.fallbackRequest.clear();
            }
        }
    }

    @Override // app.core.Playable
    public boolean conflictsWith(Playable playable) {
        // Not synchronized. It returns true only when the other object is also a coordinator and
        // both the primary pair and the fallback pair conflict; a mismatch in either pair gives
        // false.
        if (playable instanceof FallbackRequestCoordinator) {
            FallbackRequestCoordinator other = (FallbackRequestCoordinator) playable;
            if (this.primaryRequest.conflictsWith(other.primaryRequest) && this.fallbackRequest.conflictsWith(other.fallbackRequest)) {
                return true;
            }
        }
        return false;
    }

    @Override // app.core.RequestParent
    public boolean canSetImage(Playable playable) {
        synchronized (this.lock) {
            return parentCanNotifyCleared();
        }
    }

    @Override // app.core.Playable
    public boolean isCleared() {
        boolean cleared;
        synchronized (this.lock) {
            RequestParent.RequestState primaryState = this.primaryState;
            RequestParent.RequestState clearedState = RequestParent.RequestState.CLEARED;
            // The coordinator counts as cleared only when both sides are CLEARED, so a single
            // paused or failed side keeps this false.
            cleared = primaryState == clearedState && this.fallbackState == clearedState;
        }
        return cleared;
    }

    @Override // app.core.Playable
    public boolean isComplete() {
        boolean complete;
        synchronized (this.lock) {
            RequestParent.RequestState primaryState = this.primaryState;
            RequestParent.RequestState success = RequestParent.RequestState.SUCCESS;
            complete = primaryState == success || this.fallbackState == success;
        }
        return complete;
    }

    @Override // app.core.Playable
    public boolean isRunning() {
        boolean running;
        synchronized (this.lock) {
            RequestParent.RequestState primaryState = this.primaryState;
            RequestParent.RequestState runningState = RequestParent.RequestState.RUNNING;
            running = primaryState == runningState || this.fallbackState == runningState;
        }
        return running;
    }

    @Override // app.core.RequestParent
    public boolean canNotifyStatusChanged(Playable playable) {
        boolean z;
        synchronized (this.lock) {
            // Both the parent and the child currently allowed by canNotifyWithFallback must agree.
            z = parentCanNotifyStatusChanged() && canNotifyWithFallback(playable);
        }
        return z;
    }

    @Override // app.core.RequestParent
    public RequestParent getRoot() {
        RequestParent root;
        synchronized (this.lock) {
            RequestParent parent = this.parent;
            // Delegates to the parent's getRoot; a coordinator without a parent is its own root.
            root = parent != null ? parent.getRoot() : this;
        }
        return root;
    }

    @Override // app.core.RequestParent
    public boolean canNotifyCleared(Playable playable) {
        boolean z;
        synchronized (this.lock) {
            // Only the primary qualifies, and only when parentCanSetImage allows it.
            z = parentCanSetImage() && playable.equals(this.primaryRequest);
        }
        return z;
    }

    @Override // app.core.Playable
    public void start() {
        synchronized (this.lock) {
            RequestParent.RequestState primaryState = this.primaryState;
            RequestParent.RequestState running = RequestParent.RequestState.RUNNING;
            // A repeated start has no effect, and only the primary is started here; the fallback
            // waits for onRequestFailed.
            if (primaryState != running) {
                this.primaryState = running;
                this.primaryRequest.start();
            }
        }
    }

    public final boolean canNotifyWithFallback(Playable playable) {
        // While the primary has not failed, only the primary may notify. Once it fails, only the
        // fallback may, and only after it reaches SUCCESS or FAILED. Example: primary FAILED and
        // fallback RUNNING gives false for both children.
        if (this.primaryState != RequestParent.RequestState.FAILED ? playable.equals(this.primaryRequest) : playable.equals(this.fallbackRequest) && (this.fallbackState == RequestParent.RequestState.SUCCESS || this.fallbackState == RequestParent.RequestState.FAILED)) {
            return true;
        }
        return false;
    }

    /**
     * True when there is no parent; otherwise it defers to the parent's canNotifyCleared for this
     * coordinator.
     */
    public final boolean parentCanSetImage() {
        RequestParent parent = this.parent;
        return parent == null || parent.canNotifyCleared(this);
    }

    public final boolean parentCanNotifyStatusChanged() {
        RequestParent parent = this.parent;
        return parent == null || parent.canNotifyStatusChanged(this);
    }

    public final boolean parentCanNotifyCleared() {
        RequestParent parent = this.parent;
        return parent == null || parent.canSetImage(this);
    }

    /**
     * Not synchronized, and it does not reset the states; because the fields are volatile, other
     * threads see the new references.
     */
    public void setRequests(Playable primary, Playable fallback) {
        this.primaryRequest = primary;
        this.fallbackRequest = fallback;
    }

    @Override // app.core.Playable
    public void pause() {
        synchronized (this.lock) {
            RequestParent.RequestState primaryState = this.primaryState;
            RequestParent.RequestState running = RequestParent.RequestState.RUNNING;
            // Only a RUNNING side is paused and marked PAUSED; cleared, failed or successful sides
            // are left as they are.
            if (primaryState == running) {
                this.primaryState = RequestParent.RequestState.PAUSED;
                this.primaryRequest.pause();
            }
            if (this.fallbackState == running) {
                this.fallbackState = RequestParent.RequestState.PAUSED;
                this.fallbackRequest.pause();
            }
        }
    }
}
