/*
 * Creates a fresh, empty AdSelectionConfig.Builder for the caller to fill in and build.
 */
package app.core;

import android.adservices.adselection.AdSelectionConfig;

public abstract class AdSelectionConfigFactory {
    public static AdSelectionConfig.Builder newBuilder() {
        return new AdSelectionConfig.Builder();
    }
}
