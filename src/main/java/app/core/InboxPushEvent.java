package app.core;

/**
 * A GSMA message pushed while the inbox is in front: posted on the event bus with the message
 * instead of a notification.
 */
public final class InboxPushEvent {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
