/*
 * Carries a speaker_downloadable row's seqNo, ownerId and relatedId, fixed at construction with no
 * setters, in the same shape as SpeakerDownloadable.
 */
package app.core;

/**
 * A row of speaker_downloadable.
 */
public class SpeakerDownloadableEntity {
    private long seqNo;
    private long ownerId;
    private long relatedId;

    public SpeakerDownloadableEntity(long seqNo, long ownerId, long relatedId) {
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
