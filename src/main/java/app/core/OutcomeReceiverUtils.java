/*
 * Passes a Throwable to the given OutcomeReceiver's onError callback.
 */
package app.core;

import android.os.OutcomeReceiver;

public abstract class OutcomeReceiverUtils {
    public static void deliverError(OutcomeReceiver outcomeReceiver, Throwable th) {
        outcomeReceiver.onError(th);
    }
}
