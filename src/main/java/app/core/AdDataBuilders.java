/*
 * Supplies a fresh, empty Android AdData.Builder on each call.
 */
package app.core;

import android.adservices.common.AdData;

public abstract class AdDataBuilders {

    public static AdData.Builder newAdDataBuilder() {
        return new AdData.Builder();
    }
}
