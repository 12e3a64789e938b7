package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

/**
 * A type of point of interest, such as FOOD or TRANSPORT (sync entity "poiType").
 */
public class PoiType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long modifiedDate;
    private long id;
    private String code;
    private String description;
    private String icon;
    private boolean ftsIndexable;

    public PoiType() {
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isFtsIndexable() {
        return ftsIndexable;
    }

    public void setFtsIndexable(boolean ftsIndexable) {
        this.ftsIndexable = ftsIndexable;
    }

    /** One type is one id: the map groups its points by type (a map keyed by PoiType). */
    @Override
    public boolean equals(Object o) {
        return o instanceof PoiType && ((PoiType) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(id).hashCode();
    }
}
