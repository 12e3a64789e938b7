/*
 * Serializable bean describing one food menu item: name, description, a numeric price alongside a
 * separate price-range string, two image URLs, a service type and its event id. Each value is
 * stored and returned exactly as given, with no link kept between price and priceRange or between
 * the two image sizes.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;

public class FoodMenu implements Serializable {
    private static final long serialVersionUID = 1;

    private long id;

    private String name;

    private String description;

    /**
     * Boxed Double, so it may be null and unboxing it for arithmetic then throws
     * NullPointerException; as a binary floating-point value it can also show rounding errors in
     * sums.
     */
    private Double price;

    private String smallImageUrl;

    private String bigImageUrl;

    /**
     * Independent text; nothing here derives it from price or checks that price falls inside it.
     */
    private String priceRange;

    private String serviceType;

    private Long bonaEventId;

    public FoodMenu(long id, String name, String description, Double price, String smallImageUrl, String bigImageUrl, String priceRange, String serviceType, Long bonaEventId) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.price = price;
        this.smallImageUrl = smallImageUrl;
        this.bigImageUrl = bigImageUrl;
        this.priceRange = priceRange;
        this.serviceType = serviceType;
        this.bonaEventId = bonaEventId;
    }

    /**
     * Leaves every reference field null and id 0.
     */
    public FoodMenu() {
    }

    public String getBigImageUrl() {
        return this.bigImageUrl;
    }

    public Long getBonaEventId() {
        return this.bonaEventId;
    }

    public String getDescription() {
        return this.description;
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Double getPrice() {
        return this.price;
    }

    public String getPriceRange() {
        return this.priceRange;
    }

    public String getServiceType() {
        return this.serviceType;
    }

    public String getSmallImageUrl() {
        return this.smallImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }
}
