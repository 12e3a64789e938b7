/*
 * Callback interface with a single method that receives a Play services Status.
 */
package app.core;

import com.google.android.gms.common.api.Status;

public interface StatusCallback {
    void onStatus(Status status);
}
