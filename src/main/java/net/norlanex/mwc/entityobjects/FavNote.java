/*
 * Holds one favourite-and-note record with plain getters and setters and no checks, so any
 * combination of values can be stored.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

/**
 * A favourite and/or note of the user on an exhibitor, session, speaker or visitor, as stored in the relation attribute tables.
 */
public class FavNote implements Serializable {

    /**
     * Kept at a fixed value: changing it makes objects serialized with the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long bonaEventId;
    private Long modifiedDate;
    private Long visitor;
    private String relatedId;
    private String type;
    private String note;
    /**
     * Every field here is boxed, so each can be null. In particular getFavorite can return null
     * rather than false, and unboxing that result straight into a boolean throws
     * NullPointerException.
     */
    private Boolean favorite;

    public FavNote() {
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }

    public void setBonaEventId(Long bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public Long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public Long getVisitor() {
        return visitor;
    }

    public void setVisitor(Long visitor) {
        this.visitor = visitor;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }
}
