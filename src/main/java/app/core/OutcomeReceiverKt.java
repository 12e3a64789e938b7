/*
 * Passes a result unchanged to the receiver's onResult callback.
 */
package app.core;

import android.os.OutcomeReceiver;

public abstract class OutcomeReceiverKt {
    public static void deliver(OutcomeReceiver outcomeReceiver, Object result) {
        outcomeReceiver.onResult(result);
    }
}
