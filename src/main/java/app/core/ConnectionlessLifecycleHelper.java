package app.core;

import android.app.Activity;

import androidx.collection.ArraySet;

import com.google.android.gms.common.GoogleApiAvailability;

public final class ConnectionlessLifecycleHelper extends GE4 {
    public final ArraySet apiKeys = new ArraySet<>();
    public final Y81 client;

    public static void attach(Activity activity, Y81 connectionlessGoogleApiClient, Lc apiKey) {
        rF1 fragment = WE1.getFragment(activity);
        // A helper already on the fragment is reused, so repeated attach calls for one activity
        // add keys to one shared set; that helper keeps the client it was built with, even if a
        // different client is passed here.
        ConnectionlessLifecycleHelper existingHelperIfExists = (ConnectionlessLifecycleHelper) fragment.a("ConnectionlessLifecycleHelper", ConnectionlessLifecycleHelper.class);
        ConnectionlessLifecycleHelper connectionlessLifecycleHelper = existingHelperIfExists;
        if (existingHelperIfExists == null) {
            connectionlessLifecycleHelper = new ConnectionlessLifecycleHelper(fragment, connectionlessGoogleApiClient, GoogleApiAvailability.getInstance());
        }
        RT2.m(apiKey, "ApiKey cannot be null");
        connectionlessLifecycleHelper.apiKeys.add(apiKey);
        connectionlessGoogleApiClient.b(connectionlessLifecycleHelper);
    }

    @Override
    public final void b(S40 connectionResult, int i) {
        this.client.I(connectionResult, i);
    }

    @Override
    public final void c() {
        this.client.J();
    }

    public final ArraySet getApiKeys() {
        return this.apiKeys;
    }

    @Override
    public final void onResume() {
        super.onResume();
        startIfNeeded();
    }

    @Override
    public final void onStart() {
        super.onStart();
        startIfNeeded();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.client.c(this);
    }

    public ConnectionlessLifecycleHelper(rF1 fragment, Y81 connectionlessGoogleApiClient, GoogleApiAvailability googleApiAvailability) {
        super(fragment, googleApiAvailability);
        this.client = connectionlessGoogleApiClient;
        // Registers under the same tag that attach looks up, so the next attach on this fragment
        // finds this instance.
        this.mLifecycleFragment.b("ConnectionlessLifecycleHelper", this);
    }

    public final void startIfNeeded() {
        // With no keys recorded, start and resume leave the client alone.
        if (this.apiKeys.isEmpty()) {
            return;
        }
        this.client.b(this);
    }
}
