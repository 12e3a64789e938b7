/*
 * Bundles a button label with the Intent it launches and two flags telling whether a network
 * connection and a signed-in user are required first. Nothing here reads the flags, so callers
 * must check them before firing the action.
 */
package net.norlanex.mwc.beans;

import android.content.Intent;

public class LandingHeaderAction {

    /**
     * Button text
     */
    String button;

    /**
     * Button action
     */
    Intent action;

    /**
     * Defines if needs a valid connection.
     */
    boolean needsConnection;

    /**
     * Defines if user needs to be signed
     */
    boolean needsLoging;

    /**
     * No argument is checked; a null label or Intent is stored as given and handed back by the
     * getters.
     */
    public LandingHeaderAction(String button, Intent action, boolean needsConnection, boolean needsLoging) {
        this.button = button;
        this.action = action;
        this.needsConnection = needsConnection;
        this.needsLoging = needsLoging;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public Intent getAction() {
        return action;
    }

    public void setAction(Intent action) {
        this.action = action;
    }

    public boolean isNeedsConnection() {
        return needsConnection;
    }

    public void setNeedsConnection(boolean needsConnection) {
        this.needsConnection = needsConnection;
    }

    public boolean isNeedsLoging() {
        return needsLoging;
    }

    public void setNeedsLoging(boolean needsLoging) {
        this.needsLoging = needsLoging;
    }
}
