/*
 * Immutable value holding a session id, a timestamp and a map of extra keys, with equals, hashCode
 * and toString over all three fields.
 */
package app.core;

import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class EventMetadata {
    public final Map additionalCustomKeys;
    public final String sessionId;
    public final long timestamp;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EventMetadata)) {
            return false;
        }
        EventMetadata eventMetadata = (EventMetadata) object;
        if (!Intrinsics.areEqual(this.sessionId, eventMetadata.sessionId)) {
            return false;
        }
        if (this.timestamp != eventMetadata.timestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.additionalCustomKeys, eventMetadata.additionalCustomKeys)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three fields with a 31 multiplier over the same fields that equals
        // compares, so equal values hash alike.
        return (((this.sessionId.hashCode() * 31) + Long.hashCode(this.timestamp)) * 31) + this.additionalCustomKeys.hashCode();
    }

    @Override
    public String toString() {
        return "EventMetadata(sessionId=" + this.sessionId + ", timestamp=" + this.timestamp + ", additionalCustomKeys=" + this.additionalCustomKeys + ")";
    }

    /**
     * Both references are null-checked here, and every constructor ends here, so no instance holds
     * a null session id or map.
     */
    public EventMetadata(String sessionId, long timestamp, Map additionalCustomKeys) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(additionalCustomKeys, "additionalCustomKeys");
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.additionalCustomKeys = additionalCustomKeys;
    }

    public final Map getAdditionalCustomKeys() {
        return this.additionalCustomKeys;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Bit 4 of mask selects the default: when it is set, the passed map is ignored and an empty
     * map is used instead. The marker argument is not read.
     */
    public EventMetadata(String sessionId, long timestamp, Map additionalCustomKeys, int mask, DefaultConstructorMarker defaultsMarker) {
        this(sessionId, timestamp, (mask & 4) != 0 ? MapsKt.emptyMap() : additionalCustomKeys);
    }

    public EventMetadata(String sessionId, long timestamp) {
        // Passes mask 4 with a null map, so the map becomes empty instead of failing the null
        // check.
        this(sessionId, timestamp, null, 4, null);
    }
}
