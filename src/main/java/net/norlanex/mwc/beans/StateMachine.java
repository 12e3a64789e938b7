/*
 * Lazily created singleton that answers two state questions. Event status is delegated to
 * EventDaysHelper for the given Context, and signed state comes from UserProfile.isLoggedIn.
 */
package net.norlanex.mwc.beans;

import android.content.Context;

import net.norlanex.mwc.enums.States;
import net.norlanex.mwc.utils.EventDaysHelper;

public class StateMachine {

    private static StateMachine stateMachine;

    public static synchronized StateMachine getInstance() {
        if (stateMachine == null) {
            stateMachine = new StateMachine();
        }

        return stateMachine;
    }

    public synchronized States.StateEvent getMWCState(Context ctx) {
        return EventDaysHelper.getEventStatus(ctx);
    }

    public synchronized States.StateSigned getSignedState() {
        // SIGNED simply means the stored profile has a non-null registration status.
        return UserProfile.isLoggedIn() ? States.StateSigned.SIGNED : States.StateSigned.NOT_SIGNED;
    }

}
