package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;

/**
 * A hit of the full-text (omni) search: the id of the entity, the name to show and its kind;
 * exhibitors also carry their logo and whether they are featured.
 */
public class FtsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The kinds of entity the search covers; ALL stands for a search over every kind.
     */
    public enum EntityType {
        ALL, EXHIBITOR, SESSION, SPEAKER, POI
    }

    private String id;
    private String screenName;
    private EntityType type;
    private String logoUrl;
    private boolean feature;

    public FtsEntity(String id, String screenName, EntityType type) {
        this.id = id;
        this.screenName = screenName;
        this.type = type;
    }

    public FtsEntity(String id, String screenName, EntityType type, String logoUrl, boolean feature) {
        this(id, screenName, type);
        this.logoUrl = logoUrl;
        this.feature = feature;
    }

    public String getId() {
        return id;
    }

    public String getScreenName() {
        return screenName;
    }

    public EntityType getType() {
        return type;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public boolean isFeature() {
        return feature;
    }
}
