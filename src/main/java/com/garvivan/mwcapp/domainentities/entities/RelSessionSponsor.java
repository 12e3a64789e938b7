/*
 * Holds one link between a session and a sponsor: the two ids, a sequence number, a sponsor type
 * string, and optional resolved Session and Sponsor objects. It is a plain Serializable holder
 * with no logic. The ids come from the constructor or the setters, while the object fields stay
 * null until setSession and setSponsor are called.
 */
package com.garvivan.mwcapp.domainentities.entities;

import java.io.Serializable;

public class RelSessionSponsor implements Serializable {

    private static final long serialVersionUID = 1L;

    private long seqNo;
    private long ownerId;// session Id
    private long relatedId; // sponsor Id
    private String sponsorType;
    /**
     * Setting these objects leaves ownerId and relatedId unchanged, so keeping ids and objects in
     * agreement is up to the caller.
     */
    private Session session;
    private Sponsor sponsor;

    public RelSessionSponsor(long seqNo, long ownerId, long relatedId, String sponsorType) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
        this.sponsorType = sponsorType;
    }

    public RelSessionSponsor() {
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

    public Sponsor getSponsor() {
        return sponsor;
    }

    public String getSponsorType() {
        return sponsorType;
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

    public void setSponsor(Sponsor sponsor) {
        this.sponsor = sponsor;
    }

    public void setSponsorType(String sponsorType) {
        this.sponsorType = sponsorType;
    }
}
