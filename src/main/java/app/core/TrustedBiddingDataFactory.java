/*
 * Returns a fresh platform TrustedBiddingData builder for callers to configure.
 */
package app.core;

import android.adservices.customaudience.TrustedBiddingData;

public abstract class TrustedBiddingDataFactory {
    public static final TrustedBiddingData.Builder newBuilder() {
        return new TrustedBiddingData.Builder();
    }
}
