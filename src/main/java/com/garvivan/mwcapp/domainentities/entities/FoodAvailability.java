/*
 * Serializable bean for one food availability entry with a name, an icon URL and its event id;
 * setIconUrl and setBigImageUrl both write the same iconUrl field, so the later call wins.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class FoodAvailability implements Serializable {
    private static final long serialVersionUID = 1;

    private long id;

    private String name;

    private String iconUrl;

    @NonNull
    private Long bonaEventId;

    public FoodAvailability(long id, String name, String iconUrl, Long bonaEventId) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.bonaEventId = bonaEventId;
    }

    /**
     * Leaves id at 0 and every reference field null until setters run.
     */
    public FoodAvailability() {
    }

    public Long getBonaEventId() {
        return this.bonaEventId;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    // Stores the value as the icon URL.
    public void setBigImageUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
