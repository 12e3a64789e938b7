/*
 * Maps REST point-of-interest data into local entity objects. toInterests sends each point through
 * toInterest, which builds the main entity from its scalar fields and then converts its product
 * and food-availability sub-entity lists with toProducts and toFoodAvailabilities. Those two list
 * converters share one shape: each sub-entity's sequence number, owner id and related id become
 * one row object, kept in input order in a new list of the same size.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestPointOfInterest;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestSubEntityInt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class RestConverters {
    public static final List toFoodAvailabilities(List list) {
        // A null list throws; an empty list yields an empty result.
        NullChecks.checkParameter(list, "<this>");

        // Capacity only presizes the ArrayList, with 10 as the helper's fallback; a wrong guess
        // costs a resize, never a wrong result.
        List arrayList = new ArrayList<>(CollectionUtils2.sizeOrDefault(list, 10));

        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // Each element must be a RestSubEntityInt or the cast throws ClassCastException.
            RestSubEntityInt restSubEntity = (RestSubEntityInt) iterator.next();

            arrayList.add(new FoodAvailabilityRow(
                    restSubEntity.getSeqNo(),
                    restSubEntity.getOwnerId(),
                    restSubEntity.getRelatedId()
            ));
        }
        return (List) arrayList;
    }

    public static final List toProducts(List list) {
        NullChecks.checkParameter(list, "<this>");

        // Same mapping as toFoodAvailabilities, with each sub-entity becoming a product row.
        List arrayList = new ArrayList<>(CollectionUtils2.sizeOrDefault(list, 10));

        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            RestSubEntityInt restSubEntity = (RestSubEntityInt) iterator.next();

            arrayList.add(new PointOfInterestProduct(
                    restSubEntity.getSeqNo(),
                    restSubEntity.getOwnerId(),
                    restSubEntity.getRelatedId()
            ));
        }

        return (List) arrayList;
    }

    public static final List toInterests(List list) {
        NullChecks.checkParameter(list, "<this>");

        List arrayList = new ArrayList<>(CollectionUtils2.sizeOrDefault(list, 10));

        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // Each element must be a RestPointOfInterest; a required field missing in any one
            // aborts the whole list.
            arrayList.add(toInterest((RestPointOfInterest) iterator.next()));
        }

        return (List) arrayList;
    }

    public static final PointOfInterestWithRelations toInterest(RestPointOfInterest restPOI) {
        NullChecks.checkParameter(restPOI, "<this>");
        long id = restPOI.getId();
        String code = restPOI.getCode();

        Number idCategoryNumber = restPOI.getIdCategory();
        // Category id is required and fails here if null, before unboxing to long; the point id is
        // read as a primitive long.
        NullChecks.checkValue(idCategoryNumber, "getIdCategory(...)");
        long idCategory = idCategoryNumber.longValue();

        // The raw type value is converted to the enum through the companion's fromValue.
        PointOfInterestType type = PointOfInterestType.Companion.fromValue(restPOI.getType());

        String description = restPOI.getDescription();
        // Description and, below, the English name are required; the other scalar fields such as
        // coordinates, floor and order score pass through and may be null.
        NullChecks.checkValue(description, "getDescription(...)");

        Double latitude = restPOI.getLatitude();
        Double longitude = restPOI.getLongitude();
        Double altitude = restPOI.getAltitude();
        String size = restPOI.getSize();
        String floor = restPOI.getFloor();
        Long buildingId = restPOI.getBuildingId();
        String nameEnglish = restPOI.getNameEN();
        NullChecks.checkValue(nameEnglish, "getNameEN(...)");
        String originId = restPOI.getOriginId();
        String imageUrl = restPOI.getImageUrl();
        String icon = restPOI.getIcon();
        String phone = restPOI.getPhone();
        String shopSchedule = restPOI.getShopSchedule();
        Integer orderScore = restPOI.getOrderScore();
        Long bonaEventId = restPOI.getBonaEventId();
        Boolean meetingEligible = restPOI.getMeetingEligible();
        // Arguments are positional and must match the entity's parameter order; several neighbours
        // share a type (three Doubles, many Strings), so a swap would still compile.
        PointOfInterestEntity pointOfInterestEntity = new PointOfInterestEntity(
                id,
                code,
                idCategory,
                type,
                description,
                latitude,
                longitude,
                altitude,
                size,
                floor,
                buildingId,
                nameEnglish,
                originId,
                imageUrl,
                icon,
                phone,
                shopSchedule,
                orderScore,
                bonaEventId,
                meetingEligible
        );

        List<RestSubEntityInt> products = restPOI.getProducts();
        // Both relation lists are required to be non-null; an empty list is accepted and yields no
        // rows.
        NullChecks.checkValue(products, "getProducts(...)");

        List productSubEntities = toProducts(products);

        List<RestSubEntityInt> foodAvailabilities = restPOI.getFoodAvailabilities();
        NullChecks.checkValue(foodAvailabilities, "getFoodAvailabilities(...)");

        List foodAvailabilities_ = toFoodAvailabilities(foodAvailabilities);

        // Bundles the entity with its two converted relation lists.
        return new PointOfInterestWithRelations(pointOfInterestEntity, productSubEntities, foodAvailabilities_);
    }

}
