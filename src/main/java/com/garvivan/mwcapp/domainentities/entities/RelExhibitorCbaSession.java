/*
 * Stores one Exhibitor-to-Session link as seqNo, ownerId and relatedId, together with optional
 * Exhibitor and Session objects. The objects are filled by their setters after construction and
 * never update the ids. A holder can therefore carry ids and objects that disagree unless the
 * caller sets both.
 */
package com.garvivan.mwcapp.domainentities.entities;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class RelExhibitorCbaSession implements Serializable {

    /**
     * Explicit serialization version, so Java does not compute one from the class shape. Any
     * Exhibitor or Session that has been set is serialized along with this object.
     */
    private static final long serialVersionUID = 1L;
    @NonNull
    private long seqNo;
    @NonNull
    private long ownerId;
    @NonNull
    private long relatedId;
    private Exhibitor exhibitor;
    private Session session;

    public RelExhibitorCbaSession(long seqNo, long ownerId, long relatedId) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
    }

    public RelExhibitorCbaSession() {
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

    public Session getSession() {
        return session;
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

    public void setSession(Session session) {
        this.session = session;
    }
}
