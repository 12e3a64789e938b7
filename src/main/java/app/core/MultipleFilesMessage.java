/*
 * Represents a message that carries several file entries plus the create parameters used to send
 * them. One constructor parses stored JSON. One starts a new pending message from create params.
 * One builds a pending resend from an existing message and turns its file entries back into upload
 * parameters. toJson writes the "files" array and the Gson-serialised "params" under the same keys
 * the JSON constructor reads, which lets copy rebuild the message from its own JSON. getParams
 * hides params for server-origin messages, while getRawParams always returns the field.
 */
package app.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sendbird.android.message.ThumbnailSize;
import com.sendbird.android.message.UploadableFileInfo;
import com.sendbird.android.params.MultipleFilesMessageCreateParams;
import com.sendbird.android.user.Sender;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MultipleFilesMessage extends BaseMessage2 {
    @NotNull
    public final List fileInfos;
    /**
     * Null when the parsed JSON had no "params" object. The field is public and not final, so it
     * can be replaced after construction.
     */
    public MultipleFilesMessageCreateParams params;

    @Override
    public MultipleFilesMessageCreateParams getParams() {
        // A server-origin message reports no params even when the field is set, for example after
        // parsing JSON that contained "params".
        if (getOrigin().isFromServer$sendbird_release()) {
            return null;
        }
        return this.params;
    }

    @Nullable
    public final MultipleFilesMessageCreateParams getRawParams() {
        return this.params;
    }

    public MultipleFilesMessage(@NotNull SessionState2 context, @NotNull ChannelCacheManager cacheManager, @NotNull JsonObject messageJson) {
        super(context, cacheManager, messageJson, null);
        this.fileInfos = new ArrayList();
        // A missing "files" array yields an empty list. Every element is cast to JsonObject, so an
        // entry that is not an object throws ClassCastException.
        Iterable filesArray = JsonUtils2.getArrayOrDefault(messageJson, "files", EmptyLists.empty());
        Collection files = new ArrayList(CollectionUtils2.sizeOrDefault(filesArray, 10));
        Iterator iterator = filesArray.iterator();
        while (iterator.hasNext()) {
            JsonObject fileJson = (JsonObject) iterator.next();
            files.add(new Sm4(context, fileJson));
        }
        this.fileInfos.addAll(files);
        JsonObject paramsJson = JsonUtils2.getObjectOrNull(messageJson, "params");
        // Gson maps the "params" object directly onto MultipleFilesMessageCreateParams, the
        // reverse of the toJsonTree call in toJson.
        this.params = paramsJson != null ? (MultipleFilesMessageCreateParams) GsonProvider2.INSTANCE.getGson().fromJson(paramsJson, MultipleFilesMessageCreateParams.class) : null;
    }

    public MultipleFilesMessage(@NotNull SessionState2 context, @NotNull ChannelCacheManager cacheManager, @NotNull zo channel, @NotNull MultipleFilesMessageCreateParams createParams) {
        // A new outgoing message is stamped with the current time and PENDING status, with the
        // sender built from the current user. fileInfos stays empty here, so the files are
        // described only by createParams.
        super(context, cacheManager, channel, Charsets3.defaultValue(), System.currentTimeMillis(), Sender.g.a(context.getCurrentUser(), channel.I()), MessageStatus2.PENDING, (Tm0) null);
        this.fileInfos = new ArrayList();
        this.params = createParams;
    }

    public MultipleFilesMessage(@NotNull SessionState2 context, @NotNull ChannelCacheManager cacheManager, @NotNull zo baseChannel, @NotNull MultipleFilesMessage originalMessage) {
        super(context, cacheManager, baseChannel, Charsets3.defaultValue(), System.currentTimeMillis(), Sender.g.a(context.getCurrentUser(), baseChannel.I()), MessageStatus2.PENDING, originalMessage, null);
        this.fileInfos = new ArrayList();
        // The resend keeps the original's file entries and also rebuilds create params from those
        // same entries below, so both describe the same files.
        this.fileInfos.addAll(ListUtils3.copyList(originalMessage.getFiles()));
        Iterable originalFiles = originalMessage.getFiles();
        Collection uploadableFiles = new ArrayList(CollectionUtils2.sizeOrDefault(originalFiles, 10));
        Iterator iterator = originalFiles.iterator();
        while (iterator.hasNext()) {
            Sm4 fileInfo = (Sm4) iterator.next();
            // Each entry's thumbnails become ThumbnailSize values in their original order, and
            // these go into that file's UploadableFileInfo.
            Iterable thumbnails = fileInfo.e();
            Collection thumbnailSizes = new ArrayList(CollectionUtils2.sizeOrDefault(thumbnails, 10));
            Iterator thumbnailIterator = thumbnails.iterator();
            while (thumbnailIterator.hasNext()) {
                ma4 thumbnail = (ma4) thumbnailIterator.next();
                thumbnailSizes.add(new ThumbnailSize(thumbnail.b(), thumbnail.a()));
            }
            uploadableFiles.add(new UploadableFileInfo(fileInfo.f(), fileInfo.a(), fileInfo.c(), fileInfo.b(), (List) thumbnailSizes));
        }
        this.params = new MultipleFilesMessageCreateParams((List) uploadableFiles);
    }

    @Override
    @NotNull
    public String getMessageText() {
        return getMessageBody();
    }

    @NotNull
    public final List getFiles() {
        return ListUtils3.copyList(this.fileInfos);
    }

    @Override
    public boolean isReplyable() {
        return super.isReplyable();
    }

    @Override
    public boolean isEditable() {
        return super.isEditable();
    }

    @Override
    @NotNull
    public JsonObject toJson() {
        JsonObject rootObject = super.toJson();
        // The JSON is tagged with the file-message type and a true is_multiple_files_message flag,
        // added to the fields written by the base class.
        rootObject.addProperty("type", MessageKind.FILE_MESSAGE.getValue());
        rootObject.addProperty("is_multiple_files_message", true);
        Iterable files = getFiles();
        Collection filesJson = new ArrayList(CollectionUtils2.sizeOrDefault(files, 10));
        Iterator iterator = files.iterator();
        while (iterator.hasNext()) {
            Sm4 fileInfo = (Sm4) iterator.next();
            // Each entry writes its own JSON through g(); the parsing constructor reads these
            // entries back from the same "files" key.
            filesJson.add(fileInfo.g());
        }
        JsonUtils2.putArray(rootObject, "files", filesJson);
        MultipleFilesMessageCreateParams currentParams = this.params;
        JsonElement jsonTree = currentParams != null ? GsonProvider2.INSTANCE.getGson().toJsonTree(currentParams) : null;
        // params is stored as a Gson tree under "params", the key the parsing constructor reads.
        JsonUtils2.putElement(rootObject, "params", jsonTree);
        return rootObject;
    }

    @NotNull
    public MultipleFilesMessage copy() {
        // The local meta map is read before the copy is built and merged into the copy's own map
        // afterwards, so its entries reach the copy whatever toJson includes.
        Map previousMessageMap = getLocalMetaMap();
        MultipleFilesMessage copiedMessage = new MultipleFilesMessage(getContext(), getChannelManager(), toJson());
        copiedMessage.getLocalMetaMap().putAll(previousMessageMap);
        return copiedMessage;
    }
}
