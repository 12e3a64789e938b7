/*
 * Maps database rows to domain objects for points of interest. The single-entity overload copies
 * plain columns. The joined-data overload reuses it and, when asked, adds the building, category,
 * food availabilities and food menus. The session helpers make one relation per location row, each
 * linked to the same Session and to a point of interest built by the single-entity overload.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.FoodAvailability;
import com.garvivan.mwcapp.domainentities.entities.FoodMenu;
import com.garvivan.mwcapp.domainentities.entities.PoiCategory;
import com.garvivan.mwcapp.domainentities.entities.RelPointOfInterestFoodMenu;
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest;
import com.garvivan.mwcapp.domainentities.entities.RelSessionPointOfInterest;
import com.garvivan.mwcapp.domainentities.entities.Session;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Converts stored points of interest to the domain PointOfInterest, and session location rows into
 * session–point-of-interest relation entities.
 */
public abstract class PointOfInterestMapper {
    /**
     * The stored row's own fields. Relations (building, category) are left null.
     */
    public static final PointOfInterest toPointOfInterest(PointOfInterestEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "<this>");
        PointOfInterest poi = new PointOfInterest();
        // Copies columns one to one with no conversion; note that the entity's idCategory feeds
        // the domain categoryId.
        poi.setId(entity.getId());
        poi.setAltitude(entity.getAltitude());
        poi.setBonaEventId(entity.getBonaEventId());
        poi.setBuildingId(entity.getBuildingId());
        poi.setCategoryId(entity.getIdCategory());
        poi.setCode(entity.getCode());
        poi.setDescription(entity.getDescription());
        poi.setFloor(entity.getFloor());
        poi.setIcon(entity.getIcon());
        poi.setImageUrl(entity.getImageUrl());
        poi.setLatitude(entity.getLatitude());
        poi.setLongitude(entity.getLongitude());
        poi.setMeetingEligible(entity.getMeetingEligible());
        poi.setNameEN(entity.getNameEN());
        poi.setOrderScore(entity.getOrderScore());
        poi.setOriginId(entity.getOriginId());
        poi.setPhone(entity.getPhone());
        poi.setShopSchedule(entity.getShopSchedule());
        poi.setSize(entity.getSize());
        poi.setType(entity.getType());
        return poi;
    }

    /**
     * A stored point of interest with the rows joined to it. With relations, its building and
     * category come along; a null row gives null.
     */
    public static final PointOfInterest toPointOfInterest(PointOfInterestData data, boolean withRelations) {
        if (data == null) {
            return null;
        }
        PointOfInterest poi = toPointOfInterest(data.getPointOfInterest());
        // Without relations, the result matches the single-entity overload: building, category and
        // the food lists are not set here.
        if (withRelations) {
            BuildingEntity building = data.getBuilding();
            // A missing building row sets the building to null explicitly.
            poi.setBuilding(building != null ? BuildingMapper.toBuilding(building) : null);
            AvailabilityResult category = data.getPoiCategory();
            // Both the joined wrapper and its category must be present; otherwise the category
            // stays as it was after the plain copy.
            if (category != null && category.category != null) {
                PoiCategory poiCategory = new PoiCategory();
                poiCategory.setId(category.category.getId());
                poiCategory.setTypeId(category.category.getIdType());
                poiCategory.setCode(category.category.getCode());
                poiCategory.setIcon(category.category.getIcon());
                poiCategory.setDescription(category.category.getDescription());
                poi.setCategory(poiCategory);
            }
            List<FoodAvailability> availabilities = new ArrayList<>();
            // Each availability row becomes one FoodAvailability, and a null id becomes 0: a row
            // with id 7 keeps 7, and a row without an id gets 0.
            for (Object row : data.getFoodAvailability()) {
                FoodAvailabilityRow availability = (FoodAvailabilityRow) row;
                availabilities.add(new FoodAvailability(availability.getId() != null ? availability.getId() : 0L, availability.getName(),
                        availability.getIconUrl(), availability.getBonaEventId()));
            }
            poi.setFoodAvailabilities(availabilities);
            List<FoodMenu> menus = new ArrayList<>();
            List<RelPointOfInterestFoodMenu> menuLinks = new ArrayList<>();
            // Walks the links in the order getSortedFoodMenus returns them, and the relation list
            // keeps that same order.
            for (Object row : data.getSortedFoodMenus()) {
                PointOfInterestFoodMenuData link = (PointOfInterestFoodMenuData) row;
                FoodMenuEntity stored = link.getFoodMenu();
                FoodMenu menu = stored == null ? null : new FoodMenu(stored.getId() != null ? stored.getId() : 0L, stored.getName(),
                        stored.getDescription(), stored.getPrice(), stored.getSmallImageUrl(), stored.getBigImageUrl(), stored.getPriceRange(),
                        stored.getServiceType(), stored.getBonaEventId());
                // A relation is made for every link, even one whose menu row is missing, while the
                // menu list gets only non-null menus. With three links and one missing menu, the
                // result has three relations and two menus.
                RelPointOfInterestFoodMenu relation = new RelPointOfInterestFoodMenu(link.getPoiFoodMenu().getSeqNo(),
                        link.getPoiFoodMenu().getOwnerId(), link.getPoiFoodMenu().getRelatedId());
                // The relation points to the same FoodMenu object that goes into the menu list, or
                // to null when the menu row is missing.
                relation.setFoodMenu(menu);
                menuLinks.add(relation);
                if (menu != null) {
                    menus.add(menu);
                }
            }
            poi.setFoodMenus(menus);
            poi.setRelPointOfInterestFoodMenus(menuLinks);
        }
        return poi;
    }

    public static final RelSessionPointOfInterest toRelSessionPointOfInterest(SessionLocationData sessionLocationData, Session session) {
        Intrinsics.checkNotNullParameter(sessionLocationData, "<this>");
        Intrinsics.checkNotNullParameter(session, "session");
        RelSessionPointOfInterest relSessionPointOfInterest = new RelSessionPointOfInterest();
        // The ids and sequence number come straight from the location row; the session argument is
        // linked as given.
        relSessionPointOfInterest.setOwnerId(sessionLocationData.getSessionLocation().getOwnerId());
        relSessionPointOfInterest.setRelatedId(sessionLocationData.getSessionLocation().getRelatedId());
        relSessionPointOfInterest.setSeqNo(sessionLocationData.getSessionLocation().getSeqNo());
        relSessionPointOfInterest.setSession(session);
        PointOfInterestEntity location = sessionLocationData.getLocation();
        // A location row without a joined point of interest gives a relation whose point of
        // interest is null.
        relSessionPointOfInterest.setPointOfInterest(location != null ? toPointOfInterest(location) : null);
        return relSessionPointOfInterest;
    }

    public static final List<RelSessionPointOfInterest> toRelSessionPointsOfInterest(List<SessionLocationData> list, Session session) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(session, "session");
        // Sizes the list to the input up front; the result has one relation per input row, in
        // input order, and all of them share one Session.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<SessionLocationData> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(toRelSessionPointOfInterest((SessionLocationData) it.next(), session));
        }
        return arrayList;
    }
}
