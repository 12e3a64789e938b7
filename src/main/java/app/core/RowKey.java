/*
 * Key values for cached rows: one keyed by channel name and one by timestamp, each carrying a row
 * id that may be null. Both are value types whose equality and hash cover the row id and their own
 * value, so two keys with equal parts count as the same key in maps and sets.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RowKey {
    public RowKey(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public RowKey() {
    }

    /**
     * Key by channel name; the name must not be null, but the row id may be.
     */
    public static final class ChannelName extends RowKey {
        public final Long rowId;
        public final String name;

        public ChannelName(Long rowId, String str) {
            super(null);
            Intrinsics.checkNotNullParameter(str, "name");
            this.rowId = rowId;
            this.name = str;
        }

        public Long getRowId() {
            return this.rowId;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ChannelName)) {
                return false;
            }
            ChannelName channelName = (ChannelName) other;
            // Intrinsics.areEqual treats two null row ids as equal, so keys without row ids
            // compare by name alone.
            return Intrinsics.areEqual(getRowId(), channelName.getRowId()) && Intrinsics.areEqual(this.name, channelName.name);
        }

        @Override
        public int hashCode() {
            // Computed as 31 times the row id hash, with 0 for a null id, plus the name hash. For
            // example, a null row id and name "a" give 0 + 97 = 97.
            return ((getRowId() == null ? 0 : getRowId().hashCode()) * 31) + this.name.hashCode();
        }

        @Override
        public String toString() {
            return "ChannelName(rowId=" + getRowId() + ", name=" + this.name + ')';
        }
    }

    /**
     * Key by a primitive long timestamp together with a row id that may be null.
     */
    public static final class Timestamp extends RowKey {
        public final Long rowId;
        public final long ts;

        public Timestamp(Long rowId, long ts) {
            super(null);
            this.rowId = rowId;
            this.ts = ts;
        }

        public Long getRowId() {
            return this.rowId;
        }

        public final long getTs() {
            return this.ts;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Timestamp)) {
                return false;
            }
            Timestamp timestamp = (Timestamp) other;
            return Intrinsics.areEqual(getRowId(), timestamp.getRowId()) && this.ts == timestamp.ts;
        }

        @Override
        public int hashCode() {
            // Long.hashCode folds the upper and lower 32 bits of ts together before it is added to
            // 31 times the row id hash.
            return ((getRowId() == null ? 0 : getRowId().hashCode()) * 31) + Long.hashCode(this.ts);
        }

        @Override
        public String toString() {
            return "Timestamp(rowId=" + getRowId() + ", ts=" + this.ts + ')';
        }
    }
}
