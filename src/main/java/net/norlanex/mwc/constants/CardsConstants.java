/*
 * Integer ids for four kinds of card, DISCOVER through PROMOTED, numbered 0 to 3.
 */
package net.norlanex.mwc.constants;

public class CardsConstants {

    // Cards ids
    public static final int DISCOVER = 0;
    public static final int FAVOURITES = 1;
    public static final int BUTTONS = 2;
    public static final int PROMOTED = 3;

}
