/*
 * Holds one speaker as listed on a session: names, company, job title, photo URL, the role in that
 * session and the user's notes and favourite flags. It is a Serializable value built by one
 * nine-argument constructor, with plain getters and setters and no checks.
 */
package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;

/**
 * A speaker of a session, with the speaker's role and the user's note and favourite flags.
 */
public class SessionSpeaker implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so the id may be null; unboxing it into a long throws NullPointerException.
     */
    private Long id;
    private String lastNames;
    private String firstNames;
    private String companyName;
    private String jobTitle;
    private String mugShotUrl;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String role;
    /**
     * Read through isHasNotes and written through setHasNotes, the is/set pair that follows from
     * this field name.
     */
    private boolean hasNotes;
    private boolean favourite;

    /**
     * Last names come before first names here, while SpeakerHome and SpeakerDetail take first
     * names first; check the order when moving data between these classes.
     */
    public SessionSpeaker(Long id, String lastNames, String firstNames, String companyName, String jobTitle, String mugShotUrl, String role, boolean hasNotes, boolean favourite) {
        this.id = id;
        this.lastNames = lastNames;
        this.firstNames = firstNames;
        this.companyName = companyName;
        this.jobTitle = jobTitle;
        this.mugShotUrl = mugShotUrl;
        this.role = role;
        this.hasNotes = hasNotes;
        this.favourite = favourite;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLastNames() {
        return lastNames;
    }

    public void setLastNames(String lastNames) {
        this.lastNames = lastNames;
    }

    public String getFirstNames() {
        return firstNames;
    }

    public void setFirstNames(String firstNames) {
        this.firstNames = firstNames;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getMugShotUrl() {
        return mugShotUrl;
    }

    public void setMugShotUrl(String mugShotUrl) {
        this.mugShotUrl = mugShotUrl;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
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
}
