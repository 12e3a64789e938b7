/*
 * Binder interface with one callback for each kind of result. Each callback receives a Status, and
 * every one except onStatusResult also receives a typed result object.
 */
package app.core;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import app.core.Ki2;
import app.core.aj2;
import app.core.cj2;

public interface StatusCallback2 extends IInterface {
    void onCapabilitiesResult(Status status, cj2 result);

    void onDetailsResult(Status status, aj2 result);

    void onListResult(Status status, Ki2 result);

    void onStatusResult(Status status);
}
