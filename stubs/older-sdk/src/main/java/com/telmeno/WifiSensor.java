/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno, absent from the tree and from every public
 * repository). It has the members the location service calls; there are no NAO sensors or
 * positioning engine behind them, so nothing is measured.
 */
package com.telmeno;

public class WifiSensor extends SensorSource {

    public WifiSensor(NaoLocationService a0, boolean a1) {
    }

    public WifiSensor() {
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isRunning() {
        return false;
    }

    public void setForceOnline(boolean a0) {
    }

    public void setState(int a0, int a1) {
    }

    public void start() {
    }
}
