/*
 * Records that a user read a channel up to a timestamp, with optional channel URL and type.
 * Companion.fromJson builds one from a JSON object and returns null when the user object or the ts
 * value is missing. Equality and hashing use the channel URL, the timestamp and the reader, but
 * not the channel type. The short constructors use Kotlin's default mask to leave the channel
 * fields null.
 */
package app.core;

import com.google.gson.JsonObject;
import com.sendbird.android.user.User;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReadStatus {
    public static final Companion Companion = new Companion(null);
    public final String channelType;
    public final String channelUrl;
    public final User reader;
    public final long timestamp;

    public ReadStatus(User user, long j, String str, String str2, int i, DefaultConstructorMarker tm0) {
        // Bit 4 nulls channelUrl and bit 8 nulls channelType; user and timestamp have no bits
        // because they are always required.
        this(user, j, (i & 4) != 0 ? null : str, (i & 8) != 0 ? null : str2);
    }

    public ReadStatus(User user, long j, String str) {
        // Mask 8 keeps the channel URL and leaves channelType null.
        this(user, j, str, null, 8, null);
    }

    public ReadStatus(User user, long j) {
        // Mask 12 sets both bits, so channelUrl and channelType are both null.
        this(user, j, null, null, 12, null);
    }

    public ReadStatus(User user, long j, String str, String str2) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.timestamp = j;
        this.channelUrl = str;
        this.channelType = str2;
        this.reader = user;
    }

    public final User getReader() {
        return this.reader;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public boolean equals(Object obj) {
        if (obj == null || !Intrinsics.areEqual(obj.getClass(), ReadStatus.class)) {
            return false;
        }
        ReadStatus readStatus = (ReadStatus) obj;
        // channelType is not compared, so two statuses that differ only in channel type are equal.
        // hashCode uses the same three fields to stay consistent.
        if (Intrinsics.areEqual(this.channelUrl, readStatus.channelUrl) && this.timestamp == readStatus.timestamp && Intrinsics.areEqual(this.reader, readStatus.reader)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return HashUtils.hash(this.channelUrl, this.timestamp, this.reader);
    }

    public String toString() {
        return "ReadStatus{reader=" + this.reader + ", timestamp=" + this.timestamp + ", channelUrl='" + this.channelUrl + "', channelType='" + this.channelType + "'}";
    }

    public static final class Companion {
        public Companion() {
        }

        public final ReadStatus fromJson(SessionState2 context, JsonObject obj) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(obj, "obj");
            JsonObject jsonObject = JsonUtils2.getJsonObject(obj, "user");
            if (jsonObject == null) {
                return null;
            }
            User user = new User(context, jsonObject);
            Long l = JsonUtils2.getLong(obj, "ts");
            // Without ts the result is null even though the user was already parsed; that User is
            // discarded.
            if (l != null) {
                long longValue = l.longValue();
                String string = JsonUtils2.getString(obj, "channel_url", "");
                // "" and the group channel value are passed as fallbacks, so fromJson gives an
                // empty channel URL where the short constructors give null.
                String string2 = JsonUtils2.getString(obj, "channel_type", ChannelType.GROUP.getValue());
                return new ReadStatus(user, longValue, string, string2);
            }
            return null;
        }

        public Companion(DefaultConstructorMarker tm0) {
            this();
        }
    }
}
