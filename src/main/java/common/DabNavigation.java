package common;

import app.core.Destination;

/**
 * Where the floating DAB button leads. The button shows only when transport is available, so it
 * opens the transport screen.
 */
public final class DabNavigation {
    private DabNavigation() {
    }

    public static Destination destination() {
        return Destination.TransportScreen.INSTANCE;
    }
}
