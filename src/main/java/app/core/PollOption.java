/*
 * Holds one poll option and keeps its vote count current from server vote events. applyVoteEvent
 * accepts an event only if it is well formed and not older than the last one applied. It then
 * copies this option's count from the event's updated_vote_counts array. toJson and
 * Factory.fromJson use the same keys, and JSON_CODEC wraps both; the request queue is not written
 * out but is supplied again from a session context on read.
 */
package app.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class PollOption {
    public final long pollId;
    public final long optionId;
    public final String optionText;
    public final String createdBy;
    public final long createdAt;
    /**
     * voteCount and lastVoteEventTs change only through applyVoteEvent; no method here changes
     * updatedAt.
     */
    public long voteCount;
    public long updatedAt;
    public long lastVoteEventTs;
    public final MessageChannel requestQueue;
    public static final Factory FACTORY;
    public static final JsonCodec JSON_CODEC;

    public PollOption(
            long pollId,
            long optionId,
            String text,
            String createdBy,
            long createdAt,
            long inVoteCount,
            long inUpdatedAt,
            long lastPollVoteEventTimeStamp,
            MessageChannel requestQueue) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(requestQueue, "requestQueue");
        this.pollId = pollId;
        this.optionId = optionId;
        this.optionText = text;
        this.createdBy = createdBy;
        this.createdAt = createdAt;
        this.voteCount = inVoteCount;
        this.updatedAt = inUpdatedAt;
        this.lastVoteEventTs = lastPollVoteEventTimeStamp;
        this.requestQueue = requestQueue;
    }

    /**
     * Returns true only when the event updated this option. It rejects an event whose poll id or
     * ts is -1 (ts reads as -1 when missing), whose ts is older than the last one applied, or that
     * has no entry for this option id.
     */
    public final boolean applyVoteEvent(PollVoteEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        JsonObject it = event.getRawJson();
        VoteCount match = null;
        long newTs = JsonUtils2.getLong(it, "ts", -1L);
        if (!(event.getPollId() != -1L && newTs != -1L)) {
            Logger5.error("malformed data from server:" + it);
            return false;
        }
        // Only strictly older events are dropped. With lastVoteEventTs at 200, an event at 150
        // returns false, while another at 200 is applied again.
        if (this.lastVoteEventTs > newTs) {
            return false;
        }
        // A missing updated_vote_counts array is read as empty, which leads to the final false.
        Iterable<JsonElement> $this$map$iv = JsonUtils2.getJsonArray(it, "updated_vote_counts", new JsonArray());
        Collection destination$iv$iv = new ArrayList();

        for (JsonElement p0 : $this$map$iv) {

            // Non-object elements are passed to the factory as null, and null results are left out
            // of the list.
            VoteCount voteCount = VoteCount.FACTORY.fromJson(p0 instanceof JsonObject ? (JsonObject) p0 : null);
            if (voteCount != null) {
                destination$iv$iv.add(voteCount);
            }
        }
        Iterator element$iv$iv = ((Iterable) destination$iv$iv).iterator();
        while (element$iv$iv.hasNext()) {
            Object element$iv = element$iv$iv.next();
            VoteCount recVoteCount = (VoteCount) element$iv;
            // The first entry whose option id equals this option's wins; later duplicates are not
            // examined.
            if (this.optionId == recVoteCount.getOptionId()) {
                match = (VoteCount) element$iv;
                break;
            }
        }
        VoteCount myRecord = match;
        if (myRecord != null) {
            // Only the count and the timestamp move forward; updatedAt is left as it was.
            this.voteCount = myRecord.getVoteCount();
            this.lastVoteEventTs = newTs;
            return true;
        }
        return false;
    }

    public final long getOptionId() {
        return this.optionId;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final long getVoteCount() {
        return this.voteCount;
    }

    /**
     * The keys match those read by Factory.fromJson, so the output can be read back. requestQueue
     * is not included.
     */
    public final JsonObject toJson() {
        JsonObject obj = new JsonObject();
        obj.addProperty("poll_id", pollId);
        obj.addProperty("id", optionId);
        obj.addProperty("text", optionText);
        obj.addProperty("vote_count", getVoteCount());
        obj.addProperty("created_by", createdBy);
        obj.addProperty("created_at", createdAt);
        obj.addProperty("updated_at", getUpdatedAt());
        obj.addProperty("ts", lastVoteEventTs);
        return obj;
    }

    /**
     * Compares every field, including the mutable counts. An instance stored in a hash-based
     * collection therefore stops matching its own entry once applyVoteEvent changes it.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PollOption)) return false;
        PollOption $this$toJson$iv = (PollOption) other;
        if (this.pollId != $this$toJson$iv.pollId) return false;
        if (!(this.optionId == $this$toJson$iv.optionId)) return false;
        if (!Intrinsics.areEqual(this.optionText, $this$toJson$iv.optionText)) return false;
        if (!Intrinsics.areEqual(this.createdBy, $this$toJson$iv.createdBy)) return false;
        if (!(this.createdAt == $this$toJson$iv.createdAt)) return false;
        if (!(this.voteCount == $this$toJson$iv.voteCount)) return false;
        if (!(this.updatedAt == $this$toJson$iv.updatedAt)) return false;
        if (!(this.lastVoteEventTs == $this$toJson$iv.lastVoteEventTs)) return false;
        return Intrinsics.areEqual(this.requestQueue, $this$toJson$iv.requestQueue);
    }

    public int hashCode() {
        int result = Long.hashCode(this.pollId);
        result = 31 * result + Long.hashCode(this.optionId);
        // optionText and requestQueue are null-checked in the constructor, so only createdBy needs
        // a null guard.
        result = 31 * result + this.optionText.hashCode();
        result = 31 * result + (this.createdBy == null ? 0 : this.createdBy.hashCode());
        result = 31 * result + Long.hashCode(this.createdAt);
        result = 31 * result + Long.hashCode(this.voteCount);
        result = 31 * result + Long.hashCode(this.updatedAt);
        result = 31 * result + Long.hashCode(this.lastVoteEventTs);
        result = 31 * result + this.requestQueue.hashCode();
        return result;
    }

    public String toString() {
        return "PollOption(" +
                "pollId=" + this.pollId +
                ", id=" + this.optionId +
                ", text=" + this.optionText +
                ", createdBy=" + this.createdBy +
                ", createdAt=" + this.createdAt +
                ", _voteCount=" + this.voteCount +
                ", _updatedAt=" + this.updatedAt +
                ", lastPollVoteEventAppliedAt=" + this.lastVoteEventTs +
                ", requestQueue=" + this.requestQueue + ')';
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * Missing numeric fields become -1 and missing text becomes the fixed default string, so
         * an option is built even from incomplete JSON. createdBy may be null.
         */
        public final PollOption fromJson(SessionState2 context, JsonObject obj) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(obj, "obj");
            long pollId = JsonUtils2.getLong(obj, "poll_id", -1L);
            long optionId = JsonUtils2.getLong(obj, "id", -1L);
            String text = JsonUtils2.getString(obj, "text", "POLL_OPTION_DEFAULT_TEXT");
            String createdBy = JsonUtils2.getOptionalString(obj, "created_by");
            long createdAt = JsonUtils2.getLong(obj, "created_at", -1L);
            long voteCount = JsonUtils2.getLong(obj, "vote_count", -1L);
            long updatedAt = JsonUtils2.getLong(obj, "updated_at", -1L);
            long lastAppliedEventTs = JsonUtils2.getLong(obj, "ts", -1L);
            // The request queue comes from the session context, not from the JSON.
            MessageChannel requestQueue = context.getChannelSettings();
            return new PollOption(pollId, optionId, text, createdBy, createdAt, voteCount, updatedAt, lastAppliedEventTs, requestQueue);
        }
    }

    static {
        FACTORY = new Factory();
        JSON_CODEC = new JsonCodec() {
            @Override
            public JsonObject toJson(Object other) {
                // An argument that is not a PollOption fails the cast with ClassCastException.
                return toJsonObject((PollOption) other);
            }

            @Override
            public PollOption fromJson(JsonObject jsonObject) {
                Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
                // Reading needs a session context, which this codec takes from
                // wz3.a_4.V0(false).p() rather than from its caller.
                return PollOption.FACTORY.fromJson(wz3.a_4.V0(false).p(), jsonObject);
            }

            public JsonObject toJsonObject(PollOption other) {
                Intrinsics.checkNotNullParameter(other, "instance");
                return other.toJson();
            }
        };
    }
}
