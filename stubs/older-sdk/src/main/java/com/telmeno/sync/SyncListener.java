/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno.sync, absent from the tree and from every public
 * repository). It has the members the location service calls; there are no NAO sensors or
 * positioning engine behind them, so nothing is measured.
 */
package com.telmeno.sync;

public class SyncListener {

    public void onDisplayHeadingCalibration() {
    }

    public void onNewNativeBridgePosition(android.location.Location a0) {
    }

    public void onNewNativeBridgeStatus(int a0, int a1, int a2, int a3, int a4) {
    }

    public void onSynchronizationFailure(String a0) {
    }

    public void onSynchronizationStarted() {
    }

    public void onSynchronizationSuccess() {
    }
}
