/*
 * Serializable pair of a RestProfile and a read flag, describing one follower entry.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.entities;

import java.io.Serializable;

public class RestFollower implements Serializable {
    private RestProfile profile;
    /**
     * A primitive flag, so it reads false until setRead is called.
     */
    private boolean read;

    public RestFollower() {
    }

    public RestProfile getProfile() {
        return profile;
    }

    public boolean isRead() {
        return read;
    }

    public void setProfile(RestProfile profile) {
        this.profile = profile;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
