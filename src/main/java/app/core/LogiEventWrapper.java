/*
 * Turns an event's info into a session command that exposes the event name with a default
 * parameter list.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LogiEventWrapper extends SessionCommand implements EventSource {

    public final String eventName;

    public final List parameters;

    public LogiEventWrapper(EventPayload.EventInfo logiEvent) {
        super(null);
        Intrinsics.checkNotNullParameter(logiEvent, "logiEvent");
        this.eventName = logiEvent.getName();
        // Parameters come from the shared defaults rather than from the event, so every wrapper
        // starts with the same list.
        this.parameters = EventParameters.Companion.defaults();
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    @Override
    public List getParameters() {
        return this.parameters;
    }
}
