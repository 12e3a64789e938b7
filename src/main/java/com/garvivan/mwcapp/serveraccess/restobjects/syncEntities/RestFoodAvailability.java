/*
 * Holds one food availability entry (id, event id, name, icon URL and modification value) with
 * plain accessors and a toString for readable output.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;

public class RestFoodAvailability implements Serializable {
    private long bonaEventId;
    private String iconUrl;
    private long id;
    private long modifiedDate;
    private String name;

    public long getBonaEventId() {
        return bonaEventId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public String getName() {
        return name;
    }

    public void setBonaEventId(long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Prints the fields in the order id, modifiedDate, bonaEventId, name, iconUrl, quoting only
     * the strings. For id 3, name Vegan and nothing else set, it gives RestFoodAvailability{id=3,
     * modifiedDate=0, bonaEventId=0, name='Vegan', iconUrl='null'}, because a null string prints
     * as null inside the quotes.
     */
    @Override
    public String toString() {
        return "RestFoodAvailability{" +
                "id=" + id +
                ", modifiedDate=" + modifiedDate +
                ", bonaEventId=" + bonaEventId +
                ", name='" + name + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }
}
