/*
 * Broadcasts IntentAction events to collectors through a shared flow. Producers call `post` and
 * consumers collect `getEventFlow`. Both fields reference one flow, exposed read-only through
 * `eventFlow`.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public class EventBusHolder {
    public final MutableSharedFlow<IntentAction> events;
    public final SharedFlow<IntentAction> eventFlow;

    public EventBusHolder() {
        // Replay is 0, so a collector only sees events posted after it subscribes. One extra
        // buffer slot lets `tryEmit` succeed without suspending while a collector is busy.
        MutableSharedFlow<IntentAction> flow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.events = flow;
        this.eventFlow = flow;
    }

    public final SharedFlow<IntentAction> getEventFlow() {
        return eventFlow;
    }

    public final void post(IntentAction intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");

        // `post` never suspends. When the one-slot buffer is full, `tryEmit` returns false and the
        // event is not delivered, because its result is not checked.
        events.tryEmit(intent);
    }
}
