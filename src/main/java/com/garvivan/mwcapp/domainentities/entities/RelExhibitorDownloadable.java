/*
 * Records a link from an Exhibitor to a Downloadable using three long ids and two optional object
 * references. The constructor takes only the ids. The objects come later through their setters,
 * and neither setter touches ownerId or relatedId.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class RelExhibitorDownloadable implements Serializable {

    private static final long serialVersionUID = 1L;
    @NonNull
    private long seqNo;
    @NonNull
    private long ownerId;
    @NonNull
    private long relatedId;
    /**
     * Null until setExhibitor is called; once set, the value is serialized with this object.
     */
    private Exhibitor exhibitor;
    private Downloadable downloadable;

    public RelExhibitorDownloadable(long seqNo, long ownerId, long relatedId) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
    }

    /**
     * Leaves the ids at 0 and the references null; every field must then be filled through the
     * setters.
     */
    public RelExhibitorDownloadable() {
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
