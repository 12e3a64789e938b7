/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno, absent from the tree and from every public
 * repository). It has the members the location service calls; there are no NAO sensors or
 * positioning engine behind them, so nothing is measured.
 */
package com.telmeno;

public class BluetoothSensor extends SensorSource {

    public boolean isBluetoothEnabled() {
        return false;
    }

    public boolean isRunning() {
        return false;
    }

    public void setState(int a0, int a1) {
    }

    public void start() {
    }
}
