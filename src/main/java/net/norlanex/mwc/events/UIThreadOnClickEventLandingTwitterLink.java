/*
 * Holds one twitterAccount string, set only by the constructor because no setter exists.
 */
package net.norlanex.mwc.events;

public class UIThreadOnClickEventLandingTwitterLink {

    private String twitterAccount;

    public UIThreadOnClickEventLandingTwitterLink(String twitterAccount) {
        this.twitterAccount = twitterAccount;
    }

    public String getTwitterAccount() {
        return twitterAccount;
    }
}
