/*
 * Carries one session_speaker row; as getSessionsForSpeaker and findSessions read that table,
 * ownerId is the session and relatedId the speaker, with seqNo and role stored alongside.
 */
package app.core;

/**
 * A row of session_speaker.
 */
public class SessionSpeaker {
    private long seqNo;
    private long ownerId;
    private long relatedId;
    private String role;

    public SessionSpeaker(long seqNo, long ownerId, long relatedId, String role) {
        this.seqNo = seqNo;
        this.ownerId = ownerId;
        this.relatedId = relatedId;
        this.role = role;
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

    public String getRole() {
        return role;
    }
}
