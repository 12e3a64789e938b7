/*
 * Holds a list of ExhibitorHome entries, set by the constructor and read or replaced through its
 * getter and setter.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.ExhibitorHome;

public class UIThreadLandingExhibitorsEvent implements Serializable {

    private static final long serialVersionUID = -7346841343697065155L;
    /**
     * Kept by reference with no copy or null check, so later edits by whoever supplied the list
     * show through the getter.
     */
    private ArrayList<ExhibitorHome> landingExhibitors;

    public UIThreadLandingExhibitorsEvent(ArrayList<ExhibitorHome> landingExhibitors) {
        this.landingExhibitors = landingExhibitors;
    }

    public ArrayList<ExhibitorHome> getLandingExhibitors() {
        return landingExhibitors;
    }

    public void setLandingExhibitors(ArrayList<ExhibitorHome> landingExhibitors) {
        this.landingExhibitors = landingExhibitors;
    }
}
