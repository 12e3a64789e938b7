/*
 * Loads a channel's messages around a timestamp anchor. It serves them from the local cache when
 * the cached chunk holds enough of them, and otherwise from the message manager; fetched messages
 * are stored through the channel repository, and every returned message is tagged with the list
 * parameters' data filter. The shared params give the default page sizes, and loadNext and
 * loadPrevious copy them and narrow one direction before calling loadMessages or
 * loadMessagesWithoutCache. checkHugeGap asks the server whether the span around an anchor can be
 * filled with surrounding messages. Message and poll change logs are fetched by a replaceable sync
 * object on one of two executors and reported through listener callbacks, and dispose stops both.
 */
package app.core;

import com.google.gson.JsonObject;
import com.sendbird.android.exception.SendbirdException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

public final class MessageRepository {
    /**
     * Shared applier that every load path uses to stamp the repository's data filter onto messages
     * before they are returned.
     */
    public static final MessageParamsApplier Companion = new MessageParamsApplier(null);
    public final BaseChannel channel;
    public final ChannelCacheManager channelManager;
    public final SessionContext context;
    /**
     * Runs message change-log fetches off the caller's thread. pollExecutor does the same for
     * polls, and dispose shuts both down.
     */
    public final ExecutorService messageExecutor;
    /**
     * Current message change-log sync. Replace it only through setMessageChangeLogs so that the
     * previous sync is disposed.
     */
    public MessageChangeLogsSync messageChangeLogs;
    public final MessageManager messageManager;
    /**
     * Default page sizes and filters. The load methods duplicate it before changing sizes, and
     * applyParams and belongsTo read it.
     */
    public final MessageListParams params;
    public final ExecutorService pollExecutor;
    public PollChangeLogsSync pollChangeLogs;

    /**
     * Receives Either.Left with the fetched result, or Either.Right with the SendbirdException
     * that stopped the fetch.
     */
    public interface PollChangeListener {
        void onResult(Either result);
    }

    public interface MessageChangeListener {
        void onResult(Either result);
    }

    public MessageRepository(SessionContext context, BaseChannel channel, MessageListParams params, ChannelCacheManager channelManager, MessageManager messageManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(channelManager, "channelManager");
        Intrinsics.checkNotNullParameter(messageManager, "messageManager");
        this.context = context;
        this.channel = channel;
        this.params = params;
        this.channelManager = channelManager;
        this.messageManager = messageManager;
        // Each repository creates its own pair of executors, one for message change logs and one
        // for poll change logs.
        ExecutorProvider executorProvider = ExecutorProvider.INSTANCE;
        this.messageExecutor = executorProvider.createExecutor("mr-mcle");
        this.pollExecutor = executorProvider.createExecutor("mr-pcle");
    }

    /**
     * When bit 2 of the mask is set, the caller omitted the size and the params' next result size
     * is used; the trailing Object is ignored. Example: mask 2 replaces i with
     * getNextResultSize(), while mask 0 keeps the given i.
     */
    public static MessageLoadResult loadNext$default(MessageRepository messageRepository, long j, int i, boolean z, MessageDataSource messageDataSource, int i2, Object obj) throws SendbirdException, InterruptedException, ExecutionException {
        if ((i2 & 2) != 0) {
            i = messageRepository.params.getNextResultSize();
        }
        return messageRepository.loadNext(j, i, z, messageDataSource);
    }

    /**
     * Same default handling as loadNext$default: the previous result size is taken when bit 2 of
     * the mask is set.
     */
    public static MessageLoadResult loadPrevious$default(MessageRepository messageRepository, long j, int i, MessageDataSource messageDataSource, int i2, Object obj) throws SendbirdException, InterruptedException, ExecutionException {
        if ((i2 & 2) != 0) {
            i = messageRepository.params.getPrevResultSize();
        }
        return messageRepository.loadPrevious(j, i, messageDataSource);
    }

    public final void onCacheMiss(long j, MessageListParams messageListParams) {
    }

    /**
     * Disposes the sync being replaced before storing the new one, so at most one message sync is
     * held at a time. Passing null just drops the current sync.
     */
    public final void setMessageChangeLogs(MessageChangeLogsSync messageChangeLogsSync) {
        MessageChangeLogsSync messageChangeLogsSync2 = this.messageChangeLogs;
        if (messageChangeLogsSync2 != null) {
            messageChangeLogsSync2.dispose();
        }
        this.messageChangeLogs = messageChangeLogsSync;
    }

    public final void setPollChangeLogs(PollChangeLogsSync pollChangeLogsSync) {
        PollChangeLogsSync pollChangeLogsSync2 = this.pollChangeLogs;
        if (pollChangeLogsSync2 != null) {
            pollChangeLogsSync2.dispose();
        }
        this.pollChangeLogs = pollChangeLogsSync;
    }

    /**
     * Returns a pair whose first value tells whether the gap is huge. It is (FALSE, HugeGapResult)
     * when the server reports no huge gap and sends the surrounding messages, and (TRUE, null)
     * otherwise. A FetchError result is rethrown as its exception.
     */
    public final ObjectPair checkHugeGap(HugeGapParams hugeGapParams) throws SendbirdException, InterruptedException, ExecutionException {
        Intrinsics.checkNotNullParameter(hugeGapParams, "hugeGapParams");
        AppLogger.logInfo(">> MessageRepository::checkHugeGap(). params: " + hugeGapParams);
        // With the cache ready, the request uses cache-shaped params. The same readiness flag also
        // gates the continuity flags below.
        MessageListParams messageListParams = this.context.isCacheReady() ? MessageParamsFactory.toCacheParams(this.params) : this.params;
        boolean zIsCacheReady = this.context.isCacheReady();
        HugeGapRequest hugeGapRequest = new HugeGapRequest(messageListParams, hugeGapParams, zIsCacheReady, this.context.getSessionToken());
        // Blocks the calling thread until the request queue completes the request; get() can throw
        // InterruptedException or ExecutionException.
        ApiResult apiResult = (ApiResult) RequestQueue.DefaultImpls.send$default(this.context.getRequestQueue(), hugeGapRequest, null, 2, null).get();
        if (apiResult instanceof ApiResult.FetchSuccess) {
            JsonObject jsonObject = (JsonObject) ((ApiResult.FetchSuccess) apiResult).getValue();
            // A missing is_huge_gap key counts as false, so the response is used to fill the gap.
            if (!JsonUtils.getBoolean(jsonObject, "is_huge_gap", false)) {
                List jsonArray = JsonUtils.getJsonArray(jsonObject, "prev_messages", CollectionUtils.emptyList());
                ArrayList arrayList = new ArrayList();
                Iterator<JsonObject> it = jsonArray.iterator();
                while (it.hasNext()) {
                    // Items the factory turns into null are dropped, so each list can be shorter
                    // than the server array it came from.
                    ChatMessage messageFromJsonObj = MessageFactories.factory.createMessage(this.context, this.channelManager, it.next(), this.channel.getUrl(), this.channel.getChannelType());
                    if (messageFromJsonObj != null) {
                        arrayList.add(messageFromJsonObj);
                    }
                }
                List jsonArray2 = JsonUtils.getJsonArray(jsonObject, "next_messages", CollectionUtils.emptyList());
                ArrayList arrayList2 = new ArrayList();
                Iterator<JsonObject> it2 = jsonArray2.iterator();
                while (it2.hasNext()) {
                    ChatMessage messageFromJsonObj2 = MessageFactories.factory.createMessage(this.context, this.channelManager, it2.next(), this.channel.getUrl(), this.channel.getChannelType());
                    if (messageFromJsonObj2 != null) {
                        arrayList2.add(messageFromJsonObj2);
                    }
                }
                boolean z2 = JsonUtils.getBoolean(jsonObject, "prev_hasmore", false);
                boolean z3 = JsonUtils.getBoolean(jsonObject, "next_hasmore", false);
                ArrayList arrayList3 = new ArrayList();
                // Messages are stored only for message-editable channels. The upsert results, not
                // the parsed lists, go into the result's upsert list, which stays empty otherwise.
                if (this.channel.isMessageEditable()) {
                    if (!arrayList.isEmpty()) {
                        arrayList3.addAll((Collection) this.channelManager.getChannelRepository().upsertMessages(this.channel, arrayList).getResults());
                    }
                    if (!arrayList2.isEmpty()) {
                        arrayList3.addAll((Collection) this.channelManager.getChannelRepository().upsertMessages(this.channel, arrayList2).getResults());
                    }
                }
                MessageParamsApplier messageParamsApplier = Companion;
                messageParamsApplier.applyParams(this.params, arrayList);
                messageParamsApplier.applyParams(this.params, arrayList2);
                // Continuity counts only when the cache is ready. Example: with the cache ready
                // and is_continuous_prev_messages true, prevContinuous is true; a missing key or
                // an unready cache gives false.
                boolean z4 = zIsCacheReady && JsonUtils.getBoolean(jsonObject, "is_continuous_prev_messages", false);
                boolean z5 = zIsCacheReady && JsonUtils.getBoolean(jsonObject, "is_continuous_next_messages", false);
                AppLogger.logDebug("prevContinuous: " + z4 + ", nextContinuous: " + z5);
                ArrayList arrayList4 = new ArrayList();
                // Each continuous side is turned into a chunk, and a null chunk is skipped.
                if (z4) {
                    MessageChunk messageChunkCreateChunk$default = MessageChunk.Companion.createChunk$default(MessageChunk.Companion, arrayList, false, 2, null);
                    if (messageChunkCreateChunk$default != null) {
                        arrayList4.add(messageChunkCreateChunk$default);
                    }
                }
                if (z5) {
                    MessageChunk messageChunkCreateChunk$default2 = MessageChunk.Companion.createChunk$default(MessageChunk.Companion, arrayList2, false, 2, null);
                    if (messageChunkCreateChunk$default2 != null) {
                        arrayList4.add(messageChunkCreateChunk$default2);
                    }
                }
                // Any chunks built are sent for missing-message fetching.
                if (!arrayList4.isEmpty()) {
                    fetchMissingMessages(arrayList4);
                } else {
                    onCacheMiss(hugeGapParams.getTimestamp(), messageListParams);
                }
                return PairFactory.pairOf(Boolean.FALSE, new HugeGapResult(arrayList, arrayList2, z2, z3, arrayList3, z4, z5));
            }
        } else if (apiResult instanceof ApiResult.FetchError) {
            throw ((ApiResult.FetchError) apiResult).getError();
        }
        // Reached when is_huge_gap is true, or when the result is neither FetchSuccess nor
        // FetchError.
        return PairFactory.pairOf(Boolean.TRUE, null);
    }

    /**
     * Clears both syncs through their setters and stops both executors with shutdownNow, which
     * attempts to interrupt running fetches and drops queued ones.
     */
    public final void dispose() {
        AppLogger.logInfo(">> MessageRepository::dispose()");
        MessageChangeLogsSync messageChangeLogsSync = this.messageChangeLogs;
        if (messageChangeLogsSync != null) {
            messageChangeLogsSync.dispose();
        }
        setMessageChangeLogs(null);
        this.messageExecutor.shutdownNow();
        PollChangeLogsSync pollChangeLogsSync = this.pollChangeLogs;
        if (pollChangeLogsSync != null) {
            pollChangeLogsSync.dispose();
        }
        setPollChangeLogs(null);
        this.pollExecutor.shutdownNow();
    }

    /**
     * Returns false without sending anything when the cache is not ready. Otherwise it sends a
     * FETCH chunk event for these chunks through the channel repository's fetch sender and returns
     * true.
     */
    public final boolean fetchMissingMessages(List list) {
        if (!this.context.isCacheReady()) {
            return false;
        }
        FetchRequestSender fetchSender = this.channelManager.getChannelRepository().getFetchSender();
        ChunkFetchEvent chunkFetchEvent = new ChunkFetchEvent(this.channel, FetchType.FETCH, list);
        FetchRequestSender.DefaultImpls.send$default(fetchSender, chunkFetchEvent, null, 2, null);
        return true;
    }

    /**
     * Tries the cache first and falls back to loadMessagesWithoutCache. A cache hit returns a
     * Cached(true) result with hasPrevious taken from the cached page. When the network load fails
     * and the cache is ready, the caller gets a Cached(false) page read from the cache instead of
     * the exception.
     */
    public final MessageLoadResult loadMessages(BaseChannel baseChannel, long j, MessageListParams messageListParams, boolean z, MessageDataSource messageDataSource) throws SendbirdException, InterruptedException, ExecutionException {
        AppLogger.logDebug(">> MessageRepository::loadMessages(), checkHasNext: " + z);
        // The chunk read here can be null, and a null chunk skips the cache path.
        MessageChunk messageChunk = (MessageChunk) ChannelExtensions.ifGroupChannel(baseChannel, ChannelCacheGetter.INSTANCE);
        // The cache is considered only when the chunk's range contains the anchor timestamp.
        if (this.context.isCacheReady() && messageChunk != null && messageChunk.contains(j)) {
            MessagesPage cachedPage = loadMessagesFromCache(j, baseChannel, messageListParams, z);
            List messages = cachedPage.getMessages();
            AppLogger.logInfo(">> MessageRepository::loadMessages(). result: " + cachedPage);
            // If the chunk does not cover the page, the cached page is discarded and the network
            // path runs.
            if (messageChunk.covers(messages)) {
                boolean cacheHit;
                if (messageListParams.getNextResultSize() > 0) {
                    // number of cached messages newer than the anchor
                    int nextCount;
                    if (messages != null && messages.isEmpty()) {
                        nextCount = 0;
                    } else {
                        Iterator iterator = messages.iterator();
                        nextCount = 0;
                        while (iterator.hasNext()) {
                            // Counts messages strictly newer than the anchor. An increment that
                            // wraps below zero would mean more than Integer.MAX_VALUE items, and
                            // that case throws.
                            if (((ChatMessage) iterator.next()).getCreatedAt() > j && ++nextCount < 0) {
                                CollectionUtils.throwCountOverflow();
                            }
                        }
                    }
                    // Too few newer messages makes this a miss. Example: nextResultSize 20 with 15
                    // cached newer messages sets cacheHit to false.
                    if (nextCount < messageListParams.getNextResultSize()) {
                        AppLogger.logInfo(">> MessageRepository::loadMessages(). message in chunk less than limit.");
                        cacheHit = false;
                    } else {
                        cacheHit = true;
                    }
                } else {
                    cacheHit = true;
                }
                Boolean hasPrevious;
                if (messageListParams.getPrevResultSize() > 0) {
                    // Starts as TRUE and becomes FALSE only when the older side is short and the
                    // chunk's previous sync is done. It stays null when no older messages were
                    // asked for.
                    hasPrevious = Boolean.TRUE;
                    // number of cached messages older than the anchor
                    int prevCount;
                    if (messages != null && messages.isEmpty()) {
                        prevCount = 0;
                    } else {
                        Iterator iterator = messages.iterator();
                        prevCount = 0;
                        while (iterator.hasNext()) {
                            if (((ChatMessage) iterator.next()).getCreatedAt() < j && ++prevCount < 0) {
                                CollectionUtils.throwCountOverflow();
                            }
                        }
                    }
                    // Example: prevResultSize 20 with 12 older cached messages is a miss while the
                    // previous sync is unfinished. Once that sync is done, the same page is a hit
                    // with hasPrevious FALSE.
                    if (prevCount < messageListParams.getPrevResultSize()) {
                        if (!messageChunk.isPrevSyncDone()) {
                            AppLogger.logDebug(">> MessageRepository::loadMessages(). prev message in chunk less than limit && prevsync is not finished.");
                            cacheHit = false;
                        } else {
                            hasPrevious = Boolean.FALSE;
                        }
                    }
                } else {
                    hasPrevious = null;
                }
                if (cacheHit) {
                    AppLogger.logInfo(">> MessageRepository::loadMessages() cache hit!");
                    // A cache hit returns the cached page with null upsert results.
                    return new MessageLoadResult(new CacheStatus.Cached(true), cachedPage, null, true, false, hasPrevious, 4, null);
                }
            }
        }
        try {
            MessageLoadResult messageLoadResult = loadMessagesWithoutCache(baseChannel, j, messageListParams, z, messageDataSource);
            AppLogger.logInfo("++ loadMessagesWithoutCache result size : " + messageLoadResult.getResult());
            return messageLoadResult;
        } catch (Exception e) {
            // With no cache to fall back on, the failure propagates to the caller.
            if (!this.context.isCacheReady()) {
                throw e;
            }
            // Falls back to whatever the cache holds for the same anchor and params, marked
            // Cached(false) and with hasPrevious left null.
            MessageLoadResult messageLoadResult2 = new MessageLoadResult(new CacheStatus.Cached(false), loadMessagesFromCache(j, baseChannel, messageListParams, z), null, false, false, null, 4, null);
            AppLogger.logInfo("++ loadMessagesFromCache result: " + messageLoadResult2.getResult());
            return messageLoadResult2;
        }
    }

    /**
     * Returns an empty page when the cache is not ready. When next messages are requested and
     * checkHasNext is set, it queries twice, the second time asking for one extra next message,
     * and sets hasNext when the two counts differ.
     */
    public final MessagesPage loadMessagesFromCache(long j, BaseChannel baseChannel, MessageListParams messageListParams, boolean z) {
        MessageListParams messageListParamsCopyWith$default;
        AppLogger.logInfo(">> MessageRepository::loadMessagesFromCache(). checkHasNext; " + z);
        boolean z2 = messageListParams.getNextResultSize() > 0;
        if (z2 && z) {
            MessageListParams messageListParams2 = messageListParams;
            // Example: nextResultSize 20 gives 21 for the second query.
            messageListParamsCopyWith$default = MessageListParams.copyWith$default(messageListParams, 0, messageListParams2.getNextResultSize() + 1, null, null, null, null, false, false, null, null, false, 2045, null);
        } else {
            messageListParamsCopyWith$default = messageListParams;
        }
        AppLogger.logInfo(">> MessageRepository::loadMessagesFromCache(). requestSize: [" + messageListParams.getPrevResultSize() + ", " + messageListParams.getNextResultSize() + "], oneMoreParamsSize: [" + messageListParamsCopyWith$default.getPrevResultSize() + ", " + messageListParamsCopyWith$default.getNextResultSize() + "]");
        if (!this.context.isCacheReady()) {
            return new MessagesPage(CollectionUtils.emptyList(), null, null, 6, null);
        }
        // The returned page always comes from the caller's params, never from the enlarged copy.
        List cachedMessages = this.channelManager.getChannelRepository().getCachedMessages(j, baseChannel, messageListParams, baseChannel.canBeReported());
        AppLogger.logInfo(">> MessageRepository::loadMessagesFromCache(). list: " + cachedMessages.size());
        Companion.applyParams(messageListParams, cachedMessages);
        // Without the second query, the page's hasNext value stays null.
        if (!z2 || !z) {
            return new MessagesPage(cachedMessages, null, null, 6, null);
        }
        List cachedMessages2 = this.channelManager.getChannelRepository().getCachedMessages(j, baseChannel, messageListParamsCopyWith$default, baseChannel.canBeReported());
        AppLogger.logInfo("messages count: " + cachedMessages.size() + ", oneMore messages count: " + cachedMessages2.size());
        // Example: the page has 25 messages and the one-more query returns 26, so a newer message
        // exists and hasNext is true; equal counts give false.
        return new MessagesPage(cachedMessages, Boolean.valueOf(cachedMessages.size() != cachedMessages2.size()), null, 4, null);
    }

    /**
     * Loads through the message manager and queues a continuous result as a chunk for
     * missing-message fetching. It then stores the messages and derives hasPrevious from how many
     * older messages came back.
     */
    public final MessageLoadResult loadMessagesWithoutCache(BaseChannel baseChannel, long j, MessageListParams messageListParams, boolean z, MessageDataSource messageDataSource) throws SendbirdException, InterruptedException, ExecutionException {
        AppLogger.logInfo(">> MessageRepository::loadMessagesWithoutCache(). ts: " + j + ", checkHasNext: " + z);
        MessageListParams cacheParams = this.context.isCacheReady() ? MessageParamsFactory.toCacheParams(messageListParams) : messageListParams;
        MessageChunk messageChunk = (MessageChunk) ChannelExtensions.ifGroupChannel(baseChannel, CachedGroupChannelGetter.INSTANCE);
        // The manager flag is true when there is no chunk, when the chunk contains the anchor, or
        // when both directions are requested. Example: a chunk that lacks the anchor combined with
        // a next-only request gives false.
        boolean z3 = cacheParams.getNextResultSize() > 0 && cacheParams.getPrevResultSize() > 0;
        boolean z4 = messageChunk == null || messageChunk.contains(j) || z3;
        MessagesPage messages = this.messageManager.loadMessages(baseChannel, new Either.Right(Long.valueOf(j)), cacheParams, messageDataSource, z4, z);
        AppLogger.logDebug("loadParam: " + MessageParamsFactory.toLogString(cacheParams) + ". result: " + messages);
        List messages2 = messages.getMessages();
        boolean zFetchMissingMessages;
        if (Intrinsics.areEqual(messages.isContinuous(), Boolean.TRUE)) {
            // The flag is true when older messages were requested and the whole page, both
            // directions counted, is smaller than that size. Example: prevResultSize 30 with 12
            // messages returned gives true.
            boolean z5 = cacheParams.getPrevResultSize() > 0 && messages2.size() < cacheParams.getPrevResultSize();
            MessageChunk messageChunkFromMessages = MessageChunk.Companion.createChunk(messages2, z5);
            if (messageChunkFromMessages != null) {
                // Records whether the chunk was queued; this is false when the cache is not ready.
                zFetchMissingMessages = fetchMissingMessages(ListUtils.listOf(messageChunkFromMessages));
            } else {
                zFetchMissingMessages = false;
            }
        } else {
            onCacheMiss(j, cacheParams);
            zFetchMissingMessages = false;
        }
        Boolean hasPrevious;
        if (cacheParams.getPrevResultSize() > 0) {
            // number of loaded messages older than the anchor
            int prevCount;
            if (messages2 != null && messages2.isEmpty()) {
                prevCount = 0;
            } else {
                Iterator iterator = messages2.iterator();
                prevCount = 0;
                while (iterator.hasNext()) {
                    if (((ChatMessage) iterator.next()).getCreatedAt() < j && ++prevCount < 0) {
                        CollectionUtils.throwCountOverflow();
                    }
                }
            }
            // Example: 30 requested and 12 older returned gives FALSE, while 30 older returned
            // gives TRUE.
            hasPrevious = prevCount < cacheParams.getPrevResultSize() ? Boolean.FALSE : Boolean.TRUE;
        } else {
            hasPrevious = null;
        }
        AppLogger.logInfo(">> MessageRepository::loadMessagesWithoutCache. messages: " + messages2.size());
        // The upsert is skipped for an empty page, leaving an empty result list.
        List upsertResults = !messages2.isEmpty() ? (List) this.channelManager.getChannelRepository().upsertMessages(baseChannel, messages2).getResults() : CollectionUtils.emptyList();
        AppLogger.logInfo(">> MessageRepository::loadMessagesWithoutCache. upsertResults: " + upsertResults.size());
        // The filter comes from the caller's params, not from the cache-shaped ones used for the
        // request.
        Companion.applyParams(messageListParams, messages2);
        return new MessageLoadResult(CacheStatus.Uncached.INSTANCE, messages, upsertResults, false, zFetchMissingMessages, hasPrevious);
    }

    public final MessageLoadResult loadNext(long anchor, int nextLoadSize, boolean shouldCheckHasNext, MessageDataSource source) throws SendbirdException, InterruptedException, ExecutionException {
        Intrinsics.checkNotNullParameter(source, "source");
        AppLogger.logInfo(">> MessageRepository::loadNext()");
        return loadNextInternal(anchor, false, nextLoadSize, shouldCheckHasNext, source);
    }

    /**
     * Copies the shared params so that changing page sizes here never alters this.params. The copy
     * asks only for newer messages, including the anchor.
     */
    public final MessageLoadResult loadNextInternal(long anchor, boolean ignoreCache, int nextLoadSize, boolean shouldCheckHasNext, MessageDataSource nonCachedMessagesSource) throws SendbirdException, InterruptedException, ExecutionException {
        AppLogger.logInfo(">> MessageRepository::loadNext()");
        MessageListParams messageListParamsDuplicate = this.params.duplicate();
        messageListParamsDuplicate.setPrevResultSize(0);
        messageListParamsDuplicate.setInclusive(true);
        messageListParamsDuplicate.setNextResultSize(nextLoadSize);
        // ignoreCache forces the network path even when the cache is ready.
        if (!this.context.isCacheReady() || ignoreCache) {
            return loadMessagesWithoutCache(this.channel, anchor, messageListParamsDuplicate, shouldCheckHasNext, nonCachedMessagesSource);
        }
        return loadMessages(this.channel, anchor, messageListParamsDuplicate, shouldCheckHasNext, nonCachedMessagesSource);
    }

    /**
     * Collects cached messages from the anchor onward in pages of 200, moving the anchor to each
     * page's last createdAt. It stops at the first page whose countMessagesNotEqualTo count is
     * below 200. When the cache is not ready every page is empty, so the result is empty.
     */
    public final List loadNextFromCacheByEnd(long j) {
        AppLogger.logInfo(">> MessageRepository::loadNextFromCacheByEnd() ts=" + j);
        ArrayList arrayList = new ArrayList();
        boolean z;
        while (true) {
            MessageListParams messageListParamsDuplicate = this.params.duplicate();
            messageListParamsDuplicate.setNextResultSize(200);
            z = false;
            messageListParamsDuplicate.setPrevResultSize(0);
            messageListParamsDuplicate.setInclusive(true);
            List messages = loadMessagesFromCache(j, this.channel, messageListParamsDuplicate, false).getMessages();
            arrayList.addAll(messages);
            // Example: a count of 200 continues the loop, while a count of 140 ends it after that
            // page has been added.
            if (messageListParamsDuplicate.countMessagesNotEqualTo(messages, j) >= messageListParamsDuplicate.getNextResultSize()) {
                z = true;
            }
            if (!messages.isEmpty()) {
                // An empty page leaves the anchor unchanged, but its count is zero, so the loop
                // ends.
                j = ((ChatMessage) ListOps.last(messages)).getCreatedAt();
            }
            if (!z) {
                return arrayList;
            }
        }
    }

    public final MessageLoadResult loadPrevious(long anchor, int prevLoadSize, MessageDataSource source) throws SendbirdException, InterruptedException, ExecutionException {
        Intrinsics.checkNotNullParameter(source, "source");
        AppLogger.logInfo(">> MessageRepository::loadPrevious()");
        return loadPreviousInternal(anchor, false, prevLoadSize, source);
    }

    /**
     * Works like loadNextInternal but for older messages, and it never asks for a hasNext check.
     */
    public final MessageLoadResult loadPreviousInternal(long anchor, boolean ignoreCache, int prevLoadSize, MessageDataSource nonCachedMessagesSource) throws SendbirdException, InterruptedException, ExecutionException {
        AppLogger.logInfo(">> MessageRepository::loadPrevious()");
        MessageListParams messageListParamsDuplicate = this.params.duplicate();
        messageListParamsDuplicate.setNextResultSize(0);
        messageListParamsDuplicate.setInclusive(true);
        messageListParamsDuplicate.setPrevResultSize(prevLoadSize);
        if (!this.context.isCacheReady() || ignoreCache) {
            return loadMessagesWithoutCache(this.channel, anchor, messageListParamsDuplicate, false, nonCachedMessagesSource);
        }
        return loadMessages(this.channel, anchor, messageListParamsDuplicate, false, nonCachedMessagesSource);
    }

    /**
     * Uses the shared params unchanged, so both directions follow the repository's configured
     * sizes.
     */
    public final MessagesPage loadPreviousAndNextFromCache(long j, boolean z) {
        AppLogger.logInfo(">> MessageRepository::loadPreviousAndNextFromCache(). checkHasNext: " + z);
        return loadMessagesFromCache(j, this.channel, this.params, z);
    }

    public final MessageLoadResult loadPreviousAndNextWithoutCache(long anchor, boolean shouldCheckHasNext, MessageDataSource source) throws SendbirdException, InterruptedException, ExecutionException {
        Intrinsics.checkNotNullParameter(source, "source");
        AppLogger.logInfo(">> MessageRepository::loadPreviousAndNextWithoutCache()");
        return loadMessagesWithoutCache(this.channel, anchor, this.params, shouldCheckHasNext, source);
    }

    /**
     * Replaces any current message sync with one built from the current params and the given token
     * source, then runs the fetch on messageExecutor. Results and failures go to the listener,
     * which may be null.
     */
    public final void requestMessageChangeLogs(ChangelogRequest tokenDataSource, MessageChangeListener listener) {
        Intrinsics.checkNotNullParameter(tokenDataSource, "tokenDataSource");
        AppLogger.logInfo(">> MessageRepository::requestMessageChangeLogs()");
        setMessageChangeLogs(new MessageChangeLogsSync(this.context, this.channelManager, this.channel, MessageChangeLogsParams.Companion.fromParams(this.params), tokenDataSource));
        ExecutorUtils.submitSafely(this.messageExecutor, () -> syncMessageChanges(this, listener));
    }

    public static final Unit syncMessageChanges(final MessageRepository this$0, final MessageChangeListener messageChangeListener) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            // lets the compiler accept the SendbirdException catch below
            if (false) {
                throw (SendbirdException) null;
            }
            // The field is read when the task runs, so a later request or dispose that swaps it
            // changes which sync is fetched. When the field is null, the listener is never called.
            MessageChangeLogsSync messageChangeLogsSync = this$0.messageChangeLogs;
            if (messageChangeLogsSync != null) {
                messageChangeLogsSync.fetch(result -> onMessageChangeLogsFetched(this$0, messageChangeListener, (MessageChangeLogsResult) result));
                return Unit.INSTANCE;
            }
            return null;
        } catch (SendbirdException e) {
            AppLogger.logException(e);
            if (messageChangeListener != null) {
                messageChangeListener.onResult(new Either.Right(e));
                return Unit.INSTANCE;
            }
            return null;
        }
    }

    /**
     * Splits the updated messages by whether they match the params and applies the data filter to
     * the matching ones. It then passes on a copy of the result that holds the accepted updates
     * and the merged deleted ids.
     */
    public static final void onMessageChangeLogsFetched(MessageRepository this$0, MessageChangeListener messageChangeListener, MessageChangeLogsResult result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        AppLogger.logInfo("++ updatedMessages size=" + result.getUpdatedMessages().size() + ", deletedMessageIds size=" + result.getDeletedMessageIds().size() + ", token=" + result.getToken());
        Iterable updatedMessages = result.getUpdatedMessages();
        ArrayList acceptedMessages = new ArrayList();
        ArrayList rejectedMessages = new ArrayList();
        for (Object message : updatedMessages) {
            if (this$0.params.belongsTo((ChatMessage) message)) {
                acceptedMessages.add(message);
                continue;
            }
            rejectedMessages.add(message);
        }
        ObjectPair accepts = new ObjectPair(acceptedMessages, rejectedMessages);
        List listFirst = (List) accepts.getFirst();
        List listSecond = (List) accepts.getSecond();
        List deletedMessageIds = result.getDeletedMessageIds();
        // Example: deleted ids [5, 7] and rejected ids [7, 9] become [5] after minus and [5, 7, 9]
        // after the append, so id 7 appears once.
        ArrayList arrayList = new ArrayList(IterableUtils.collectionSizeOrDefault(listSecond, 10));
        Iterator it = listSecond.iterator();
        while (it.hasNext()) {
            arrayList.add(((ChatMessage) it.next()).getMessageId());
        }
        // Ids of rejected updates are reported as deleted, so such a message leaves the
        // collection.
        List listMinus = new ArrayList(ListOps.minus(deletedMessageIds, arrayList));
        listMinus.addAll(arrayList);
        Companion.applyParams(this$0.params, listFirst);
        if (messageChangeListener != null) {
            // The listener receives Either.Left with the rewritten copy, which leaves out updates
            // that do not match the params.
            messageChangeListener.onResult(new Either.Left(MessageChangeLogsResult.copyWith$default(result, listFirst, listMinus, false, null, 0L, 28, null)));
        }
    }

    /**
     * Follows the same flow as requestMessageChangeLogs but on pollExecutor, and the poll sync is
     * built without the params.
     */
    public final void requestPollChangeLogs(ChangelogRequest tokenDataSource, PollChangeListener listener) {
        Intrinsics.checkNotNullParameter(tokenDataSource, "tokenDataSource");
        AppLogger.logInfo(">> MessageRepository::requestPollChangeLogs()");
        setPollChangeLogs(new PollChangeLogsSync(this.context, this.channelManager, this.channel, tokenDataSource));
        ExecutorUtils.submitSafely(this.pollExecutor, () -> syncPollChanges(this, listener));
    }

    public static final Unit syncPollChanges(final MessageRepository this$0, final PollChangeListener pollChangeListener) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            // lets the compiler accept the SendbirdException catch below
            if (false) {
                throw (SendbirdException) null;
            }
            PollChangeLogsSync pollChangeLogsSync = this$0.pollChangeLogs;
            if (pollChangeLogsSync != null) {
                pollChangeLogsSync.fetch(result -> onPollChangeLogsFetched(pollChangeListener, (PollChangeLogsResult) result));
                return Unit.INSTANCE;
            }
            return null;
        } catch (SendbirdException e) {
            AppLogger.logException(e);
            if (pollChangeListener != null) {
                pollChangeListener.onResult(new Either.Right(e));
                return Unit.INSTANCE;
            }
            return null;
        }
    }

    /**
     * Poll results are passed through unchanged, with no filtering by params.
     */
    public static final void onPollChangeLogsFetched(PollChangeListener pollChangeListener, PollChangeLogsResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        AppLogger.logInfo("++ updatedPolls size=" + result.getUpdatedPolls().size() + ", deletedPollIds size=" + result.getDeletedPollIds().size() + ", token=" + result.getToken());
        if (pollChangeListener != null) {
            pollChangeListener.onResult(new Either.Left(result));
        }
    }

    /**
     * Holds no state, and applyParams changes the given messages in place.
     */
    public static final class MessageParamsApplier {
        public MessageParamsApplier() {
        }

        public MessageParamsApplier(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Sets each message's data filter to the one in the given params; an empty list leaves
         * nothing to change.
         */
        public final void applyParams(MessageListParams messageListParams, List list) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((ChatMessage) it.next()).setDataFilter(messageListParams.getDataFilter());
            }
        }
    }
}
