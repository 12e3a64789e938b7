/*
 * Pairs an exhibitor id with an exhibitor name, both set in the constructor and both replaceable
 * through setters.
 */
package net.norlanex.mwc.events;

public class UIThreadOnClickEventLandingExhibitor{

    private long idExhibitor;
    private String exhibitorName;

    /**
     * The name is stored without a null check, while the id, being a long, always holds a value.
     */
    public UIThreadOnClickEventLandingExhibitor(long idExhibitor, String exhibitorName) {
        this.idExhibitor = idExhibitor;
        this.exhibitorName = exhibitorName;
    }

    public long getIdExhibitor() {
        return idExhibitor;
    }

    public void setIdExhibitor(long idExhibitor) {
        this.idExhibitor = idExhibitor;
    }

    public String getExhibitorName() {
        return exhibitorName;
    }

    public void setExhibitorName(String exhibitorName) {
        this.exhibitorName = exhibitorName;
    }
}
