/*
 * Coordinator contract for requests: a request asks it before setting an image or notifying status
 * changes or clears, and reports success or failure back to it. getRoot returns a root
 * coordinator.
 */
package app.core;

public interface RequestCoordinator2 {
    boolean isActive();
    void onRequestSuccess(Playable request);
    void onRequestFailed(Playable request);
    boolean canSetImage(Playable request);
    boolean canNotifyStatusChanged(Playable request);
    RequestCoordinator2 getRoot();
    boolean canNotifyCleared(Playable request);

    /**
     * complete is true only for SUCCESS and FAILED. allStates builds a new array in declaration
     * order on each call.
     */
    enum RequestState {
        RUNNING(false),
        PAUSED(false),
        CLEARED(false),
        SUCCESS(true),
        FAILED(true);

        public final boolean complete;

        RequestState(boolean complete) {
            this.complete = complete;
        }

        public static RequestState[] allStates() {
            return new RequestState[] { RUNNING, PAUSED, CLEARED, SUCCESS, FAILED };
        }
        public boolean isComplete() {
            return complete;
        }
    }
}
