package app.core;

/**
 * A single shared callback that the broadcaster applies to each listener so that each one receives
 * onDisconnected.
 */
public final class DisconnectedNotifier extends LambdaBase implements UnaryCallback {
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
        return Zk4.a;
    }
}
