/*
 * Pairs a Downloadable with a PassType through ownerId and relatedId, with optional object
 * references that callers fill after construction. No setter copies an object's id into an id
 * field, so the ids stay as given to the constructor or to setOwnerId and setRelatedId.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class RelDownloadablePassType implements Serializable {

    private static final long serialVersionUID = 1L;
    @NonNull
    private long seqNo;
    @NonNull
    private long ownerId;
    @NonNull
    private long relatedId;
    private PassType passType;
    private Downloadable downloadable;

    /**
     * Sets only the ids; passType and downloadable stay null until their setters run.
     */
    public RelDownloadablePassType(long seqNo, long ownerId, long relatedId) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
    }

    /**
     * Leaves all three ids at 0 and both references null until the setters are called.
     */
    public RelDownloadablePassType() {
    }

    public Downloadable getDownloadable() {
        return downloadable;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public PassType getPassType() {
        return passType;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public long getSeqNo() {
        return seqNo;
    }

    public void setDownloadable(Downloadable downloadable) {
        this.downloadable = downloadable;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPassType(PassType passType) {
        this.passType = passType;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }
}
