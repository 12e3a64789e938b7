/*
 * Singleton callback that, when invoked with a ConnectionBroadcaster, calls its notifyReconnect();
 * broadcastDisconnect in ConnectionStateManager2 passes it to the context's broadcaster.
 */
package app.core;

import app.core.G41;
import app.core.Gz1;
import app.core.Zk4;
import app.core.pp1;

public final class ReconnectBroadcaster extends Gz1 implements G41 {

    public static final ReconnectBroadcaster INSTANCE = new ReconnectBroadcaster();

    public ReconnectBroadcaster() {
        super(1);
    }

    public final void broadcast(ConnectionBroadcaster c) {
        pp1.l(c, "$this$broadcast");
        c.notifyReconnect();
    }

    @Override
    public Object invoke(Object p1) {
        broadcast((ConnectionBroadcaster) p1);
        return Zk4.a;
    }
}
