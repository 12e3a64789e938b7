/*
 * Converts point-of-interest data and exhibitors into MapEntityLocations map models, turning null
 * text fields into empty strings. toExhibitorModel classifies an exhibitor's booth relations, then
 * builds location groups by loading each related owner exhibitor from the database. Each group
 * maps the exhibitors of a matched point of interest back through toExhibitorModel, so one call
 * can set off nested conversions and lookups. toExhibitorFromEntity classifies from a stored
 * entity's location list and does no database lookup.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorPointOfInterest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ExhibitorMappers {
    public static final Venue toPointOfInterestModel(PointOfInterestData pointOfInterestData) {
        String buildingName;
        Intrinsics.checkNotNullParameter(pointOfInterestData, "<this>");
        // Returns null rather than throwing when either the point of interest or its building is
        // missing, so callers must handle null.
        if (pointOfInterestData.getPointOfInterest() == null || pointOfInterestData.getBuilding() == null) {
            return null;
        }
        MapEntityType entityType2 = MapEntityType.POI;
        // The English name is passed as is, with no empty-string fallback.
        String name = pointOfInterestData.getPointOfInterest().getNameEN();
        String description = pointOfInterestData.getPointOfInterest().getDescription();
        if (description == null) {
            description = "";
        }
        // The floor fills the subtitle slot, and the point-of-interest code fills the details
        // slot.
        String subtitle = pointOfInterestData.getPointOfInterest().getFloor();
        if (subtitle == null) {
            subtitle = "";
        }
        String imageUrl = pointOfInterestData.getPointOfInterest().getImageUrl();
        if (imageUrl == null) {
            imageUrl = "";
        }
        String details = pointOfInterestData.getPointOfInterest().getCode();
        if (details == null) {
            details = "";
        }
        BuildingEntity building = pointOfInterestData.getBuilding();
        if (building == null || (buildingName = building.getName()) == null) {
            buildingName = "";
        }
        // Point-of-interest models carry no location groups and no second list.
        List emptyList = CollectionsKt.emptyList();
        List emptyList2 = CollectionsKt.emptyList();
        long id = pointOfInterestData.getPointOfInterest().getId();
        // The description is read again and reused as the location name.
        String locationName = pointOfInterestData.getPointOfInterest().getDescription();
        if (locationName == null) {
            locationName = "";
        }
        return new MapEntityLocations(entityType2, name, description, subtitle, imageUrl, details, buildingName, emptyList, emptyList2, id, locationName);
    }

    /**
     * For each relation, the owner exhibitor is loaded by owner id and converted. If the owner is
     * not found or has no point-of-interest list, that relation is skipped. Otherwise the first
     * point of interest whose id equals the relation's related id becomes one group, keyed by
     * owner and that id. For example, owner 5 with related id 12 yields a group keyed (owner 5,
     * 12) that holds models of every exhibitor listed on point of interest 12.
     */
    public static final ArrayList buildPointOfInterestGroups(Exhibitor exhibitor) {
        Intrinsics.checkNotNullParameter(exhibitor, "exhibitor");
        ArrayList arrayList = new ArrayList();
        try {
            Iterable relExhibitorPointOfInterests = exhibitor.getRelExhibitorPointOfInterests();
            Intrinsics.checkNotNullExpressionValue(relExhibitorPointOfInterests, "getRelExhibitorPointOfInterests(...)");
            relations:
            for (RelExhibitorPointOfInterest relExhibitorPointOfInterest : (Iterable<RelExhibitorPointOfInterest>) relExhibitorPointOfInterests) {
                long ownerId = relExhibitorPointOfInterest.getOwnerId();
                // One database read per relation, made on the calling thread.
                app.core.Exhibitor entity = MainDatabaseHolder.instance.getDatabase().exhibitorDao().getById(ownerId);
                Exhibitor ownerExhibitor = entity != null ? ExhibitorConverter.toExhibitor(entity, false) : null;
                if (ownerExhibitor != null) {
                    Iterable pointsOfInterest = ownerExhibitor.getPointsOfInterest();
                    if (pointsOfInterest != null) {
                        for (Object next : pointsOfInterest) {
                            if (((PointOfInterest) next).getId() == relExhibitorPointOfInterest.getRelatedId()) {
                                PointOfInterest pointOfInterest = (PointOfInterest) next;
                                if (pointOfInterest != null) {
                                    ArrayList arrayList2 = new ArrayList();
                                    Collection exhibitors = pointOfInterest.getExhibitors();
                                    // A null or empty exhibitor collection still produces a group,
                                    // with an empty model list.
                                    if (exhibitors != null && !exhibitors.isEmpty()) {
                                        Iterable exhibitors2 = pointOfInterest.getExhibitors();
                                        Intrinsics.checkNotNullExpressionValue(exhibitors2, "getExhibitors(...)");
                                        for (Exhibitor exhibitor2 : (Iterable<Exhibitor>) exhibitors2) {
                                            Intrinsics.checkNotNull(exhibitor2);
                                            // This call re-enters buildPointOfInterestGroups for
                                            // each listed exhibitor, nesting further lookups.
                                            arrayList2.add(toExhibitorModel(exhibitor2));
                                        }
                                    }
                                    arrayList.add(new MapLocation(new ExhibitorKey(ownerExhibitor, pointOfInterest.getId()), arrayList2));
                                }
                                // Moves on to the next relation once a match is handled, so the
                                // throw below is skipped.
                                continue relations;
                            }
                        }
                        // Reached only when no point-of-interest id matches the related id. The
                        // catch below turns this into an early return of the groups built so far,
                        // and any later relations are never processed.
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                }
            }
            return arrayList;
        } catch (Exception exception) {
            exception.printStackTrace();
            return arrayList;
        }
    }

    /**
     * Checks the relations in a fixed priority order: multiple primaries, then primary with
     * sharer, then a single primary, then sharer after primary. A list matching several tests gets
     * the first matching type, and a list matching none falls back to PRIMARY.
     */
    public static final MapEntityType resolveExhibitorType(Exhibitor exhibitor) {
        LocationPermissionHelper locationPermissionHelper = LocationPermissionHelper.INSTANCE;
        List relExhibitorPointOfInterests = exhibitor.getRelExhibitorPointOfInterests();
        Intrinsics.checkNotNullExpressionValue(relExhibitorPointOfInterests, "getRelExhibitorPointOfInterests(...)");
        if (locationPermissionHelper.hasMultiplePrimaryBooths(relExhibitorPointOfInterests)) {
            return MapEntityType.MULTIPLE;
        }
        List relExhibitorPointOfInterests2 = exhibitor.getRelExhibitorPointOfInterests();
        Intrinsics.checkNotNullExpressionValue(relExhibitorPointOfInterests2, "getRelExhibitorPointOfInterests(...)");
        if (locationPermissionHelper.hasPrimaryAndSharerBooths(relExhibitorPointOfInterests2)) {
            return MapEntityType.PRIMARY_WITH_SHARER;
        }
        List relExhibitorPointOfInterests3 = exhibitor.getRelExhibitorPointOfInterests();
        Intrinsics.checkNotNullExpressionValue(relExhibitorPointOfInterests3, "getRelExhibitorPointOfInterests(...)");
        if (locationPermissionHelper.hasSinglePrimaryBooth(relExhibitorPointOfInterests3)) {
            return MapEntityType.PRIMARY;
        }
        List relExhibitorPointOfInterests4 = exhibitor.getRelExhibitorPointOfInterests();
        Intrinsics.checkNotNullExpressionValue(relExhibitorPointOfInterests4, "getRelExhibitorPointOfInterests(...)");
        return locationPermissionHelper.hasSharerAfterPrimaryBooths(relExhibitorPointOfInterests4) ? MapEntityType.SHARER : MapEntityType.PRIMARY;
    }

    /**
     * The location name comes from the first group, or is empty when no groups were built.
     */
    public static final Venue toExhibitorModel(Exhibitor exhibitor) {
        Intrinsics.checkNotNullParameter(exhibitor, "<this>");
        MapEntityType entityType2 = resolveExhibitorType(exhibitor);
        ArrayList build = buildPointOfInterestGroups(exhibitor);
        String name = (build == null || build.isEmpty()) ? "" : ((MapLocation) build.get(0)).getLocation().getName();
        if (name == null) {
            name = "";
        }
        String exhibitorName = exhibitor.getName();
        // Unlike the other text fields, the name must be non-null; a null name fails here instead
        // of becoming empty.
        Intrinsics.checkNotNullExpressionValue(exhibitorName, "getName(...)");
        String fullDescription = exhibitor.getFullDescription();
        if (fullDescription == null) {
            fullDescription = "";
        }
        String logoUrl = exhibitor.getLogoUrl();
        if (logoUrl == null) {
            logoUrl = "";
        }
        List emptyList = CollectionsKt.emptyList();
        long id = exhibitor.getId();
        // Subtitle, details and building stay empty, and the built groups go in the first list
        // slot.
        return new MapEntityLocations(entityType2, exhibitorName, fullDescription, "", logoUrl, "", "", build, emptyList, id, name);
    }

    /**
     * Uses the same priority order as resolveExhibitorType, applied to the entity's stored
     * location list. A null or empty list counts as PRIMARY. No groups are built, and the location
     * name is empty.
     */
    public static final Venue toExhibitorFromEntity(app.core.Exhibitor exhibitorEntity) {
        MapEntityType entityType2;
        String name;
        String description;
        String logoUrl;
        Intrinsics.checkNotNullParameter(exhibitorEntity, "<this>");
        List participants = exhibitorEntity.locations;
        if (participants == null || participants.isEmpty()) {
            entityType2 = MapEntityType.PRIMARY;
        } else {
            LocationPermissionHelper locationPermissionHelper = LocationPermissionHelper.INSTANCE;
            if (locationPermissionHelper.hasMultiplePrimaryParticipants(participants)) {
                entityType2 = MapEntityType.MULTIPLE;
            } else if (locationPermissionHelper.hasPrimaryAndSharerParticipants(participants)) {
                entityType2 = MapEntityType.PRIMARY_WITH_SHARER;
            } else if (locationPermissionHelper.hasSinglePrimaryParticipant(participants)) {
                entityType2 = MapEntityType.PRIMARY;
            } else if (locationPermissionHelper.hasSharerAfterPrimaryParticipants(participants)) {
                entityType2 = MapEntityType.SHARER;
            } else {
                entityType2 = MapEntityType.PRIMARY;
            }
        }
        name = exhibitorEntity.getExhibitor().getName();
        if (name == null) {
            name = "";
        }
        description = exhibitorEntity.getExhibitor().getFullDescription();
        if (description == null) {
            description = "";
        }
        logoUrl = exhibitorEntity.getExhibitor().getLogoUrl();
        if (logoUrl == null) {
            logoUrl = "";
        }
        List emptyList = CollectionsKt.emptyList();
        List emptyList2 = CollectionsKt.emptyList();
        long id = exhibitorEntity.getExhibitor().getId();
        return new MapEntityLocations(entityType2, name, description, "", logoUrl, "", "", emptyList, emptyList2, id, "");
    }
}
