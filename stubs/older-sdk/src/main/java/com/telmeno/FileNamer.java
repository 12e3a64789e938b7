/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno, absent from the tree and from every public
 * repository). It has the members the location service calls; there are no NAO sensors or
 * positioning engine behind them, so nothing is measured.
 */
package com.telmeno;

public class FileNamer {

    public static String buildLogName(android.content.Context a0, com.telmeno.sync.SyncSession a1) {
        return "";
    }
}
