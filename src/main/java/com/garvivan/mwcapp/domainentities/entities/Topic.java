/*
 * Holds one topic as a serializable data object with an id, an icon string, a sponsor name, two
 * display flags, an origin id, a name and an event id. The full constructor stores its nameEN
 * argument in the name field that getName reads; the no-argument constructor leaves the flags
 * false and the strings null.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;

public class Topic implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;

    private String iconUrl;
    private String sponsorName;
    private boolean visible;
    private boolean nameShown;
    private String originId;
    private String name;
    private long bonaEventId;
    
    public Topic(long id, String iconUrl, String sponsorName, boolean visible, boolean nameShown, String originId, String nameEN, long bonaEventId){
        
        this.id = id;
        this.iconUrl = iconUrl;
        this.sponsorName = sponsorName;
        this.visible = visible;
        this.nameShown = nameShown;
        this.originId = originId;
        this.name = nameEN;
        this.bonaEventId = bonaEventId;
        
    }
    
    /**
     * Unboxes its argument into the primitive field, so passing null throws NullPointerException;
     * a non-null value behaves exactly like the long overload below.
     */
    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setBonaEventId(long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    /**
     * Sets id to 0, the value a long field already has, so every field keeps its default: both
     * flags false, bonaEventId 0, strings null.
     */
    public Topic() {
        this.id = 0;
    }
    
    public long getBonaEventId() {
        return bonaEventId;
    }


    public String getIconUrl() {
        return iconUrl;
    }


    public long getId() {
        return id;
    }

    

    public String getName() {
        return name;
    }
    
    public boolean getNameShown() {
        return nameShown;
    }
    
    public String getOriginId() {
        return originId;
    }
    
    public String getSponsorName() {
        return sponsorName;
    }
    
    public boolean getVisible() {
        return visible;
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
    
    public void setNameShown(boolean nameShown) {
        this.nameShown = nameShown;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }
    
    
    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    
}
