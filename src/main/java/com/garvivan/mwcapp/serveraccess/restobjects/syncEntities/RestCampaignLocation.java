/*
 * Holds a campaign location's id, name and linkScreen string as plain fields with getters and
 * setters; unset strings stay null and the id stays zero.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;

public class RestCampaignLocation implements Serializable {
    private long id;
    private String linkScreen;
    private String name;

    public long getId() {
        return id;
    }

    public String getLinkScreen() {
        return linkScreen;
    }

    public String getName() {
        return name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLinkScreen(String linkScreen) {
        this.linkScreen = linkScreen;
    }

    public void setName(String name) {
        this.name = name;
    }
}
