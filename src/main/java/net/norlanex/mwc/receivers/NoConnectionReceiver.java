/*
 * Posts a NoConnectionEvent on the first broadcast that finds no connected network, then stays
 * silent until a broadcast finds a connection again, which rearms it.
 */
package net.norlanex.mwc.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.events.NoConnectionEvent;

public class NoConnectionReceiver extends BroadcastReceiver {

    /**
     * Kept per instance, so the once-per-outage rule holds only while the same receiver object
     * handles the broadcasts.
     */
    private boolean hasBeenNotified = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (isConnected) {
            hasBeenNotified = false;
        }

        if (!isConnected && !hasBeenNotified) {
            EventBus.getDefault().post(new NoConnectionEvent(false));
            hasBeenNotified = true;
        }
    }
}
