/*
 * Holds one partner app url string in a final field, so it cannot change after construction.
 */
package net.norlanex.mwc.events;

public class UIThreadOnClickEventLandingPartnerApp {

    private final String partnerAppUrl;

   public UIThreadOnClickEventLandingPartnerApp(String partnerAppUrl) {
        this.partnerAppUrl = partnerAppUrl;
    }

    public String getPartnerAppUrl() {
        return partnerAppUrl;
    }
}
