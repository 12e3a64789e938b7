package net.norlanex.mwc.events;

import java.io.Serializable;

/**
 * Posted by the MyReg web client when the registration ends, with the token the page handed back.
 */
public class UIThreadRegisterFinishedEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String token;

    public UIThreadRegisterFinishedEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
