/*
 * Pairs an exhibitor id with an isFavouriteCard flag, set together by the constructor and each
 * changeable on its own.
 */
package net.norlanex.mwc.events;

public class UIThreadOnClickRefreshFavouriteCard {

    private long idExhibitor;
    private boolean isFavouriteCard;

    /**
     * The id comes first and the flag second. Both are primitives, so there is no null case.
     */
    public UIThreadOnClickRefreshFavouriteCard(long idExhibitor, boolean isFavouriteCard) {
        this.idExhibitor = idExhibitor;
        this.isFavouriteCard = isFavouriteCard;
    }

    public long getIdExhibitor() {
        return idExhibitor;
    }

    public void setIdExhibitor(long idExhibitor) {
        this.idExhibitor = idExhibitor;
    }

    public boolean isFavouriteCard() {
        return isFavouriteCard;
    }

    public void setIsFavouriteCard(boolean isFavouriteCard) {
        this.isFavouriteCard = isFavouriteCard;
    }
}
