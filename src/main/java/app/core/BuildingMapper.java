/*
 * Copies a BuildingEntity into a new domain Building, field by field, and returns it. The entity
 * is only read, never changed.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.garvivan.mwcapp.domainentities.entities.Building;

/// Maps a building entity to the domain Building
public abstract class BuildingMapper {

    /**
     * A null entity is rejected before any copying. Each of the ten setters takes the matching
     * getter's value unchanged, so no field is converted or defaulted.
     */
    public static final Building toBuilding(BuildingEntity toEntity) {
        Intrinsics.checkNotNullParameter(toEntity, "<this>");

        Building building = new Building();
        building.setId(toEntity.getId());
        building.setName(toEntity.getName());
        building.setCode(toEntity.getCode());
        building.setLatitude(toEntity.getLatitude());
        building.setLongitude(toEntity.getLongitude());
        building.setAltitude(toEntity.getAltitude());
        building.setFloor(toEntity.getFloor());
        building.setIcon(toEntity.getIcon());
        building.setIconUrl(toEntity.getIconUrl());
        building.setBonaEventId(toEntity.getBonaEventId());

        return building;
    }
}
