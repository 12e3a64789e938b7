package com.garvivan.mwcapp.serveraccess.restobjects;

import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the profile search (ProfileApi.searchProfiles): one page of attendees and the total
 * number of matches.
 */
public class SearchProfilesResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<RestProfile> result;
    private int count;

    public List<RestProfile> getResult() {
        return result;
    }

    public int getCount() {
        return count;
    }
}
