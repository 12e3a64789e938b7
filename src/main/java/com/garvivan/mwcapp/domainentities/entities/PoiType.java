/*
 * Serializable holder for one type record: a code, an optional icon, a description, an
 * ftsIndexable flag and the owning bonaEventId. It carries no logic beyond storing values. Here
 * bonaEventId is a primitive long, so it reads 0 when unset rather than null.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class PoiType implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;

    @NonNull
    private String code;

    private String icon;

    @NonNull
    private String description;

    @NonNull
    private boolean ftsIndexable;

    @NonNull
    private long bonaEventId;

    public PoiType(long id, @NonNull String code, String icon,
                   @NonNull String description, boolean ftsIndexable, long bonaEventId) {
        this.id = id;
        this.code = code;
        this.icon = icon;
        this.description = description;
        this.ftsIndexable = ftsIndexable;
        this.bonaEventId = bonaEventId;
    }

    /**
     * Overload taking an int, which widens to long without loss. A call with an int argument binds
     * here rather than to the long version, and both end in the same field.
     */
    public void setBonaEventId(int bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setBonaEventId(long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    /**
     * Leaves id and bonaEventId at 0, ftsIndexable false and the strings null.
     */
    public PoiType() {
    }

    public long getBonaEventId() {
        return bonaEventId;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public boolean getFtsIndexable() {
        return ftsIndexable;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFtsIndexable(boolean ftsIndexable) {
        this.ftsIndexable = ftsIndexable;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }
}
