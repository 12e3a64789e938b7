/*
 * Handler on a Looper that acts on messages for a ClientConnection according to message.what. A
 * message whose arg1 differs from the connection's current zzd value is stale: types 1, 2 and 7
 * still run, and other types are dropped. For current messages, types 3, 4 and 5 report a
 * ConnectionResult failure and type 6 reports a suspension. The remaining callback types are
 * either run or invoked, depending on the connection state.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.internal.common.zzh;

public final class ConnectionHandler extends zzh {

    public final ClientConnection connectionManager;

    public ConnectionHandler(ClientConnection connectionManager, Looper looper) {
        super(looper);
        this.connectionManager = connectionManager;
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (connectionManager.zzd.get() != message.arg1) {
            if (isConnectionMessage(message)) {
                runMessage(message);
            }
            return;
        }
        // While the connection is not connecting, types 1, 5 and 7 go straight to runMessage. Type
        // 4 does too when local fallback is disabled. This skips the failure handling below.
        if ((what == 1 || what == 7 || ((what == 4 && !connectionManager.enableLocalFallback()) || what == 5)) && !connectionManager.isConnecting()) {
            runMessage(message);
            return;
        }
        if (message.what == 4) {
            // The failure code in arg2 is stored first. If zzo is true and zzm is false, zzi
            // switches to state 3 and nothing is reported. Otherwise the stored result, or code 8
            // when none is stored, is reported.
            ClientConnection.zzg(connectionManager, new ConnectionResult(message.arg2));
            if (ClientConnection.zzo(connectionManager) && !ClientConnection.zzm(connectionManager)) {
                ClientConnection.zzi(connectionManager, 3, null);
                return;
            } else {
                ConnectionResult connectionFailure = ClientConnection.zza(connectionManager) != null ? ClientConnection.zza(connectionManager) : new ConnectionResult(8);
                connectionManager.zzc.onReportServiceBinding(connectionFailure);
                connectionManager.onConnectionFailed(connectionFailure);
                return;
            }
        }
        if (message.what == 5) {
            ConnectionResult connectionFailure2 = ClientConnection.zza(connectionManager) != null ? ClientConnection.zza(connectionManager) : new ConnectionResult(8);
            connectionManager.zzc.onReportServiceBinding(connectionFailure2);
            connectionManager.onConnectionFailed(connectionFailure2);
            return;
        }
        if (message.what == 3) {
            PendingIntent pendingIntent = null;
            Object obj = message.obj;
            if (obj instanceof PendingIntent) {
                pendingIntent = (PendingIntent) obj;
            }
            // obj becomes the resolution PendingIntent only when it is one; otherwise the result
            // carries null.
            ConnectionResult connectionFailure3 = new ConnectionResult(message.arg2, pendingIntent);
            connectionManager.zzc.onReportServiceBinding(connectionFailure3);
            connectionManager.onConnectionFailed(connectionFailure3);
            return;
        }
        if (message.what == 6) {
            // The optional listener from zzb is told about the arg2 cause before the connection
            // itself is.
            ClientConnection.zzi(connectionManager, 5, null);
            if (ClientConnection.zzb(connectionManager) != null) {
                ClientConnection.zzb(connectionManager).onConnectionSuspended(message.arg2);
            }
            connectionManager.onConnectionSuspended(message.arg2);
            ClientConnection.zzn(connectionManager, 5, 1, null);
            return;
        }
        // Type 2 while disconnected is run through runMessage. Type 2 while connected, and types 1
        // and 7 while connecting, are invoked directly.
        if (message.what == 2 && !connectionManager.isConnected()) {
            runMessage(message);
        } else if (isConnectionMessage(message)) {
            ((CallbackProxy) message.obj).invoke();
        } else {
            // Any other code is logged as unexpected, with a new exception so the stack trace is
            // kept.
            Log.wtf("GmsClient", "Don't know how to handle message: " + message.what, new Exception());
        }
    }

    /**
     * These three types carry a CallbackProxy in obj, which is why they still run even when stale.
     */
    public static final boolean isConnectionMessage(Message message) {
        int what = message.what;
        return what == 2 || what == 1 || what == 7;
    }

    /**
     * onDispatched runs before unregister; obj must be a CallbackProxy or the cast throws.
     */
    public static final void runMessage(Message message) {
        CallbackProxy message2 = (CallbackProxy) message.obj;
        message2.onDispatched();
        message2.unregister();
    }
}
