// Stand-in for the Sendbird Chat SDK (not served by any registry): a group channel as the connected
// user sees it. Every getter reads the chat service stand-in, so the object never goes stale; every
// call answers on the main thread. The tree's own app/core/GroupChannel.java (the decompiled SDK
// class) needs the SDK's core and stays out.
package app.core;

import android.net.Uri;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.FileMessageHandler;
import com.sendbird.android.handler.MessageListHandler;
import com.sendbird.android.handler.UserMessageHandler;
import com.sendbird.android.message.FileMessage;
import com.sendbird.android.params.FileMessageCreateParams;
import com.sendbird.android.params.UserMessageCreateParams;
import com.sendbird.android.user.Member;
import com.sendbird.android.user.User;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import stubs.sendbird.ChatServer;

/**
 * Each call does its work on the in-memory chat server on the calling thread and posts only the
 * result to the main thread. The Sendbird SDK runs these requests over the network and answers
 * later, so here success or failure is already settled before the method returns.
 */
public final class GroupChannel extends BaseChannel {

    public enum PushTriggerOption {
        ALL("all"),
        OFF("off"),
        MENTION_ONLY("mention_only"),
        DEFAULT("default");

        private final String value;

        PushTriggerOption(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        static PushTriggerOption fromValue(String value) {
            for (PushTriggerOption option : values()) {
                if (option.value.equals(value)) return option;
            }
            return DEFAULT;
        }
    }

    GroupChannel(String url) {
        super(url);
    }

    private static void answer(ChannelCallback callback, GroupChannel channel, SendbirdException e) {
        SendbirdChat.post(() -> callback.onResult(channel, e));
    }

    private static void answer(ErrorListener handler, SendbirdException e) {
        if (handler != null) SendbirdChat.post(() -> handler.onError(e));
    }

    public static void getChannel(String channelUrl, ChannelCallback callback) {
        try {
            String userId = SendbirdChat.requireUserId();
            if (!ChatServer.get().channelExists(channelUrl)) {
                throw new SendbirdException("Channel not found: " + channelUrl, ChatServer.ERR_NOT_FOUND);
            }
            GroupChannel channel = new GroupChannel(channelUrl);
            if (!channel.hasMember(userId)) {
                throw new SendbirdException("Not a member of the channel.", ChatServer.ERR_NOT_MEMBER);
            }
            answer(callback, channel, null);
        } catch (SendbirdException e) {
            answer(callback, null, e);
        }
    }

    public static void createChannel(CreateChannelParams params, ChannelCallback callback) {
        try {
            String userId = SendbirdChat.requireUserId();
            String url = ChatServer.get().createChannel(userId, params.getUserIds(), params.isDistinct(), params.getName(), null);
            answer(callback, new GroupChannel(url), null);
        } catch (SendbirdException e) {
            answer(callback, null, e);
        }
    }

    private boolean hasMember(String userId) {
        for (ChatServer.UserRecord record : ChatServer.get().getMembers(getUrl())) {
            if (record.id.equals(userId)) return true;
        }
        return false;
    }

    public List<Member> getMembers() {
        List<Member> members = new ArrayList<>();
        for (ChatServer.UserRecord record : ChatServer.get().getMembers(getUrl())) {
            members.add(new Member(record.id, record.nickname, record.profileUrl));
        }
        return members;
    }

    public int getMemberCount() {
        return ChatServer.get().getMembers(getUrl()).size();
    }

    public boolean isDistinct() {
        return ChatServer.get().isDistinct(getUrl());
    }

    /** The stand-in has no broadcast channels. */
    public boolean isBroadcast() {
        return false;
    }

    /** Notification channels of the service; the channels users create are chat channels. */
    public boolean isChatNotificationEnabled() {
        return ChatServer.get().isNotificationChannel(getUrl());
    }

    private String myId() {
        User user = SendbirdChat.getCurrentUser();
        return user == null ? "" : user.getUserId();
    }

    public int getUnreadMessageCount() {
        return ChatServer.get().getUnreadCount(getUrl(), myId());
    }

    public BaseMessage getLastMessage() {
        ChatServer.Message last = ChatServer.get().getLastMessage(getUrl());
        return last == null ? null : SendbirdChat.toMessage(last);
    }

    /** Members other than the sender who have not read the message yet. */
    public int getUnreadMemberCount(BaseMessage message) {
        for (ChatServer.Message m : ChatServer.get().getMessages(getUrl())) {
            if (m.id == message.getMessageId()) return ChatServer.get().getUnreadMemberCount(getUrl(), m);
        }
        return 0;
    }

    public PushTriggerOption getMyPushTriggerOption() {
        return PushTriggerOption.fromValue(ChatServer.get().getPushOption(getUrl(), myId()));
    }

    public void setMyPushTriggerOption(PushTriggerOption option, ErrorListener handler) {
        try {
            ChatServer.get().setPushOption(getUrl(), SendbirdChat.requireUserId(), option.getValue());
            answer(handler, null);
        } catch (SendbirdException e) {
            answer(handler, e);
        }
    }

    public void getMessages(MessageListHandler handler) {
        List<BaseMessage> messages = new ArrayList<>();
        for (ChatServer.Message m : ChatServer.get().getMessages(getUrl())) messages.add(SendbirdChat.toMessage(m));
        SendbirdChat.post(() -> handler.onResult(messages, null));
    }

    /** Returns the message as PENDING; the handler gets it as stored, or the error. */
    public UserMessage sendUserMessage(UserMessageCreateParams params, UserMessageHandler handler) {
        // Unlike the SDK, which sends in the background, the server has stored the message, or
        // refused it, before the PENDING copy is returned. The pending copy and the copy the
        // handler gets share one requestId, which is what ties them together.
        String requestId = UUID.randomUUID().toString();
        User me = SendbirdChat.getCurrentUser();
        UserMessage pending = new UserMessage(0, getUrl(), me, params.getMessage(), params.getData(), params.getCustomType(),
                System.currentTimeMillis(), requestId, SendingStatus.PENDING);
        UserMessage result;
        SendbirdException error = null;
        try {
            ChatServer.Message stored = ChatServer.get().sendUserMessage(getUrl(), SendbirdChat.requireUserId(),
                    params.getMessage(), params.getData(), params.getCustomType());
            result = new UserMessage(stored.id, getUrl(), me, stored.text, stored.data, stored.customType, stored.createdAt,
                    requestId, SendingStatus.SUCCEEDED);
        } catch (SendbirdException e) {
            error = e;
            result = new UserMessage(0, getUrl(), me, params.getMessage(), params.getData(), params.getCustomType(),
                    pending.getCreatedAt(), requestId, SendingStatus.FAILED);
        }
        final UserMessage sent = result;
        final SendbirdException failure = error;
        if (handler != null) SendbirdChat.post(() -> handler.onResult(sent, failure));
        return pending;
    }

    public FileMessage sendFileMessage(FileMessageCreateParams params, FileMessageHandler handler) {
        // As with text messages, the file is stored synchronously before the PENDING copy is
        // returned. The pending and failed copies point at the local file's URI rather than at a
        // stored file.
        String requestId = UUID.randomUUID().toString();
        User me = SendbirdChat.getCurrentUser();
        String localUrl = params.getFile() == null ? "" : Uri.fromFile(params.getFile()).toString();
        FileMessage pending = new FileMessage(0, getUrl(), me, params.getData(), params.getCustomType(), System.currentTimeMillis(),
                requestId, SendingStatus.PENDING, localUrl, params.getFileName(), params.getMimeType(), 0);
        FileMessage result;
        SendbirdException error = null;
        try {
            ChatServer.Message stored = ChatServer.get().sendFileMessage(getUrl(), SendbirdChat.requireUserId(), params.getFile(),
                    params.getFileName(), params.getMimeType(), params.getData(), params.getCustomType());
            result = new FileMessage(stored.id, getUrl(), me, stored.data, stored.customType, stored.createdAt, requestId,
                    SendingStatus.SUCCEEDED, stored.fileUrl, stored.fileName, stored.fileType, stored.fileSize);
        } catch (SendbirdException e) {
            error = e;
            result = new FileMessage(0, getUrl(), me, params.getData(), params.getCustomType(), pending.getCreatedAt(), requestId,
                    SendingStatus.FAILED, localUrl, params.getFileName(), params.getMimeType(), 0);
        }
        final FileMessage sent = result;
        final SendbirdException failure = error;
        if (handler != null) SendbirdChat.post(() -> handler.onResult(sent, failure));
        return pending;
    }

    public void markAsRead(ErrorListener handler) {
        try {
            ChatServer.get().markAsRead(getUrl(), SendbirdChat.requireUserId());
            answer(handler, null);
        } catch (SendbirdException e) {
            answer(handler, e);
        }
    }

    public void leave(ErrorListener handler) {
        try {
            ChatServer.get().leave(getUrl(), SendbirdChat.requireUserId());
            answer(handler, null);
        } catch (SendbirdException e) {
            answer(handler, e);
        }
    }

    public void reportMessage(BaseMessage message, ReportCategory category, String description, ErrorListener handler) {
        try {
            ChatServer.get().report(SendbirdChat.requireUserId(), getUrl(), message.getMessageId(), category.getValue(), description);
            answer(handler, null);
        } catch (SendbirdException e) {
            answer(handler, e);
        }
    }
}
