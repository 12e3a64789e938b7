/*
 * Loads a channel's change logs and then its messages on a background thread, reporting the three
 * result lists or one error through MessageLoadCallback. loadMessages first requests change logs,
 * then follows continuation tokens while the server reports more, collecting updated messages and
 * deleted ids; it then fetches messages forward from an anchor, once or until an empty page. Each
 * asynchronous API call is made blocking with a CountDownLatch, and results and errors leave the
 * callbacks through atomic holders.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class MessageLoader {
    public final ChatChannel api;
    public final long channelId;
    public final ChangeLogsParams params;
    public final MessageQueryParams query;

    public interface MessageLoadCallback {
        void onComplete(List messages, List updatedMessages, List deletedMessageIds);

        void onError(SendbirdException sendbirdException);
    }

    public MessageLoader(ChatChannel channel, long channelId, MessageQueryParams messageQueryParams) {
        this.api = channel;
        this.channelId = channelId;
        this.params = ChangeLogsParams.from(messageQueryParams);
        // The query copy is set to 0 previous and 100 next results, so each fetchMessagesFrom call
        // asks only for messages after its anchor, 100 at a time; the change-log params are
        // derived from the query as passed in.
        this.query = messageQueryParams.copy();
        this.query.setPreviousResultSize(0);
        this.query.setNextResultSize(100);
    }

    public final void requestPage(long timestamp, ChangeLogsParams changeLogsParams, ChangeLogsCallback callback) {
        this.api.requestChangeLogs(timestamp, changeLogsParams, callback);
    }

    public void loadAll(MessageLoadCallback messageLoadCallback) {
        loadMessages(true, messageLoadCallback);
    }

    public void loadMessages(final boolean fetchAll, final MessageLoadCallback messageLoadCallback) {
        // Each call creates its own single-thread executor; shutdown right after submitting lets
        // the queued task run to completion and then frees the thread, so the callbacks arrive on
        // that worker thread.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList messages = new ArrayList();
                final ArrayList updatedMessages = new ArrayList();
                final ArrayList deletedMessageIds = new ArrayList();
                final CountDownLatch latch = new CountDownLatch(1);
                final AtomicReference token = new AtomicReference();
                final AtomicReference error = new AtomicReference();
                final AtomicBoolean hasMore = new AtomicBoolean();
                try {
                    // The channelId value serves as the starting timestamp for this first
                    // change-log request.
                    MessageLoader.this.requestPage(MessageLoader.this.channelId, MessageLoader.this.params, (updated, deleted, more, nextToken, exception) -> {
                        try {
                            if (exception != null) {
                                error.set(exception);
                                return;
                            }
                            token.set(nextToken);
                            hasMore.set(more);
                            if (updated != null) {
                                updatedMessages.addAll(updated);
                            }
                            if (deleted != null) {
                                deletedMessageIds.addAll(deleted);
                            }
                        } finally {
                            // Counted down on error too, so the await below doesn't wait forever
                            // once the callback has run.
                            latch.countDown();
                        }
                    });
                    latch.await();
                    // follow the change-log pages until the server reports no more
                    while (hasMore.get() && error.get() == null) {
                        // Each page gets its own latch; the loop stops once more is false or any
                        // page reports an error.
                        final CountDownLatch pageLatch = new CountDownLatch(1);
                        MessageLoader.this.fetchPageByToken((String) token.get(), MessageLoader.this.params, (updated, deleted, more, nextToken, exception) -> {
                            try {
                                if (exception != null) {
                                    error.set(exception);
                                    return;
                                }
                                token.set(nextToken);
                                hasMore.set(more);
                                if (updated != null) {
                                    updatedMessages.addAll(updated);
                                }
                                if (deleted != null) {
                                    deletedMessageIds.addAll(deleted);
                                }
                            } finally {
                                pageLatch.countDown();
                            }
                        });
                        pageLatch.await();
                    }
                    // A change-log error stops the load before any messages are fetched and
                    // reaches onError as the original SendbirdException.
                    if (error.get() != null) {
                        throw ((SendbirdException) error.get());
                    }
                    // After the first round, the anchor becomes the id of the last message.
                    // Each fetched page is appended at the end.
                    long message_id = MessageLoader.this.channelId;
                    while (true) {
                        if (messages.size() > 0) {
                            message_id = ((ChatMessage) messages.get(messages.size() - 1)).getMessageId();
                        }
                        List fetched = MessageLoader.this.fetchMessagesFrom(message_id);
                        messages.addAll(fetched);
                        // With fetchAll false a single page is fetched; otherwise requests repeat
                        // until an empty page. Example: pages of 100, 100, 37 and 0 messages give
                        // 237 messages after four requests.
                        if (fetched.size() <= 0 || !fetchAll) {
                            break;
                        }
                    }
                    if (messageLoadCallback != null) {
                        messageLoadCallback.onComplete(messages, updatedMessages, deletedMessageIds);
                    }
                } catch (SendbirdException e) {
                    Logger.logError(e);
                    if (messageLoadCallback != null) {
                        messageLoadCallback.onError(e);
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                    if (messageLoadCallback != null) {
                        messageLoadCallback.onError(new SendbirdException(e.getMessage(), 800220));
                    }
                }
            }
        });
        executor.shutdown();
    }

    /**
     * Blocking wrapper over requestMessages: it waits on a latch until the callback runs, then
     * rethrows the exception the callback delivered or returns its list.
     */
    public final List fetchMessagesFrom(long timestamp) throws Exception {
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference result = new AtomicReference();
        final AtomicReference error = new AtomicReference();
        this.api.requestMessages(timestamp, this.query, (list, exception) -> {
            try {
                if (exception != null) {
                    error.set(exception);
                    return;
                }
                result.set(list);
            } finally {
                latch.countDown();
            }
        });
        latch.await();
        if (error.get() != null) {
            throw ((Exception) error.get());
        }
        return (List) result.get();
    }

    /**
     * Continues a change-log listing from the token returned with the previous page.
     */
    public final void fetchPageByToken(String token, ChangeLogsParams changeLogsParams, ChangeLogsCallback callback) {
        this.api.requestChangeLogsByToken(token, changeLogsParams, callback);
    }
}
