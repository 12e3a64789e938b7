/*
 * Mutable Serializable bean for a track, with plain getters and setters that store and return
 * values unchanged.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities;

import java.io.Serializable;

public class RestTrack implements Serializable {

    /**
     * Declared as int here, while RestTopic uses long and RestTransportLookAndFeel uses Long for
     * the same event id.
     */
    private int bonaEventId;

    private boolean boost;

    /**
     * Boxed Long, so it can hold null, while the primitive fields default to 0 or false.
     */
    private Long cbaTrack;

    private String colour;

    private long id;

    /**
     * Exposed through getName and setName, not through accessors named after nameEN, so code using
     * the field name and code using the accessors see different names.
     */
    private String nameEN;

    /**
     * Boxed Integer, so it may be null; unboxing a null from getPriority() into an int throws
     * NullPointerException.
     */
    private Integer priority;

    private boolean showPopup;

    private boolean visibility;

    public int getBonaEventId() {
        return bonaEventId;
    }

    public Long getCbaTrack() {
        return cbaTrack;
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

    public Integer getPriority() {
        return priority;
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

    public void setBonaEventId(int bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setBoost(boolean boost) {
        this.boost = boost;
    }

    public void setCbaTrack(Long cbaTrack) {
        this.cbaTrack = cbaTrack;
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

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
