/*
 * Runnable that, when run, reaches the ChatService through its owner chain and posts a call to
 * processPending through the container's Application instead of calling it inline.
 */
package app.core;

public final class PostBackgroundTask implements Runnable {
    public final ScheduledRunnable owner;

    public PostBackgroundTask(ScheduledRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ChatService chatService = owner.owner.chatService;
        Application container = chatService.appContainer.getApplication();
        container.post(()-> chatService.processPending());
    }
}
