package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;

/**
 * A floor of a building: its name, outline and index. The building sets its own id and the index
 * on each floor (MPBuilding.prepareFloors); floors order by index.
 */
public class MPFloor implements Comparable<MPFloor> {
    @SerializedName("name") private String name;
    @SerializedName("floorIndex") private int floorIndex;
    @SerializedName("geometry") @Nullable private MPPolygonGeometry geometry;
    private transient String buildingId;
    private transient String buildingAdminId;
    private transient MPLocation cachedLocation;

    public String getDisplayName() {
        return name != null ? name : Integer.toString(floorIndex);
    }

    public int getFloorIndex() {
        return floorIndex;
    }

    public void setFloorIndex(int floorIndex) {
        this.floorIndex = floorIndex;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setBuildingAdminID(String buildingAdminId) {
        this.buildingAdminId = buildingAdminId;
    }

    /** The floor's id: its building's id and its index. */
    public String getFloorId() {
        return buildingId + "_" + floorIndex;
    }

    @Nullable
    public MPPolygonGeometry getGeometry() {
        return geometry;
    }

    /** The floor as a location of the venue (made once; later venue arguments are ignored). */
    public MPLocation toLocation(String venue) {
        if (cachedLocation == null) {
            MPLocation.Builder builder = new MPLocation.Builder(getFloorId())
                    .setName(getDisplayName())
                    .setCategories(Collections.singletonList("floor"))
                    .setVenue(venue)
                    .setLocationType("floor")
                    .setFloorIndex(floorIndex)
                    .setFloorName(getDisplayName());
            if (buildingAdminId != null) {
                builder.setBuilding(buildingAdminId);
            }
            if (geometry != null) {
                builder.setGeometry(geometry);
            }
            cachedLocation = builder.build();
        }
        return cachedLocation;
    }

    @Override
    public int compareTo(@NonNull MPFloor other) {
        return Integer.compare(floorIndex, other.floorIndex);
    }
}
