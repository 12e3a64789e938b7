/*
 * Wraps one ExhibitorLocation, which is readable and replaceable through its getter and setter.
 */
package net.norlanex.mwc.events;

import net.norlanex.mwc.provideraccess.beans.ExhibitorLocation;

public class UIThreadOnClickEventLocationExhibitor {

    /**
     * The field is package-private, so classes in this package can also read or assign it
     * directly, bypassing the accessors.
     */
    ExhibitorLocation standSituation;

    public UIThreadOnClickEventLocationExhibitor(ExhibitorLocation standSituation) {
        this.standSituation = standSituation;
    }

    public ExhibitorLocation getStandSituation() {
        return standSituation;
    }

    public void setStandSituation(ExhibitorLocation standSituation) {
        this.standSituation = standSituation;
    }
}
