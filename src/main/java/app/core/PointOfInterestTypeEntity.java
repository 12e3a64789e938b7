/*
 * Plain holder of one poi_type row, filled once through the constructor; no setters exist, so
 * fields keep their first values. PoiTypeMapper copies each getter into the domain PoiType in
 * constructor order.
 */
package app.core;

/**
 * A row of poi_type.
 */
public class PointOfInterestTypeEntity {
    private long id;
    private String code;
    private String icon;
    private String description;
    /**
     * Passed unchanged to the domain type as its full-text-indexable flag.
     */
    private boolean ftsIndexable;
    private long bonaEventId;

    public PointOfInterestTypeEntity(long id, String code, String icon, String description, boolean ftsIndexable, long bonaEventId) {
        this.id = id;
        this.code = code;
        this.icon = icon;
        this.description = description;
        this.ftsIndexable = ftsIndexable;
        this.bonaEventId = bonaEventId;
    }

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public boolean getFtsIndexable() {
        return ftsIndexable;
    }

    public long getBonaEventId() {
        return bonaEventId;
    }
}
