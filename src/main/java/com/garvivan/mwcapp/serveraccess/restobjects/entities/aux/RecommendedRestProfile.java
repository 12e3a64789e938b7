/*
 * Carries a profile as RestProfile does, plus one boolean saying whether the profile is
 * recommended. The constructor hands its first fifteen arguments to the parent unchanged and keeps
 * only the last one itself; the flag can be changed afterwards through its setter.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.entities.aux;

import com.garvivan.mwcapp.beans.AttendanceBadgeEntity;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestAuthorities;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileSkill;

import java.util.List;

public class RecommendedRestProfile extends RestProfile {


    /**
     * Written only by the constructor and setRecommended. Because the field name starts with "is",
     * the isRecommended/setRecommended pair exposes it as the bean property recommended, not
     * isRecommended.
     */
    private boolean isRecommended;

    public RecommendedRestProfile(String idMobileConnect, String biography, String town, String title,
                                  Long countyId, Long countryId, String companyWebsite, String twitter,
                                  List<String> contacts, List<RestProfileSkill> skills, List<RestProfileInterest> interests,
                                  RestAuthorities authorities, List<AttendanceBadgeEntity> flagAttendances,
                                  List<RestProfile> detailedContacts, Long exhibitorId, boolean isRecommended) {
        // The parent constructor call must come first, and it receives the arguments in the order
        // they are declared here.
        super(idMobileConnect, biography, town, title, countyId, countryId, companyWebsite, twitter, contacts, skills, interests, authorities, flagAttendances, detailedContacts, exhibitorId);
        this.isRecommended = isRecommended;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }
}
