/*
 * Holds one product of a point of interest, with a no-argument constructor and plain getters and
 * setters that store values unchanged.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

/**
 * A product (menu item) sold at a point of interest (sync entity "poiProduct").
 */
public class PoiProduct implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long modifiedDate;
    private long id;
    private String name;
    private String description;
    /**
     * The price is a single-precision float, which cannot represent most decimal amounts exactly.
     * For example, 2.10 is stored as about 2.0999999, so sums or exact comparisons of prices can
     * show rounding.
     */
    private float price;
    /**
     * The small and big image URLs are kept apart, and either may be null.
     */
    private String smallImageUrl;
    private String bigImageUrl;

    public PoiProduct() {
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

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
