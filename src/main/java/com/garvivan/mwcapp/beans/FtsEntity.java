/*
 * Common base for full-text search hits, carrying a string id, a display name, an entity type, and
 * an optional logo URL and feature flag. Each subclass picks its type in its constructor. It is
 * Serializable with a fixed serialVersionUID, which serialization checks when reading instances
 * back.
 */
package com.garvivan.mwcapp.beans;

import java.io.Serializable;

public abstract class FtsEntity implements Serializable {
    private static final long serialVersionUID = 5626531334206335694L;

    public enum EntityType {
        EXHIBITOR,
        SESSION,
        SPEAKER,
        POI,
        /**
         * ALL is a type like the others, but no subclass shown here uses it.
         */
        ALL
    }

    private String id;
    private String screenName;
    private EntityType type;
    private String logoUrl;
    private boolean isFeature;

    /**
     * The three-argument form leaves logoUrl null and isFeature false.
     */
    public FtsEntity(String id, String screenName, EntityType type) {
        this.id = id;
        this.screenName = screenName;
        this.type = type;
    }

    public FtsEntity(String id, String screenName, EntityType type, String logoUrl, boolean isFeature) {
        this.id = id;
        this.screenName = screenName;
        this.type = type;
        this.logoUrl = logoUrl;
        this.isFeature = isFeature;
    }

    public String getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getScreenName() {
        return screenName;
    }

    public EntityType getType() {
        return type;
    }

    public boolean isFeature() {
        return isFeature;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFeature(boolean feature) {
        isFeature = feature;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setType(EntityType type) {
        this.type = type;
    }
}
