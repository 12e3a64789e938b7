/*
 * Holds only a LinkedIn id and token for a request body; both start null and are set
 * independently, so a body carries whichever of the two the caller filled.
 */
package net.norlanex.mwc.serveraccess.restobjects;

/**
 * Body of /linkWithLinkedIn.
 */
public class LinkWithLinkedInRequest extends BonaRequest {

    private String idLinkedIn;
    private String tokenLinkedIn;

    public LinkWithLinkedInRequest() {
    }

    public String getIdLinkedIn() {
        return idLinkedIn;
    }

    public void setIdLinkedIn(String idLinkedIn) {
        this.idLinkedIn = idLinkedIn;
    }

    public String getTokenLinkedIn() {
        return tokenLinkedIn;
    }

    public void setTokenLinkedIn(String tokenLinkedIn) {
        this.tokenLinkedIn = tokenLinkedIn;
    }
}
