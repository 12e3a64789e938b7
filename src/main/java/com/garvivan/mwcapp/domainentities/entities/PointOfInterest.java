/*
 * Serializable holder for one point-of-interest record: identity and code, location data
 * (latitude, longitude, altitude, floor, building), display data (names, description, icon, image,
 * phone, schedule) and an orderScore. Besides plain ids such as categoryId and buildingId, it can
 * carry the loaded related objects and lists, which only the larger constructor or the setters
 * fill. The name is stored once in nameEN and exposed through both getName/setName and
 * getNameEN/setNameEN. Nothing here keeps an id field in step with its matching object field.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;


public class PointOfInterest implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;

    private String code;

    /**
     * Kept apart from category: setCategoryId does not touch category, and setCategory does not
     * update this id.
     */
    private Long categoryId;

    /**
     * Fully qualified because this package declares its own PoiType entity, which the simple name
     * would otherwise resolve to; the two are distinct classes.
     */
    private app.core.PoiType type;

    @NonNull
    private String description;

    /**
     * Boxed, so each coordinate may be null, and unboxing without a check throws
     * NullPointerException.
     */
    private Double latitude;

    private Double longitude;

    private Double altitude;

    private String size;

    /**
     * Floor and size are free strings; nothing here parses them.
     */
    private String floor;

    /**
     * Plain id of the building, independent of the building object field below.
     */
    private Long buildingId;

    @NonNull
    private String nameEN;

    private String originId;

    private String imageUrl;

    private String icon;

    private String phone;

    private String shopSchedule;

    /**
     * Boxed and null unless a constructor or setter supplies it, so code that sorts or compares by
     * it must handle null.
     */
    private Integer orderScore;

    /**
     * Boxed here, while PoiType in this package stores its same-named field as a primitive long.
     */
    private Long bonaEventId;

    private PoiCategory category;

    private Building building;

    /**
     * The related lists start null in every constructor except the largest, which stores the given
     * list references directly without copying.
     */
    private List<RelPointOfInterestFoodMenu> relPointOfInterestFoodMenus;

    private List<RelExhibitorPointOfInterest> relExhibitorPointOfInterests;

    private List<FoodMenu> foodMenus;

    private List<FoodAvailability> foodAvailabilities;

    private List<Exhibitor> exhibitors;

    /**
     * Three-state flag: true, false, or null when never set. The 19-argument constructor leaves it
     * null.
     */
    private Boolean meetingEligible;

    /**
     * Starts description and nameEN as non-null strings, so getDescription, getName and getNameEN
     * on a fresh object never return null; all other fields stay at their defaults.
     */
    public PointOfInterest() {
        description = "";
        nameEN = "";
    }

    /**
     * Sets the 19 scalar and id fields only; category, building, the five lists and
     * meetingEligible stay null.
     */
    public PointOfInterest(long id, String code, Long categoryId,
            app.core.PoiType type, @NonNull String description, Double latitude,
            Double longitude, Double altitude, String size, String floor,
            Long buildingId, @NonNull String nameEN, String originId,
            String imageUrl, String icon, String phone, String shopSchedule,
            Integer orderScore, Long bonaEventId) {
        this.id = id;
        this.code = code;
        this.categoryId = categoryId;
        this.type = type;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.size = size;
        this.floor = floor;
        this.buildingId = buildingId;
        this.nameEN = nameEN;
        this.originId = originId;
        this.imageUrl = imageUrl;
        this.icon = icon;
        this.phone = phone;
        this.shopSchedule = shopSchedule;
        this.orderScore = orderScore;
        this.bonaEventId = bonaEventId;
    }

    public PointOfInterest(long id, String code, Long categoryId, app.core.PoiType type, String description,
                           Double latitude, Double longitude, Double altitude, String size, String floor, Long buildingId,
                           String nameEN, String originId, String imageUrl, String icon, String phone, String shopSchedule,
                           Integer orderScore, Long bonaEventId, PoiCategory category, Building building, List<RelPointOfInterestFoodMenu> relPointOfInterestFoodMenus,
                           List<RelExhibitorPointOfInterest> relExhibitorPointOfInterests, List<FoodMenu> foodMenus, List<FoodAvailability> foodAvailabilities,
                           List<Exhibitor> exhibitors, Boolean meetingEligible) {
        this.id = id;
        this.code = code;
        this.categoryId = categoryId;
        this.type = type;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.size = size;
        this.floor = floor;
        this.buildingId = buildingId;
        this.nameEN = nameEN;
        this.originId = originId;
        this.imageUrl = imageUrl;
        this.icon = icon;
        this.phone = phone;
        this.shopSchedule = shopSchedule;
        this.orderScore = orderScore;
        this.bonaEventId = bonaEventId;
        this.category = category;
        this.building = building;
        this.relPointOfInterestFoodMenus = relPointOfInterestFoodMenus;
        this.relExhibitorPointOfInterests = relExhibitorPointOfInterests;
        this.foodMenus = foodMenus;
        this.foodAvailabilities = foodAvailabilities;
        this.exhibitors = exhibitors;
        this.meetingEligible = meetingEligible;
    }

    public Double getAltitude() {
        return altitude;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }

    public Building getBuilding() {
        return building;
    }

    public Long getBuildingId() {
        return buildingId;
    }

    public PoiCategory getCategory() {
        return category;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object's state; it
     * may be null.
     */
    public List<Exhibitor> getExhibitors() {
        return exhibitors;
    }

    public String getFloor() {
        return floor;
    }

    public List<FoodAvailability> getFoodAvailabilities() {
        return foodAvailabilities;
    }

    public List<FoodMenu> getFoodMenus() {
        return foodMenus;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Boolean getMeetingEligible() {
        return meetingEligible;
    }

    /**
     * Alias of getNameEN; both read the single nameEN field.
     */
    public String getName() {
        return nameEN;
    }

    public String getNameEN() {
        return nameEN;
    }

    public Integer getOrderScore() {
        return orderScore;
    }

    public String getOriginId() {
        return originId;
    }

    public String getPhone() {
        return phone;
    }

    public List<RelExhibitorPointOfInterest> getRelExhibitorPointOfInterests() {
        return relExhibitorPointOfInterests;
    }

    public List<RelPointOfInterestFoodMenu> getRelPointOfInterestFoodMenus() {
        return relPointOfInterestFoodMenus;
    }

    public String getShopSchedule() {
        return shopSchedule;
    }

    public String getSize() {
        return size;
    }

    public app.core.PoiType getType() {
        return type;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setBuilding(Building building) {
        this.building = building;
    }

    /**
     * Changing buildingId leaves any held building object as it was, so the two can disagree until
     * setBuilding is also called.
     */
    public void setBuildingId(Long buildingId) {
        this.buildingId = buildingId;
    }

    public void setCategory(PoiCategory category) {
        this.category = category;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExhibitors(List<Exhibitor> exhibitors) {
        this.exhibitors = exhibitors;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFoodAvailabilities(List<FoodAvailability> foodAvailabilities) {
        this.foodAvailabilities = foodAvailabilities;
    }

    public void setFoodMenus(List<FoodMenu> foodMenus) {
        this.foodMenus = foodMenus;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMeetingEligible(Boolean meetingEligible) {
        this.meetingEligible = meetingEligible;
    }

    /**
     * Alias of setNameEN; either setter overwrites the same field, so the last call wins.
     */
    public void setName(String nameEN) {
        this.nameEN = nameEN;
    }

    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    public void setOrderScore(Integer orderScore) {
        this.orderScore = orderScore;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRelExhibitorPointOfInterests(List<RelExhibitorPointOfInterest> relExhibitorPointOfInterests) {
        this.relExhibitorPointOfInterests = relExhibitorPointOfInterests;
    }

    public void setRelPointOfInterestFoodMenus(List<RelPointOfInterestFoodMenu> relPointOfInterestFoodMenus) {
        this.relPointOfInterestFoodMenus = relPointOfInterestFoodMenus;
    }

    public void setShopSchedule(String shopSchedule) {
        this.shopSchedule = shopSchedule;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Takes app.core.PoiType, not the PoiType entity of this package.
     */
    public void setType(app.core.PoiType type) {
        this.type = type;
    }
}
