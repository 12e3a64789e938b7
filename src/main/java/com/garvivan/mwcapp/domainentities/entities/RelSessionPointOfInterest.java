/*
 * Relates two records through three longs, seqNo, ownerId and relatedId, and can hold the linked
 * Session and PointOfInterest objects, which only the setters fill. It is Serializable, so
 * serializing an instance writes any non-null linked object too.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;

@SuppressWarnings({"RedundantIfStatement", "JavaDoc"})
public class RelSessionPointOfInterest implements Serializable {
    // Changing this value makes streams written with the old value fail to deserialize.
    private static final long serialVersionUID = 1L;

    private long seqNo;
    private long relatedId;
    private long ownerId;
    private PointOfInterest pointOfInterest;

    private Session session;

    // Leaves the ids at 0 and pointOfInterest and session null.
    public RelSessionPointOfInterest(){}

    // Sets the three ids only. For example, (2, 6, 9) gives getSeqNo() 2, getOwnerId() 6,
    // getRelatedId() 9 and a null getPointOfInterest().
    public RelSessionPointOfInterest(long seqNo, long ownerId, long relatedId){
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public PointOfInterest getPointOfInterest() {
        return pointOfInterest;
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

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPointOfInterest(PointOfInterest pointOfInterest) {
        this.pointOfInterest = pointOfInterest;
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
