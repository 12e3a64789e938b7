/*
 * Immutable holder for a poll-update JSON object and its id and message id; the shared static
 * Parser builds one from a JsonObject and keeps that same object as rawJson.
 */
package app.core;

import com.google.gson.JsonObject;

public final class PollUpdateEvent {

    public static final Parser parser;
    public final long id;
    public final long messageId;
    public final JsonObject rawJson;

    public PollUpdateEvent(long id, long messageId, JsonObject rawJson) {
        NullChecks.checkParameter(rawJson, "rawJson");
        this.id = id;
        this.messageId = messageId;
        this.rawJson = rawJson;
    }

    public long getId() {
        return this.id;
    }

    public long getMessageId() {
        return this.messageId;
    }

    public JsonObject getRawJson() {
        return this.rawJson;
    }

    public String toString() {
        // Only the JSON is shown; id and messageId are left out.
        return "PollUpdateEvent(rawJson=" + rawJson + ")";
    }

    public static final class Parser {
        public Parser() {
        }
        public Parser(ConstructorMarker marker) {
            this();
        }

        public final PollUpdateEvent parse(JsonObject obj) {
            NullChecks.checkParameter(obj, "obj");
            // Passes -1 and 0 as the defaults for a missing id and message_id.
            var id = JsonUtils2.getLong(obj, "id", -1L);
            var messageId = JsonUtils2.getLong(obj, "message_id", 0L);
            return new PollUpdateEvent(id, messageId, obj);
        }
    }

    static {
        parser = new Parser(null);
    }
}
