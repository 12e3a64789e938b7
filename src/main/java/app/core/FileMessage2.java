/*
 * Models a file message built either from server JSON or locally from create params, scheduled
 * create params, or an existing message being forwarded. The stored file fields are fixed at
 * construction. The getters resolve each value by checking createParams first, then the schedule's
 * file params, then the stored field. toJson writes the resolved values, and copy feeds that JSON
 * back through the JSON constructor, so the JSON layout and the parser must stay in step.
 */
package app.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sendbird.android.internal.message.UploadableFileUrlInfo;
import com.sendbird.android.message.ThumbnailSize;
import com.sendbird.android.params.FileMessageCreateParams;
import com.sendbird.android.params.ScheduledBaseMessageCreateParams;
import com.sendbird.android.params.ScheduledFileMessageCreateParams;
import com.sendbird.android.user.Sender;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class FileMessage2 extends BaseMessage2 {

    /**
     * Server file URL. It is empty for locally built messages, where getFileUrl takes the URL from
     * the params instead.
     */
    public final String url;

    /**
     * When true, getAuthenticatedUrl appends the session auth key. Local messages start with
     * false; forwarded ones copy the original's flag.
     */
    public final boolean requireAuth;

    public final String fileName;

    public final int fileSize;

    public final String mimeType;

    /**
     * Thumbnails parsed from JSON or copied from a forwarded message. Locally built messages hold
     * an empty list.
     */
    public final List thumbnails;

    /**
     * Placeholder thumbnails built from requested sizes. When non-null, getThumbnails returns this
     * list instead of thumbnails.
     */
    public final List customThumbnails;

    /**
     * Send parameters whose non-null file values and message override the stored fields. It is
     * null for scheduled messages and for JSON without a "params" object.
     */
    public FileMessageCreateParams createParams;

    /**
     * Message text that getMessage falls back to only when createParams has no message.
     */
    public String messageText = "";

    public FileMessage2(SessionState2 context, ChannelCacheManager channelManager, JsonObject obj) {
        super(context, channelManager, obj, null);
        // File fields are read from the nested "file" object first, then from the root object.
        JsonObject file = JsonUtils2.getJsonObjectOrNull(obj, "file");
        String fileUrl;
        if (file == null || (fileUrl = JsonUtils2.getStringOrDefault(file, "url", "")) == null) {
            fileUrl = JsonUtils2.getStringOrDefault(obj, "url", "");
        }
        this.url = fileUrl;
        Boolean fileRequireAuth;
        if (file != null && (fileRequireAuth = JsonUtils2.getBooleanOrNull(file, "require_auth")) != null) {
            this.requireAuth = fileRequireAuth;
        } else {
            this.requireAuth = JsonUtils2.getBooleanOrDefault(obj, "require_auth", false);
        }
        String name;
        if (file == null || (name = JsonUtils2.getStringOrDefault(file, "name", "File")) == null) {
            name = JsonUtils2.getStringOrDefault(obj, "name", "File");
        }
        this.fileName = name;
        // Unlike the other fields, size has no root fallback once a "file" object exists. A
        // missing file.size gives 0 even if the root carries "size".
        this.fileSize = file != null ? JsonUtils2.getIntOrDefault(file, "size", 0) : JsonUtils2.getIntOrDefault(obj, "size", 0);
        String type;
        if (file == null || (type = JsonUtils2.getStringOrDefault(file, "type", "")) == null) {
            type = JsonUtils2.getStringOrDefault(obj, "type", "");
        }
        this.mimeType = type;
        // Params are parsed before the empty-message check below, because getMessage consults them
        // first.
        JsonObject paramsObject = JsonUtils2.getJsonObjectOrNull(obj, "params");
        this.createParams = paramsObject != null
                ? GsonProvider2.INSTANCE.getGson().fromJson(paramsObject, FileMessageCreateParams.class)
                : null;
        Iterable thumbnailElements = JsonUtils2.getJsonArrayOrDefault(obj, "thumbnails", new JsonArray());
        ArrayList thumbnailList = new ArrayList<>();
        // Each object element becomes a full thumbnail and each string element becomes a thumbnail
        // with only its URL set. Numbers, booleans, arrays and JSON nulls are skipped.
        for (JsonElement element : (Iterable<JsonElement>) thumbnailElements) {
            Thumbnail thumbnail;
            if (element instanceof JsonObject) {
                thumbnail = new Thumbnail(context, (JsonObject) element, this.requireAuth);
            } else if (element instanceof JsonPrimitive) {
                JsonPrimitive primitive = (JsonPrimitive) element;
                if (primitive.isString()) {
                    thumbnail = new Thumbnail(context, this.requireAuth, 0, 0, 0, 0, primitive.getAsString(), 60, null);
                } else {
                    thumbnail = null;
                }
            } else {
                thumbnail = null;
            }

            if (thumbnail != null) {
                thumbnailList.add(thumbnail);
            }
        }

        this.thumbnails = thumbnailList;
        // Null so that getThumbnails returns the parsed list.
        this.customThumbnails = null;
        // An empty message is replaced by the JSON "message" value, or by the resolved file name
        // when that key is absent.
        if (this.getMessage().length() == 0) {
            this.setMessage(JsonUtils2.getStringOrDefault(obj, "message", this.getFileName()));
        }
    }

    /**
     * Builds a pending outgoing message with a fresh request id and the current time. The stored
     * file fields stay empty because the getters read them from params.
     */
    public FileMessage2(SessionState2 context, ChannelCacheManager channelManager, ChatChannel channel, FileMessageCreateParams params) {
        super(context, channelManager, channel, Charsets3.generateRequestId(), System.currentTimeMillis(), Sender.g.a(context.getCurrentUser(), channel.getMyRole()), MessageStatus2.PENDING, (ConstructorMarker) null);
        this.url = "";
        this.requireAuth = false;
        this.fileName = "";
        this.fileSize = 0;
        this.mimeType = "";
        this.thumbnails = EmptyLists.emptyList();
        Iterable ts = params.getThumbnailSizes();
        ArrayList sizedThumbnails;
        if (ts != null) {
            // Builds one placeholder per requested size carrying only max width and height, so
            // sizes 100x100 and 200x200 give two entries. With no sizes, customThumbnails stays
            // null and getThumbnails yields the empty list.
            sizedThumbnails = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(ts, 10));

            for (ThumbnailSize size : (Iterable<ThumbnailSize>) ts) {
                sizedThumbnails.add(new Thumbnail(context, this.requireAuth, size.getMaxWidth(), size.getMaxHeight(), 0, 0, null, 112, null));
            }
        } else {
            sizedThumbnails = null;
        }

        this.customThumbnails = sizedThumbnails;
        this.createParams = params;
    }

    /**
     * The params message wins over messageText, so setMessage has no visible effect while
     * createParams carries a non-null message.
     */
    @Override
    public String getMessage() {
        FileMessageCreateParams params = this.createParams;
        String message = params != null ? params.getMessage() : null;
        if (message != null) {
            return message;
        }
        return this.messageText;
    }

    @Override
    public void setMessage(String value) {
        this.messageText = value;
    }

    @Override
    public String getDisplayName() {
        return this.getDefaultDisplayName();
    }

    /**
     * require_auth is written at the root rather than inside "file", which the JSON constructor
     * reads when the file object lacks it. Thumbnails come from getThumbnails, so custom
     * placeholders are written as ordinary thumbnails. "params" is added only when createParams is
     * non-null.
     */
    @Override
    public JsonObject toJson() {
        JsonObject result = super.toJson();
        result.addProperty("type", SenderType.FILE.getValue());
        result.addProperty("require_auth", this.requireAuth);
        JsonObject file = new JsonObject();
        file.addProperty("url", this.getFileUrl());
        file.addProperty("name", this.getFileName());
        file.addProperty("type", this.getMimeType());
        file.addProperty("size", this.getFileSize());
        file.addProperty("data", this.getData());
        result.add("file", file);
        Iterable thumbnailList = this.getThumbnails();
        Collection thumbnailJsons = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(thumbnailList, 10));

        for (Thumbnail thumbnail : (Iterable<Thumbnail>) thumbnailList) {
            thumbnailJsons.add(thumbnail.toJson());
        }

        result.add("thumbnails", JsonListUtils.toJsonArray(thumbnailJsons));
        FileMessageCreateParams params = this.createParams;
        JsonUtils2.addIfNotNull(result, "params", params != null ? GsonProvider2.INSTANCE.getGson().toJsonTree(params) : null);
        return result;
    }

    /**
     * Clones by round-tripping through toJson and the JSON constructor. Extras are not part of the
     * JSON, so they are captured first and copied into the new message's map afterwards. The copy
     * has no customThumbnails, and its stored URL, name, size and type are the resolved values.
     */
    public FileMessage2 copy() {
        Map copiedExtensions = this.getExtras();
        FileMessage2 copy = new FileMessage2(this.getContext(), this.getChannelManager(), this.toJson());
        copy.getExtras().putAll(copiedExtensions);
        return copy;
    }

    /**
     * Hides createParams when the message source is the server, so only locally created messages
     * expose their send parameters.
     */
    @Override
    public FileMessageCreateParams getParams() {
        return this.getMessageSource().isFromServer$sendbird_release() ? null : this.createParams;
    }

    /**
     * Resolves the name from createParams, then scheduled file params, then the stored field. For
     * example, a params name "a.png" wins over a stored "File", and a null params name falls
     * through to the next level.
     */
    public final String getFileName() {
        FileMessageCreateParams params = this.createParams;
        String name = params != null ? params.getFileName() : null;
        if (name != null) {
            return name;
        }
        ScheduledFileMessageCreateParams scheduledParams = this.getScheduledParams();
        String scheduledName = scheduledParams != null ? scheduledParams.getFileName() : null;
        return scheduledName == null ? this.fileName : scheduledName;
    }

    /**
     * Uses the same three-level order as getFileName, so an empty stored url is only returned when
     * neither params carries a URL.
     */
    public final String getFileUrl() {
        FileMessageCreateParams params = this.createParams;
        String fileUrl = params != null ? params.getFileUrl() : null;
        if (fileUrl != null) {
            return fileUrl;
        }
        ScheduledFileMessageCreateParams scheduledParams = this.getScheduledParams();
        String scheduledUrl = scheduledParams != null ? scheduledParams.getFileUrl() : null;
        return scheduledUrl == null ? this.url : scheduledUrl;
    }

    public final boolean isRequireAuth() {
        return this.requireAuth;
    }

    /**
     * Returns null when there is no schedule, no schedule params, or params that are not file
     * params.
     */
    public final ScheduledFileMessageCreateParams getScheduledParams() {
        MessageSchedule schedule = this.getSchedule();
        if (schedule != null) {
            ScheduledBaseMessageCreateParams params = schedule.getParams();
            if (params != null) {
                return params instanceof ScheduledFileMessageCreateParams ? (ScheduledFileMessageCreateParams) params : null;
            }
        }

        return null;
    }

    /**
     * Uses the same order as getFileName, where a null Integer at each level falls through, so the
     * stored size is returned only when neither params gives one.
     */
    public final int getFileSize() {
        FileMessageCreateParams params = this.createParams;
        Integer size = params != null ? params.getFileSize() : null;
        if (size != null) {
            return size;
        }
        ScheduledFileMessageCreateParams scheduledParams = this.getScheduledParams();
        Integer scheduledSize = scheduledParams != null ? scheduledParams.getFileSize() : null;
        if (scheduledSize != null) {
            return scheduledSize;
        }
        return this.fileSize;
    }

    /**
     * A non-null customThumbnails list wins even when it is empty.
     */
    public final List getThumbnails() {
        List custom = this.customThumbnails;
        return custom == null ? this.thumbnails : custom;
    }

    public final String getMimeType() {
        FileMessageCreateParams params = this.createParams;
        String type = params != null ? params.getMimeType() : null;
        if (type != null) {
            return type;
        }
        ScheduledFileMessageCreateParams scheduledParams = this.getScheduledParams();
        String scheduledType = scheduledParams != null ? scheduledParams.getMimeType() : null;
        return scheduledType == null ? this.mimeType : scheduledType;
    }

    /**
     * Returns null when the resolved URL is empty. Otherwise it bundles the resolved file values
     * with the thumbnails serialized to a JSON array. The auth flag comes from the field, not from
     * params.
     */
    public final UploadableFileUrlInfo toUploadableFileUrlInfo() {
        if (this.getFileUrl().length() > 0) {
            String fileUrl = this.getFileUrl();
            Iterable thumbnailList = this.getThumbnails();
            Collection thumbnailJsons = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(thumbnailList, 10));

            for (Thumbnail thumbnail : (Iterable<Thumbnail>) thumbnailList) {
                thumbnailJsons.add(thumbnail.toJson());
            }

            JsonArray thumbnailArray = JsonListUtils.toJsonArray(thumbnailJsons);
            boolean auth = this.requireAuth;
            int size = this.getFileSize();
            String name = this.getFileName();
            String type = this.getMimeType();
            return new UploadableFileUrlInfo(fileUrl, thumbnailArray, auth, size, name, type);
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        return super.toString() + ", FileMessage(requireAuth=" + this.requireAuth + ", name='" + this.getFileName() + "', size=" + this.getFileSize() + ", type='" + this.getMimeType() + "', thumbnails=" + this.getThumbnails() + ", fileMessageCreateParams=" + this.createParams + ")";
    }

    /**
     * With requireAuth set, a URL "u" becomes "u?auth=" followed by the session auth key.
     * Otherwise the resolved URL is returned unchanged.
     */
    public final String getAuthenticatedUrl() {
        if (this.requireAuth) {
            return this.getFileUrl() + "?auth=" + this.getContext().getAuthKey();
        }
        return this.getFileUrl();
    }

    /**
     * Scheduled variant that keeps createParams null, so every getter falls through to the
     * schedule's params.
     */
    public FileMessage2(SessionState2 context, ChannelCacheManager channelManager, ChatChannel channel, ScheduledFileMessageCreateParams scheduledCreateParams) {
        super(context, channelManager, channel, Charsets3.generateRequestId(), System.currentTimeMillis(), Sender.g.a(context.getCurrentUser(), channel.getMyRole()), MessageStatus2.PENDING, (ConstructorMarker) null);
        this.url = "";
        this.requireAuth = false;
        this.fileName = "";
        this.fileSize = 0;
        this.mimeType = "";
        this.thumbnails = EmptyLists.emptyList();
        Iterable ts = scheduledCreateParams.getThumbnailSizes();
        ArrayList sizedThumbnails;
        if (ts != null) {
            // Builds the same size-only placeholders as the params constructor.
            sizedThumbnails = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(ts, 10));

            for (ThumbnailSize size : (Iterable<ThumbnailSize>) ts) {
                sizedThumbnails.add(new Thumbnail(context, this.requireAuth, size.getMaxWidth(), size.getMaxHeight(), 0, 0, null, 112, null));
            }
        } else {
            sizedThumbnails = null;
        }

        this.customThumbnails = sizedThumbnails;
        this.createParams = null;
        // Attaching the schedule is what lets getScheduledParams find these params. Without it,
        // every getter would return the empty stored fields.
        this.setSchedule(new MessageSchedule(0L, scheduledCreateParams.getScheduledAt(), scheduledCreateParams));
    }

    /**
     * Forwards into targetChannel, reading file values through the original's getters so its param
     * or schedule overrides are frozen into the stored fields. The thumbnails are copied into a
     * new list.
     */
    public FileMessage2(SessionState2 context, ChannelCacheManager channelManager, ChatChannel targetChannel, FileMessage2 originalMessage) {
        super(context, channelManager, targetChannel, Charsets3.generateRequestId(), System.currentTimeMillis(), Sender.g.a(context.getCurrentUser(), targetChannel.getMyRole()), MessageStatus2.PENDING, originalMessage, null);
        this.url = originalMessage.getFileUrl();
        this.requireAuth = originalMessage.requireAuth;
        this.fileName = originalMessage.getFileName();
        this.fileSize = originalMessage.getFileSize();
        this.mimeType = originalMessage.getMimeType();
        this.thumbnails = ListUtils3.toList(originalMessage.getThumbnails());
        this.customThumbnails = null;
        // Params built from the original message become createParams and, where they hold values,
        // take priority in the getters.
        this.createParams = new FileMessageCreateParams(originalMessage, null);
    }
}
