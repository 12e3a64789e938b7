/*
 * Base for activities that listen for connectivity broadcasts while in the foreground. When an
 * event reports no connection, it shows a dialog the user cannot cancel.
 */
package net.norlanex.mwc.activities;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import net.norlanex.mwc.events.NoConnectionEvent;
import net.norlanex.mwc.fragments.NotAvailableConnectionDialog;
import net.norlanex.mwc.receivers.NoConnectionReceiver;

public abstract class NetworkConnectionAwareActivity extends BusActivity {

    private BroadcastReceiver mConnReceiver = new NoConnectionReceiver();
    private NotAvailableConnectionDialog mConnectionDialog = new NotAvailableConnectionDialog();

    @Override
    protected void onResume() {
        super.onResume();
        // Registration here and unregistration in onPause test the same "fromMyEvent" extra, so a
        // receiver is unregistered only when it was registered. Unregistering one that was never
        // registered throws.
        if(!getIntent().getBooleanExtra("fromMyEvent", false))
            registerReceiver(mConnReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(!getIntent().getBooleanExtra("fromMyEvent", false))
            unregisterReceiver(mConnReceiver);
    }

    public void onEventMainThread(NoConnectionEvent event) {
        if(!event.isConnected()) {
            // A non-null fragment manager means the previous dialog is still attached. It is
            // dismissed before the new one is shown, so at most one stays on screen.
            if (mConnectionDialog.getFragmentManager() != null)
                mConnectionDialog.dismiss();
            mConnectionDialog = new NotAvailableConnectionDialog();
            mConnectionDialog.setCancelable(false);
            mConnectionDialog.show(getFragmentManager(), "NO CONNECTION DIALOG");
        }
    }
}
