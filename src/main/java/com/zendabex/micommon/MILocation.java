/*
 * Carries one location record: its own id and a parent id, aliases, group ids, status flags, a
 * base type, text properties, a geometry, an altitude, type and source ids, and an indoor flag.
 * The constructor takes all twelve values and stores them unchanged, and each getter returns one
 * field directly. Collections are shared with the caller rather than copied, and the public API
 * cannot replace any field after construction.
 */
package com.zendabex.micommon;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.EnumSet;

@Keep
public class MILocation {
    // CHECKSTYLE:OFF
    int locationId;
    /**
     * parentId is a plain int, and this class gives no value of it a special meaning.
     */
    int parentId;
    ArrayList<String> aliases;
    /**
     * groups holds integer ids rather than MIGroup objects.
     */
    ArrayList<Integer> groups;
    EnumSet<MILocationStatus> status;
    MIBaseType baseType;
    ArrayList<MITextProperty> properties;
    MIGeometry geometry;
    /**
     * altitude is a float kept alongside the geometry rather than inside it.
     */
    float altitude;
    int typeId;
    int sourceId;
    boolean isIndoor;
    // CHECKSTYLE:ON

    public MILocation(
            int locationId,
            int parentId,
            @androidx.annotation.NonNull ArrayList<String> aliases,
            @androidx.annotation.NonNull ArrayList<Integer> groups,
            @androidx.annotation.NonNull EnumSet<MILocationStatus> status,
            @androidx.annotation.NonNull MIBaseType baseType,
            @androidx.annotation.NonNull ArrayList<MITextProperty> properties,
            @androidx.annotation.NonNull MIGeometry geometry,
            float altitude,
            int typeId,
            int sourceId,
            boolean isIndoor) {
        // No argument is checked, so a null passed despite @NonNull is stored and later returned
        // by the matching getter.
        this.locationId = locationId;
        this.parentId = parentId;
        this.aliases = aliases;
        this.groups = groups;
        this.status = status;
        this.baseType = baseType;
        this.properties = properties;
        this.geometry = geometry;
        this.altitude = altitude;
        this.typeId = typeId;
        this.sourceId = sourceId;
        this.isIndoor = isIndoor;
    }

    @androidx.annotation.NonNull
    public ArrayList<String> getAliases() {
        return aliases;
    }

    public float getAltitude() {
        return altitude;
    }

    @androidx.annotation.NonNull
    public MIBaseType getBaseType() {
        return baseType;
    }

    @androidx.annotation.NonNull
    public MIGeometry getGeometry() {
        return geometry;
    }

    @androidx.annotation.NonNull
    public ArrayList<Integer> getGroups() {
        return groups;
    }

    public boolean getIsIndoor() {
        return isIndoor;
    }

    public int getLocationId() {
        return locationId;
    }

    public int getParentId() {
        return parentId;
    }

    @androidx.annotation.NonNull
    public ArrayList<MITextProperty> getProperties() {
        return properties;
    }

    public int getSourceId() {
        return sourceId;
    }

    @androidx.annotation.NonNull
    public EnumSet<MILocationStatus> getStatus() {
        return status;
    }

    public int getTypeId() {
        return typeId;
    }

    @Override
    public String toString() {
        // The output lists every field in constructor order, with nested objects and collections
        // printed through their own toString.
        return "MILocation{" +
                "locationId=" + locationId +
                ",parentId=" + parentId +
                ",aliases=" + aliases +
                ",groups=" + groups +
                ",status=" + status +
                ",baseType=" + baseType +
                ",properties=" + properties +
                ",geometry=" + geometry +
                ",altitude=" + altitude +
                ",typeId=" + typeId +
                ",sourceId=" + sourceId +
                ",isIndoor=" + isIndoor +
                "}";
    }
}
