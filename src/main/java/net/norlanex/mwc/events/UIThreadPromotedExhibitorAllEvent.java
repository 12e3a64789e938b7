/*
 * Holds a list of ExhibitorHome entries in a field named exhibitorDetail, exposed through
 * getAllPromotedExhibitors and setAllPromotedExhibitors.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.ExhibitorHome;

public class UIThreadPromotedExhibitorAllEvent implements Serializable {

    private static final long serialVersionUID = -7346841343697065155L;
    /**
     * Kept by reference with no copy or null check, so a null argument passes straight through to
     * the getter.
     */
    private ArrayList<ExhibitorHome> exhibitorDetail;

    public UIThreadPromotedExhibitorAllEvent(ArrayList<ExhibitorHome> exhibitorDetail) {
        this.exhibitorDetail = exhibitorDetail;
    }

    public ArrayList<ExhibitorHome> getAllPromotedExhibitors() {
        return exhibitorDetail;
    }

    public void setAllPromotedExhibitors(ArrayList<ExhibitorHome> exhibitorDetail) {
        this.exhibitorDetail = exhibitorDetail;
    }
}
