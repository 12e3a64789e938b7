/*
 * Records one owner's favorite entry for another profile. It stores a long ownerId, a String
 * relatedId, a type, a nullable Boolean favorite, a note, an int updated value, a deletion mark, a
 * long modifiedDate, the sendInvitation and updatedByDevice flags, and an optional owner Attendee.
 * Accessors shared with BaseRelationFavorites are overridden to read and write this class's own
 * fields. The invitation, device, relatedId and ownerProfile accessors exist only here. The three
 * filling constructors differ in whether they set ownerProfile and whether they pass a second set
 * of values to the base constructor.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

@SuppressWarnings({"RedundantIfStatement", "JavaDoc"})
public class RelProfileProfileFavorites extends BaseRelationFavorites {
    private static final long serialVersionUID = 1L;

    @NonNull
    private String type;
    @NonNull
    private long modifiedDate;
    @NonNull
    private boolean updatedByDevice;
    private boolean sendInvitation;
    // relatedId is a String while ownerId is a long, so the two ends of this relation are stored
    // in different types.
    @NonNull
    private String relatedId;
    private String note;
    // This boxed Boolean can be true, false or null. It is null after the no-argument constructor,
    // and unboxing it then throws NullPointerException.
    private Boolean favorite;
    private int updated;
    private boolean markAsDeleted;

    @NonNull
    private long ownerId;
    // Only the eleven- and eighteen-argument constructors and setOwnerProfile set this field. The
    // other constructors leave it null.
    private Attendee ownerProfile;


    // All fields start at Java defaults: type, relatedId, note, favorite and ownerProfile are
    // null; the numbers are 0; the booleans are false.
    public RelProfileProfileFavorites(){}

    // Sets the ten scalar fields and passes nothing to super, so the base class's no-argument
    // constructor runs and ownerProfile stays null.
    public RelProfileProfileFavorites(boolean sendInvitation, boolean markAsDeleted, int updated, long ownerId, @NonNull String relatedId, String note, boolean updatedByDevice, @NonNull String type, Boolean favorite, long modifiedDate){
        this.sendInvitation = sendInvitation;
        this.markAsDeleted = markAsDeleted;
        this.updated = updated;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
        this.note = note;
        this.updatedByDevice = updatedByDevice;
        this.type = type;
        this.favorite = favorite;
        this.modifiedDate = modifiedDate;
    }

    // Passes the seven base-prefixed values to the base constructor, then sets this class's own
    // fields from the remaining arguments. The overridden getters here read only the own fields.
    // For example, with baseNote "a" and note "b", getNote() returns "b", and baseOwnerId 3 with
    // ownerId 7 gives getOwnerId() 7.
    public RelProfileProfileFavorites(boolean baseMarkAsDeleted, int baseUpdated, long baseOwnerId, String baseNote, String baseType, Boolean baseFavorite, long baseModifiedDate, boolean sendInvitation, boolean markAsDeleted, int updated, long ownerId, String relatedId, String note, boolean updatedByDevice, String type, Boolean favorite, long modifiedDate, Attendee ownerProfile){
        super(baseMarkAsDeleted, baseUpdated, baseOwnerId, baseNote, baseType, baseFavorite, baseModifiedDate);
        this.sendInvitation = sendInvitation;
        this.markAsDeleted = markAsDeleted;
        this.updated = updated;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
        this.note = note;
        this.updatedByDevice = updatedByDevice;
        this.type = type;
        this.favorite = favorite;
        this.modifiedDate = modifiedDate;
        this.ownerProfile = ownerProfile;
    }

    // Matches the ten-argument form plus ownerProfile. As there, the base class's no-argument
    // constructor is the one that runs.
    public RelProfileProfileFavorites(boolean sendInvitation, boolean markAsDeleted, int updated, long ownerId, String relatedId, String note, boolean updatedByDevice, String type, Boolean favorite, long modifiedDate, Attendee ownerProfile){
        this.sendInvitation = sendInvitation;
        this.markAsDeleted = markAsDeleted;
        this.updated = updated;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
        this.note = note;
        this.updatedByDevice = updatedByDevice;
        this.type = type;
        this.favorite = favorite;
        this.modifiedDate = modifiedDate;
        this.ownerProfile = ownerProfile;
    }

    @Override
    public Boolean getFavorite() {
        return favorite;
    }

    // getMarkAsDeleted and isMarkAsDeleted return the same field.
    @Override
    public boolean getMarkAsDeleted() {
        return markAsDeleted;
    }

    @Override
    public long getModifiedDate() {
        return modifiedDate;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public long getOwnerId() {
        return ownerId;
    }

    public Attendee getOwnerProfile() {
        return ownerProfile;
    }

    public String getRelatedId() {
        return relatedId;
    }

    // getSendInvitation and isSendInvitation read the same field, as do getUpdatedByDevice and
    // isUpdatedByDevice.
    public boolean getSendInvitation() {
        return sendInvitation;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getUpdated() {
        return updated;
    }

    public boolean getUpdatedByDevice() {
        return updatedByDevice;
    }

    @Override
    public boolean isMarkAsDeleted() {
        return markAsDeleted;
    }

    public boolean isSendInvitation() {
        return sendInvitation;
    }

    public boolean isUpdatedByDevice() {
        return updatedByDevice;
    }

    @Override
    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void setMarkAsDeleted(boolean markAsDeleted) {
        this.markAsDeleted = markAsDeleted;
    }

    @Override
    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    @Override
    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerProfile(Attendee ownerProfile) {
        this.ownerProfile = ownerProfile;
    }

    // The field's @NonNull is a lint hint only; this setter stores whatever it receives, null
    // included.
    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setSendInvitation(boolean sendInvitation) {
        this.sendInvitation = sendInvitation;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void setUpdated(int updated) {
        this.updated = updated;
    }

    // updatedByDevice is an ordinary flag. Nothing in this class sets it except the constructors
    // and this setter.
    public void setUpdatedByDevice(boolean updatedByDevice) {
        this.updatedByDevice = updatedByDevice;
    }

}
