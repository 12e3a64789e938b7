/*
 * Wraps one SessionLocation, which is readable and replaceable through its getter and setter.
 */
package net.norlanex.mwc.events;

import net.norlanex.mwc.provideraccess.beans.SessionLocation;

public class UIThreadOnClickEventLocationSession {

    /**
     * The field is package-private, so code in the same package can reach it directly without the
     * getter or setter.
     */
    SessionLocation standSituation;

    public UIThreadOnClickEventLocationSession(SessionLocation standSituation) {
        this.standSituation = standSituation;
    }

    public SessionLocation getStandSituation() {
        return standSituation;
    }

    public void setStandSituation(SessionLocation standSituation) {
        this.standSituation = standSituation;
    }

}
