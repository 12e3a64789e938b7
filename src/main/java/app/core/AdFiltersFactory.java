package app.core;

import android.adservices.common.AdFilters;

/** Factory for the AdFilters builder. */
public abstract class AdFiltersFactory {
    /**
     * Creates a new {@link android.adservices.common.AdFilters.Builder}.
     *
     * @return a new {@link android.adservices.common.AdFilters.Builder} instance
     */
    public static AdFilters.Builder newBuilder() {
        // Every call returns a fresh builder, so callers never share builder state.
        return new AdFilters.Builder();
    }
}
