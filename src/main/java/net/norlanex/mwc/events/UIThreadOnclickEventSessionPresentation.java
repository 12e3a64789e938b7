package net.norlanex.mwc.events;

import java.io.Serializable;

/**
 * Posted when a session presentation is tapped: the file to download and its name.
 */
public class UIThreadOnclickEventSessionPresentation implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private String name;

    public UIThreadOnclickEventSessionPresentation(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
