/*
 * Holds one conversation record as immutable fields and exposes them through the ChannelInfo
 * getters, where several getters return differently named fields (getUnreadCount gives csat,
 * getName gives csatReason, getMessages gives topics, getSender gives handoff, getChannelUrl gives
 * csatType, getLastUpdated gives csatExpireAt, getMetadata gives resolution). Instances come from
 * plain values, from values plus a bit mask that nulls out optional ones, or from a Gson
 * JsonObject. Only status and channelInfo are required non-null, and equals, hashCode and toString
 * all read the fields through those getters.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.List;

public final class ConversationImpl implements ChannelInfo {
    /**
     * Numeric identifier, compared with == in equals and hashed with Integer.hashCode.
     */
    public final int id;
    /**
     * Never null after construction, so hashCode calls hashCode on it without a null check.
     */
    public final ConversationStatus status;
    /**
     * Never null after construction; the JSON constructor substitutes an empty object when
     * "channel" is absent.
     */
    public final ConversationChannelInfo channelInfo;
    public final Integer csat;
    public final String csatReason;
    /**
     * Raw List; the main constructor takes a List of String, but the masked constructor accepts
     * any List.
     */
    public final List topics;
    public final ConversationHandoff handoff;
    public final String csatType;
    public final Long csatExpireAt;
    public final ConversationResolution resolution;

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public ConversationStatus getStatus() {
        return this.status;
    }

    @Override
    public ConversationChannelInfo getType() {
        return this.channelInfo;
    }

    @Override
    public Integer getUnreadCount() {
        return this.csat;
    }

    @Override
    public String getName() {
        return this.csatReason;
    }

    @Override
    public List getMessages() {
        return this.topics;
    }

    @Override
    public ConversationHandoff getSender() {
        return this.handoff;
    }

    @Override
    public Long getLastUpdated() {
        return this.csatExpireAt;
    }

    @Override
    public ConversationResolution getMetadata() {
        return this.resolution;
    }

    @Override
    public String getChannelUrl() {
        return this.csatType;
    }

    /**
     * Only status and channelInfo are null-checked here; every other reference argument may be
     * null and is stored as given.
     */
    public ConversationImpl(int id, ConversationStatus status, ConversationChannelInfo channelInfo, Integer csat, String csatReason, List<String> topics, ConversationHandoff handoff, String csatType, Long csatExpireAt, ConversationResolution resolution) {
        RuntimeChecks.checkParameterNotNull(status, "status");
        RuntimeChecks.checkParameterNotNull(channelInfo, "channelInfo");
        this.id = id;
        this.status = status;
        this.channelInfo = channelInfo;
        this.csat = csat;
        this.csatReason = csatReason;
        this.topics = topics;
        this.handoff = handoff;
        this.csatType = csatType;
        this.csatExpireAt = csatExpireAt;
        this.resolution = resolution;
    }

    /**
     * Each set bit from 8 through 512 replaces one optional argument with null, in parameter order
     * from csat to resolution. For example, mask 8 | 64 = 72 nulls csat and handoff and keeps the
     * rest. Bits 1, 2 and 4 are not tested, so id, status and info always pass through, and marker
     * is ignored.
     */
    public ConversationImpl(int id, ConversationStatus status, ConversationChannelInfo info, Integer csat, String csatReason, List topics, ConversationHandoff handoff, String csatType, Long csatExpireAt, ConversationResolution resolution, int mask, DefaultsMarker marker) {
        this(id, status, info,
                (mask & 8) != 0 ? null : csat,
                (mask & 16) != 0 ? null : csatReason,
                (mask & 32) != 0 ? null : topics,
                (mask & 64) != 0 ? null : handoff,
                (mask & 128) != 0 ? null : csatType,
                (mask & 256) != 0 ? null : csatExpireAt,
                (mask & 512) != 0 ? null : resolution);
    }

    public ConversationImpl(JsonObject obj) {
        // Java evaluates arguments left to right, so checkedJson rejects a null obj before any
        // JsonUtils2 call reads from it. The status string is mapped through
        // ConversationStatus.Companion.fromValue, and a missing "channel" becomes an empty
        // JsonObject so the channelInfo null check still passes. The nested "handoff" and
        // "resolution" objects are wrapped only when present; otherwise those fields stay null.
        this(JsonUtils2.getInt$default(checkedJson(obj), "id", (Integer) null, 2, (Object) null),
                ConversationStatus.Companion.fromValue(JsonUtils2.getStringWithDefaults$default(obj, "status", (String) null, 2, (Object) null)),
                new ConversationChannelInfo(JsonUtils2.getJsonObjectOrDefault(obj, "channel", new JsonObject())),
                JsonUtils2.getInteger(obj, "csat"),
                JsonUtils2.getString(obj, "csat_reason"),
                JsonUtils2.getList(obj, "topics"),
                handoffOrNull(JsonUtils2.getJsonObjectOrNull(obj, "handoff")),
                JsonUtils2.getString(obj, "csat_type"),
                JsonUtils2.getLong(obj, "csat_expire_at"),
                resolutionOrNull(JsonUtils2.getJsonObjectOrNull(obj, "resolution")));
    }

    // Checks the source object before any value is read from it.
    private static JsonObject checkedJson(JsonObject obj) {
        RuntimeChecks.checkParameterNotNull(obj, "obj");
        return obj;
    }

    private static ConversationHandoff handoffOrNull(JsonObject object) {
        // Returns null for a missing nested object instead of building a handoff from nothing.
        return object != null ? new ConversationHandoff(object) : null;
    }

    private static ConversationResolution resolutionOrNull(JsonObject object) {
        // Same null pass-through as handoffOrNull, for the resolution object.
        return object != null ? new ConversationResolution(object) : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ConversationImpl)) {
            return false;
        } else {
            ConversationImpl other = (ConversationImpl) o;
            if (this.getId() != other.getId()) {
                return false;
            } else if (this.getStatus() != other.getStatus()) {
                return false;
            } else if (!RuntimeChecks.areEqual(this.getType(), other.getType())) {
                return false;
            } else if (!RuntimeChecks.areEqual(this.getUnreadCount(), other.getUnreadCount())) {
                return false;
            } else if (!RuntimeChecks.areEqual(this.getName(), other.getName())) {
                return false;
            } else if (!RuntimeChecks.areEqual(this.getMessages(), other.getMessages())) {
                return false;
            } else if (!RuntimeChecks.areEqual(this.getSender(), other.getSender())) {
                return false;
            } else if (!RuntimeChecks.areEqual(this.getChannelUrl(), other.getChannelUrl())) {
                return false;
            } else if (!RuntimeChecks.areEqual(this.getLastUpdated(), other.getLastUpdated())) {
                return false;
            } else {
                return RuntimeChecks.areEqual(this.getMetadata(), other.getMetadata());
            }
        }
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over all ten values, with 0 standing in for each null
        // optional field.
        int result = Integer.hashCode(this.getId());
        // status and the channel info are dereferenced directly because the constructor rejects
        // null for both.
        result = result * 31 + this.getStatus().hashCode();
        result = result * 31 + this.getType().hashCode();
        result = result * 31 + (this.getUnreadCount() == null ? 0 : this.getUnreadCount().hashCode());
        result = result * 31 + (this.getName() == null ? 0 : this.getName().hashCode());
        result = result * 31 + (this.getMessages() == null ? 0 : this.getMessages().hashCode());
        result = result * 31 + (this.getSender() == null ? 0 : this.getSender().hashCode());
        result = result * 31 + (this.getChannelUrl() == null ? 0 : this.getChannelUrl().hashCode());
        result = result * 31 + (this.getLastUpdated() == null ? 0 : this.getLastUpdated().hashCode());
        return result * 31 + (this.getMetadata() != null ? this.getMetadata().hashCode() : 0);
    }

    @Override
    public String toString() {
        // Labels use the field names, not the getter names, so "csat=" shows the getUnreadCount
        // value, and so on.
        return "ConversationImpl(id=" + this.getId() + ", status=" + this.getStatus() + ", channelInfo=" + this.getType() + ", csat=" + this.getUnreadCount() + ", csatReason=" + this.getName() + ", topics=" + this.getMessages() + ", handoff=" + this.getSender() + ", csatType=" + this.getChannelUrl() + ", csatExpireAt=" + this.getLastUpdated() + ", resolution=" + this.getMetadata() + ")";
    }
}
