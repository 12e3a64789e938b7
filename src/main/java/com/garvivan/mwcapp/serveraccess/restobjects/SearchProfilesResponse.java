package com.garvivan.mwcapp.serveraccess.restobjects;

import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;

import java.util.List;

/**
 * One page of an attendee search: the profiles found and how many there are in all.
 */
public class SearchProfilesResponse {
    private List<RestProfile> result;
    private int count;

    public List<RestProfile> getResult() {
        return result;
    }

    public int getCount() {
        return count;
    }
}
