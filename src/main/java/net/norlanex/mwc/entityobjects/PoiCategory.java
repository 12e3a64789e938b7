/*
 * Holds one category of points of interest with plain accessors. It carries both idType, the id of
 * its type, and an optional resolved PoiType object. The two are set separately, and nothing here
 * checks that they agree.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

/**
 * A category of points of interest and the type it belongs to (sync entity "poiCategory").
 */
public class PoiCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long modifiedDate;
    private long id;
    private long idType;
    private String code;
    private String description;
    private String icon;
    /**
     * Null until set. PoiType.equals and hashCode compare only the id, so two PoiType objects with
     * the same id count as one key even if their other fields differ.
     */
    private PoiType poiType;

    public PoiCategory() {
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

    public long getIdType() {
        return idType;
    }

    public void setIdType(long idType) {
        this.idType = idType;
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

    public PoiType getPoiType() {
        return poiType;
    }

    public void setPoiType(PoiType poiType) {
        this.poiType = poiType;
    }
}
