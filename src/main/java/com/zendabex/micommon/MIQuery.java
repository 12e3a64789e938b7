/*
 * Collects the inputs of a search: the text to match, the property names it applies to, a
 * reference coordinate with an altitude, and a list of MIOrdering sort keys. All are set at
 * construction and read through getters.
 */
package com.zendabex.micommon;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class MIQuery {
    // CHECKSTYLE:OFF
    ArrayList<String> queryProperties;
    String query;
    MICoordinate near;
    float nearAltitude;
    /**
     * Each MIOrdering pairs a property name with a direction; the list is returned in the order it
     * was given.
     */
    ArrayList<MIOrdering> ordering;
    // CHECKSTYLE:ON

    public MIQuery(
            @androidx.annotation.NonNull ArrayList<String> queryProperties,
            @androidx.annotation.NonNull String query,
            @androidx.annotation.NonNull MICoordinate near,
            float nearAltitude,
            @androidx.annotation.NonNull ArrayList<MIOrdering> ordering) {
        this.queryProperties = queryProperties;
        this.query = query;
        this.near = near;
        this.nearAltitude = nearAltitude;
        this.ordering = ordering;
    }

    @androidx.annotation.NonNull
    public MICoordinate getNear() {
        return near;
    }

    public float getNearAltitude() {
        return nearAltitude;
    }

    @androidx.annotation.NonNull
    public ArrayList<MIOrdering> getOrdering() {
        return ordering;
    }

    @androidx.annotation.NonNull
    public String getQuery() {
        return query;
    }

    @androidx.annotation.NonNull
    public ArrayList<String> getQueryProperties() {
        return queryProperties;
    }

    @Override
    public String toString() {
        // The query text prints without quotes, next to the property list in ArrayList format.
        return "MIQuery{" +
                "queryProperties=" + queryProperties +
                ",query=" + query +
                ",near=" + near +
                ",nearAltitude=" + nearAltitude +
                ",ordering=" + ordering +
                "}";
    }
}
