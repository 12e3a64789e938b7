/*
 * Holds one favorite entry linking an owner to a speaker. It stores a long ownerId and a long
 * relatedId, a type string, a nullable Boolean favorite, a note, an int updated value, a deletion
 * mark and a long modifiedDate. It can also hold optional Attendee and Speaker objects. Accessors
 * shared with BaseRelationFavorites are overridden to use this class's own fields. The speaker and
 * relatedId accessors exist only here. Both filling constructors mark the type parameter non-null,
 * but only the ten-argument one sets profile and speaker.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

@SuppressWarnings({"RedundantIfStatement", "JavaDoc"})
public class RelProfileSpeakerFavorites extends BaseRelationFavorites {
    private static final long serialVersionUID = 1L;

    @NonNull
    private String type;
    @NonNull
    private long relatedId;
    @NonNull
    private long modifiedDate;
    // A boxed Boolean: true, false or null. It is null after the no-argument constructor, and
    // unboxing it then throws NullPointerException.
    private Boolean favorite;
    private String note;
    private int updated;
    private boolean markAsDeleted;
    @NonNull
    private long ownerId;
    // Set only by the ten-argument constructor or by setProfile and setSpeaker; otherwise null.
    private Attendee profile;
    private Speaker speaker;

    // Leaves references null, numbers 0 and markAsDeleted false.
    public RelProfileSpeakerFavorites(){}

    // Copies the eight scalar values. For example, (true, 0, 5, 12, null, "t", false, 0L) gives
    // isMarkAsDeleted() true, getRelatedId() 12 and getSpeaker() null.
    public RelProfileSpeakerFavorites(boolean markAsDeleted, int updated, long ownerId, long relatedId, String note, @NonNull String type, Boolean favorite, long modifiedDate){
        this.markAsDeleted = markAsDeleted;
        this.updated = updated;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
        this.note = note;
        this.type = type;
        this.favorite = favorite;
        this.modifiedDate = modifiedDate;
    }

    // Adds profile and speaker to the eight-argument assignments, with no check that their ids
    // match ownerId or relatedId.
    public RelProfileSpeakerFavorites(boolean markAsDeleted, int updated, long ownerId, long relatedId, String note, @NonNull String type, Boolean favorite, long modifiedDate, Attendee profile, Speaker speaker){
        this.markAsDeleted = markAsDeleted;
        this.updated = updated;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
        this.note = note;
        this.type = type;
        this.favorite = favorite;
        this.modifiedDate = modifiedDate;
        this.profile = profile;
        this.speaker = speaker;
    }

    @Override
    public Boolean getFavorite() {
        return favorite;
    }

    // getMarkAsDeleted and isMarkAsDeleted both return markAsDeleted.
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

    @Override
    public Attendee getProfile() {
        return profile;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public Speaker getSpeaker() {
        return speaker;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getUpdated() {
        return updated;
    }

    @Override
    public boolean isMarkAsDeleted() {
        return markAsDeleted;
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

    @Override
    public void setProfile(Attendee profile) {
        this.profile = profile;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public void setSpeaker(Speaker speaker) {
        this.speaker = speaker;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void setUpdated(int updated) {
        this.updated = updated;
    }
}
