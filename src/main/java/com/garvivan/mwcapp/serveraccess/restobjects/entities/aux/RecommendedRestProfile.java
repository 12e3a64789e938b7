package com.garvivan.mwcapp.serveraccess.restobjects.entities.aux;

import com.garvivan.mwcapp.beans.AttendanceBadgeEntity;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestAuthorities;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileSkill;

import java.util.List;

/**
 * Profile that carries one extra recommendation flag. Every other value goes unchanged to the
 * RestProfile constructor.
 */
public class RecommendedRestProfile extends RestProfile {


    private boolean isRecommended;

    public RecommendedRestProfile(String firstName, String lastName, String title, String company,
                                  Long createdDate, Long modifiedDate, String photoUrl, String bannerUrl,
                                  List<String> keywords, List<RestProfileSkill> skills, List<RestProfileInterest> interests,
                                  RestAuthorities authorities, List<AttendanceBadgeEntity> badges,
                                  List<RestProfile> connections, Long version, boolean isRecommended) {
        // Java requires the super call first, so the flag can only be assigned after it. The flag
        // is the only state this subclass adds.
        super(firstName, lastName, title, company, createdDate, modifiedDate, photoUrl, bannerUrl, keywords, skills, interests, authorities, badges, connections, version);
        this.isRecommended = isRecommended;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    /**
     * The setter drops the "is" prefix so the pair reads as isRecommended/setRecommended, the bean
     * form for a boolean property named "recommended".
     */
    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }
}
