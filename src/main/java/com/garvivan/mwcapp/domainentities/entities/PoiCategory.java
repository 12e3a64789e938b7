package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;

/**
 * A category of points of interest (a kind of restaurant, of transport…) as PoiCategoryMapperKt
 * copies it from its row, with the type it belongs to (null when the type row is missing).
 */
public class PoiCategory implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private long typeId;
    private String code;
    private String icon;
    private String description;
    private PoiType type;

    public PoiCategory() {
    }

    public long getId() {
        return id;
    }

    public long getTypeId() {
        return typeId;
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

    public PoiType getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(PoiType type) {
        this.type = type;
    }
}
