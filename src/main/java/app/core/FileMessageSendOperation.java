/*
 * Send operation for a multi-file message. It wraps its handler as the right side of an Either and
 * creates send items whose result callback routes back to this operation's onFileMessageSent.
 */
package app.core;

import com.sendbird.android.params.MultipleFilesMessageCreateParams;

public final class FileMessageSendOperation extends BaseFileMessageSendOperation {
    public FileMessageSendOperation(Channel channel, MultipleFilesMessage multipleFilesMessage, MultipleFilesMessageHandler multipleFilesMessageHandler, ContentComposable contentComposable, ContentComposable contentComposable2) {
        // The super call must come first, so the null checks below run after the base constructor
        // has already received the arguments.
        super(channel, multipleFilesMessage, new Either.Right(multipleFilesMessageHandler), contentComposable, contentComposable2);
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(multipleFilesMessage, "pendingMessage");
        Intrinsics.checkNotNullParameter(contentComposable, "onSendMessageSucceeded");
        Intrinsics.checkNotNullParameter(contentComposable2, "onSendMessageFailed");
    }

    public final OrderedFileMessageSender.SendItem createSendItem(MultipleFilesMessageCreateParams multipleFilesMessageCreateParams) {
        Intrinsics.checkNotNullParameter(multipleFilesMessageCreateParams, "params");
        // The fallback-API flag comes from the params, and the third item argument is null.
        return new OrderedFileMessageSender.SendItem(this, multipleFilesMessageCreateParams.getUseFallbackApi$sendbird_release(), null, new FileMessageSentHandler(this));
    }
}
