/*
 * Pairs a channel URL with a last-message timestamp and converts to and from a Gson JsonObject
 * using the keys channel_url and last_message_ts. equals and hashCode both read the two fields, so
 * instances with the same URL and timestamp are interchangeable as map keys.
 */
package app.core;

import com.google.gson.JsonObject;

public final class ConversationChannelInfo {
    public final String channelUrl;
    public final long lastMessageTs;

    public ConversationChannelInfo(String url, long lastMessageTs) {
        Intrinsics.l(url, "url");
        this.channelUrl = url;
        this.lastMessageTs = lastMessageTs;
    }

    public ConversationChannelInfo(JsonObject json) {
        // A missing last_message_ts falls back to 0L. The extra arguments to getString are passed
        // through as given.
        this(JsonUtils2.getString(json, "channel_url", null, 2, null), JsonUtils2.getLong(json, "last_message_ts", 0L));
    }

    public final JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.addProperty("channel_url", this.channelUrl);
        // Written as a JSON number, so reading it back with the JsonObject constructor returns the
        // same long.
        json.addProperty("last_message_ts", Long.valueOf(this.lastMessageTs));
        return json;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationChannelInfo)) {
            return false;
        }
        ConversationChannelInfo that = (ConversationChannelInfo) other;
        if (!Intrinsics.g(this.channelUrl, that.channelUrl)) {
            return false;
        }
        if (this.lastMessageTs != that.lastMessageTs) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines both fields with the usual 31 multiplier, which keeps it consistent with
        // equals.
        return (this.channelUrl.hashCode() * 31) + Long.hashCode(this.lastMessageTs);
    }

    public String toString() {
        return "ConversationChannelInfo(url=" + this.channelUrl + ", lastMessageTs=" + this.lastMessageTs + ")";
    }
}
