/*
 * Holds no fields, so an instance carries meaning only by its type.
 */
package net.norlanex.mwc.events;

public class UIThreadOnClickRefreshSessionFavouriteCard {

    /**
     * Constructors.
     */

    public UIThreadOnClickRefreshSessionFavouriteCard() {
    }
}
