package app.core;

public final class EventRouter
{

    public final void dispatch(final EventHandler handler) {
        pp1.l((Object)handler, "handler");

        // Stored through a static setter, so it is not kept per router instance.
        MessageCache2.setHandler(handler);
    }
}
