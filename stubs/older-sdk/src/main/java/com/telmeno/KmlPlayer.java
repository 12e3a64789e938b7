/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno, absent from the tree and from every public
 * repository). It has the members the location service calls; there are no NAO sensors or
 * positioning engine behind them, so nothing is measured.
 */
package com.telmeno;

public class KmlPlayer {

    public Object setKmlPath(String a0) {
        return null;
    }

    public void setListener(NaoLocationService a0) {
    }

    public void start() {
    }

    public void stop() {
    }
}
