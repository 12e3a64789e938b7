package common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.core.StringResources;

/**
 * Registered by every screen while it is in front: when airplane mode is switched on, the user is
 * told that the app has no connection.
 */
public class AirplaneModeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(intent.getAction()) && intent.getBooleanExtra("state", false)) {
            Toast.makeText(context, StringResources.getString("network.no.connection.title"), Toast.LENGTH_LONG).show();
        }
    }
}
