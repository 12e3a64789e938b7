/*
 * Holds one url string. getLink returns that field unchanged, and no setter exists.
 */
package net.norlanex.mwc.events;

public class UIThreadOnClickEventLandingBanner {

    private String url;

    public UIThreadOnClickEventLandingBanner(String url) {
        this.url = url;
    }

    public String getLink(){
        return this.url;
    }
}
