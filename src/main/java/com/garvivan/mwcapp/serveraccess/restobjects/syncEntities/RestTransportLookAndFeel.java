/*
 * Mutable Serializable bean carrying an event id and three banner/link string pairs: public
 * transport, collected transport ticket and transport ticket. Each value is set and read through
 * plain accessors, with no checks that a pair is complete.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;

public class RestTransportLookAndFeel implements Serializable{

    /**
     * Boxed Long, so unlike the primitive id it can be null; callers unboxing getBonaEventId()
     * into a long must handle null first.
     */
    private Long bonaEventId;
    private long id;
    /**
     * Each banner field has a matching link field below it, and the two are set independently, so
     * a banner may be present while its link is null.
     */
    private String publicTransportBanner;
    private String publicTransportLink;
    private String transportCollectedTicketBanner;
    private String transportCollectedTicketLink;
    private String transportTicketBanner;
    private String transportTicketLink;

    public Long getBonaEventId() {
        return this.bonaEventId;
    }

    public long getId() {
        return this.id;
    }

    public String getPublicTransportBanner() {
        return publicTransportBanner;
    }

    public String getPublicTransportLink() {
        return publicTransportLink;
    }

    public String getTransportCollectedTicketBanner() {
        return transportCollectedTicketBanner;
    }

    public String getTransportCollectedTicketLink() {
        return transportCollectedTicketLink;
    }

    public String getTransportTicketBanner() {
        return transportTicketBanner;
    }

    public String getTransportTicketLink() {
        return transportTicketLink;
    }

    /**
     * Accepts null, and getBonaEventId then returns that null as is.
     */
    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPublicTransportBanner(String publicTransportBanner) {
        this.publicTransportBanner = publicTransportBanner;
    }

    public void setPublicTransportLink(String publicTransportLink) {
        this.publicTransportLink = publicTransportLink;
    }

    public void setTransportCollectedTicketBanner(String transportCollectedTicketBanner) {
        this.transportCollectedTicketBanner = transportCollectedTicketBanner;
    }

    public void setTransportCollectedTicketLink(String transportCollectedTicketLink) {
        this.transportCollectedTicketLink = transportCollectedTicketLink;
    }

    public void setTransportTicketBanner(String transportTicketBanner) {
        this.transportTicketBanner = transportTicketBanner;
    }

    public void setTransportTicketLink(String transportTicketLink) {
        this.transportTicketLink = transportTicketLink;
    }
}
