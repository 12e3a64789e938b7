/*
 * Relates two records through three longs, seqNo, ownerId and relatedId, and can hold the linked
 * Session and Interest objects, which only the setters fill. It is Serializable, so non-null
 * linked objects are written with it.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;

@SuppressWarnings({"RedundantIfStatement", "JavaDoc"})
public class RelSessionInterest implements Serializable {
    // Changing this value makes previously serialized instances unreadable.
    private static final long serialVersionUID = 1L;

    private long seqNo;
    private long relatedId;
    private long ownerId;
    private Interest interest;

    private Session session;

    // Leaves the ids at 0 and interest and session null.
    public RelSessionInterest(){}
    // Sets the three ids only. For example, (1, 4, 8) leaves getInterest() and getSession() null.
    public RelSessionInterest(long seqNo, long ownerId, long relatedId){
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
    }

    public Interest getInterest() {
        return interest;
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

    public void setInterest(Interest interest) {
        this.interest = interest;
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
