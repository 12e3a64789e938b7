/*
 * Holds one boolean popup flag, set at construction and changeable through setPopup.
 */
package net.norlanex.mwc.events;

public class UIThreadOnClickFavouriteIcon {

    private boolean popup;

    public UIThreadOnClickFavouriteIcon(boolean popup) {
        this.popup = popup;
    }

    public boolean isPopup() {
        return popup;
    }

    public void setPopup(boolean popup) {
        this.popup = popup;
    }

}
