/*
 * Builds outgoing chat commands from pending messages and their creation params, and performs
 * blocking sends through the context's request queue. createUserMessage copies user-message params
 * into a TranslatedUserMessage and can attach a fallback that calls sendUserMessage. The two file
 * builders gather upload URL infos into a FileMessageCommand. sendRequest and sendUserMessage wait
 * for the queued request, build a command from the JSON of a success, and rethrow a failure's
 * exception.
 */
package app.core;

import com.google.gson.JsonObject;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.internal.message.UploadableFileUrlInfo;
import com.sendbird.android.message.UploadableFileInfo;
import com.sendbird.android.params.FileMessageCreateParams;
import com.sendbird.android.params.MultipleFilesMessageCreateParams;
import com.sendbird.android.params.UserMessageCreateParams;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

public abstract class MessageFactory {

    /**
     * All four arguments are checked for null. The request id comes from the pending message and
     * the URL from the channel, and every other field comes from the params. The flag passed
     * between the target languages and the critical-alert options is fixed to false.
     */
    public static final TranslatedUserMessage createUserMessage(final AppContext context, final Channel channel, UserMessage pendingMessage, UserMessageCreateParams userMessageCreateParams) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(pendingMessage, "pendingMessage");
        Intrinsics.checkNotNullParameter(userMessageCreateParams, "params");
        // The last argument is a lambda only when the params ask for the fallback API, otherwise
        // null. The lambda captures the same four arguments and sends the message only when it is
        // invoked.
        return new TranslatedUserMessage(pendingMessage.getRequestId(), userMessageCreateParams.getParentMessageId(), channel.getUrl(), userMessageCreateParams.getMessage(),
                userMessageCreateParams.getData(), userMessageCreateParams.getCustomType(), userMessageCreateParams.getMentionType(),
                userMessageCreateParams.getMentionedMessageTemplate(), userMessageCreateParams.getMentionedUserIds(),
                userMessageCreateParams.getPushNotificationDeliveryOption(), userMessageCreateParams.getMetaArrays(),
                userMessageCreateParams.getTranslationTargetLanguages(), false, userMessageCreateParams.getAppleCriticalAlertOptions(),
                userMessageCreateParams.getPollId(), userMessageCreateParams.getReplyToChannel(), userMessageCreateParams.isPinnedMessage(),
                userMessageCreateParams.getUseFallbackApi$sendbird_release() ? (Invoker1) () -> sendUserMessageFallback(context, channel, pendingMessage, userMessageCreateParams) : null);
    }

    /**
     * Forwards unchanged to sendUserMessage; its exceptions propagate from there.
     */
    public static final ChatCommand sendUserMessageFallback(final AppContext context, final Channel channel, final UserMessage pendingMessage, final UserMessageCreateParams userMessageCreateParams) throws SendbirdException {
        return sendUserMessage(context, channel, pendingMessage, userMessageCreateParams);
    }

    /**
     * Blocks the calling thread until the queued request completes; the request is queued under
     * its own request id.
     */
    public static final FileCommand sendRequest(AppContext context, FileMessageRequest request) throws SendbirdException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(request, "request");
        Response2 value = null;
        try {
            Object object = context.getRequestQueue().send(request, request.getRequestId()).get();
            Intrinsics.checkNotNullExpressionValue(object, "context.requestQueue.sen… request.requestId).get()");
            value = (Response2) object;
        } catch (Exception e) {
            throw new SendbirdException(e, 0, 2, null);
        }
        // A success must carry a JsonObject; its serialized text becomes the command payload, with
        // the flag set to true.
        if (value instanceof Response2.FetchSuccess) {
            String string = ((JsonObject) ((Response2.FetchSuccess) value).getValue()).toString();
            Intrinsics.checkNotNullExpressionValue(string, "response.value.toString()");
            return new FileCommand(string, true);
        }
        if (value instanceof Response2.FetchError) {
            // A failed fetch throws the exception carried in the response as is.
            throw ((Response2.FetchError) value).getException();
        }
        // Reached only for a Response2 that is neither a success nor an error.
        throw new NoWhenBranchMatchedException();

    }

    /**
     * Returns null when no file URL is known; otherwise it returns a command for a single file.
     */
    public static final FileMessageCommand createFileMessage(FileUploadTask fileMessageSendData, FileMessageCreateParams fileMessageCreateParams) {
        Intrinsics.checkNotNullParameter(fileMessageSendData, "fileMessageSendData");
        Intrinsics.checkNotNullParameter(fileMessageCreateParams, "params");
        UploadableFileInfo uploadableFileInfo = fileMessageSendData.getUploadableFileInfo();
        // The uploaded file's own URL takes precedence and the params' URL is the fallback.
        // Example: a null info URL with a set params URL gives the params URL.
        String fileUrl = uploadableFileInfo.getUploadableFileUrlInfo$sendbird_release() != null ? uploadableFileInfo.getUploadableFileUrlInfo$sendbird_release().getFileUrl() : null;
        if (fileUrl == null) {
            fileUrl = fileMessageCreateParams.getFileUrl();
        }
        if (fileUrl != null) {
            Channel channel = fileMessageSendData.getChannel();
            FileMessage fileMessage = (FileMessage) fileMessageSendData.getMessage();
            UploadableFileUrlInfo fileUrlInfo = uploadableFileInfo.getUploadableFileUrlInfo$sendbird_release();
            // The file list holds the upload's URL info whenever that object exists, even if its
            // own URL was null. Only when it is absent is a new entry built from the chosen URL
            // and the message's auth flag, size, name and MIME type. The size comes from the
            // message and the text from the params.
            return new FileMessageCommand(fileMessage.getRequestId(), fileMessage.getParentMessageId(), channel.getUrl(),
                    fileMessageCreateParams.getMessage(), fileMessageCreateParams.getData(), fileMessageCreateParams.getCustomType(),
                    fileMessageCreateParams.getMentionType(), fileMessageCreateParams.getMentionedUserIds(),
                    fileMessageCreateParams.getPushNotificationDeliveryOption(), fileMessageCreateParams.getMetaArrays(),
                    fileMessageCreateParams.getAppleCriticalAlertOptions(), fileMessageCreateParams.getReplyToChannel(),
                    fileMessageCreateParams.isPinnedMessage(), fileMessage.getFileSize(),
                    ListUtils2.listOf(fileUrlInfo != null ? fileUrlInfo : new UploadableFileUrlInfo(fileUrl, null, fileMessage.isRequireAuth(), fileMessage.getFileSize(), fileMessage.getFileName(), fileMessage.getMimeType())),
                    fileMessageCreateParams.getPollId());
        }
        return null;
    }

    /**
     * Builds one command covering every uploaded file; the message text is always null.
     */
    public static final FileMessageCommand createMultipleFilesMessage(FileMessageSendOperation multipleFilesMessageSendData, MultipleFilesMessageCreateParams multipleFilesMessageCreateParams) {
        Intrinsics.checkNotNullParameter(multipleFilesMessageSendData, "multipleFilesMessageSendData");
        Intrinsics.checkNotNullParameter(multipleFilesMessageCreateParams, "params");
        Channel channel = multipleFilesMessageSendData.getChannel();
        MultipleFilesMessage multipleFilesMessage = (MultipleFilesMessage) multipleFilesMessageSendData.getMessage();

        Iterable uploadableFileInfoList = multipleFilesMessageCreateParams.getUploadableFileInfoList();
        ArrayList<UploadableFileUrlInfo> arrayList = new ArrayList<>();
        // Keeps only the entries that already have URL info, in list order; files without it are
        // left out of the command.
        for (UploadableFileInfo uploadableFileInfo : (Iterable<UploadableFileInfo>) uploadableFileInfoList) {
            UploadableFileUrlInfo uploadableFileUrlInfo = uploadableFileInfo.getUploadableFileUrlInfo$sendbird_release();
            if (uploadableFileUrlInfo != null) {
                arrayList.add(uploadableFileUrlInfo);
            }
        }
        // The command's file size is that of the first kept entry, so at least one file must have
        // URL info or this call fails.
        return new FileMessageCommand(multipleFilesMessage.getRequestId(), multipleFilesMessage.getParentMessageId(), channel.getUrl(), null,
                multipleFilesMessageCreateParams.getData(), multipleFilesMessageCreateParams.getCustomType(),
                multipleFilesMessageCreateParams.getMentionType(), multipleFilesMessageCreateParams.getMentionedUserIds(),
                multipleFilesMessageCreateParams.getPushNotificationDeliveryOption(), multipleFilesMessageCreateParams.getMetaArrays(),
                multipleFilesMessageCreateParams.getAppleCriticalAlertOptions(), multipleFilesMessageCreateParams.getReplyToChannel(),
                multipleFilesMessageCreateParams.isPinnedMessage(), ((UploadableFileUrlInfo) SetUtils.first(arrayList)).getFileSize(),
                arrayList, multipleFilesMessageCreateParams.getPollId());
    }

    /**
     * Builds a UserMessageRequest from the channel's open-channel flag and URL, the pending
     * message's request id, the params and the session token. It queues the request under that
     * same request id and blocks for the response.
     */
    public static final MessageCommand sendUserMessage(AppContext context, Channel channel, UserMessage pendingMessage, UserMessageCreateParams userMessageCreateParams) throws SendbirdException {
        Response2 value = null;
        try {
            Object object = context.getRequestQueue().send(new UserMessageRequest(channel.isOpenChannel(), channel.getUrl(), pendingMessage.getRequestId(), userMessageCreateParams, context.getSessionToken()), pendingMessage.getRequestId()).get();
            Intrinsics.checkNotNullExpressionValue(object, "context.requestQueue.sen…requestId\n        ).get()");
            value = (Response2) object;
        } catch (Exception e) {
            throw new SendbirdException(e, 0, 2, null);
        }
        if (value instanceof Response2.FetchSuccess) {
            String string = ((JsonObject) ((Response2.FetchSuccess) value).getValue()).toString();
            Intrinsics.checkNotNullExpressionValue(string, "response.value.toString()");
            return new MessageCommand(string, true);
        }
        if (value instanceof Response2.FetchError) {
            throw ((Response2.FetchError) value).getException();
        }
        throw new NoWhenBranchMatchedException();

    }
}
