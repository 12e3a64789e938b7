/*
 * File message on top of BaseMessage with type FILE, carrying a list of upload descriptors plus a
 * fallback size. copyAsResend turns it into a ResendFileMessage and toJson serializes it; both
 * read url, name, type, thumbnails and the auth flag from the first entry of uploadableFiles, and
 * toJson also writes every entry under "files". The pending-info handler is mutable and set and
 * read by callers.
 */
package app.core;

import com.google.gson.JsonObject;
import com.sendbird.android.internal.message.UploadableFileUrlInfo;
import com.sendbird.android.message.MessageMetaArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FileMessage extends BaseMessage {
    /**
     * Fallback used by copyAsResend when the first upload entry reports size -1.
     */
    public final int fileSize;
    public CommandHandler pendingInfo;
    /**
     * copyAsResend and toJson both take their file details from the first entry.
     */
    public final List<UploadableFileUrlInfo> uploadableFiles;

    public FileMessage(String str, long createdAt, String channelUrl, String message, String data, String customType, MessageRecipient recipient, List<String> mentionedUserIds, MessagePayload messageOptions, List<MessageMetaArray> metaArrays, CriticalAlertOptions criticalAlert, boolean isCriticalMessage, boolean isThreadMessage, int fileSize, List<UploadableFileUrlInfo> uploadableFileUrlInfoList, Long parentMessageId) {
        super(MessageType.FILE, str, message, createdAt, channelUrl, data, customType, recipient, mentionedUserIds, messageOptions, metaArrays, criticalAlert, isCriticalMessage, isThreadMessage, parentMessageId, null);
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        Intrinsics.checkNotNullParameter(uploadableFileUrlInfoList, "uploadableFileUrlInfoList");
        this.fileSize = fileSize;
        this.uploadableFiles = uploadableFileUrlInfoList;
    }

    public final ResendFileMessage copyAsResend(boolean isRetry, String str) {
        UploadableFileUrlInfo first = (UploadableFileUrlInfo) SetUtils.first(this.uploadableFiles);
        int fileSize = first.getFileSize();
        // -1 marks an unknown size: a first entry of -1 with fileSize 2048 resends as 2048, while
        // a first entry of 500 keeps 500.
        if (fileSize == -1) {
            fileSize = this.fileSize;
        }
        // Besides the first entry's details, the copy keeps the request id, creation time and
        // whole uploadableFiles list, and takes isRetry and the trailing string from the
        // arguments.
        return new ResendFileMessage(isRetry, getRequestId(), getMessage(), getCreatedAt(), getChannelUrl(), first.getFileUrl(), first.getFileName(), fileSize, first.getFileType(), getData(), getCustomType(), first.getThumbnails(), first.getRequireAuth(), getRecipient(), getMentionedUserIds(), getMessageOptions(), getMetaArrays(), getCriticalAlert(), isCriticalMessage(), isThreadMessage(), this.uploadableFiles, getParentMessageId(), str);
    }

    @Override
    public CommandHandler getPendingInfo() {
        return this.pendingInfo;
    }

    public void setPendingInfo(CommandHandler pendingInfo) {
        this.pendingInfo = pendingInfo;
    }

    @Override
    public JsonObject toJson() {
        JsonObject jsonObject = toBaseJson();
        final UploadableFileUrlInfo uploadableFileUrlInfo = (UploadableFileUrlInfo) SetUtils.first(this.uploadableFiles);
        JsonUtils.put(jsonObject, "url", uploadableFileUrlInfo.getFileUrl());
        JsonUtils.put(jsonObject, "name", uploadableFileUrlInfo.getFileName());
        JsonUtils.put(jsonObject, "type", uploadableFileUrlInfo.getFileType());
        // Unlike copyAsResend, size is written as the first entry reports it, even -1, with no
        // fallback to fileSize.
        jsonObject.addProperty("size", Integer.valueOf(uploadableFileUrlInfo.getFileSize()));
        JsonUtils.put(jsonObject, "thumbnails", uploadableFileUrlInfo.getThumbnails());
        JsonUtils.putLazy(jsonObject, "require_auth", uploadableFileUrlInfo.getRequireAuth(), () -> uploadableFileUrlInfo.getRequireAuth());
        List<UploadableFileUrlInfo> list = this.uploadableFiles;
        // Every entry, the first included, is converted, so the first file appears both at the top
        // level and inside the files array.
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(list, 10));
        Iterator<UploadableFileUrlInfo> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(((UploadableFileUrlInfo) it.next()).toJson());
        }
        JsonUtils.putArray(jsonObject, "files", arrayList);
        return jsonObject;
    }
}
