/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno.sync, absent from the tree and from every public
 * repository). It has the members the location service calls; there are no NAO sensors or
 * positioning engine behind them, so nothing is measured.
 */
package com.telmeno.sync;

public class SyncSession {

    public SyncSession(String a0, String a1) {
    }

    public SyncSession() {
    }

    public String getDataPath() {
        return "";
    }

    public static String getFtrPath() {
        return "";
    }

    public boolean isDebugEnabled() {
        return false;
    }

    public void setListener(SyncListener a0) {
    }

    public void synchronize() {
    }
}
