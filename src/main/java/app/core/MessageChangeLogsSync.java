/*
 * Sync task that pages through a channel's message changelogs. checkValid rejects a data source
 * that has neither a non-empty token nor a positive default timestamp. run resolves a starting
 * token or timestamp, then fetches pages until the server reports no more or the task stops being
 * active, passing each page to the callback. Every fetched page updates the channel's accessed-at
 * time and, for editable channels, the stored changelogs. An error with code 400111 resets the
 * data source and retries, and the third such error in one run is rethrown.
 */
package app.core;

import com.google.gson.JsonObject;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.exception.SendbirdInvalidArgumentsException;

import kotlin.NoWhenBranchMatchedException;

public final class MessageChangeLogsSync extends SyncTasks {
    /**
     * Counts 400111 recoveries within one run. It is reset at the start of run and not reset after
     * a successful page.
     */
    public int retryCount;
    public final Channel channel;
    public final MessageChangeLogsParams params;
    public final ChangelogRequest tokenDataSource;

    public MessageChangeLogsSync(AppContext context, ChannelManager channelManager, Channel channel,
            MessageChangeLogsParams params, ChangelogRequest tokenDataSource) {
        super(context, channelManager, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channelManager, "channelManager");
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(tokenDataSource, "tokenDataSource");
        this.channel = channel;
        this.params = params;
        this.tokenDataSource = tokenDataSource;
    }

    @Override
    public void checkValid() {
        try {
            super.checkValid();
            Logger3.d(">> MessageChangeLogsSync::checkValid()");
            CharSequence token = tokenDataSource.getToken();
            // A non-empty token is enough, and the timestamp is checked only when the token is
            // null or empty.
            if (token != null && token.length() != 0) {
                return;
            }
            Long defaultTimestamp = tokenDataSource.getDefaultTimestamp();
            // A null timestamp counts as -1, so null, zero and negative values all fail with code
            // 400111.
            if ((defaultTimestamp != null ? defaultTimestamp.longValue() : -1L) <= 0L) {
                Logger3.d("token is null or empty (" + tokenDataSource.getToken()
                        + ") and defaultTimestamp is less than 0 (" + tokenDataSource.getDefaultTimestamp() + ").");
                throw new SendbirdException("Invalid token and ts", 400111);
            }
        } catch (Throwable thrown) {
            // Every throwable, including the SendbirdException above, leaves through rethrow
            // unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public String getTag() {
        String tag = ClassReflection.kotlinClassOf(MessageChangeLogsSync.class).getSimpleName();
        // Falls back to an empty string when no simple name is available.
        return tag == null ? "" : tag;
    }

    @Override
    public synchronized void run(SyncTasks.SyncCallback callback) {
        try {
            retryCount = 0;
            Logger3.d(">> MessageChangeLogsSync::run() " + this);
            setState(SyncTasks.State.RUNNING);
            Either tokenResolver = ChangelogRequestKt.resolveToken(tokenDataSource);
            // When neither a token nor a timestamp resolves, run returns before the block that
            // sets DONE or DISPOSED, and the state stays RUNNING.
            if (tokenResolver == null) {
                return;
            }
            boolean hasMore = true;
            try {
                while (hasMore && isActive()) {
                    Logger3.d("retryCount: " + retryCount);
                    // A Right value holds a timestamp, and a negative one is rejected before any
                    // request is sent.
                    if (tokenResolver instanceof Either.Right
                            && ((Number) ((Either.Right) tokenResolver).getValue()).longValue() < 0L) {
                        Throwable exception = new SendbirdInvalidArgumentsException("ts should not be a negative value.",
                                null, 2, null);
                        Logger3.e(exception.getMessage());
                        throw exception;
                    }
                    MessageChangeLogsResult result;
                    try {
                        result = fetchChangeLogPage(channel, tokenResolver, params.getMessagePayloadFilter(),
                                params.getReplyType());
                        // Later pages use the server's token wrapped as a Left, so the timestamp
                        // check above applies only to the initial or reset value.
                        tokenResolver = new Either.Left(result.getToken());
                        // An empty token always ends the paging.
                        if (result.getToken().length() == 0) {
                            Logger3.d("token is [" + result.getToken() + "]. turning off hasMore (actual "
                                    + result.getHasMore() + ").");
                            hasMore = false;
                        } else {
                            hasMore = result.getHasMore();
                        }
                        // Without a callback, continue skips onComplete, but paging still goes on.
                        if (callback == null) {
                            continue;
                        }
                    } catch (Exception exception) {
                        Logger3.d("message changelog api error: " + exception);
                        SendbirdException sendbirdException = exception instanceof SendbirdException
                                ? (SendbirdException) exception : null;
                        // Only code 400111 is recovered. Any other failure, including non-Sendbird
                        // exceptions, is wrapped in a new SendbirdException and ends the run.
                        if (sendbirdException == null || sendbirdException.getCode() != 400111) {
                            throw new SendbirdException(exception, 0, 2, null);
                        }
                        // The data source is reset and resolved again, and when nothing resolves
                        // the original exception is rethrown.
                        tokenDataSource.reset();
                        tokenResolver = ChangelogRequestKt.resolveToken(tokenDataSource);
                        if (tokenResolver == null) {
                            throw exception;
                        }
                        // Example: the first 400111 error makes retryCount 1 and the second makes
                        // it 2, and both retry. The third makes it 3 and throws.
                        if (++retryCount >= 3) {
                            Logger3.d("exceeded max retry count.");
                            throw exception;
                        }
                        continue;
                    }
                    callback.onComplete(result);
                }
            } finally {
                // If hasMore is still true, the loop was left through inactivity or an exception,
                // and the state becomes DISPOSED. Otherwise it becomes DONE.
                if (hasMore) {
                    setState(SyncTasks.State.DISPOSED);
                } else {
                    setState(SyncTasks.State.DONE);
                }
            }
            Logger3.d("retryCount: " + retryCount);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final MessageChangeLogsResult fetchChangeLogPage(Channel targetChannel, Either changeLogToken,
            MessagePayloadFilter messagePayloadFilter, ReplyType replyType) throws SendbirdException {
        // The request carries the channel's open-channel flag and URL, and uses BACK_SYNC mode.
        Response2 response = sendRequest(new MessageChangelogRequest(targetChannel.isOpenChannel(),
                targetChannel.getUrl(), changeLogToken, messagePayloadFilter, replyType, SyncMode.BACK_SYNC));
        if (response instanceof Response2.FetchSuccess) {
            MessageChangeLogsResult apiResult = MessageChangeLogsResult.Companion.fromJson(getContext(),
                    getChannelManager(), targetChannel, (JsonObject) ((Response2.FetchSuccess) response).getValue());
            // The accessed-at time is set from the response timestamp on every successful page,
            // before the result is returned.
            getChannelManager().getChannelRepository().updateAccessedAt(targetChannel, apiResult.getTimestamp());
            // Update the changelog date from server to local DB
            if (targetChannel.isMessageEditable()) {
                getChannelManager().getChannelRepository().updateChangeLogs(targetChannel.getUrl(),
                        apiResult.getChangeLogs());
            }
            return apiResult;
        }
        if (response instanceof Response2.FetchError) {
            // The error is thrown as is, so run can inspect its code for 400111.
            throw ((Response2.FetchError) response).getError();
        }
        // Reached only for a response that is neither FetchSuccess nor FetchError.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public String toString() {
        return "MessageChangeLogsSync(channel=" + channel.getUrl() + ", params=" + params + ", tokenDataSource="
                + tokenDataSource + ") " + super.toString();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter lets a checked throwable pass as unchecked. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
