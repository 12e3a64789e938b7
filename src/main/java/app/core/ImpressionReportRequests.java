/*
 * Wraps the ReportImpressionRequest constructor, passing the ad id and selection config through
 * unchanged.
 */
package app.core;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;

/**
 * Creates impression report requests
 */
public abstract class ImpressionReportRequests {

    public static ReportImpressionRequest createReportImpressionRequest(long adId, AdSelectionConfig configId) {
        return new ReportImpressionRequest(adId, configId);
    }
}
