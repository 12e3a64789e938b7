package net.norlanex.mwc.cards;

/**
 * Base of the home cards: the kind of card (CardsConstants) and its title.
 */
public class Card {

    private int typeCard;
    private String title;

    public Card(int typeCard, String title) {
        this.typeCard = typeCard;
        this.title = title;
    }

    public Card() {
    }

    public int getTypeCard() {
        return typeCard;
    }

    public void setTypeCard(int typeCard) {
        this.typeCard = typeCard;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
