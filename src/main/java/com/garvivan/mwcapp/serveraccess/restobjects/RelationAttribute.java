/*
 * Describes one relation entry by the type of relation, the id of the related item, its owner, a
 * note, and favorite and invitation flags. It also carries an event id, a modified date and an
 * updatedByDevice flag. All ten fields are plain getter and setter pairs with no checks, so
 * strings start null and numbers and flags start at 0 or false.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

public class RelationAttribute {
    private String type;
    private String relatedId;
    private String note;
    private boolean favorite;
    /**
     * An int here, while StaticSyncDelete holds its bonaEventId as a long, so moving a value from
     * there to here needs an explicit cast.
     */
    private int bonaEventId;
    private String invitationMessage;
    private boolean sendInvitation;
    private long ownerId;
    /**
     * A raw long with no unit fixed by this class; it reads 0 until set.
     */
    private long modifiedDate;
    /**
     * Primitive flag, so a freshly built object always reports false until the setter is called.
     */
    private boolean updatedByDevice;

    public int getBonaEventId() {
        return bonaEventId;
    }

    public String getInvitationMessage() {
        return invitationMessage;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public String getNote() {
        return note;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public String getType() {
        return type;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isSendInvitation() {
        return sendInvitation;
    }

    public boolean isUpdatedByDevice() {
        return updatedByDevice;
    }

    public void setBonaEventId(int bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setInvitationMessage(String invitationMessage) {
        this.invitationMessage = invitationMessage;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setSendInvitation(boolean sendInvitation) {
        this.sendInvitation = sendInvitation;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedByDevice(boolean updatedByDevice) {
        this.updatedByDevice = updatedByDevice;
    }
}
