/*
 * Stateless one-argument Kotlin function that tells a network listener it is connected;
 * NetworkMonitor hands the shared instance to its broadcaster.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ConnectedNotifier extends Lambda implements Function1 {
    public static final ConnectedNotifier instance = new ConnectedNotifier();

    public ConnectedNotifier() {
        // Arity 1 matches the single listener argument of Function1.
        super(1);
    }

    public final void notifyConnected(NetworkEventListener listener) {
        listener.onConnected();
    }

    @Override
    public Object invoke(Object obj) {
        notifyConnected((NetworkEventListener) obj);
        // Kotlin function types need a return value, so Unit stands in for void.
        return Unit.INSTANCE;
    }
}
