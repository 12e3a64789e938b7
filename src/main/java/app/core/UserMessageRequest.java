/*
 * Builds the HTTP request that sends a user text message to a chat channel. The constructor
 * chooses the open-channel or group-channel messages endpoint, inserts the encoded channel URL,
 * and assembles the JSON payload once from the message parameters. getBody turns that payload into
 * a request body. Headers, tags, priority and the various flags all come from
 * CacheableRequest.Defaults.
 */
package app.core;

import com.google.gson.JsonObject;
import com.sendbird.android.message.MessageMetaArray;
import com.sendbird.android.params.UserMessageCreateParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UserMessageRequest implements CacheableRequest {

    public final boolean openChannel;
    public final String channelUrl;
    public final String requestId;
    public final UserMessageCreateParams params;
    public final String userId;
    public final String url;
    public final JsonObject payload;

    public UserMessageRequest(boolean openChannel,
                              String channelUrl,
                              String requestId,
                              UserMessageCreateParams params,
                              String userId) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(params, "params");
        this.openChannel = openChannel;
        this.channelUrl = channelUrl;
        this.requestId = requestId;
        this.params = params;
        this.userId = userId;
        // openChannel picks the endpoint template. The channel URL is encoded first so its
        // characters can't break the path, then it fills the template's format slot.
        String strFormat = String.format(
            openChannel ? ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl()
                : ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl(),
            Arrays.copyOf(new Object[]{UrlEncoder.encode(channelUrl)}, 1));
        Intrinsics.checkNotNullExpressionValue(strFormat, "format(this, *args)");
        this.url = strFormat;
        JsonObject jsonObject = new JsonObject();
        // message_type is always the USER sender value.
        jsonObject.addProperty("message_type", SenderType.USER.getValue());
        // getUserId reads the field assigned above, so the assignment to userId must stay before
        // this call.
        JsonUtils2.addIfNotNull(jsonObject, "user_id", getUserId());
        JsonUtils2.add(jsonObject, "req_id", requestId);
        // The predicate limits parent_message_id to positive ids; it reads params through
        // getParams, which returns the field set earlier in this constructor.
        JsonUtils2.addIf(jsonObject, "parent_message_id", params.getParentMessageId(), new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                return getParams().getParentMessageId() > 0;
            }
        });
        // Added unconditionally; Gson stores a null message as JSON null rather than omitting the
        // key.
        jsonObject.addProperty("message", params.getMessage());
        JsonUtils2.addIfNotNull(jsonObject, "data", params.getData());
        JsonUtils2.addIfNotNull(jsonObject, "custom_type", params.getCustomType());
        // getMentionType() is dereferenced directly, so params must carry a mention type or
        // construction throws NullPointerException.
        JsonUtils2.addIfNotNull(jsonObject, "mention_type", params.getMentionType().getValue());
        JsonUtils2.addIfNotNull(jsonObject, "mentioned_message_template", params.getMentionedMessageTemplate());
        MessageRecipient mentionType = params.getMentionType();
        MessageRecipient messageRecipient = MessageRecipient.USERS;
        // User ids are listed only when mentioning specific users; other mention types send no id
        // array.
        if (mentionType == messageRecipient) {
            JsonUtils2.addArray(jsonObject, "mentioned_user_ids", params.getMentionedUserIds());
        }
        // The predicate ties the literal "suppress" to the SUPPRESS delivery option.
        JsonUtils2.addIf(jsonObject, "push_option", "suppress", new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                return getParams().getPushNotificationDeliveryOption() == MessagePayload.SUPPRESS;
            }
        });
        Iterable metaArrays = params.getMetaArrays();
        ArrayList arrayList = null;
        // Each meta array is converted, in order, into a new list; with no meta arrays the list
        // stays null and is passed on as null.
        if (metaArrays != null) {
            Iterable iterable = metaArrays;
            Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList2.add(((MessageMetaArray) it.next()).e());
            }
            arrayList = (ArrayList) arrayList2;
        }
        JsonUtils2.addIfNotNull(jsonObject, "sorted_metaarray", arrayList);
        JsonUtils2.addIfNotNull(jsonObject, "translations", this.params.getTranslationTargetLanguages());
        JsonUtils2.addIfNotNull(jsonObject, "apple_critical_alert_options", this.params.getAppleCriticalAlertOptions());
        // reply_to_channel here, and pin_message below, carry the constant true, each gated by the
        // matching boolean on params.
        JsonUtils2.addIf(jsonObject, "reply_to_channel", Boolean.TRUE, new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                return getParams().getReplyToChannel();
            }
        });
        JsonUtils2.addIfNotNull(jsonObject, "poll_id", this.params.getPollId());
        JsonUtils2.addIf(jsonObject, "pin_message", Boolean.TRUE, new Function0<Boolean>() {
            @Override
            public final Boolean invoke() {
                return getParams().isPinnedMessage();
            }
        });
        // Stored as the finished object; getBody converts it on each call.
        this.payload = jsonObject;
    }

    @Override
    public RequestBody getBody() {
        return JsonExtensionsKt.toRequestBody(payload);
    }

    public final UserMessageCreateParams getParams() {
        return this.params;
    }

    @Override
    public Map getHeaders() {
        // This and each remaining override delegate to CacheableRequest.Defaults, passing this
        // request.
        return CacheableRequest.Defaults.getHeaders(this);
    }

    @Override
    public String getTag() {
        return CacheableRequest.Defaults.getTag(this);
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean isSecure() {
        return CacheableRequest.Defaults.isSecure(this);
    }

    @Override
    public boolean isRetryable() {
        return CacheableRequest.Defaults.isRetryable(this);
    }

    @Override
    public SyncMode getPriority() {
        return CacheableRequest.Defaults.getPriority(this);
    }

    @Override
    public String getUserId() {
        return this.userId;
    }

    @Override
    public boolean isMultipart() {
        return CacheableRequest.Defaults.isMultipart(this);
    }

    @Override
    public boolean isCacheable() {
        return CacheableRequest.Defaults.isCacheable(this);
    }

    @Override
    public boolean isGzip() {
        return CacheableRequest.Defaults.isGzip(this);
    }

    @Override
    public boolean isStreaming() {
        return CacheableRequest.Defaults.isStreaming(this);
    }

    @Override
    public Set getTags() {
        return CacheableRequest.Defaults.getTags(this);
    }
}
