/*
 * Extends the profile save request with two lists, the attending days and the interests, which use
 * the same element types as the matching lists in ProfileResponse. Every inherited profile field
 * still comes from SaveMyProfileRequest, so one object carries both.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestSubEntityInt;

import java.util.List;

public class SaveMyAttendeeRequest extends SaveMyProfileRequest {
    private List<RestSubEntityInt> attendingDays;
    private List<RestProfileInterest> interests;

    public List<RestSubEntityInt> getAttendingDays() {
        return attendingDays;
    }

    public List<RestProfileInterest> getInterests() {
        return interests;
    }

    public void setAttendingDays(List<RestSubEntityInt> attendingDays) {
        this.attendingDays = attendingDays;
    }

    public void setInterests(List<RestProfileInterest> interests) {
        this.interests = interests;
    }
}
