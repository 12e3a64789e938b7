package app.core;

import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorPointOfInterest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import app.core.pp1;

public abstract class ExhibitorMappers {
    public static final Venue toPointOfInterestModel(PointOfInterestData pointOfInterestData) {
        String buildingName;
        pp1.l(pointOfInterestData, "<this>");
        if (pointOfInterestData.getPointOfInterest() == null || pointOfInterestData.getBuilding() == null) {
            return null;
        }
        EntityType2 entityType2 = EntityType2.POI;
        String name = pointOfInterestData.getPointOfInterest().getName();
        String description = pointOfInterestData.getPointOfInterest().getDescription();
        if (description == null) {
            description = "";
        }
        String subtitle = pointOfInterestData.getPointOfInterest().getSubtitle();
        if (subtitle == null) {
            subtitle = "";
        }
        String imageUrl = pointOfInterestData.getPointOfInterest().getImageUrl();
        if (imageUrl == null) {
            imageUrl = "";
        }
        String details = pointOfInterestData.getPointOfInterest().getDetails();
        if (details == null) {
            details = "";
        }
        BuildingEntity building = pointOfInterestData.getBuilding();
        if (building == null || (buildingName = building.getName()) == null) {
            buildingName = "";
        }
        List emptyList = EmptyLists.emptyList();
        List emptyList2 = EmptyLists.emptyList();
        long id = pointOfInterestData.getPointOfInterest().getId();
        String locationName = pointOfInterestData.getPointOfInterest().getDescription();
        if (locationName == null) {
            locationName = "";
        }
        return new MapEntityLocations(entityType2, name, description, subtitle, imageUrl, details, buildingName, emptyList, emptyList2, id, locationName);
    }

    public static final ArrayList buildPointOfInterestGroups(Exhibitor exhibitor) {
        pp1.l(exhibitor, "exhibitor");
        ArrayList arrayList = new ArrayList();
        try {
            Iterable relExhibitorPointOfInterests = exhibitor.getRelExhibitorPointOfInterests();
            pp1.k(relExhibitorPointOfInterests, "getRelExhibitorPointOfInterests(...)");
            relations:
            for (RelExhibitorPointOfInterest relExhibitorPointOfInterest : (Iterable<RelExhibitorPointOfInterest>) relExhibitorPointOfInterests) {
                long ownerId = relExhibitorPointOfInterest.getOwnerId();
                ExhibitorEntity entity = MainDatabaseHolder.instance.getDatabase().exhibitorDao().findById(ownerId, Clock2.now());
                Exhibitor ownerExhibitor = entity != null ? ExhibitorConverter.toExhibitor(entity, false, 1, null) : null;
                if (ownerExhibitor != null) {
                    Iterable pointsOfInterest = ownerExhibitor.getPointsOfInterest();
                    if (pointsOfInterest != null) {
                        for (Object next : pointsOfInterest) {
                            if (((PointOfInterest) next).getId() == relExhibitorPointOfInterest.getRelatedId()) {
                                PointOfInterest pointOfInterest = (PointOfInterest) next;
                                if (pointOfInterest != null) {
                                    ArrayList arrayList2 = new ArrayList();
                                    Collection exhibitors = pointOfInterest.getExhibitors();
                                    if (exhibitors != null && !exhibitors.isEmpty()) {
                                        Iterable exhibitors2 = pointOfInterest.getExhibitors();
                                        pp1.k(exhibitors2, "getExhibitors(...)");
                                        for (Exhibitor exhibitor2 : (Iterable<Exhibitor>) exhibitors2) {
                                            pp1.i(exhibitor2);
                                            arrayList2.add(toExhibitorModel(exhibitor2));
                                        }
                                    }
                                    arrayList.add(new MapLocation(new ExhibitorKey(ownerExhibitor, pointOfInterest.getId()), arrayList2));
                                }
                                continue relations;
                            }
                        }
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

    public static final EntityType2 resolveExhibitorType(Exhibitor exhibitor) {
        LocationPermissionHelper locationPermissionHelper = LocationPermissionHelper.instance;
        List relExhibitorPointOfInterests = exhibitor.getRelExhibitorPointOfInterests();
        pp1.k(relExhibitorPointOfInterests, "getRelExhibitorPointOfInterests(...)");
        if (locationPermissionHelper.hasMultiplePrimaryBooths(relExhibitorPointOfInterests)) {
            return EntityType2.MULTIPLE;
        }
        List relExhibitorPointOfInterests2 = exhibitor.getRelExhibitorPointOfInterests();
        pp1.k(relExhibitorPointOfInterests2, "getRelExhibitorPointOfInterests(...)");
        if (locationPermissionHelper.hasPrimaryAndSharerBooths(relExhibitorPointOfInterests2)) {
            return EntityType2.PRIMARY_WITH_SHARER;
        }
        List relExhibitorPointOfInterests3 = exhibitor.getRelExhibitorPointOfInterests();
        pp1.k(relExhibitorPointOfInterests3, "getRelExhibitorPointOfInterests(...)");
        if (locationPermissionHelper.hasSinglePrimaryBooth(relExhibitorPointOfInterests3)) {
            return EntityType2.PRIMARY;
        }
        List relExhibitorPointOfInterests4 = exhibitor.getRelExhibitorPointOfInterests();
        pp1.k(relExhibitorPointOfInterests4, "getRelExhibitorPointOfInterests(...)");
        return locationPermissionHelper.hasSharerAfterPrimaryBooths(relExhibitorPointOfInterests4) ? EntityType2.SHARER : EntityType2.PRIMARY;
    }

    public static final Venue toExhibitorModel(Exhibitor exhibitor) {
        pp1.l(exhibitor, "<this>");
        EntityType2 entityType2 = resolveExhibitorType(exhibitor);
        ArrayList build = buildPointOfInterestGroups(exhibitor);
        String name = (build == null || build.isEmpty()) ? "" : ((MapLocation) build.get(0)).getLocation().getName();
        if (name == null) {
            name = "";
        }
        String exhibitorName = exhibitor.getName();
        pp1.k(exhibitorName, "getName(...)");
        String fullDescription = exhibitor.getFullDescription();
        if (fullDescription == null) {
            fullDescription = "";
        }
        String logoUrl = exhibitor.getLogoUrl();
        if (logoUrl == null) {
            logoUrl = "";
        }
        List emptyList = EmptyLists.emptyList();
        long id = exhibitor.getId();
        return new MapEntityLocations(entityType2, exhibitorName, fullDescription, "", logoUrl, "", "", build, emptyList, id, name);
    }

    public static final Venue toExhibitorFromEntity(ExhibitorEntity exhibitorEntity) {
        EntityType2 entityType2;
        String name;
        String description;
        String logoUrl;
        pp1.l(exhibitorEntity, "<this>");
        List participants = exhibitorEntity.getParticipants();
        if (participants == null || participants.isEmpty()) {
            entityType2 = EntityType2.PRIMARY;
        } else {
            LocationPermissionHelper locationPermissionHelper = LocationPermissionHelper.instance;
            if (locationPermissionHelper.hasMultiplePrimaryParticipants(participants)) {
                entityType2 = EntityType2.MULTIPLE;
            } else if (locationPermissionHelper.hasPrimaryAndSharerParticipants(participants)) {
                entityType2 = EntityType2.PRIMARY_WITH_SHARER;
            } else if (locationPermissionHelper.hasSinglePrimaryParticipant(participants)) {
                entityType2 = EntityType2.PRIMARY;
            } else if (locationPermissionHelper.hasSharerAfterPrimaryParticipants(participants)) {
                entityType2 = EntityType2.SHARER;
            } else {
                entityType2 = EntityType2.PRIMARY;
            }
        }
        name = exhibitorEntity.getExhibitorDto().getName();
        if (name == null) {
            name = "";
        }
        description = exhibitorEntity.getExhibitorDto().getDescription();
        if (description == null) {
            description = "";
        }
        logoUrl = exhibitorEntity.getExhibitorDto().getLogoUrl();
        if (logoUrl == null) {
            logoUrl = "";
        }
        List emptyList = EmptyLists.emptyList();
        List emptyList2 = EmptyLists.emptyList();
        long id = exhibitorEntity.getExhibitorDto().getId();
        return new MapEntityLocations(entityType2, name, description, "", logoUrl, "", "", emptyList, emptyList2, id, "");
    }
}
