/*
 * Declares a message store, mostly keyed by channel URL or BaseChannel. It covers counts, lookups
 * by message id, request id or MessageKey, saving, status updates, deletion, poll and vote event
 * updates, pending-message queries and a cache switch.
 */
package app.core;

import java.util.List;

public interface MediaRepository {

    int countMessagesByStatus(String channelUrl, MessageStatus2 status);

    BaseMessage3 sendMessage(String channelUrl, ResultWrapper result);

    void setUseCache(boolean toggle);

    /**
     * Lists are raw, so element types are left to implementations and callers must cast what they
     * get back.
     */
    int countMessagesInList(String channelUrl, List messages);

    BaseMessage3 getMessageByRequestId(String channelUrl, String requestId);

    List filterMessages(List messages);

    int countMessagesIn(List messages);

    void clearAll();

    boolean hasPendingData();

    void updatePoll(String channelUrl, PollUpdateEvent event);

    List getMessagesFor(BaseChannel channel, List ids);

    List getAllPendingMessages();

    void applyVoteEvent(String channelUrl, PollVoteEvent event);

    ObjectPair partitionByStatus(List messages, MessageStatus2 status);

    List getMessagesAround(long messageId, BaseChannel channel, MessageListParams params, boolean includeUnread);

    void deleteMessages(String channelUrl, List messages);

    boolean isEnabled();

    List getPendingMessages(BaseChannel channel);

    BaseMessage3 findMessage(String channelUrl, MessageKey identifier);

    boolean updateStatus(String channelUrl, long messageId, MessageStatus status);

    ObjectPair splitMessages(BaseChannel channel, List messages);

    void saveMessage(BaseMessage3 message);

    BaseMessage3 loadMessage(String channelUrl, long messageId, boolean markRead);

    List getAllMessages(BaseChannel channel);
}
