/*
 * Holds one food category with a no-argument constructor and a plain getter and setter per field,
 * with no validation.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

/**
 * A food category of the smart food outlets (sync entity "foodCategory").
 */
public class FoodCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This field is boxed, so it is null when no modification time is known, while id is a
     * primitive that reads zero until set.
     */
    private Long modifiedDate;
    private long id;
    private String name;
    private String imageUrl;

    public FoodCategory() {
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
