/*
 * Holds one relation record: an event id, a visitor id, a related id string, a note, a type
 * string, three flags and an invitation message, all read and written only through getters and
 * setters.
 */
package net.norlanex.mwc.serveraccess.restobjects;

public class RelationAttribute {

    /**
     * Stored as an int, while other classes here keep bonaEventId as a Long. Assigning a long
     * value needs an explicit cast, which truncates anything beyond the int range.
     */
    private int bonaEventId;
    /**
     * Primitive fields default to 0 and false, so a fresh object reads as visitor 0, modified date
     * 0 and all flags false rather than as unset.
     */
    private long modifiedDate;
    private long visitor;
    private String relatedId;
    private String note;
    private String type;
    private boolean favorite;
    /**
     * sendInvitation and invitationMessage are set separately, and nothing here requires a message
     * when the flag is true.
     */
    private boolean sendInvitation;
    private boolean updatedByDevice;
    private String invitationMessage;


    public int getBonaEventId() {
        return bonaEventId;
    }

    public void setBonaEventId(int bonaEventId) {
        this.bonaEventId = bonaEventId;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public long getVisitor() {
        return visitor;
    }

    public void setVisitor(long visitor) {
        this.visitor = visitor;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public boolean isUpdatedByDevice() {
        return updatedByDevice;
    }

    public void setUpdatedByDevice(boolean updatedByDevice) {
        this.updatedByDevice = updatedByDevice;
    }

    public String getInvitationMessage() {
        return invitationMessage;
    }

    public void setInvitationMessage(String invitationMessage) {
        this.invitationMessage = invitationMessage;
    }
}
