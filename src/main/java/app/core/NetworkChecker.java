package app.core;

/**
 * Whether the device can reach the network now (Connectivity).
 */
public final class NetworkChecker {
    private NetworkChecker() {
    }

    /** A service a screen asks before it opens something online. */
    public interface Service {
        boolean isAvailable();
    }

    /** Available while the device has a network with internet access. */
    public static final class DefaultImpl implements Service {
        @Override
        public boolean isAvailable() {
            return isNetworkAvailable();
        }
    }

    public static boolean isNetworkAvailable() {
        return Connectivity.state() != Connectivity.State.NONE;
    }

    public static boolean isOnline() {
        return isNetworkAvailable();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }
}
