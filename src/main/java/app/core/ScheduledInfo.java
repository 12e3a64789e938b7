/*
 * Holds a scheduled message's ID, send time, create-params and work status, and moves it to and
 * from a Gson JsonObject. writeTo stores four properties under fixed keys. Companion.fromJson2
 * reads the same keys back, picks the params class from a message-type string, and sets the status
 * after construction. Status stays outside equals, hashCode and toString, so two records that
 * differ only in status compare equal.
 */
package app.core;

import com.google.gson.JsonObject;
import com.sendbird.android.params.ScheduledBaseMessageCreateParams;
import com.sendbird.android.params.ScheduledFileMessageCreateParams;
import com.sendbird.android.params.ScheduledUserMessageCreateParams;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScheduledInfo {
    public final ScheduledBaseMessageCreateParams params;
    public final long scheduledAt;
    public final long scheduledMessageId;
    /**
     * Mutable, unlike the other fields; it starts as PENDING and is replaced through setStatus.
     */
    public WorkState status;
    public static final Companion Companion = new Companion(null);

    public ScheduledInfo(long scheduledMessageId, long scheduledAt, ScheduledBaseMessageCreateParams scheduledBaseMessageCreateParams) {
        this.scheduledMessageId = scheduledMessageId;
        this.scheduledAt = scheduledAt;
        this.params = scheduledBaseMessageCreateParams;
        this.status = WorkState.PENDING;
    }

    // Default-argument form: bit 4 of the mask leaves the params null.
    public ScheduledInfo(long scheduledMessageId, long scheduledAt, ScheduledBaseMessageCreateParams scheduledBaseMessageCreateParams, int mask, DefaultConstructorMarker marker) {
        // Other bits in the mask are ignored, and ID and time are always passed through.
        this(scheduledMessageId, scheduledAt, (mask & 4) != 0 ? null : scheduledBaseMessageCreateParams);
    }

    /**
     * Static setter that fromJson2 uses to overwrite the PENDING status a new record starts with.
     */
    public static final void setStatus(ScheduledInfo scheduledInfo, WorkState workState) {
        scheduledInfo.status = workState;
    }

    public final void writeTo(JsonObject obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        obj.addProperty("scheduled_message_id", Long.valueOf(this.scheduledMessageId));
        obj.addProperty("scheduled_at", Long.valueOf(this.scheduledAt));
        // Stores the status's string value, which fromJson2 reads back through
        // WorkState.Companion.fromValue.
        JsonUtils2.putValue(obj, "scheduled_status", this.status.getValue());
        // Gson turns null params into a JSON null tree, so the key is written even when params are
        // absent.
        obj.add("scheduled_params", GsonProvider2.INSTANCE.getGson().toJsonTree(this.params));
    }

    public final ScheduledBaseMessageCreateParams getParams() {
        return this.params;
    }

    public final WorkState getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScheduledInfo)) {
            return false;
        }
        ScheduledInfo otherInfo = (ScheduledInfo) other;
        if (this.scheduledMessageId != otherInfo.scheduledMessageId || this.scheduledAt != otherInfo.scheduledAt || !Intrinsics.areEqual(this.params, otherInfo.params)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: with ID 5 and time 0 this gives (5*31+0)*31 = 4805
        // before the params hash is added.
        int hashCode = ((Long.hashCode(this.scheduledMessageId) * 31) + Long.hashCode(this.scheduledAt)) * 31;
        ScheduledBaseMessageCreateParams scheduledBaseMessageCreateParams = this.params;
        // Null params add 0, matching equals, which treats two null params as equal.
        return hashCode + (scheduledBaseMessageCreateParams == null ? 0 : scheduledBaseMessageCreateParams.hashCode());
    }

    @Override
    public String toString() {
        return "ScheduledInfo(scheduledMessageId=" + this.scheduledMessageId + ", scheduledAt=" + this.scheduledAt + ", scheduledMessageParams=" + this.params + ")";
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final boolean hasScheduledId(JsonObject obj) {
            Intrinsics.checkNotNullParameter(obj, "obj");
            // Tests key presence only, so a key holding a JSON null still counts.
            return obj.has("scheduled_message_id");
        }

        public final ScheduledInfo fromJson2(JsonObject obj, String messageType) {
            ScheduledBaseMessageCreateParams params;
            Intrinsics.checkNotNullParameter(obj, "obj");
            // A missing ID or time reads as 0 rather than failing.
            long scheduledMessageId = JsonUtils2.getLongOrDefault(obj, "scheduled_message_id", 0L);
            long scheduledAt = JsonUtils2.getLongOrDefault(obj, "scheduled_at", 0L);
            JsonObject paramsObject = JsonUtils2.getJsonObjectOrNull(obj, "scheduled_params");
            if (paramsObject != null) {
                // Only "MESG" maps to user-message params and "FILE" to file-message params. Any
                // other type, including null, leaves params null.
                if (Intrinsics.areEqual(messageType, "MESG")) {
                    params = GsonProvider2.INSTANCE.getGson().fromJson(paramsObject, ScheduledUserMessageCreateParams.class);
                } else if (Intrinsics.areEqual(messageType, "FILE")) {
                    params = GsonProvider2.INSTANCE.getGson().fromJson(paramsObject, ScheduledFileMessageCreateParams.class);
                } else {
                    params = null;
                }
            } else {
                params = null;
            }
            ScheduledInfo scheduledInfo = new ScheduledInfo(scheduledMessageId, scheduledAt, params);
            // A missing status key yields an empty string, which is passed to fromValue as is.
            ScheduledInfo.setStatus(scheduledInfo, WorkState.Companion.fromValue(JsonUtils2.getStringOrDefault(obj, "scheduled_status", "")));
            return scheduledInfo;
        }
    }
}
