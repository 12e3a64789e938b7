/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno, absent from the tree and from every public
 * repository). It has the members the location service calls; there are no NAO sensors or
 * positioning engine behind them, so nothing is measured.
 */
package com.telmeno;

public class ReplaySensor extends SensorSource {

    public ReplaySensor(NaoLocationService a0) {
    }

    public ReplaySensor() {
    }

    public boolean isReady() {
        return false;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void setFile(String a0) {
    }

    public void setState(int a0, int a1) {
    }

    public void start() {
    }
}
