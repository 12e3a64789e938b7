package app.core

import androidx.sqlite.SQLiteStatement
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The speakers tab of the session detail: the session's speakers grouped by their role in it (in
 * the session's order), each with the user's favourite mark and whether the speaker shares one of
 * the user's interests. A part of SessionDetailViewModel, in its scope; opening a speaker and the
 * login go through it ([parent]).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SessionDetailSpeakersViewModel(
    app: AppControllers,
    scope: CoroutineScope,
    private val sessionId: Long,
    private val parent: SessionDetailViewModel,
) : ScopedViewModel(app, scope) {

    private val tracker = app.createTracker("session_detail_speakers")

    private val speakers: StateFlow<List<SessionSpeakerRow>?> = app.commonState.userProfile
        .map { it.interestIds.toList() }
        .distinctUntilChanged()
        .flatMapLatest { interestIds -> observeSessionSpeakers(sessionId, interestIds) }
        .flowOn(Dispatchers.IO)
        .stateIn(null)

    /** Loading until the speakers are read; Hidden when the session has none. */
    val favoritesState: StateFlow<LoadState> = speakers.mapState { rows ->
        when {
            rows == null -> LoadState.Loading
            rows.isEmpty() -> LoadState.Hidden
            else -> LoadState.Shown
        }
    }

    /** The speakers by role, roles in the order their first speaker comes; null until read. */
    val favoritesState2: StateFlow<ImmutableMap<String, EventList<SpeakerUiModel>>?> = speakers.mapState { rows ->
        rows?.groupBy { it.role }
            ?.mapValues { (_, group) -> group.map { it.toUiModel() }.toEventList() }
            ?.toImmutableMap()
    }

    fun selectSpeaker(speakerId: Long) {
        tracker.logEvent("onSpeakerClick")
        parent.navigate(Destination.Duration2(speakerId))
    }

    /** Sets the speaker's favourite mark to [isFavorite]; a signed-out user is sent to the login. */
    fun setFavorite(speakerId: Long, isFavorite: Boolean) {
        tracker.logEvent("onSpeakerFavoriteClick", "isFavorite: $isFavorite")
        if (!app.commonState.userProfile.value.isLoggedIn) {
            parent.showLogin()
            return
        }
        scope.launch {
            withContext(Dispatchers.IO) {
                if (isFavorite) SpeakerStore.markFavorite(speakerId) else SpeakerStore.removeFavorite(speakerId)
            }
        }
    }

    private fun SessionSpeakerRow.toUiModel() = SpeakerUiModel(
        speaker.id,
        listOfNotNull(speaker.firstNames, speaker.lastNames).joinToString(" ").trim(),
        speaker.mugShotUrl.orEmpty(),
        speaker.jobTitleEN.orEmpty(),
        speaker.companyNameEN.orEmpty(),
        isFavorite,
        isRecommended,
    )

    private fun observeSessionSpeakers(sessionId: Long, interestIds: List<Long>): Flow<List<SessionSpeakerRow>> {
        val recommended = if (interestIds.isEmpty()) "0" else
            DaoSupport.`in`("EXISTS (SELECT 1 FROM `speaker_interest` si WHERE si.`ownerId` = s.`_id` AND si.`relatedId` IN ",
                interestIds.size, ")")
        val sql = "SELECT s.*, ss.`role` AS `speakerRole`, (SELECT ras.`favorite` FROM `relation_attributes_speaker` ras " +
            "WHERE ras.`relatedId` = s.`_id` AND IFNULL(ras.`markAsDeleted`, 0) = 0 LIMIT 1) AS `isFavorite`, " +
            "$recommended AS `isRecommended` FROM `session_speaker` ss INNER JOIN `speaker` s ON s.`_id` = ss.`relatedId` " +
            "WHERE ss.`ownerId` = ? ORDER BY ss.`seqNo`"
        return DaoSupport.flow(
            MainDatabaseHolder.instance.getDatabase(),
            arrayOf("session_speaker", "speaker", "relation_attributes_speaker", "speaker_interest"),
            sql,
            { statement ->
                val next = DaoSupport.bindLongs(statement, 1, interestIds)
                statement.bindLong(next, sessionId)
            },
            ::readRow
        )
    }

    private fun readRow(statement: SQLiteStatement) = SessionSpeakerRow(
        DaoSupport.speaker(statement),
        DaoSupport.text(statement, "speakerRole").orEmpty(),
        DaoSupport.optFlag(statement, "isFavorite") == true,
        DaoSupport.num(statement, "isRecommended") != 0L,
    )
}

/** A speaker of a session with their role in it, the user's favourite mark and the interests match. */
data class SessionSpeakerRow(
    val speaker: SpeakerEntity,
    val role: String,
    val isFavorite: Boolean,
    val isRecommended: Boolean,
)
