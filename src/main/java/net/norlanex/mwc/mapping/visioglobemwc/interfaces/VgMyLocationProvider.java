package net.norlanex.mwc.mapping.visioglobemwc.interfaces;

import net.norlanex.mwc.mapping.visioglobecore.interfaces.VgMyLocationListener;

/**
 * Contract for a location source. The supports* flags tell callers which kinds of information the
 * provider delivers. getName() identifies the provider in notifications, and release() ends its
 * use.
 */
public interface VgMyLocationProvider {

    /**
     * Availability states a provider can be in.
     */
    enum Status {
        AVAILABLE, OUT_OF_SERVICE, TEMPORARILY_UNAVAILABLE
    }

    /**
     * Get the name of the provider
     *
     * @return the name of the provider
     */
    String getName();

    /**
     * Starts the location provider
     */
    void enable();

    /**
     * Tells whether the location provider is enabled
     */
    boolean isEnabled();

    /**
     * Stops the location provider
     */
    void disable();

    /**
     * Get if this provider supports localization
     *
     * @return True if the provider supports localization
     */
    boolean supportsPosition();

    /**
     * Get if this provider supports accuracy
     *
     * @return True if yes
     */
    boolean supportsAccuracy();

    /**
     * Get if this provider supports context
     *
     * @return True if yes
     */
    boolean supportsContext();


    /**
     * Get if this provider supports floor
     *
     * @return True if yes
     */
    boolean supportsFloor();

    /**
     * Get if this provider supports heading
     *
     * @return True if yes
     */
    boolean supportsHeading();

    /**
     * Release method: Frees any ressource held (ex: styles created) and
     * clears all holding references.
     */
    void release();
    /**
     * Set the current listener of the provider
     */
    void setListener(VgMyLocationListener pListener);

}
