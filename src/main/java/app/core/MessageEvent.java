package app.core;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted on the event bus around a networking action: 2 while it runs (screens show a progress
 * dialog), 0 when it is done and 1 when it failed (screens close the dialog).
 */
public final class MessageEvent {
    private final int type;

    public MessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static void post(int type) {
        EventBus.getDefault().post(new MessageEvent(type));
    }

    @Override
    public String toString() {
        return "MessageEvent(type=" + type + ")";
    }
}
