/*
 * Stateless one-argument Kotlin function that tells a network listener it is disconnected;
 * NetworkMonitor hands the shared instance to its broadcaster.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DisconnectedNotifier extends Lambda implements Function1 {
    public static final DisconnectedNotifier instance = new DisconnectedNotifier();

    public DisconnectedNotifier() {
        super(1);
    }

    public final void notifyDisconnected(NetworkEventListener listener) {
        listener.onDisconnected();
    }

    @Override
    public Object invoke(Object obj) {
        notifyDisconnected((NetworkEventListener) obj);
        // Kotlin function types need a return value, so Unit stands in for void.
        return Unit.INSTANCE;
    }
}
