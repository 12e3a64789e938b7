package net.norlanex.mwc.events;

import java.io.Serializable;

/**
 * Posted when an exhibitor downloadable is tapped: the file to download and its name.
 */
public class UIThreadOnclickEventDownloadableDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private String name;

    public UIThreadOnclickEventDownloadableDetail(String url, String name) {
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
