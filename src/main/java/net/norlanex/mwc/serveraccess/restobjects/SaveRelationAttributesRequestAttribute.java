/*
 * Describes one entry of that attribute list in a serializable bean: the related id as text, a
 * note, and favorite and sendInvitation flags that both read false until set.
 */
package net.norlanex.mwc.serveraccess.restobjects;

import java.io.Serializable;

/**
 * One favourite/note sent to /saveRelationAttributes.
 */
public class SaveRelationAttributesRequestAttribute implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Held as a String, while visitorId in SaveRelationAttributesRequest is a long, so a numeric
     * id must be turned into text first, for example 42L into "42".
     */
    private String relatedId;
    private String note;
    private boolean favorite;
    private boolean sendInvitation;

    public SaveRelationAttributesRequestAttribute() {
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isSendInvitation() {
        return sendInvitation;
    }

    public void setSendInvitation(boolean sendInvitation) {
        this.sendInvitation = sendInvitation;
    }
}
