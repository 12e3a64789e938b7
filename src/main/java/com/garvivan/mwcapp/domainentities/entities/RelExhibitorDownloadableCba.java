/*
 * Holds an Exhibitor–Downloadable pairing under its own type, as three long ids and optional
 * Exhibitor and Downloadable references. The ids come from the constructor or from their setters,
 * and the objects only from their setters. This class does not keep the ids and the objects in
 * step.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class RelExhibitorDownloadableCba implements Serializable {

    /**
     * Explicit serialization version; any references that have been set are serialized too.
     */
    private static final long serialVersionUID = 1L;
    @NonNull
    private long seqNo;
    @NonNull
    private long ownerId;
    @NonNull
    private long relatedId;
    private Exhibitor exhibitor;
    private Downloadable downloadable;

    /**
     * Sets only seqNo, ownerId and relatedId; exhibitor and downloadable remain null.
     */
    public RelExhibitorDownloadableCba(long seqNo, long ownerId, long relatedId) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
    }

    public RelExhibitorDownloadableCba() {
    }

    public Downloadable getDownloadable() {
        return downloadable;
    }

    public Exhibitor getExhibitor() {
        return exhibitor;
    }

    public long getOwnerId() {
        return ownerId;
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

    public void setExhibitor(Exhibitor exhibitor) {
        this.exhibitor = exhibitor;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setRelatedId(long relatedId) {
        this.relatedId = relatedId;
    }

    public void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }
}
