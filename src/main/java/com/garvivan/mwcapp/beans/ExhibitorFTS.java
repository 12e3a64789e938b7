/*
 * Exhibitor search hit that, when complexSearch is true, also loads the full exhibitor from the
 * main database while it is being built.
 */
package com.garvivan.mwcapp.beans;

import com.garvivan.mwcapp.domainentities.entities.Exhibitor;

import app.core.ExhibitorConverter;
import app.core.MainDatabaseHolder;

public class ExhibitorFTS extends FtsEntity {

    private Exhibitor exhibitor;
    private Boolean complexSearch;

    public ExhibitorFTS(String id, String screenName, String logoUrl, boolean isFeature, boolean complexSearch) {
        super(id, screenName, EntityType.EXHIBITOR, logoUrl, isFeature);
        this.complexSearch = complexSearch;

        // The lookup runs inside the constructor on the calling thread. id must parse as a long,
        // or Long.parseLong throws NumberFormatException. With complexSearch false, exhibitor
        // stays null until setExhibitor is called.
        if (complexSearch) {
            // The stored exhibitor with the rows hanging off it (ExhibitorDao.getById), or null.
            this.exhibitor = ExhibitorConverter.convert(MainDatabaseHolder.instance.getDatabase().exhibitorDao().getById(Long.parseLong(id)), true);
        }
    }

    public Boolean getComplexSearch() {
        return complexSearch;
    }

    public com.garvivan.mwcapp.domainentities.entities.Exhibitor getExhibitor() {
        return exhibitor;
    }

    public void setComplexSearch(Boolean complexSearch) {
        this.complexSearch = complexSearch;
    }

    public void setExhibitor(Exhibitor exhibitor) {
        this.exhibitor = exhibitor;
    }
}
