/*
 * Has no state, so only the class of an instance distinguishes it.
 */
package net.norlanex.mwc.events;

public class UIThreadOnClickSessionFavouriteIcon {

    /**
     * Constructors.
     */

    public UIThreadOnClickSessionFavouriteIcon() {
    }
}
