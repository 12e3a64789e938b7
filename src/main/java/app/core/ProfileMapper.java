/*
 * Converts a server profile response into a REST profile entity by copying each field onto a newly
 * built object with matching getters and setters.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.ProfileResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileMapper {
    /**
     * Stateless singleton, so it can be shared by all callers.
     */
    public static final ProfileMapper INSTANCE = new ProfileMapper();

    public final RestProfile toRestProfile(ProfileResponse responseData){
        // A null response fails here, before any entity is created.
        Intrinsics.checkNotNullParameter(responseData, "responseData");
        // A fresh entity for each call; fields the loop below does not set keep whatever this
        // constructor gives them.
        RestProfile restProfile = new RestProfile();

        // Each getter's result goes straight to its matching setter; this method adds no defaults,
        // conversions or checks, so a null in the response is passed on as is.
        restProfile.setId(responseData.getId());
        restProfile.setAccountId(responseData.getAccountId());
        restProfile.setUserId(responseData.getUserId());
        restProfile.setTitle(responseData.getTitle());
        restProfile.setLogin(responseData.getLogin());
        restProfile.setLastName(responseData.getLastName());
        restProfile.setLastName2(responseData.getLastName2());
        restProfile.setGender(responseData.getGender());
        restProfile.setFirstName(responseData.getFirstName());
        restProfile.setCompanyName(responseData.getCompanyName());
        restProfile.setPhotoUrl(responseData.getPhotoUrl());
        restProfile.setJobTitle(responseData.getJobTitle());
        // The networking flag is read through an is-getter, unlike the other fields.
        restProfile.setNetworkingEnabled(responseData.isNetworkingEnabled());
        restProfile.setIdLinkedIn(responseData.getIdLinkedIn());
        restProfile.setBiography(responseData.getBiography());
        restProfile.setTown(responseData.getTown());
        restProfile.setCountyId(responseData.getCountyId());
        restProfile.setCountryId(responseData.getCountryId());
        restProfile.setCompanyWebsite(responseData.getCompanyWebsite());
        restProfile.setTwitter(responseData.getTwitter());
        restProfile.setFlagAttendances(responseData.getFlagAttendances());
        restProfile.setContacts(responseData.getContacts());
        restProfile.setSkills(responseData.getSkills());
        restProfile.setInterests(responseData.getInterests());
        restProfile.setBlocked(responseData.getBlocked());
        restProfile.setDetailedContacts(responseData.getDetailedContacts());

        // Exhibitor id is copied last; any field added to the response needs its own line here or
        // the entity keeps its constructed value.
        restProfile.setExhibitorId(responseData.getExhibitorId());

        return restProfile;
    }
}
