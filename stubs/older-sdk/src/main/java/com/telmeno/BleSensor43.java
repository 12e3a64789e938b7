/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno, absent from the tree and from every public
 * repository). It has the members the location service calls; there are no NAO sensors or
 * positioning engine behind them, so nothing is measured.
 */
package com.telmeno;

public class BleSensor43 extends BluetoothSensor {

    public BleSensor43(NaoLocationService a0) {
    }

    public BleSensor43() {
    }
}
