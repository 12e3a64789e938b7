/*
 * Data-source contract for digital access: readiness and enabled state, observers, titles,
 * lookups, callbacks and clearing.
 */
package app.core;

import common.DigitalAccessListener;
import common.DigitalAccessModel;
import common.DigitalAccessPassState;

public interface DigitalAccessRepository {
    // Fills in the default argument when bit 1 of the mask is set.
    static void getDataDefault(DigitalAccessRepository dataSource, boolean refresh, int mask, Object marker) {
        // A non-null marker is rejected, so this helper only serves direct calls.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setEnabled");
        }
        // For example, mask 1 with refresh true still calls setEnabled(false); mask 0 passes
        // refresh through unchanged.
        dataSource.setEnabled((mask & 1) != 0 ? false : refresh);
    }

    boolean isReady();

    boolean isEnabled();

    void setEnabled(boolean refresh);

    void addObserver(DigitalAccessPassState state);

    String getTitle(DigitalAccessModel badgeData);

    void setCallback(FaceRecognitionResult callback);

    String getValueOf(String key);

    void setListener(DigitalAccessListener listener);

    void clear();
}
