/*
 * Pairs a long ownerId with a skill name and an optional Attendee profile. Unlike the other
 * relation classes here, it carries no seqNo or relatedId. The name string is the only value it
 * keeps for the skill.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;

@SuppressWarnings({"RedundantIfStatement", "JavaDoc"})
public class RelProfileSkill implements Serializable {
    // Changing this value breaks deserialization of streams written with the old value.
    private static final long serialVersionUID = 1L;

    private long ownerId;
    private String name;
    private Attendee profile;

    // Gives ownerId 0 and a null name and profile.
    public RelProfileSkill(){}

    // profile stays null until setProfile is called.
    public RelProfileSkill(long ownerId, String name){
        this.ownerId = ownerId;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public Attendee getProfile() {
        return profile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setProfile(Attendee profile) {
        this.profile = profile;
    }
}
