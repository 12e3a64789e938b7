/*
 * Origin choices for events, each with a numeric id and a text label; ALL uses -1.
 */
package com.garvivan.mwcapp.beans;

public enum EventOriginType {

    ALL(-1, "all"),
    MWC(0, "mwc"),
    YFN(1, "4yfn");

    public final int id;
    public final String label;

    private EventOriginType(int value, String label) {
        this.id = value;
        this.label = label;
    }
}
