/*
 * Holds a set of banner and link strings for transport tickets, collected tickets and public
 * transport, plus an id and an event id, as a serializable data object. Each banner is paired with
 * a link field of the same prefix, but nothing ties the two together: every setter writes one
 * field only, and values are stored as given without checks.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;

public class TransportLookAndFeel implements Serializable {

    private static final long serialVersionUID = 1L;
    private long id;
    private String transportTicketBanner;
    private String transportCollectedTicketBanner;
    private String transportTicketLink;
    private String transportCollectedTicketLink;
    private String publicTransportBanner;
    private String publicTransportLink;
    /**
     * Boxed Long, unlike the primitive id, so it is null after the no-argument constructor until
     * setBonaEventId runs.
     */
    private Long bonaEventId;

    /**
     * Arguments go in field declaration order: the ticket banner, collected ticket banner, ticket
     * link, collected ticket link, then the public transport banner and link; the six Strings sit
     * side by side, so swapping two still compiles and stores them in the wrong fields.
     */
    public TransportLookAndFeel(
            long id,
            String transportTicketBanner,
            String transportCollectedTicketBanner,
            String transportTicketLink,
            String transportCollectedTicketLink,
            String publicTransportBanner,
            String publicTransportLink,
            Long BonaEventId) {

        this.id = id;
        this.transportTicketBanner = transportTicketBanner;
        this.transportCollectedTicketBanner = transportCollectedTicketBanner;
        this.transportTicketLink = transportTicketLink;
        this.transportCollectedTicketLink = transportCollectedTicketLink;
        this.publicTransportBanner = publicTransportBanner;
        this.publicTransportLink = publicTransportLink;
        this.bonaEventId = BonaEventId;
    }

    /**
     * Leaves id 0 and every other field null, for filling through setters one by one.
     */
    public TransportLookAndFeel() {
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }

    public long getId() {
        return id;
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

    public void setTransportCollectedTicketBanner(
            String transportCollectedTicketBanner) {
        this.transportCollectedTicketBanner = transportCollectedTicketBanner;
    }

    public void setTransportCollectedTicketLink(
            String transportCollectedTicketLink) {
        this.transportCollectedTicketLink = transportCollectedTicketLink;
    }

    public void setTransportTicketBanner(String transportTicketBanner) {
        this.transportTicketBanner = transportTicketBanner;
    }

    public void setTransportTicketLink(String transportTicketLink) {
        this.transportTicketLink = transportTicketLink;
    }

}
