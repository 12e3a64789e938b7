package com.garvivan.mwcapp.serveraccess.restobjects.entities;

import java.io.Serializable;

/**
 * A skill of a profile as the back end sends it: the profile it belongs to and its name.
 */
public class RestProfileSkill implements Serializable {
    private Long ownerId;
    private String name;

    public RestProfileSkill() {
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public String getName() {
        return name;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
