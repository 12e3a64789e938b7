/*
 * Holds one link row, with ownerId, relatedId and seqNo, plus otherInterestDescription, a text
 * stored with the link. All four are set once by the constructor and only read afterwards.
 */
package app.core;

/**
 * A row of profile_interest.
 */
public class InterestModel {
    private long seqNo;
    private long ownerId;
    private long relatedId;
    private String otherInterestDescription;

    public InterestModel(long seqNo, long ownerId, long relatedId, String otherInterestDescription) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
        this.otherInterestDescription = otherInterestDescription;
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

    public String getOtherInterestDescription() {
        return otherInterestDescription;
    }
}
