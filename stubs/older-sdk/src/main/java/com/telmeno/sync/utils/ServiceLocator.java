/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno.sync.utils, absent from the tree and from every public
 * repository). It has the members the location service calls; there are no NAO sensors or
 * positioning engine behind them, so nothing is measured.
 */
package com.telmeno.sync.utils;

public class ServiceLocator {

    public static ServiceLocator getInstance() {
        return new ServiceLocator();
    }

    public void init(com.telmeno.NaoLocationService a0) {
    }
}
