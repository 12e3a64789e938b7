/*
 * Request body for updating an existing message in a channel. The constructor stores the target
 * channel and message id, optional update params and an optional meta-array edit. toJson() turns
 * these into the payload, reading params only through getParams(), which a subclass may override.
 */
package app.core;

import com.google.gson.JsonObject;
import com.sendbird.android.message.MessageMetaArray;
import com.sendbird.android.params.BaseMessageUpdateParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class MessageUpdateRequest extends StateHolder2 {
    public final boolean addMode;
    public final String channelUrl;
    public final long messageId;
    public final BaseMessageUpdateParams params;
    public final List<MessageMetaArray> metaArrays;
    public final Boolean upsert;

    public MessageUpdateRequest(MessageType messageType, String channelUrl, long messageId, BaseMessageUpdateParams params, List<MessageMetaArray> metaArrays, boolean addMode, Boolean upsert) {
        super(messageType, null, 2, null);
        this.channelUrl = channelUrl;
        this.messageId = messageId;
        this.params = params;
        this.metaArrays = metaArrays;
        this.addMode = addMode;
        this.upsert = upsert;
    }

    public final JsonObject toJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("channel_url", this.channelUrl);
        jsonObject.addProperty("msg_id", Long.valueOf(this.messageId));
        // Each params-derived value becomes null when params is null and is then passed to
        // addIfNotNull, so toJson() works without params.
        JsonUtils2.addIfNotNull(jsonObject, "data", getParams() != null ? getParams().getData() : null);
        JsonUtils2.addIfNotNull(jsonObject, "custom_type", getParams() != null ? getParams().getCustomType() : null);
        JsonUtils2.addIfNotNull(jsonObject, "mention_type", getParams() != null && getParams().getMentionType() != null ? getParams().getMentionType().getValue() : null);
        MessageRecipient mentionType = getParams() != null ? getParams().getMentionType() : null;
        // Mentioned user ids are sent only for USERS mentions. Any other mention type, or a null
        // one, leaves them out even when ids are set.
        if (mentionType == MessageRecipient.USERS) {
            JsonUtils2.addIfNotNull(jsonObject, "mentioned_user_ids", getParams() != null ? getParams().getMentionedUserIds() : null);
        }
        List<MessageMetaArray> list = this.metaArrays;
        // A null or empty metaArrays list leaves out the metaarray object entirely, and addMode
        // and upsert then have no effect on the payload.
        if (!(list == null || list.isEmpty())) {
            JsonObject jsonObject2 = new JsonObject();
            List<MessageMetaArray> list2 = this.metaArrays;
            // The size value is only a capacity hint. The list gets one converted entry per meta
            // array, in list order.
            ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(list2, 10));
            Iterator<MessageMetaArray> it = list2.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().e());
            }
            jsonObject2.add("array", JsonArrayUtils.toJsonArray(arrayList));
            // addMode picks mode add or remove for the whole array, never a mix.
            if (this.addMode) {
                jsonObject2.addProperty("mode", "add");
            } else {
                jsonObject2.addProperty("mode", "remove");
            }
            // A null upsert is sent as true.
            jsonObject2.addProperty("upsert", this.upsert != null ? this.upsert : Boolean.TRUE);
            jsonObject.add("metaarray", jsonObject2);
        }
        return jsonObject;
    }

    public BaseMessageUpdateParams getParams() {
        return this.params;
    }
}
