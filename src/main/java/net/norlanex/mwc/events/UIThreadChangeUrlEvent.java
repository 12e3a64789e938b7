package net.norlanex.mwc.events;

import java.io.Serializable;

/**
 * Asks the MyReg screen to load the existing-account page with the given token.
 */
public class UIThreadChangeUrlEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String token;

    public UIThreadChangeUrlEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
