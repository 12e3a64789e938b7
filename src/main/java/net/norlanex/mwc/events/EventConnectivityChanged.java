package net.norlanex.mwc.events;

import java.io.Serializable;

/**
 * Posted by the connectivity receiver each time the connection comes or goes.
 */
public class EventConnectivityChanged implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean connected;

    public EventConnectivityChanged(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
