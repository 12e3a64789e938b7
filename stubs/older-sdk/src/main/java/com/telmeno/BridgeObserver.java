/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno, absent from the tree and from every public
 * repository). It has the members the location service calls; there are no NAO sensors or
 * positioning engine behind them, so nothing is measured.
 */
package com.telmeno;

public interface BridgeObserver {

    void onDisplayHeadingCalibration();

    void onNewNativeBridgePosition(android.location.Location a0);

    void onNewNativeBridgeStatus(int a0, int a1, int a2, int a3, int a4);
}
