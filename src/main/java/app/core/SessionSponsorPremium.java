package app.core;

import java.io.Serializable;

/**
 * A premium sponsor of a session: the session (owner), the sponsor (related) and its position, a
 * row of session_sponsor_premium.
 */
public class SessionSponsorPremium implements Serializable {
    private long ownerId;
    private long relatedId;
    private long seqNo;

    public SessionSponsorPremium(long seqNo, long ownerId, long relatedId) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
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
}
