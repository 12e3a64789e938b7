/*
 * Carries no data, so only its type distinguishes an instance.
 */
package net.norlanex.mwc.events;

public class UIThreadOnClickEventLandingExhibitorBtnMore {
    public UIThreadOnClickEventLandingExhibitorBtnMore() {
    }
}
