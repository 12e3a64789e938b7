/*
 * Names one property to sort by and whether the order is ascending; MIQuery holds a list of these.
 */
package com.zendabex.micommon;

import androidx.annotation.Keep;

@Keep
public class MIOrdering {
    // CHECKSTYLE:OFF
    String property;
    /**
     * Because this is a boolean, only two sort directions are possible.
     */
    boolean ascending;
    // CHECKSTYLE:ON

    public MIOrdering(
            @androidx.annotation.NonNull String property,
            boolean ascending) {
        this.property = property;
        this.ascending = ascending;
    }

    public boolean getAscending() {
        return ascending;
    }

    @androidx.annotation.NonNull
    public String getProperty() {
        return property;
    }

    @Override
    public String toString() {
        return "MIOrdering{" +
                "property=" + property +
                ",ascending=" + ascending +
                "}";
    }
}
