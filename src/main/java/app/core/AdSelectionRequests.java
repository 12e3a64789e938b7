/*
 * Hands out a new, empty builder for an Android ad services GetAdSelectionDataRequest.
 */
package app.core;

import android.adservices.adselection.GetAdSelectionDataRequest;

public abstract class AdSelectionRequests {
    public static GetAdSelectionDataRequest.Builder createBuilder() {
        return new GetAdSelectionDataRequest.Builder();
    }
}
