/*
 * Holds an event name taken from the EventInfo at construction, together with an item list that is
 * always the empty list from EventItems, and exposes both through EventSource. The superclass
 * receives null.
 */
package app.core;

import java.util.List;

public final class LogiEventState extends SessionCommand implements EventSource {
    public final String eventName;
    public final List items;

    public LogiEventState(EventPayload.EventInfo logiEvent) {
        super(null);
        Intrinsics.checkNotNullParameter(logiEvent, "logiEvent");
        this.eventName = logiEvent.getEventName();
        this.items = EventItems.Companion.emptyList();
    }

    @Override // app.core.EventSource
    public List getItems() {
        return this.items;
    }

    @Override // app.core.EventSource
    public String getEventName() {
        return this.eventName;
    }
}
