/*
 * Holds a county key and name, tied to a country by the countryIsoAlpha2 string rather than by a
 * numeric country id.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * County entity/domain model.
 */
public class County implements Serializable {

    private static final long serialVersionUID = 1L;
    private long id;
    @NonNull
    private String name;
    /**
     * Nothing here checks that this string matches the isoAlpha2 of any Country.
     */
    private String countryIsoAlpha2;

    public County(long id, @NonNull String name, String countryIsoAlpha2) {
        this.id = id;
        this.name = name;
        this.countryIsoAlpha2 = countryIsoAlpha2;
    }

    public County() {
    }

    public String getCountryIsoAlpha2() {
        return countryIsoAlpha2;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCountryIsoAlpha2(String countryIsoAlpha2) {
        this.countryIsoAlpha2 = countryIsoAlpha2;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
