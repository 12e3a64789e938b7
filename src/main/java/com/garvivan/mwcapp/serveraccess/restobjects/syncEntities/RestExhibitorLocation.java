/*
 * Extends RestSubEntityInt with one booth type string and serves as the element type of an
 * exhibitor's locations list.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

public class RestExhibitorLocation extends RestSubEntityInt {
    private String boothType;

    public String getBoothType() {
        return boothType;
    }

    public void setBoothType(String boothType) {
        this.boothType = boothType;
    }
}
