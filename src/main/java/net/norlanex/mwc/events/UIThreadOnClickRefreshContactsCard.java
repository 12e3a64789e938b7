/*
 * Pairs a visitor id with an isFavouriteCard flag, both set in the constructor and both
 * replaceable through setters.
 */
package net.norlanex.mwc.events;

public class UIThreadOnClickRefreshContactsCard {

    private long idVisitor;
    private boolean isFavouriteCard;

    /**
     * Both values are primitives, so neither can be null, and the only constructor requires both.
     */
    public UIThreadOnClickRefreshContactsCard(long idVisitor, boolean isFavouriteCard) {
        this.idVisitor = idVisitor;
        this.isFavouriteCard = isFavouriteCard;
    }

    public long getIdVisitor() {
        return idVisitor;
    }

    public void setIdVisitor(long idVisitor) {
        this.idVisitor = idVisitor;
    }

    public boolean isFavouriteCard() {
        return isFavouriteCard;
    }

    public void setIsFavouriteCard(boolean isFavouriteCard) {
        this.isFavouriteCard = isFavouriteCard;
    }
}
