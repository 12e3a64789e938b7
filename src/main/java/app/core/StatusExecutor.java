/*
 * Executes by casting the client to lF4, fetching its service as LF4 and calling f with a qF4
 * wrapping this executor and the client's e() value; any other client type fails the cast. On
 * failure the Status itself is the result.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class StatusExecutor extends xF4 {
    public StatusExecutor(com.google.android.gms.common.api.c client) {
        super(client);
    }

    @Override
    public final rh3 createFailedResult(Status status) {
        return status;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.a.b client) throws RemoteException {
        lF4 signInClient = (lF4) client;
        ((LF4) signInClient.getService()).f(new qF4(this), signInClient.e());
    }
}
