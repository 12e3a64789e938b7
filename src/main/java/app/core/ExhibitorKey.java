/*
 * Adapts two different inputs into one VenuePlace value: a QuadaRix MPLocation, whose named
 * properties supply the area name, logo URL and numeric id, or an Exhibitor plus the id of one of
 * its points of interest. Each constructor first sets categories, logo URL and description to
 * empty values, then fills every field through the setters, three of which reject null through
 * Kotlin intrinsics. The getters only return the public fields, which callers can also change
 * directly or through the setters.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.garvivan.mwcapp.domainentities.entities.Building;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest;
import com.quadarix.core.MPDataField;
import com.quadarix.core.MPLocation;
import com.quadarix.core.MPPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Read-only location built either from a QuadaRix location or from an exhibitor and one of its
 * points of interest. Categories, logo URL and description are never null after construction; the
 * other text fields may be null.
 */
public final class ExhibitorKey implements VenuePlace {
    /**
     * From an MPLocation this comes from the poiid or locationid property, else 0; from an
     * exhibitor it is the matched point's id, else the exhibitor id.
     */
    public long poiId;
    public String locationId;
    public String name;
    public String buildingName;
    public String floorName;
    public String areaName;
    public String type;
    /**
     * Raw list holding category names copied from an MPLocation, or an empty list for an
     * exhibitor.
     */
    public List categories;
    public String logoUrl;
    public String description;
    /**
     * Null when the exhibitor has no point with the requested id or that point lacks a coordinate.
     */
    public GeoPoint point;

    @Override
    public long getPoiId() {
        return this.poiId;
    }

    @Override
    public String getLocationId() {
        return this.locationId;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getFloorName() {
        return this.floorName;
    }

    @Override
    public String getBuildingName() {
        return this.buildingName;
    }

    @Override
    public String getAreaName() {
        return this.areaName;
    }

    @Override
    public GeoPoint getPoint() {
        return this.point;
    }

    @Override
    public String getLogoUrl() {
        return this.logoUrl;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    public ExhibitorKey(MPLocation mpLocation) {
        List list;
        String logo;
        Long parsedId;
        long poiIdValue;
        Intrinsics.checkNotNullParameter(mpLocation, "mpLocation");
        // Defaults that the later setters overwrite; they keep these three fields non-null from
        // the start.
        this.categories = new ArrayList();
        this.logoUrl = "";
        this.description = "";
        // The area name is the value of an MPDataField property; an absent property leaves the
        // area name null.
        MPDataField areaNameField = (MPDataField) mpLocation.getProperty("area name");
        setAreaName(areaNameField != null ? (String) areaNameField.getValue() : null);
        setLocationId(mpLocation.getLocationId());
        setName(mpLocation.getName());
        setFloorName(mpLocation.getFloorName());
        setBuildingName(mpLocation.getBuildingName());
        setType(mpLocation.getType());
        MPPoint point = mpLocation.getPoint();
        // A null point throws NullPointerException here, before MapPoint wraps it.
        Intrinsics.checkNotNullExpressionValue(point, "getPoint(...)");
        setPoint(new MapPoint(point));
        String[] categoryNames = mpLocation.getCategories();
        // An absent category array becomes an empty list; otherwise the array is copied into a
        // list.
        if (categoryNames == null || (list = ArraysKt.toList(categoryNames)) == null) {
            list = new ArrayList();
        }
        setCategories(list);
        Object property = mpLocation.getProperty("logourl");
        // Only a String value is accepted as the logo URL; any other type, or no property at all,
        // gives the empty string.
        if (property instanceof String) {
            logo = (String) property;
        } else {
            logo = null;
        }
        if (logo == null) {
            logo = "";
        }
        setLogoUrl(logo);
        String locationDescription = mpLocation.getDescription();
        setDescription(locationDescription != null ? locationDescription : "");
        // Prefer "poiid", fall back to "locationid", else 0
        String poiIdProperty = (String) mpLocation.getProperty("poiid");
        // Example: poiid "17" gives 17; poiid "x17" fails to parse, so locationid "42" is tried
        // and gives 42; if both are missing or unparsable the id is 0. Both properties are cast to
        // String, so a value of another type throws ClassCastException.
        if (poiIdProperty != null && (parsedId = StringsKt.toLongOrNull(poiIdProperty)) != null) {
            poiIdValue = parsedId.longValue();
        } else {
            String locationIdProperty = (String) mpLocation.getProperty("locationid");
            parsedId = locationIdProperty != null ? StringsKt.toLongOrNull(locationIdProperty) : null;
            poiIdValue = parsedId != null ? parsedId.longValue() : 0L;
        }
        setPoiId(poiIdValue);
    }

    public ExhibitorKey(Exhibitor exhibitor, long pointOfInterestId) {
        Object candidate;
        String poiName;
        String floor;
        String buildingLabel;
        Building building;
        MapPoint mapPoint;
        Intrinsics.checkNotNullParameter(exhibitor, "exhibitor");
        this.categories = new ArrayList();
        this.logoUrl = "";
        this.description = "";
        Iterable pointsOfInterest = exhibitor.getPointsOfInterest();
        Intrinsics.checkNotNullExpressionValue(pointsOfInterest, "getPointsOfInterest(...)");
        // Linear scan for the first point of interest whose id equals pointOfInterestId; candidate
        // stays null when none matches or the list is empty.
        Iterator it = pointsOfInterest.iterator();
        while (true) {
            if (!it.hasNext()) {
                candidate = null;
                break;
            } else {
                candidate = it.next();
                if (((PointOfInterest) candidate).getId() == pointOfInterestId) {
                    break;
                }
            }
        }
        PointOfInterest pointOfInterest = (PointOfInterest) candidate;
        // Both coordinates are needed; if either is null, or no point matched, the location gets
        // no map point.
        if (pointOfInterest == null || pointOfInterest.getLatitude() == null || pointOfInterest.getLongitude() == null) {
            mapPoint = null;
        } else {
            Number latitude = pointOfInterest.getLatitude();
            Intrinsics.checkNotNullExpressionValue(latitude, "getLatitude(...)");
            double doubleValue = latitude.doubleValue();
            Number longitude = pointOfInterest.getLongitude();
            Intrinsics.checkNotNullExpressionValue(longitude, "getLongitude(...)");
            mapPoint = new MapPoint(doubleValue, longitude.doubleValue());
        }
        // Area name falls back to the exhibitor name when no point matched or the matched point
        // has no name.
        if (pointOfInterest == null || (poiName = pointOfInterest.getName()) == null) {
            poiName = exhibitor.getName();
        }
        setAreaName(poiName);
        // With no match the Long expression is null, and String.valueOf yields the text "null"
        // rather than a null reference.
        setLocationId(String.valueOf(pointOfInterest != null ? Long.valueOf(pointOfInterest.getId()) : null));
        setName(exhibitor.getName());
        // Unlike the MPLocation path, floor and building fall back to empty strings rather than
        // null.
        if (pointOfInterest == null || (floor = pointOfInterest.getFloor()) == null) {
            floor = "";
        }
        setFloorName(floor);
        if (pointOfInterest == null || (building = pointOfInterest.getBuilding()) == null || (buildingLabel = building.getName()) == null) {
            buildingLabel = "";
        }
        setBuildingName(buildingLabel);
        setType("");
        setPoint(mapPoint);
        setCategories(CollectionsKt.emptyList());
        String logoUrl = exhibitor.getLogoUrl();
        // A null exhibitor logo URL throws NullPointerException here.
        Intrinsics.checkNotNullExpressionValue(logoUrl, "getLogoUrl(...)");
        setLogoUrl(logoUrl);
        String fullDescription = exhibitor.getFullDescription();
        setDescription(fullDescription != null ? fullDescription : "");
        // A matched point's id always equals pointOfInterestId; only when nothing matched is the
        // exhibitor id used instead.
        setPoiId(pointOfInterest != null ? pointOfInterest.getId() : exhibitor.getId());
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    /**
     * Rejects null so categories is never null; setDescription and setLogoUrl guard their fields
     * the same way.
     */
    public void setCategories(List categories) {
        Intrinsics.checkNotNullParameter(categories, "<set-?>");
        this.categories = categories;
    }

    public void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setLogoUrl(String logoUrl) {
        Intrinsics.checkNotNullParameter(logoUrl, "<set-?>");
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoiId(long poiId) {
        this.poiId = poiId;
    }

    public void setPoint(GeoPoint geoPoint) {
        this.point = geoPoint;
    }

    public void setType(String type) {
        this.type = type;
    }
}
