/*
 * Routes a navigation event to one of two outputs. Intent events are posted to the event bus and
 * yield the unit result. Screen events go through a non-suspending send on the channel, whose
 * result is boxed and returned.
 */
package app.core;

import kotlin.NoWhenBranchMatchedException;

public abstract class ActionHandler {
    public static final Object handleAction(
            final NavEvent event,
            final EventBusHolder intentEmitter,
            final ChannelApi navigationEmitter
    ) {
        // The event is checked under the name "<this>", so a null event is reported as a null
        // receiver.
        NullChecks.checkParameter(event, "<this>");
        NullChecks.checkParameter(intentEmitter, "intentEmitter");
        NullChecks.checkParameter(navigationEmitter, "navigationEmitter");

        if (event instanceof NavEvent.IntentEvent) {
            intentEmitter.post(((NavEvent.IntentEvent) event).getIntent());
            return UnitResult.INSTANCE;
        }

        if (event instanceof NavEvent.NavScreenEvent) {
            return SendResult.box(navigationEmitter.trySend_JP2dKIU(((NavEvent.NavScreenEvent) event).getScreen()));
        }

        // Reached only by a NavEvent subtype other than the two handled above.
        throw new NoWhenBranchMatchedException();
    }
}
