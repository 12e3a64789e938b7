/*
 * Pages a channel's message history from the server around a timestamp, walking older or newer
 * until a loop count or target timestamp is reached. runInDirection drives the loop: each pass
 * calls syncOnce, which fetches one page through loadMessages, builds a MessageChunk and can merge
 * it into the channel's cached chunk through applyChunk. It also decides whether another pass is
 * needed. The edge timestamp of the accumulated chunk becomes the next pass's starting point.
 * retryCount, cursor and listener are mutable per-instance state that every pass reads or writes.
 */
package app.core

import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.atomic.AtomicLong

/**
 * With the default Left(1) limits a direction runs one pass: syncOnce raises loopCount to 1, and 1
 * >= 1 stops the loop.
 */
internal abstract class MessageSync(
    context: AppContext,
    channelManager: ChannelManager,
    val channel: Channel,
    val startingTs: Long,
    val prevLoopLimit: Either<Int, Long> = Either.Left(1),
    val nextLoopLimit: Either<Int, Long> = Either.Left(1),
    val fetchLimit: Int = MessageSyncManager.getDefaultMaxWorkers()
) : SyncTasks(context = context, channelManager, lifeCycle = null), Comparable<MessageSync> {

    enum class Direction {
        PREV,
        NEXT
    }

    // maxLoopCountOrTargetTs is either a maximum loop count (Left) or a target timestamp (Right).
    data class MessageSyncData(
        val ts: Long,
        val direction: Direction,
        val maxLoopCountOrTargetTs: Either<Int, Long>,
        var loopCount: Int = 0
    )


    /**
     * Invoked by runInDirection once per pass with that pass's SyncResult.
     */
    var listener: SyncTaskCallback? = null
    /**
     * Counts failed attempts within one loadMessages call and is reset to 0 at the start of each
     * call.
     */
    var retryCount = 0
    /**
     * When null, loadMessages sends channel.url as the cursor instead.
     */
    var cursor: String? = null
    /**
     * Instances are ordered by this creation time through compareTimestamps.
     */
    val createdAt = AtomicLong(System.currentTimeMillis())

    /**
     * Blocks the calling thread for the configured retry delay.
     */
    fun sleepBeforeRetry() {
        Thread.sleep(context.stats.retryDelayMs)
    }

    fun syncOnce(
        syncData: MessageSyncData,
        updateChannelChunk: Boolean
    ): SyncResult {
        Logger3.info(LogCategory.MESSAGE_SYNC, "syncOnce: $syncData, updateChannelChunk: $updateChannelChunk")
        val listParams = MessageListParams.fromDirection(syncData.direction, fetchLimit)
        val messages = loadMessages(channel, syncData.ts, listParams)
        Logger3.info(
            LogCategory.MESSAGE_SYNC,
            "limit: [${listParams.previousResultSize}, ${listParams.nextResultSize}], messages : ${messages.size}. [" +
                    "${messages.firstOrNull()?.createdAt} - ${messages.lastOrNull()?.createdAt}"
        )
        // A full page in a direction means more messages may lie beyond it; with
        // previousResultSize 20, getting 20 older messages sets hasPrev.
        val hasPrev = listParams.countPrev(messages, syncData.ts) >= listParams.previousResultSize
        val hasNext = listParams.countNext(messages, syncData.ts) >= listParams.nextResultSize
        // The flag is true only when syncing backward and the page came back short of a full page.
        val newChunk = MessageChunk.fromMessages(messages, syncData.direction == Direction.PREV && !hasPrev)
        // When updating, the result is the channel's whole cached chunk after the merge, not just
        // the new page.
        val updatedChunk = if (updateChannelChunk) {
            if (newChunk != null) {
                applyChunk(newChunk)
            }
            channel.withChannel { it.messageChunk }
        } else {
            newChunk
        }
        Logger3.info(
            LogCategory.MESSAGE_SYNC,
            "newChunk: $newChunk, updatedChunk: $updatedChunk, updateChannelChunk: $updateChannelChunk"
        )

        val hasMore = when (syncData.direction) {
            Direction.PREV -> hasPrev
            Direction.NEXT -> hasNext
        }
        // A further pass needs both a full page and a non-null chunk.
        var runAgain = hasMore && updatedChunk != null
        Logger3.info(LogCategory.MESSAGE_SYNC, "hasPrev: $hasPrev, hasNext: $hasNext, runAgain: $runAgain")

        val limit = syncData.maxLoopCountOrTargetTs
        if (limit is Either.Left) {
            val maxLoopCount = limit.value
            syncData.loopCount = syncData.loopCount + 1
            // With maxLoopCount 3, the third pass makes loopCount 3 and stops the loop; -1 never
            // stops by count. runInDirection's copy() keeps loopCount, so it accumulates across
            // passes.
            if (syncData.loopCount >= maxLoopCount && maxLoopCount != -1) {
                runAgain = false
            }
        } else if (limit is Either.Right) {
            val targetTs = limit.value
            // Stop once the channel's cached chunk already reaches the target timestamp.
            channel.withChannel { groupChannel ->
                val chunk = groupChannel.messageChunk
                if (chunk != null && chunk.contains(targetTs)) {
                    runAgain = false
                }
            }
        }

        // isSyncEnabled is rechecked on every pass, so losing cache readiness ends the loop after
        // the current page.
        val result = SyncResult(syncData.direction, updatedChunk, runAgain && isSyncEnabled())
        Logger3.info(LogCategory.MESSAGE_SYNC, "run result : $result")
        return result
    }

    override fun compareTo(other: MessageSync) = compareTimestamps(other)

    /**
     * Equality needs the same concrete class and channel URL; hashCode hashes the same URL.
     * Ordering uses creation time and does not follow equality.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (javaClass != other?.javaClass) {
            false
        } else (other as MessageSync).let {
            channel.url == it.channel.url
        }
    }

    /**
     * Falls back to an empty string when the class has no simple name.
     */
    override fun getSyncName(): String = this::class.java.kotlin.simpleName ?: ""

    override fun hashCode(): Int = HashUtils.hash(channel.url)

    override fun isSyncEnabled(): Boolean {
        Logger3.info(
            LogCategory.MESSAGE_SYNC,
            "lifeCycle: $lifeCycle, useCache: ${context.isCacheReady},"
                    + " cacheSupported: ${channel.isMessageEditable()}"
        )
        return super.isSyncEnabled()
                && context.isCacheReady
                && channel.isMessageEditable()
    }

    /**
     * Open so subclasses can change how syncs are ordered.
     */
    open fun compareTimestamps(other: MessageSync) = createdAt.get().compareTo(other.createdAt.get())


    override fun toString(): String =
        "MessageSync(channel=${channel.url}, startingTs=$startingTs, " +
                "loopCountOrTargetTs=[${prevLoopLimit}, ${nextLoopLimit}], " +
                "fetchLimit=$fetchLimit) " + super.toString()

    fun loadMessages(
        channel: Channel,
        ts: Long,
        listParams: MessageListParams
    ): List<BaseMessage2> {
        Logger3.info(
            LogCategory.MESSAGE_SYNC,
            "loadMessages from $ts, limit=(${listParams.previousResultSize},${listParams.nextResultSize})"
        )
        var result = emptyList<BaseMessage2>()
        retryCount = 0

        // Each pass makes one fetch; the loop repeats only after a failure that is retried.
        do {
            var error: SendbirdException? = null
            try {
                // The page is anchored at ts through targetTs, with startingTs fixed at 0.
                val params = MessageListParams2(
                    channel = channel.channelKind,
                    cursor = cursor ?: channel.url,
                    startingTs = 0L,
                    targetTs = Either.Right(ts),
                    listParams = listParams,
                    messageDataSource = MessageDataSource.INTERNAL_BACKSYNC,
                    resend = false,
                    syncMode = SyncMode.BACK_SYNC
                )
                when (val response = fetchMessages(params)) {
                    is FetchSuccess -> {
                        result = JsonUtils.getListOrDefault(
                            response.json,
                            "messages",
                            default = emptyList()
                        ).mapNotNull {
                            MessageFactories.factory.create(context, channelManager, it, channel.url, channel.channelType)
                        }
                    }

                    is FetchError -> throw response.exception
                }

                // Messages are saved only for message-editable channels; if saving fails the page
                // is dropped and an empty list is returned, which syncOnce treats as no more
                // messages.
                if (channel.isMessageEditable() && result.isNotEmpty()) {
                    if (!channelManager.channelRepository.saveMessages(channel, result)) {
                        Logger3.info(LogCategory.MESSAGE_SYNC, "failed to save messages (${result.size}).")
                        result = emptyList()
                    }
                }
                return result
            } catch (e: SendbirdException) {
                error = e
            }

            error?.let { err ->
                Logger3.error(err)

                // Errors that isRetryableError accepts are rethrown at once; all other
                // SendbirdExceptions are retried with a delay.
                when {
                    ErrorCodes.isRetryableError(err.code) -> {
                        throw err
                    }

                    // Trace: first failure sets retryCount to 1 and sleeps, second to 2 and
                    // sleeps, third to 3 and throws.
                    ++retryCount >= 3 -> {
                        Logger3.info(
                            LogCategory.MESSAGE_SYNC, "exceeded max retry count " +
                                    "when loading ts=$ts, limit=(${listParams.previousResultSize},${listParams.nextResultSize})."
                        )
                        throw err
                    }
                    else -> sleepBeforeRetry()
                }
            }
        } while (retryCount < 3)
        return result
    }

    fun runInDirection(
        direction: Direction,
        ts: Long,
        updateChunk: Boolean = true
    ): MessageChunk? {
        var resultChunk: MessageChunk? = null
        // Each direction uses its own limit: a loop count (Left) or a target timestamp (Right).
        val loopCountOrTargetTs = if (direction == Direction.PREV) prevLoopLimit else nextLoopLimit
        Logger3.info(
            LogCategory.MESSAGE_SYNC,
            "runInDirection: $direction. startingTs: $ts," +
                " loopCountOrTs: $loopCountOrTargetTs, updateChunk: $updateChunk"
        )

        // A target of -1 means none. From ts 1000, PREV with target 500 runs, while target 1500
        // returns null at once; NEXT works the other way round.
        if (loopCountOrTargetTs is Either.Right) {
            val targetTs = loopCountOrTargetTs.value
            // Nothing to sync when the target already lies on the wrong side of the starting point.
            when (direction) {
                Direction.PREV -> {
                    if (targetTs == -1L || targetTs >= ts) {
                        return null
                    }
                }

                Direction.NEXT -> {
                    if (targetTs == -1L || targetTs <= ts) {
                        return null
                    }
                }
            }

            Logger3.info(
                LogCategory.MESSAGE_SYNC,
                "direction: $direction, startingTs: $ts, targetTs: $targetTs"
            )
        }

        // loopCount starts at 0 and is advanced inside syncOnce.
        var syncData = MessageSyncData(ts = ts, direction = direction, maxLoopCountOrTargetTs = loopCountOrTargetTs)

        while (true) {
            Logger3.info(LogCategory.MESSAGE_SYNC, "syncData: $syncData")
            val result = syncOnce(
                syncData = syncData,
                updateChannelChunk = updateChunk
            )

            Logger3.info(LogCategory.MESSAGE_SYNC, "syncResult: $result")
            // The listener hears every pass, including the last one.
            listener?.onResult(result)

            val newChunk = result.chunk

            Logger3.info(LogCategory.MESSAGE_SYNC, "newChunk: $newChunk")

            // The loop ends as soon as merging the accumulated chunk with the new one yields null.
            val r = resultChunk.merge(newChunk)

            if (r == null) {
                break
            }

            resultChunk = r

            Logger3.info(LogCategory.MESSAGE_SYNC, "resultChunk: $resultChunk")

            // The next pass starts at the oldest (PREV) or newest (NEXT) timestamp of everything
            // gathered so far.
            syncData = syncData.copy(
                ts = when (direction) {
                    Direction.PREV -> resultChunk.minTs
                    Direction.NEXT -> resultChunk.maxTs
                }
            )

            // Checked after the merge so the final page is still included in the returned chunk.
            if (!result.runAgain) {
                break
            }
        }

        return resultChunk
    }

    /**
     * Returns true only when cacheMessageChunk reports a change; only then is the channel written
     * back through cacheGroupChannel.
     */
    fun applyChunk(chunk: MessageChunk): Boolean {
        var runAgain = false
        channel.withChannel { groupChannel ->
            Logger3.info(LogCategory.MESSAGE_SYNC, "currentChunk: ${groupChannel.messageChunk}, newMessageChunk: $chunk")
            if (groupChannel.cacheMessageChunk(chunk)) {
                runAgain = true
                Logger3.info(LogCategory.MESSAGE_SYNC, "mergedChunk: ${groupChannel.messageChunk}")
                channelManager.cacheGroupChannel(channel)
            }
        }

        return runAgain
    }
}
