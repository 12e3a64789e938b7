package app.core

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.max

class Poll(
    val context: SessionState2,

    val pollManager: ChannelContext2,

    /**
     * [id] Id of the poll
     * */
    val id: Long,
    /**
     * [messageId] Id of the message that contains this Poll
     * */
    val messageId: Long,
    /**
     * [title] Title of the Poll
     * */
    var title: String,
    /**
     * [data] Additional data of the Poll
     * */
    var data: PollData?,
    /**
     * [voterCount] Number of voters participated on the Poll
     * */
    var voterCount: Long,
    /**
     * [options] List of options in the Poll
     * */
    var options: List<PollOption>,


    /**
     * [createdBy] User id who created the poll
     * */
    var createdBy: String?,
    /**
     * [allowUserSuggestion] Default value of false. True if user allowed to suggest new options
     * */
    var allowUserSuggestion: Boolean,
    /**
     * [allowMultipleVotes] Default value of false. True if user allowed to vote multiple options
     * */
    var allowMultipleVotes: Boolean,
    /**
     * [createdAt] Time of Poll creation
     * */
    var createdAt: Long,
    /**
     * [updatedAt] Time the Poll was last updated
     * */
    var updatedAt: Long,
    /**
     * [closeAt] Time the Poll closes
     * */
    var closeAt: Long,
    /**
     * [status] Status of the Poll
     * */
    var status: PlaceStatus,

    var votedPollOptionIds: List<Long>
) {

    /**
     * Overwrites the fields that are present in [jsonObject].
     * */
    fun updateFromJson(jsonObject: JsonObject) {
        // A field missing from the JSON keeps its current value, so nothing here can reset
        // createdBy or data back to null.
        jsonObject.getStringOrNull("title")?.let { title = it }
        // If parsing returns null, the current data is kept.
        jsonObject.getJsonElementOrNull("data")?.let { PollData.fromJson(it) }?.let { data = it }
        jsonObject.getNumberOrNull("voter_count")?.let { voterCount = it.toLong() }
        // The options list is replaced as a whole. Non-object entries and entries the factory
        // rejects are dropped, and an empty array clears all options.
        jsonObject.getJsonArrayOrNull("options")
            ?.filter { it.isJsonObject }
            ?.mapNotNull { PollOption.FACTORY.fromJson(context, it.asJsonObject) }
            ?.let { options = it }
        jsonObject.getStringOrNull("created_by")?.let { createdBy = it }
        jsonObject.getBooleanOrNull("allow_user_suggestion")?.let { allowUserSuggestion = it }
        jsonObject.getBooleanOrNull("allow_multiple_votes")?.let { allowMultipleVotes = it }
        jsonObject.getNumberOrNull("created_at")?.let { createdAt = it.toLong() }
        jsonObject.getNumberOrNull("updated_at")?.let { updatedAt = it.toLong() }
        jsonObject.getNumberOrNull("close_at")?.let { closeAt = it.toLong() }
        jsonObject.getStringOrNull("status")?.let { PlaceStatus.fromValue(it) }?.let { status = it }
        // The voted ids are replaced as given, without checking them against options.
        jsonObject.getLongListOrNull("voted_option_ids")?.let { votedPollOptionIds = it }
    }

    /**
     * Applies a poll update event. Returns false if the event belongs to another poll
     * or is older than the current state of this poll.
     * */
    fun applyUpdate(event: PollUpdateEvent): Boolean {
        val rawJson = event.rawJson

        if (this.id != event.id) {
            Logger5.warn("current poll id is ${this.id} but tried to apply PEDI with poll id ${event.id}")
            return false
        }

        // A missing updated_at counts as -1, so only the event's option times can make such an
        // event newer.
        val eventPollUpdateAt = rawJson.getLongOrDefault("updated_at", -1L)
        val eventOptions = rawJson.getJsonArrayOrNull("options")
            ?.filter { it.isJsonObject }
            ?.mapNotNull { PollOption.FACTORY.fromJson(context, it.asJsonObject) }
            .orEmpty()

        // This check must run before updateFromJson, which overwrites updatedAt and options with
        // the event's values.
        if (isUpdateStale(eventPollUpdateAt, eventOptions)) {
            Logger5.debug("current poll's updated at(${this.updatedAt}) is bigger than event's updated at(${event.rawJson}).")
            return false
        }

        updateFromJson(rawJson)
        // This must come after updateFromJson so the set holds the options the event just
        // installed. Going through sets also drops duplicate vote ids and may reorder them.
        val currentPollOptionIds: Set<Long> = this.options.map { it.optionId }.toSet()

        // Keeps only the votes for options that still exist
        votedPollOptionIds = this.votedPollOptionIds
            .toSet()
            .intersect(currentPollOptionIds)
            .toList()
        return true
    }

    /**
     * Applies a vote event to every option and then to this poll.
     * */
    fun applyVote(event: PollVoteEvent): Boolean {
        if (this.id != event.pollId) {
            Logger5.warn("current poll id is ${this.id} but tried to apply VOTE with poll id ${event.pollId}")
            return false
        }
        // Options get the vote first, then the poll's own fields, such as voter_count, are
        // overwritten from the same event JSON.
        this.options.forEach { option ->
            option.applyVoteEvent(event)
        }
        updateFromJson(event.rawJson)
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance is never equal to a Poll.
        if (other?.javaClass != Poll::class.java) return false
        other as Poll
        // Equality ignores everything but id and messageId, so two snapshots of one poll with
        // different votes are equal.
        if (id != other.id) return false
        if (messageId != other.messageId) return false
        return true
    }

    /**
     * True if this poll or one of its options was updated later than the event.
     * */
    fun isUpdateStale(eventPollUpdateAt: Long, eventOptions: List<PollOption>): Boolean {
        val optionUpdateAt = this.options.maxByOrNull { it.updatedAt }?.updatedAt ?: -1L
        val eventOptionUpdateAt = eventOptions.maxByOrNull { it.updatedAt }?.updatedAt ?: -1L
        // Example: poll updatedAt 100 with newest option at 120 gives 120, and event updated_at
        // 110 with newest event option at 115 gives 115, so the event is stale. Equal times are
        // not stale, so a repeated event is applied again.
        return max(this.updatedAt, optionUpdateAt) > max(eventPollUpdateAt, eventOptionUpdateAt)
    }

    override fun hashCode(): Int {
        // Example: id 1 and messageId 2 give 1 * 31 + 2 = 33.
        return id.hashCode() * 31 + messageId.hashCode()
    }

    fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("message_id", messageId)
            addProperty("title", title)
            // Gson stores a null data or createdBy as JSON null rather than leaving the key out.
            add("data", data?.toJson())
            addProperty("voter_count", voterCount)
            add("options", JsonArray().apply {
                options.forEach { add(it.toJson()) }
            })
            addProperty("created_by", createdBy)
            addProperty("allow_user_suggestion", allowUserSuggestion)
            addProperty("allow_multiple_votes", allowMultipleVotes)
            addProperty("created_at", createdAt)
            addProperty("updated_at", updatedAt)
            addProperty("close_at", closeAt)
            addProperty("status", status.value)
            add("voted_option_ids", JsonArray().apply {
                votedPollOptionIds.forEach { add(it) }
            })
        }
    }

    override fun toString(): String {
        return "Poll(id=$id, messageId=$messageId, title='$title', data=$data, voterCount=$voterCount, options=$options, createdBy=$createdBy, allowUserSuggestion=$allowUserSuggestion, allowMultipleVotes=$allowMultipleVotes, createdAt=$createdAt, updatedAt=$updatedAt, closeAt=$closeAt, status=$status, votedPollOptionIds=$votedPollOptionIds)"
    }

    companion object {
        @JvmField
        val JSON_CONVERTER: JsonCodec<Poll> = object : JsonCodec<Poll>() {
            override fun toJson(instance: Poll): JsonObject {
                return instance.toJson()
            }

            override fun fromJson(jsonObject: JsonObject): Poll? {
                // Decoding takes the context and poll manager from this call instead of from the
                // JSON.
                return SendbirdChat.requireChatMain(false).run {
                    Poll.fromJson(context, localCache.pollManager, jsonObject)
                }
            }
        }

        fun fromJson(context: SessionState2, pollManager: ChannelContext2, obj: JsonObject): Poll {
            // Missing numbers fall back to -1, except message_id, which falls back to 0. Missing
            // title and created_by become fixed placeholder strings, never null.
            val id = obj.getLongOrDefault("id", -1)
            val messageId = obj.getLongOrDefault("message_id", 0)
            val title = obj.getStringOrDefault("title", "DEFAULT_POLL_TITLE")
            val data = PollData.fromJson(obj["data"])
            val voterCount = obj.getLongOrDefault("voter_count", -1)

            val options = obj.getJsonArrayOrNull("options")
                ?.filter { it.isJsonObject }
                ?.mapNotNull { PollOption.FACTORY.fromJson(context, it.asJsonObject) }
                .orEmpty()

            val createdBy = obj.getStringOrDefault("created_by", "POLL_DETAILS_DEFAULT_CREATED_BY")
            val allowUserSuggestion = obj.getBooleanOrDefault("allow_user_suggestion", false)
            val allowMultipleVotes = obj.getBooleanOrDefault("allow_multiple_votes", false)
            val createdAt = obj.getLongOrDefault("created_at", -1)
            val updatedAt = obj.getLongOrDefault("updated_at", -1)
            val closeAt = obj.getLongOrDefault("close_at", -1)
            val status = PlaceStatus.fromValue(obj.getStringOrNull("status"))

            val votedPollOptionIds = obj.getLongListOrDefault("voted_option_ids", listOf())

            return Poll(
                context,
                pollManager,

                id,
                messageId,
                title,
                data,
                voterCount,
                options,

                createdBy,
                allowUserSuggestion,
                allowMultipleVotes,
                createdAt,
                updatedAt,
                closeAt,
                status,
                votedPollOptionIds
            )
        }
    }
}
