/*
 * Carries no fields, so an instance signals only through its type.
 */
package net.norlanex.mwc.events;

public class UIThreadOnClickEventSigninBanner {
    /**
     * Constructors.
     */

    public UIThreadOnClickEventSigninBanner() {
    }
}
