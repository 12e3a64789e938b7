/*
 * Card subclass whose only state of its own is a list of ExhibitorHome entries. The list is set
 * through a constructor or the setter and handed back unchanged by the getter, so changes made
 * through either reference are seen by both.
 */
package net.norlanex.mwc.cards;

import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.ExhibitorHome;

// Card for exhibitors home recycle Discover
public class CardExhibitorsHomeDiscover extends Card {

    //Array of exhibitors to show in the recycle view
    ArrayList<ExhibitorHome> exhibitorHomeDiscoverArrayList;


    public CardExhibitorsHomeDiscover(int typeCard, String title, ArrayList<ExhibitorHome> exhibitorHomeDiscoverArrayList) {
        super(typeCard, title);
        this.exhibitorHomeDiscoverArrayList = exhibitorHomeDiscoverArrayList;
    }

    /**
     * Sets only the list; type and title come from Card's no-argument constructor.
     */
    public CardExhibitorsHomeDiscover(ArrayList<ExhibitorHome> exhibitorHomeDiscoverArrayList) {
        this.exhibitorHomeDiscoverArrayList = exhibitorHomeDiscoverArrayList;
    }

    /**
     * Leaves the list null until the setter is called.
     */
    public CardExhibitorsHomeDiscover() {

    }

    public ArrayList<ExhibitorHome> getExhibitorHomeDiscoverArrayList() {
        return exhibitorHomeDiscoverArrayList;
    }

    public void setExhibitorHomeDiscoverArrayList(ArrayList<ExhibitorHome> exhibitorHomeDiscoverArrayList) {
        this.exhibitorHomeDiscoverArrayList = exhibitorHomeDiscoverArrayList;
    }
}
