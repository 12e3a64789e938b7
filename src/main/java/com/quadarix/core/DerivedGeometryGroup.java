/*
 * Builds lookup tables from geometry id to MPDerivedGeometry, either from a list of geometries or
 * by merging several existing groups, and answers presence checks and lookups by id. Keys come
 * from each geometry's id field, so a repeated id keeps only the last geometry seen.
 */
package com.quadarix.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Indexes derived geometries by their id under a group key.
 */
public final class DerivedGeometryGroup {
    private final String groupKey;
    private final HashMap geometries;

    public DerivedGeometryGroup(List list, String groupKey) {
        this.groupKey = groupKey;
        this.geometries = new HashMap();
        if (list != null) {
            for (MPDerivedGeometry geometry : (List<MPDerivedGeometry>) list) {
                this.geometries.put(geometry.id, geometry);
            }
        }
    }

    public final boolean containsGeometry(String str) {
        return this.geometries.containsKey(str);
    }

    public static DerivedGeometryGroup mergeGroups(List list, String str) {
        List nonNullGroups = new ArrayList();
        for (DerivedGeometryGroup group : (List<DerivedGeometryGroup>) list) {
            if (group != null) {
                nonNullGroups.add(group);
            }
        }
        return new DerivedGeometryGroup(nonNullGroups, str, 0);
    }

    /**
     * The int parameter, which the body ignores, only tells this overload apart from the other
     * constructor taking a raw List. Groups are copied in list order, so on a shared id the later
     * group's geometry wins.
     */
    public DerivedGeometryGroup(List list, String groupKey, int i) {
        this.groupKey = groupKey;
        this.geometries = new HashMap();
        for (DerivedGeometryGroup group : (List<DerivedGeometryGroup>) list) {
            this.geometries.putAll(group.geometries);
        }
    }

    public final MPDerivedGeometry getGeometry(String str) {
        return (MPDerivedGeometry) this.geometries.get(str);
    }
}
