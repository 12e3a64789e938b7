/*
 * Holds a speaker's summary for list rows: id, names, photo URL, job title, company and the user's
 * notes and favourite flags. Its fields match the leading fields of SpeakerDetail without the
 * description and sessions, but the class neither extends nor converts to it.
 */
package net.norlanex.mwc.provideraccess.beans;

import java.io.Serializable;

/**
 * A speaker as the speaker list shows it.
 */
public class SpeakerHome implements Serializable {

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
    private boolean hasNotes;
    private boolean favourite;

    /**
     * Same leading argument order as SpeakerDetail's constructor (id, first names, last names,
     * photo, job, company), then the two flags; SessionSpeaker puts last names first.
     */
    public SpeakerHome(Long id, String firstNames, String lastNames, String mugShotUrl, String jobTitle, String companyName, boolean hasNotes, boolean favourite) {
        this.id = id;
        this.firstNames = firstNames;
        this.lastNames = lastNames;
        this.mugShotUrl = mugShotUrl;
        this.jobTitle = jobTitle;
        this.companyName = companyName;
        this.hasNotes = hasNotes;
        this.favourite = favourite;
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
