/*
 * Mutable Serializable bean for a topic: a numeric id and event id, a display name, an icon URL,
 * origin and sponsor strings, and two display flags. Each is stored and returned unchanged through
 * a plain getter and setter, with no validation.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;

public class RestTopic implements Serializable {

    private long bonaEventId;
    private String iconUrl;
    /**
     * The explicit 0 matches Java's default for long, so an id that was never set reads as 0.
     */
    private long id = 0;
    private String name;
    private String originId;
    private String sponsorName;
    /**
     * Both boolean flags stay false until their setters are called.
     */
    private boolean nameShown;
    private boolean visible;

    public long getBonaEventId() {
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

    public String getOriginId() {
        return this.originId;
    }

    public String getSponsorName() {
        return this.sponsorName;
    }

    public boolean isNameShown() {
        return this.nameShown;
    }

    public boolean isVisible() {
        return this.visible;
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
