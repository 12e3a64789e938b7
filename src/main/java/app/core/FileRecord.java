/*
 * Immutable record for one entry located by a ZipPath. It holds size, rank, count, creation time
 * and optional start, end and expiry times, plus a mutable list of child entries. Each of the
 * three times can come from a raw timestamp converted by ZipUtils.toMillis or from a seconds
 * count, and its getter returns milliseconds, or null when neither is set. The start time has a
 * third fallback computed from startFlags and startRank. A mask constructor supplies -1 or null
 * defaults for omitted fields, and withSeconds derives a copy with new seconds values.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class FileRecord {

    public final ZipPath canonicalPath;

    public final boolean shared;

    public final String comment;

    public final long marker;

    public final long sizeBytes;

    public final long rank;

    public final int count;

    public final long createdAt;

    public final int startFlags;

    /**
     * The default of -1 turns off the rank-based fallback in getStartMillis.
     */
    public final int startRank;

    /**
     * Raw timestamps: when one is present it takes precedence over the matching seconds field in
     * the millisecond getters.
     */
    public final Long startTimestamp;

    public final Long endTimestamp;

    public final Long expiryTimestamp;

    /**
     * Seconds counts, used only when the matching timestamp is null.
     */
    public final Integer startSeconds;

    public final Integer endSeconds;

    public final Integer expirySeconds;

    /**
     * Each construction creates this list empty. getChildren exposes it directly, so changes made
     * through the getter change this record.
     */
    public final List children;

    public FileRecord(ZipPath canonicalPath, boolean shared, String comment, long marker, long sizeBytes, long rank, int count, long createdAt, int startFlags, int startRank, Long startTimestamp, Long endTimestamp, Long expiryTimestamp, Integer startSeconds, Integer endSeconds, Integer expirySeconds, int mask, DefaultConstructorMarker constructorMarker) {
        // Bit 1 is never tested, so canonicalPath is always required. Bits 2 through 32768 replace
        // shared with false, comment with an empty comment, the long and int counters with -1, and
        // the timestamps and seconds with null. For example, mask 1024|8192 = 9216 clears
        // startTimestamp and startSeconds.
        this(canonicalPath, (mask & 2) != 0 ? false : shared, (mask & 4) != 0 ? "" : comment, (mask & 8) != 0 ? -1L : marker, (mask & 16) != 0 ? -1L : sizeBytes, (mask & 32) != 0 ? -1L : rank, (mask & 64) != 0 ? -1 : count, (mask & 128) != 0 ? -1L : createdAt, (mask & 256) != 0 ? -1 : startFlags, (mask & 512) != 0 ? -1 : startRank, (mask & 1024) != 0 ? null : startTimestamp, (mask & 2048) != 0 ? null : endTimestamp, (mask & 4096) != 0 ? null : expiryTimestamp, (mask & 8192) != 0 ? null : startSeconds, (mask & 16384) != 0 ? null : endSeconds, (mask & 32768) != 0 ? null : expirySeconds);
    }

    public final FileRecord withSeconds(Integer startSeconds, Integer endSeconds, Integer expirySeconds) {
        // Every field is copied except the three seconds values. The copy gets a new, empty
        // children list, because the constructor always creates one.
        return new FileRecord(this.canonicalPath, this.shared, this.comment, this.marker, this.sizeBytes, this.rank, this.count, this.createdAt, this.startFlags, this.startRank, this.startTimestamp, this.endTimestamp, this.expiryTimestamp, startSeconds, endSeconds, expirySeconds);
    }

    public final ZipPath getCanonicalPath() {
        return this.canonicalPath;
    }

    public final List getChildren() {
        return this.children;
    }

    public final long getSizeBytes() {
        return this.sizeBytes;
    }

    public final int getCount() {
        return this.count;
    }

    public final Long getExpiryMillis() {
        Long timestamp = this.expiryTimestamp;
        if (timestamp != null) {
            // The timestamp wins even when expirySeconds is also set.
            return Long.valueOf(ZipUtils.toMillis(timestamp.longValue()));
        }
        Integer seconds = this.expirySeconds;
        if (seconds != null) {
            // Multiplying by 1000L widens to long first, so large second counts cannot overflow
            // int; 90 seconds gives 90000.
            return Long.valueOf(seconds.intValue() * 1000L);
        }
        return null;
    }

    public final Long getEndMillis() {
        Long timestamp = this.endTimestamp;
        if (timestamp != null) {
            return Long.valueOf(ZipUtils.toMillis(timestamp.longValue()));
        }
        Integer seconds = this.endSeconds;
        if (seconds != null) {
            return Long.valueOf(seconds.intValue() * 1000L);
        }
        return null;
    }

    public final Long getStartMillis() {
        Long timestamp = this.startTimestamp;
        if (timestamp != null) {
            return Long.valueOf(ZipUtils.toMillis(timestamp.longValue()));
        }
        Integer seconds = this.startSeconds;
        if (seconds != null) {
            return Long.valueOf(seconds.intValue() * 1000L);
        }
        // This last fallback applies only when both startTimestamp and startSeconds are null and
        // startRank is not -1.
        if (this.startRank != -1) {
            return Long.valueOf(ZipUtils.fromFlagsAndRank(this.startFlags, this.startRank));
        }
        return null;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final long getRank() {
        return this.rank;
    }

    public final boolean isShared() {
        return this.shared;
    }

    public FileRecord(ZipPath canonicalPath, boolean shared, String comment, long marker, long sizeBytes, long rank, int count, long createdAt, int startFlags, int startRank, Long startTimestamp, Long endTimestamp, Long expiryTimestamp, Integer startSeconds, Integer endSeconds, Integer expirySeconds) {
        // A null path or comment fails here, before any field is assigned.
        Intrinsics.checkNotNullParameter(canonicalPath, "canonicalPath");
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.canonicalPath = canonicalPath;
        this.shared = shared;
        this.comment = comment;
        this.marker = marker;
        this.sizeBytes = sizeBytes;
        this.rank = rank;
        this.count = count;
        this.createdAt = createdAt;
        this.startFlags = startFlags;
        this.startRank = startRank;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.expiryTimestamp = expiryTimestamp;
        this.startSeconds = startSeconds;
        this.endSeconds = endSeconds;
        this.expirySeconds = expirySeconds;
        this.children = new ArrayList();
    }
}
