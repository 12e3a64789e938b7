/*
 * Helpers for message sending. They check whether an Either result is the Right side and build a
 * pending user message through the shared factory. They also turn a pending message into a failed
 * or canceled copy that carries the exception's error code.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.params.UserMessageCreateParams;

public abstract class MessageUtils {
    public static final boolean isUserMessageResult(Either ae) {
        return isUserMessage(ae);
    }

    public static final boolean isUserMessage(Either ae) {
        return ae instanceof Either.Right;
    }

    public static final UserMessage createPendingUserMessage(SessionState2 context, ChannelCacheManager channelManager, BaseChannel channel, UserMessageCreateParams params) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channelManager, "channelManager");
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(params, "params");
        return MessageFactories.factory.create(params, context, channelManager, channel);
    }

    public static final BaseMessage3 toFailedMessage(BaseMessage3 pendingMessage, SendbirdException e) {
        BaseMessage3 failedMessage;
        Intrinsics.checkNotNullParameter(pendingMessage, "pendingMessage");
        Intrinsics.checkNotNullParameter(e, "e");
        if (pendingMessage instanceof UserMessage) {
            BaseMessage3 copy = BaseMessage3.Companion.copyMessage(pendingMessage);
            if (copy != null) {
                // A copy of a different type is dropped, so the method returns null rather than a
                // mismatched message.
                failedMessage = copy instanceof UserMessage ? (UserMessage) copy : null;
            } else {
                failedMessage = null;
            }
        } else if (pendingMessage instanceof FileMessage2) {
            failedMessage = ((FileMessage2) pendingMessage).copy();
        } else if (pendingMessage instanceof MultipleFilesMessage) {
            failedMessage = ((MultipleFilesMessage) pendingMessage).copy();
        } else {
            // Any type other than the three handled ones is logged and yields null.
            Logger5.log("Creating failed message for unsendable message from SDK: " + pendingMessage.getClass().getSimpleName());
            failedMessage = null;
        }
        if (failedMessage != null) {
            // A copy becomes CANCELED only when it is a BaseMessage2 and the error code is 800240;
            // every other copy becomes FAILED. Status and code are set on the copy, not on
            // pendingMessage.
            failedMessage.setSendingStatus((!(failedMessage instanceof BaseMessage2) || e.getCode() != 800240) ? MessageStatus2.FAILED : MessageStatus2.CANCELED);
            failedMessage.setErrorCode(e.getCode());
            return failedMessage;
        }
        return null;
    }
}
