/*
 * Card subclass holding a list of ExhibitorHome entries for a promoted card. Type and title reach
 * Card only through the three-argument constructor. The list is kept by reference and replaced
 * wholesale by the setter.
 */
package net.norlanex.mwc.cards;

import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.ExhibitorHome;

// Card for exhibitors home recycle Promoted
public class CardExhibitorsHomePromoted extends Card {

    //Array of exhibitors to show in the recycle view
    ArrayList<ExhibitorHome> exhibitorHomePromotedArrayList;


    public CardExhibitorsHomePromoted(int typeCard, String title, ArrayList<ExhibitorHome> exhibitorHomePromotedArrayList) {
        super(typeCard, title);
        this.exhibitorHomePromotedArrayList = exhibitorHomePromotedArrayList;
    }

    /**
     * Only the list is stored; Card's no-argument constructor handles the rest.
     */
    public CardExhibitorsHomePromoted(ArrayList<ExhibitorHome> exhibitorHomePromotedArrayList) {
        this.exhibitorHomePromotedArrayList = exhibitorHomePromotedArrayList;
    }

    /**
     * Produces a card whose list is null until the setter supplies one.
     */
    public CardExhibitorsHomePromoted() {

    }

    public ArrayList<ExhibitorHome> getExhibitorHomePromotedArrayList() {
        return exhibitorHomePromotedArrayList;
    }

    public void setExhibitorHomePromotedArrayList(ArrayList<ExhibitorHome> exhibitorHomePromotedArrayList) {
        this.exhibitorHomePromotedArrayList = exhibitorHomePromotedArrayList;
    }
}
