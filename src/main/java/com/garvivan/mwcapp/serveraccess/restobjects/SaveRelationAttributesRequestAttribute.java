/*
 * Holds one entry of a relation-attribute save: the related id, a note and the favorite and
 * sendInvitation flags. These are four of the ten fields in RelationAttribute; the type travels
 * once on the enclosing request, and the flags read false until set.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

public class SaveRelationAttributesRequestAttribute {
    private String relatedId;
    private String note;
    private boolean favorite;
    private boolean sendInvitation;

    public String getNote() {
        return note;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isSendInvitation() {
        return sendInvitation;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setSendInvitation(boolean sendInvitation) {
        this.sendInvitation = sendInvitation;
    }
}
