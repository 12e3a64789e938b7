/*
 * Gathers one speaker's profile together with a list of SessionHome entries as a Serializable
 * value. It is built by one ten-argument constructor and has plain getters and setters. The list
 * is kept and returned as the same object, so the code that built it and the code that reads it
 * share it.
 */
package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A speaker with the sessions the speaker takes part in, for the detail screen.
 */
public class SpeakerDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so null is a possible id; unboxing it into a long throws NullPointerException.
     */
    private Long id;
    private String firstNames;
    private String lastNames;
    private String mugShotUrl;
    private String jobTitle;
    private String companyName;
    private String fullDescription;
    private boolean hasNotes;
    private boolean favourite;
    /**
     * Typed as ArrayList, which is Serializable, and SessionHome is Serializable too, so the
     * sessions can be serialized along with the speaker.
     */
    private ArrayList<SessionHome> sessions;

    /**
     * First names come before last names, as in SpeakerHome but unlike SessionSpeaker;
     * fullDescription sits between companyName and the two flags.
     */
    public SpeakerDetail(Long id, String firstNames, String lastNames, String mugShotUrl, String jobTitle, String companyName, String fullDescription, boolean hasNotes, boolean favourite, ArrayList<SessionHome> sessions) {
        this.id = id;
        this.firstNames = firstNames;
        this.lastNames = lastNames;
        this.mugShotUrl = mugShotUrl;
        this.jobTitle = jobTitle;
        this.companyName = companyName;
        this.fullDescription = fullDescription;
        this.hasNotes = hasNotes;
        this.favourite = favourite;
        // Stored by reference, not copied; a null list stays null, so callers must check before
        // iterating.
        this.sessions = sessions;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFirstNames() {
        return firstNames;
    }

    public void setFirstNames(String firstNames) {
        this.firstNames = firstNames;
    }

    public String getLastNames() {
        return lastNames;
    }

    public void setLastNames(String lastNames) {
        this.lastNames = lastNames;
    }

    public String getMugShotUrl() {
        return mugShotUrl;
    }

    public void setMugShotUrl(String mugShotUrl) {
        this.mugShotUrl = mugShotUrl;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public boolean isHasNotes() {
        return hasNotes;
    }

    public void setHasNotes(boolean hasNotes) {
        this.hasNotes = hasNotes;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    /**
     * Returns the stored list itself, so adding or removing items changes this object's content.
     */
    public ArrayList<SessionHome> getSessions() {
        return sessions;
    }

    public void setSessions(ArrayList<SessionHome> sessions) {
        this.sessions = sessions;
    }
}
