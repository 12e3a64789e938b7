/*
 * Holds one point of interest. Besides raw foreign keys (idCategory, buildingId, foodCategoryId)
 * it has slots for the resolved FoodCategory, PoiCategory and Building objects. Nothing here keeps
 * the two in step: setting an id does not change the linked object, nor the reverse. Every
 * accessor simply reads or writes its field.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;
import java.util.List;

/**
 * A point of interest of the venue (sync entity "pointOfInterest"): position, category, outlet data and the products it sells.
 */
public class Poi implements Serializable {

    /**
     * Serializing a Poi also serializes the linked FoodCategory, PoiCategory and Building, which
     * are Serializable as well, and the product list with its entries.
     */
    private static final long serialVersionUID = 1L;

    private Long modifiedDate;
    private long id;
    private String code;
    /**
     * This field is boxed, so a point without a category can hold null here.
     */
    private Integer idCategory;
    private String name;
    private String description;
    /**
     * Unlike Building's float coordinates, these are boxed Doubles, so each may be null, and
     * unboxing a null into a double throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    private Double altitude;
    /**
     * The floor is a String here, while Building holds its floor as an int.
     */
    private String floor;
    private Long buildingId;
    private String icon;
    private String imageUrl;
    private String phone;
    private String shopSchedule;
    private long orderScore;
    /**
     * Because this is a primitive int, an unset value reads as 0, so 0 cannot be told apart from
     * an unset food category.
     */
    private int foodCategoryId;
    private String standId;
    /**
     * The linked objects start null and are filled only through their setters.
     */
    private FoodCategory foodCategory;
    private PoiCategory poiCategory;
    private Building building;
    /**
     * The setter stores the given list without copying and the getter returns it, so changes
     * through either reference show in this object.
     */
    private List<PoiSubEntityIntKey> products;

    public Poi() {
    }

    public Long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getIdCategory() {
        return idCategory;
    }

    public void setIdCategory(Integer idCategory) {
        this.idCategory = idCategory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getAltitude() {
        return altitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public Long getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(Long buildingId) {
        this.buildingId = buildingId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShopSchedule() {
        return shopSchedule;
    }

    public void setShopSchedule(String shopSchedule) {
        this.shopSchedule = shopSchedule;
    }

    public long getOrderScore() {
        return orderScore;
    }

    public void setOrderScore(long orderScore) {
        this.orderScore = orderScore;
    }

    public int getFoodCategoryId() {
        return foodCategoryId;
    }

    public void setFoodCategoryId(int foodCategoryId) {
        this.foodCategoryId = foodCategoryId;
    }

    public String getStandId() {
        return standId;
    }

    public void setStandId(String standId) {
        this.standId = standId;
    }

    public FoodCategory getFoodCategory() {
        return foodCategory;
    }

    public void setFoodCategory(FoodCategory foodCategory) {
        this.foodCategory = foodCategory;
    }

    public PoiCategory getPoiCategory() {
        return poiCategory;
    }

    public void setPoiCategory(PoiCategory poiCategory) {
        this.poiCategory = poiCategory;
    }

    public Building getBuilding() {
        return building;
    }

    public void setBuilding(Building building) {
        this.building = building;
    }

    public List<PoiSubEntityIntKey> getProducts() {
        return products;
    }

    public void setProducts(List<PoiSubEntityIntKey> products) {
        this.products = products;
    }
}
