/*
 * Wraps an ad selection ID in a platform ReportImpressionRequest for impression reporting.
 */
package app.core;

import android.adservices.adselection.ReportImpressionRequest;

public abstract class ReportImpressionRequests {
    public static final ReportImpressionRequest createReportImpressionRequest(long adSelectionId) {
        return new ReportImpressionRequest(adSelectionId);
    }
}
