/*
 * Groups campaigns under a named location that also carries a linkScreen string. The constructor
 * sets only id, name and linkScreen. The campaigns list stays null until setCampaigns, which
 * stores the given list without copying it.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Campaign location entity/domain model.
 */
public class CampaignLocation implements Serializable {

    private static final long serialVersionUID = 1L;
    private long id;
    private String name;
    private String linkScreen;
    /**
     * Holds the Campaign objects themselves, so serializing a location also serializes each
     * campaign and its advertisements.
     */
    private List<Campaign> campaigns;

    public CampaignLocation(long id, String name, String linkScreen) {
        this.id = id;
        this.name = name;
        this.linkScreen = linkScreen;
    }

    public CampaignLocation() {
    }

    public List<Campaign> getCampaigns() {
        return campaigns;
    }

    public long getId() {
        return id;
    }

    public String getLinkScreen() {
        return linkScreen;
    }

    public String getName() {
        return name;
    }

    public void setCampaigns(List<Campaign> campaigns) {
        this.campaigns = campaigns;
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
