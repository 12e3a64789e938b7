package app.core;

/**
 * A single shared callback that the broadcaster applies to each listener to deliver onConnected.
 */
public final class ConnectedNotifier extends LambdaBase implements UnaryCallback {
    public static final ConnectedNotifier instance = new ConnectedNotifier();

    public ConnectedNotifier() {
        super(1);
    }

    public final void notifyConnected(NetworkEventListener listener) {
        listener.onConnected();
    }

    @Override
    public Object invoke(Object obj) {
        notifyConnected((NetworkEventListener) obj);
        return Zk4.a;
    }
}
