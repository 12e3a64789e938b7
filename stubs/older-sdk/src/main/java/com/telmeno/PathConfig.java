/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno, absent from the tree and from every public
 * repository). It has the members the location service calls; there are no NAO sensors or
 * positioning engine behind them, so nothing is measured.
 */
package com.telmeno;

public class PathConfig {

    public java.io.File getDataDirectory() {
        return null;
    }

    public java.io.File getFtrDirectory() {
        return null;
    }

    public java.io.File getKmlFile() {
        return null;
    }

    public java.io.File getPdbDirectory() {
        return null;
    }

    public String getPdbPath() {
        return "";
    }

    public void setDataPath(String a0) {
    }

    public void setFtrPath(String a0) {
    }

    public void setPdbPath(String a0) {
    }
}
