/*
 * Holds one transport look-and-feel row: banner images and links for the ticket, collected-ticket
 * and public-transport sections, tied to an event. Every value is set in the constructor and only
 * read through getters. TransportRepository.getLookAndFeel copies them in constructor order into a
 * TransportLookAndFeel.
 */
package app.core;

/**
 * A row of transport_look_and_feel.
 */
public class TransportLookAndFeelEntity {
    private long id;
    private String transportTicketBanner;
    /**
     * The collected-ticket banner and link pair up with the ticket ones above; none of the strings
     * is checked, so any may be null.
     */
    private String transportCollectedTicketBanner;
    private String transportTicketLink;
    private String transportCollectedTicketLink;
    private String publicTransportBanner;
    private String publicTransportLink;
    /**
     * Boxed Long, so unlike the primitive id it may be null.
     */
    private Long bonaEventId;

    /**
     * Argument order must match the order getLookAndFeel uses when it copies the getters out; two
     * swapped strings would compile and show the wrong banner.
     */
    public TransportLookAndFeelEntity(long id, String transportTicketBanner, String transportCollectedTicketBanner, String transportTicketLink, String transportCollectedTicketLink, String publicTransportBanner, String publicTransportLink, Long bonaEventId) {
        this.id = id;
        this.transportTicketBanner = transportTicketBanner;
        this.transportCollectedTicketBanner = transportCollectedTicketBanner;
        this.transportTicketLink = transportTicketLink;
        this.transportCollectedTicketLink = transportCollectedTicketLink;
        this.publicTransportBanner = publicTransportBanner;
        this.publicTransportLink = publicTransportLink;
        this.bonaEventId = bonaEventId;
    }

    public long getId() {
        return id;
    }

    public String getTransportTicketBanner() {
        return transportTicketBanner;
    }

    public String getTransportCollectedTicketBanner() {
        return transportCollectedTicketBanner;
    }

    public String getTransportTicketLink() {
        return transportTicketLink;
    }

    public String getTransportCollectedTicketLink() {
        return transportCollectedTicketLink;
    }

    public String getPublicTransportBanner() {
        return publicTransportBanner;
    }

    public String getPublicTransportLink() {
        return publicTransportLink;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }
}
