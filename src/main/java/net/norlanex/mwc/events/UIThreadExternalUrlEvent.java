package net.norlanex.mwc.events;

import java.io.Serializable;

/**
 * Posted by the MyReg web client for a link that must open outside the web view.
 */
public class UIThreadExternalUrlEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;

    public UIThreadExternalUrlEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
