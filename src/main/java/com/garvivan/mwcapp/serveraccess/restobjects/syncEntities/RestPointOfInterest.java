/*
 * Holds one point of interest record as a Serializable bean: its name, code, phone, type,
 * category, coordinates, building and floor, shop schedule, and lists of linked products and food
 * availabilities. The accessors only copy values in and out. The one twist is that nameEN is
 * exposed under two property names, name and nameEN, which read and write the same field.
 * Coordinates, orderScore, the category and building ids and the meeting flag are boxed, so each
 * may be null when never set, while id and bonaEventId are primitives that default to 0.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;
import java.util.List;

public class RestPointOfInterest implements Serializable {

    private long id;
    private String nameEN;
    private String code;
    private String phone;
    private String type;
    private Long idCategory;
    /**
     * altitude, latitude and longitude are set independently, so an instance may carry any mix of
     * them; nothing here checks ranges or that they appear together.
     */
    private Double altitude;
    private Double latitude;
    private Double longitude;
    private Integer orderScore;
    private String description;
    private String icon;
    private String size;
    private long bonaEventId;
    private String originId;
    private String imageUrl;
    private Long buildingId;
    private String floor;
    /**
     * A boxed Boolean, so it has three states: true, false, and null when never set. Callers that
     * unbox it must allow for null.
     */
    private Boolean meetingEligible;
    private String shopSchedule;
    /**
     * Both lists are kept by reference: setProducts and setFoodAvailabilities store the caller's
     * list and the getters return it unchanged, so edits to it by either side are shared.
     */
    private List<RestSubEntityInt> products;
    private List<RestSubEntityInt> foodAvailabilities;

    public Double getAltitude() {
        return this.altitude;
    }

    public long getBonaEventId() {
        return this.bonaEventId;
    }

    public Long getBuildingId() {
        return this.buildingId;
    }

    public String getCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }

    public String getFloor() {
        return this.floor;
    }

    public List<RestSubEntityInt> getFoodAvailabilities() {
        return this.foodAvailabilities;
    }

    public String getIcon() {
        return this.icon;
    }

    public long getId() {
        return this.id;
    }

    public Long getIdCategory() {
        return this.idCategory;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public Boolean getMeetingEligible() {
        return this.meetingEligible;
    }

    /**
     * An alias of getNameEN: both return nameEN, so readers see the same value whichever property
     * name they use.
     */
    public String getName() {
        return this.nameEN;
    }

    public String getNameEN() {
        return this.nameEN;
    }

    public Integer getOrderScore() {
        return this.orderScore;
    }

    public String getOriginId() {
        return this.originId;
    }

    public String getPhone() {
        return this.phone;
    }

    public List<RestSubEntityInt> getProducts() {
        return this.products;
    }

    public String getShopSchedule() {
        return this.shopSchedule;
    }

    public String getSize() {
        return this.size;
    }

    public String getType() {
        return this.type;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public void setBonaEventId(long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setBuildingId(Long buildingId) {
        this.buildingId = buildingId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFoodAvailabilities(List<RestSubEntityInt> foodAvailabilities) {
        this.foodAvailabilities = foodAvailabilities;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdCategory(Long idCategory) {
        this.idCategory = idCategory;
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

    /**
     * Writes the same field as setNameEN, so the later call wins. For example, setNameEN("A") then
     * setName("B") leaves both getters returning "B".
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

    public void setProducts(List<RestSubEntityInt> products) {
        this.products = products;
    }

    public void setShopSchedule(String shopSchedule) {
        this.shopSchedule = shopSchedule;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }
}
