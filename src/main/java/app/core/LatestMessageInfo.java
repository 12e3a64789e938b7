/*
 * Immutable value pairing a message id with its creation time, with equality, hashing and text
 * built from both fields.
 */
package app.core;

public final class LatestMessageInfo {
    public final long createdAt;
    public final long messageId;

    /**
     * The constructor takes messageId first, unlike the field declaration order, so callers must
     * pass the id before the time.
     */
    public LatestMessageInfo(long messageId, long createdAt) {
        this.messageId = messageId;
        this.createdAt = createdAt;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LatestMessageInfo)) {
            return false;
        }
        LatestMessageInfo latestMessageInfo = (LatestMessageInfo) obj;
        // Two instances are equal only when both longs match, so the same id with different
        // createdAt values counts as different.
        return this.messageId == latestMessageInfo.messageId && this.createdAt == latestMessageInfo.createdAt;
    }

    public int hashCode() {
        // Example: messageId 1 and createdAt 2 give Long.hashCode(1) * 31 + Long.hashCode(2) = 31
        // + 2 = 33.
        return (Long.hashCode(this.messageId) * 31) + Long.hashCode(this.createdAt);
    }

    public String toString() {
        return "LatestMessageInfo(messageId=" + this.messageId + ", createdAt=" + this.createdAt + ")";
    }
}
