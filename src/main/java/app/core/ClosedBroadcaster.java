/*
 * Singleton callback that, when invoked with a ConnectionBroadcaster, calls its notifyClosed();
 * broadcastClosed in ConnectionStateManager2 passes it to the context's broadcaster.
 */
package app.core;

import app.core.G41;
import app.core.Gz1;
import app.core.Zk4;
import app.core.pp1;

public final class ClosedBroadcaster extends Gz1 implements G41 {

    public static final ClosedBroadcaster INSTANCE = new ClosedBroadcaster();

    public ClosedBroadcaster() {
        super(1);
    }

    public final void broadcast(ConnectionBroadcaster c) {
        pp1.l(c, "$this$broadcast");
        c.notifyClosed();
    }

    @Override
    public Object invoke(Object p1) {
        // The argument must be a ConnectionBroadcaster, because the cast throws for any other
        // type.
        broadcast((ConnectionBroadcaster) p1);
        return Zk4.a;
    }
}
