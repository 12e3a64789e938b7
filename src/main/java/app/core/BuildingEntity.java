/*
 * Immutable value record for a building: a numeric id, optional name and code, optional
 * coordinates, altitude and floor, optional icon fields, and a second long id for an event.
 * Equality, hashing and the text form each cover all ten fields, so two records holding the same
 * values behave alike as map keys or set members. A second constructor lets callers leave out any
 * nullable field by setting a bit in a mask.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BuildingEntity {
    public final long id;
    public final String name;
    public final String code;
    public final Double latitude;
    public final Double longitude;
    public final Double altitude;
    public final Double floor;
    public final String icon;
    public final String iconUrl;
    public final long bonaEventId;

    /**
     * Defaults constructor: each set bit in mask replaces one argument with null, from bit 2 for
     * name up to bit 256 for iconUrl, so mask 2|8 = 10 drops name and latitude. No bit is tested
     * for id or bonaEventId, so both are always taken as passed, and constructorMarker is never
     * read.
     */
    public BuildingEntity(long id, String name, String code, Double latitude, Double longitude, Double altitude, Double floor, String icon, String iconUrl, long bonaEventId, int mask, DefaultConstructorMarker constructorMarker) {
        this(id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : code, (mask & 8) != 0 ? null : latitude, (mask & 16) != 0 ? null : longitude, (mask & 32) != 0 ? null : altitude, (mask & 64) != 0 ? null : floor, (mask & 128) != 0 ? null : icon, (mask & 256) != 0 ? null : iconUrl, bonaEventId);
    }

    public final Double getAltitude() {
        return this.altitude;
    }

    public final long getBonaEventId() {
        return this.bonaEventId;
    }

    public final String getCode() {
        return this.code;
    }

    public final Double getFloor() {
        return this.floor;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final long getId() {
        return this.id;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof BuildingEntity)) {
                return false;
            }
            BuildingEntity buildingEntity = (BuildingEntity) obj;
            // Fields are compared in declaration order and the check stops at the first mismatch.
            // Nullable fields go through Intrinsics.areEqual, so two nulls match and the Double
            // fields follow Double.equals, under which NaN equals NaN but 0.0 differs from -0.0.
            if (this.id != buildingEntity.id || !Intrinsics.areEqual(this.name, buildingEntity.name) || !Intrinsics.areEqual(this.code, buildingEntity.code) || !Intrinsics.areEqual(this.latitude, buildingEntity.latitude) || !Intrinsics.areEqual(this.longitude, buildingEntity.longitude) || !Intrinsics.areEqual(this.altitude, buildingEntity.altitude) || !Intrinsics.areEqual(this.floor, buildingEntity.floor) || !Intrinsics.areEqual(this.icon, buildingEntity.icon) || !Intrinsics.areEqual(this.iconUrl, buildingEntity.iconUrl) || this.bonaEventId != buildingEntity.bonaEventId) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Each field is folded into the running value as h = (h + fieldHash) * 31, with a null
        // field adding 0. The fields are taken in the same order equals checks them, so equal
        // records always get the same hash.
        int idHash = ((Long.hashCode(this.id) * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31;
        String code = this.code;
        int codeHash = (idHash + (code == null ? 0 : code.hashCode())) * 31;
        Double latitude = this.latitude;
        int latitudeHash = (codeHash + (latitude == null ? 0 : latitude.hashCode())) * 31;
        Double longitude = this.longitude;
        int longitudeHash = (latitudeHash + (longitude == null ? 0 : longitude.hashCode())) * 31;
        Double altitude = this.altitude;
        int altitudeHash = (longitudeHash + (altitude == null ? 0 : altitude.hashCode())) * 31;
        Double floor = this.floor;
        int floorHash = (altitudeHash + (floor == null ? 0 : floor.hashCode())) * 31;
        String icon = this.icon;
        int iconHash = (floorHash + (icon == null ? 0 : icon.hashCode())) * 31;
        String iconUrl = this.iconUrl;
        return ((iconHash + (iconUrl != null ? iconUrl.hashCode() : 0)) * 31) + Long.hashCode(this.bonaEventId);
    }

    public String toString() {
        long id = this.id;
        String name = this.name;
        String code = this.code;
        Double latitude = this.latitude;
        Double longitude = this.longitude;
        Double altitude = this.altitude;
        Double floor = this.floor;
        String icon = this.icon;
        String iconUrl = this.iconUrl;
        long bonaEventId = this.bonaEventId;
        // Fields appear in declaration order, and a null field prints as null.
        return "BuildingEntity(id=" + id + ", name=" + name + ", code=" + code + ", latitude=" + latitude + ", longitude=" + longitude + ", altitude=" + altitude + ", floor=" + floor + ", icon=" + icon + ", iconUrl=" + iconUrl + ", bonaEventId=" + bonaEventId + ")";
    }

    /**
     * Arguments are stored as given, with no null or range checks.
     */
    public BuildingEntity(long id, String name, String code, Double latitude, Double longitude, Double altitude, Double floor, String icon, String iconUrl, long bonaEventId) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.floor = floor;
        this.icon = icon;
        this.iconUrl = iconUrl;
        this.bonaEventId = bonaEventId;
    }
}
