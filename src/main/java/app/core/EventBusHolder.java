package app.core;

public class EventBusHolder {
    public final MeetingUpdateFlow events;
    public final ItemFlow eventFlow;

    public EventBusHolder() {
        MeetingUpdateFlow flow = SharedFlows.create(0, 1, null, 5, null);
        this.events = flow;
        // Both fields refer to the same flow object.
        this.eventFlow = flow;
    }

    public final ItemFlow getEventFlow() {
        return eventFlow;
    }

    public final void post(IntentAction intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");

        // The result of tryEmit is ignored, and post never waits.
        events.tryEmit(intent);
    }
}
