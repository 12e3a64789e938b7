/*
 * Holds one track as a serializable data object: id, name, colour, a linked exhibitor id and
 * object, display flags, a nullable priority, an event id and its sessions. The full constructor
 * fills the scalar fields but not sessions or cbaExhibitor, which stay null until their setters
 * run. Several accessors are paired aliases over one field, such as getName and getNameEN, or
 * getShowPopup and isShowPopup.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;
import java.util.List;

public class Track implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    private String nameEN;
    private String colour;
    private Long cbaExhibitorId;
    private boolean showPopup;
    private boolean boost;
    /**
     * Boxed, so it may be null; a caller comparing priorities by unboxing must handle the null
     * case or it throws NullPointerException.
     */
    private Integer priority;
    private boolean visibility;
    private long bonaEventId;
    /**
     * getSessions returns this stored reference, not a copy, so a caller changing the list changes
     * the track's sessions.
     */
    private List<Session> sessions;
    /**
     * Not kept in step with cbaExhibitorId; setting one leaves the other unchanged, so callers set
     * both to keep them matching.
     */
    private Exhibitor cbaExhibitor;

    public Track(long id, String nameEN, String colour, Long cbaExhibitorId,
            boolean showPopup, boolean boost, Integer priority,
            boolean visibility, long bonaEventId) {
        this.id = id;
        this.nameEN = nameEN;
        this.colour = colour;
        this.cbaExhibitorId = cbaExhibitorId;
        this.showPopup = showPopup;
        this.boost = boost;
        this.priority = priority;
        this.visibility = visibility;
        this.bonaEventId = bonaEventId;
    }

    /**
     * Leaves id and bonaEventId 0, all three flags false and every reference field null.
     */
    public Track() {
    }

    public long getBonaEventId() {
        return bonaEventId;
    }

    public Exhibitor getCbaExhibitor() {
        return cbaExhibitor;
    }

    public Long getCbaExhibitorId() {
        return cbaExhibitorId;
    }

    public String getColour() {
        return colour;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return nameEN;
    }

    public String getNameEN() {
        return nameEN;
    }

    public Integer getPriority() {
        return priority;
    }

    public List<Session> getSessions() {
        return sessions;
    }

    public boolean getShowPopup() {
        return showPopup;
    }

    public boolean getVisibility() {
        return visibility;
    }

    public boolean isBoost() {
        return boost;
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setBonaEventId(long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setBoost(boolean boost) {
        this.boost = boost;
    }

    public void setCbaExhibitor(Exhibitor cbaExhibitor) {
        this.cbaExhibitor = cbaExhibitor;
    }

    public void setCbaExhibitorId(Long cbaExhibitorId) {
        this.cbaExhibitorId = cbaExhibitorId;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String nameEN) {
        this.nameEN = nameEN;
    }

    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setSessions(List<Session> sessions) {
        this.sessions = sessions;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
