/*
 * Carries one boolean flag, isOnBottom, set at construction and changeable afterwards through
 * setIsOnBottom.
 */
package net.norlanex.mwc.events;

public class UIThreadOnBottomManagerEventEvent {

    private boolean isOnBottom;

    public UIThreadOnBottomManagerEventEvent(boolean isOnBottom) {
        this.isOnBottom = isOnBottom;
    }

    public boolean isOnBottom() {
        return isOnBottom;
    }

    public void setIsOnBottom(boolean isOnBottom) {
        this.isOnBottom = isOnBottom;
    }
}
