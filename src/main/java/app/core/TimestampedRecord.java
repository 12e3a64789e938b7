/*
 * Record of two optional ids and a timestamp, plus a hidden flag, a version and a dirty flag;
 * dirty is the only field that can change after construction.
 */
package app.core;

import androidx.annotation.Nullable;

public final class TimestampedRecord {
    public final String primaryId;
    public final String secondaryId;
    public final long timestamp;
    public boolean dirty;
    public final boolean hidden;
    public final long version;
    public TimestampedRecord(@Nullable String primaryId, @Nullable String secondaryId, long timestamp) {
        // Short form that sets hidden to false and version to 0.
        this(primaryId, secondaryId, timestamp, false, 0L);
    }
    public TimestampedRecord(@Nullable String primaryId, @Nullable String secondaryId, long timestamp, boolean hidden, long version) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.timestamp = timestamp;
        // Always starts false, because the short constructor delegates here.
        this.dirty = false;
        this.hidden = hidden;
        this.version = version;
    }
}
