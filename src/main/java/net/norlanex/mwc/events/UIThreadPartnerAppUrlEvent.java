/*
 * Holds one partnerAppUrl string, set by the constructor and replaceable through setPartnerAppUrl,
 * with no check for null or an empty value.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;

public class UIThreadPartnerAppUrlEvent implements Serializable{

    private String partnerAppUrl;

    public UIThreadPartnerAppUrlEvent(String partnerAppUrl) {
        this.partnerAppUrl = partnerAppUrl;
    }

    public String getPartnerAppUrl() {
        return partnerAppUrl;
    }

    public void setPartnerAppUrl(String partnerAppUrl) {
        this.partnerAppUrl = partnerAppUrl;
    }

}
