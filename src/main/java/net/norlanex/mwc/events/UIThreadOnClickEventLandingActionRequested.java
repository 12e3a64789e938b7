/*
 * Wraps one LandingHeaderAction, stored by reference from the constructor and replaceable through
 * setCallToAction. No null check is made, so getCallToAction can return null.
 */
package net.norlanex.mwc.events;

import net.norlanex.mwc.beans.LandingHeaderAction;

public class UIThreadOnClickEventLandingActionRequested {

    private LandingHeaderAction callToAction;

    public UIThreadOnClickEventLandingActionRequested(LandingHeaderAction callToAction) {
        this.callToAction = callToAction;
    }

    public LandingHeaderAction getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(LandingHeaderAction callToAction) {
        this.callToAction = callToAction;
    }

}
