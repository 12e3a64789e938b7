/*
 * Runnable that acts on a connection result for the client registered under the owner's key. When
 * that client is gone, it does nothing. On a successful result it calls NC4.g with true, then
 * either takes the sign-in path or fetches the remote service directly. On a failed result it
 * forwards the result to the client.
 */
package app.core;

import android.util.Log;

import app.core.JC4;
import app.core.NC4;
import app.core.S40;
import app.core.Y81;

public final class ServiceConnectRunnable implements Runnable {
    public final NC4 owner;
    public final S40 result;

    public ServiceConnectRunnable(NC4 owner, S40 result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        NC4 manager = this.owner;
        JC4 client = (JC4) Y81.C(manager.f).get(NC4.f(manager));
        // A null client means the map has no entry for the key, and the result is dropped
        // silently.
        if (client != null) {
            if (this.result.t()) {
                NC4.g(this.owner, true);
                // Clients that require sign-in go to NC4.h. The others request the remote service
                // with no account and with the scopes meant for connectionless non-sign-in use.
                if (NC4.e(this.owner).requiresSignIn()) {
                    NC4.h(this.owner);
                } else {
                    try {
                        NC4.e(this.owner).getRemoteService(null, NC4.e(this.owner).getScopesForConnectionlessNonSignIn());
                    } catch (SecurityException e) {
                        Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                        NC4.e(this.owner).disconnect("Failed to get service from broker.");
                        client.I(new S40(10), null);
                    }
                }
            } else {
                client.I(this.result, null);
            }
        }
    }
}
