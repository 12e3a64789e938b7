/*
 * Card subclass carrying a list of ExhibitorHome entries for a favourites card. It can be built
 * with Card's type and title, with the list alone, or empty. The getter returns the stored
 * reference itself.
 */
package net.norlanex.mwc.cards;

import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.ExhibitorHome;

// Card for exhibitors home recycle Favourites
public class CardExhibitorsHomeFavourite extends Card {

    //Array of exhibitors to show in the recycle view
    ArrayList<ExhibitorHome> exhibitorHomeFavouritesArrayList;


    public CardExhibitorsHomeFavourite(int typeCard, String title, ArrayList<ExhibitorHome> exhibitorHomeFavouritesArrayList) {
        super(typeCard, title);
        this.exhibitorHomeFavouritesArrayList = exhibitorHomeFavouritesArrayList;
    }

    /**
     * Type and title are not set here and stay as Card's no-argument constructor leaves them.
     */
    public CardExhibitorsHomeFavourite(ArrayList<ExhibitorHome> exhibitorHomeFavouritesArrayList) {
        this.exhibitorHomeFavouritesArrayList = exhibitorHomeFavouritesArrayList;
    }

    /**
     * The list field stays null until setExhibitorHomeFavouritesArrayList is called.
     */
    public CardExhibitorsHomeFavourite() {

    }

    public ArrayList<ExhibitorHome> getExhibitorHomeFavouritesArrayList() {
        return exhibitorHomeFavouritesArrayList;
    }

    public void setExhibitorHomeFavouritesArrayList(ArrayList<ExhibitorHome> exhibitorHomeFavouritesArrayList) {
        this.exhibitorHomeFavouritesArrayList = exhibitorHomeFavouritesArrayList;
    }
}
