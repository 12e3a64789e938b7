package app.core;

public final class PostingListener implements ClientBase.Listener {
    public PostingListener(ConnectionClient apiClient) {
        this.owner = apiClient;
    }
    // Hands the follow-up work to the client's handler.
    @Override
    public final void onComplete() {
        // The runnable gets this listener, so it can reach owner when it runs.
        ApiClient.checkNotNull(owner.handler).post(new PostingRunnable(this));
    }
    public final ConnectionClient owner;
}
