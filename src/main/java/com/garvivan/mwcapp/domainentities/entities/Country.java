/*
 * Holds a country key, its name and two ISO code strings, isoAlpha2 and isoAlpha3, all settable
 * after construction.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Country entity/domain model.
 */
public class Country implements Serializable {

    private static final long serialVersionUID = 1L;
    private long id;
    private String name;
    private String isoAlpha2;
    private String isoAlpha3;

    public Country(long id, @NonNull String name, String isoAlpha2, String isoAlpha3) {
        this.id = id;
        this.name = name;
        this.isoAlpha2 = isoAlpha2;
        this.isoAlpha3 = isoAlpha3;
    }

    /**
     * Leaves id at 0 and name and both codes null.
     */
    public Country() {
    }

    public long getId() {
        return id;
    }

    public String getIsoAlpha2() {
        return isoAlpha2;
    }

    public String getIsoAlpha3() {
        return isoAlpha3;
    }

    public String getName() {
        return name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsoAlpha2(String isoAlpha2) {
        this.isoAlpha2 = isoAlpha2;
    }

    public void setIsoAlpha3(String isoAlpha3) {
        this.isoAlpha3 = isoAlpha3;
    }

    public void setName(String name) {
        this.name = name;
    }
}
