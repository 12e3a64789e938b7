/*
 * Carries an exhibitor id, its name and an isPromoted flag as one value. Each is set at
 * construction and can be changed later through its own setter.
 */
package net.norlanex.mwc.events;

public class UIThreadOnClickEventHomeExhibitor {

    private long idExhibitor;
    private String exhibitorName;
    private boolean isPromoted;

    /**
     * The id is a primitive long, so it can never be null. The name is stored without a check, so
     * it may be null.
     */
    public UIThreadOnClickEventHomeExhibitor(long idExhibitor, String exhibitorName, boolean isPromoted) {
        this.idExhibitor = idExhibitor;
        this.exhibitorName = exhibitorName;
        this.isPromoted = isPromoted;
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

    public boolean isPromoted() {
        return isPromoted;
    }

    public void setIsPromoted(boolean isPromoted) {
        this.isPromoted = isPromoted;
    }
}
