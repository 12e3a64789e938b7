/*
 * Holds a county's id and name plus a country code string, countryIsoAlpha2. No numeric country id
 * is kept, so any match to a country has to go through that string.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;

public class RestCounty implements Serializable {
    private String countryIsoAlpha2;
    private long id;
    private String name;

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
