package net.norlanex.mwc.events;

import java.io.Serializable;

/**
 * Posted when the device has lost its connection (connected false).
 */
public class NoConnectionEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean connected;

    public NoConnectionEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
