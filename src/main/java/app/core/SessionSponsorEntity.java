/*
 * Carries one session_sponsor row as SessionSponsorDao.onAdded writes it: seqNo, ownerId,
 * relatedId and sponsorType fill its four markers in that order, and ownerId is the key onRemoved
 * deletes by.
 */
package app.core;

/**
 * A row of session_sponsor.
 */
public class SessionSponsorEntity {
    private long seqNo;
    private long ownerId;
    private long relatedId;
    private String sponsorType;

    public SessionSponsorEntity(long seqNo, long ownerId, long relatedId, String sponsorType) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
        this.sponsorType = sponsorType;
    }

    public long getSeqNo() {
        return seqNo;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getRelatedId() {
        return relatedId;
    }

    public String getSponsorType() {
        return sponsorType;
    }
}
