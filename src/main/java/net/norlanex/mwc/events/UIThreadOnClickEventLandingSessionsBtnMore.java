/*
 * Has no fields, so an instance conveys only its own type.
 */
package net.norlanex.mwc.events;

public class UIThreadOnClickEventLandingSessionsBtnMore {
    public UIThreadOnClickEventLandingSessionsBtnMore() {
    }
}
