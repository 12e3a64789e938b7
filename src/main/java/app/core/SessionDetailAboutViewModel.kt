/*
 * Builds the about-tab states of a session detail from the shared session StateFlow and the user
 * profile, and handles the tab's clicks. Every public state follows sessionFlow except quotes,
 * which follow the constructor's sessionId. Exhibitors and notes switch their inner flows with
 * flatMapLatest, so when a new session arrives, collection of the previous session's sources is
 * cancelled. Click handlers log an event, then either act on a source (favourites, downloads) or
 * hand navigation and export to delegatedActions, while permission requests are forwarded from
 * permissionRequester.
 */
package app.core

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import com.garvivan.mwcapp.domainentities.entities.Downloadable
import com.garvivan.mwcapp.domainentities.entities.Session
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The about tab of the session detail: the partner programme (description, theme, downloads),
 * quotes, sponsors, the related exhibitors with their favourite and notes marks, and the session's
 * notes. A part of SessionDetailViewModel, in its scope; what opens another screen goes through it
 * ([delegatedActions]).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SessionDetailAboutViewModel(
    private val application: AppControllers,
    scope: CoroutineScope,
    sessionId: Long,
    private val sessionFlow: StateFlow<Session?>,
    private val permissionRequester: ServiceImpl,
    private val fileDownloader: ContextWrapper2,
    private val exhibitorFavoritesSource: TimerController,
    private val exhibitorNotesSource: ExhibitorNotesSource,
    private val sessionNotesSource: SessionNotesSource,
    quotesSource: QuotesSource,
    private val delegatedActions: SessionDetailViewModel,
    private val analyticsLogger: AnalyticsLogger
) : ScopedViewModel(application, scope), SourceProvider {
    private val logger = application.createTracker("session_detail_about")


    private val uiState: StateFlow<LoadState> = MutableStateFlow(LoadState.Loading)

    /**
     * Recomputed whenever either the session or the user profile emits, so logging in or out
     * rebuilds the downloadable list; it stays null while the session is null.
     */
    val partnerProgrammeState = combine(
        sessionFlow,
        application.commonState.userProfile,
    ) { session, user ->
        session?.let { buildPartnerProgramme(it, user) }
    }.stateIn(null)

    /**
     * Tied to the fixed sessionId, not to sessionFlow, so a new session value does not change
     * which quotes are observed.
     */
    val quotesState = quotesSource.quotesFor(sessionId)
        .map { quotes -> quotes.map { it.toDto() }.toImmutableList() }
        .stateIn(persistentListOf())

    /**
     * Each related exhibitor gets its own favourite and notes flows, joined into one list, and a
     * new session replaces all of them.
     */
    val exhibitorsState = sessionFlow
        .flatMapLatest { session ->
            val exhibitors = session?.relSessionExhibitors
            // The empty case needs its own branch: combine over an empty list of flows emits
            // nothing, which would leave the state stuck at its initial null instead of an empty
            // list.
            if (!exhibitors.isNullOrEmpty()) {
                // The highlight flag is read from the same session object, so it changes only when
                // a new session arrives, not when the favourite or notes flows emit.
                val flows = exhibitors.map { relSessionExhibitor ->
                    combine(
                        exhibitorFavoritesSource.getTimer(relSessionExhibitor.exhibitor.id),
                        exhibitorNotesSource.observeNotes(relSessionExhibitor.exhibitor.id),
                    ) { isFavorite, hasNotes ->
                        RelatedExhibitor(
                            relSessionExhibitor.exhibitor.id,
                            relSessionExhibitor.exhibitor.name.orEmpty(),
                            relSessionExhibitor.exhibitor.logoUrl.orEmpty(),
                            UiHelpers.describeVenues(relSessionExhibitor.exhibitor.pointsOfInterest).orEmpty(),
                            isFavorite,
                            session?.isExhibitorHighlighted(relSessionExhibitor.exhibitor.id) == true,
                            hasNotes,
                            BonaEventId(relSessionExhibitor.exhibitor.bonaEventId),
                        )
                    }
                }
                // The list is emitted only after every exhibitor's flow has produced a value;
                // afterwards any single favourite or notes change rebuilds the whole list in the
                // original order.
                combine(flows) { it.toList().toImmutableList() }
            } else {
                flowOf(persistentListOf<RelatedExhibitor>())
            }
        }
        .stateIn(null)

    /**
     * Null both before a session exists and when the session is null; exportNotes treats that null
     * as a failure.
     */
    val notesState = sessionFlow
        .flatMapLatest { session ->
            if (session != null) {
                // Keyed by the current session's id, so notes follow whichever session sessionFlow
                // currently holds.
                sessionNotesSource.observeNotes(session.id)
            } else {
                flowOf(null)
            }
        }
        .stateIn(null)

    /**
     * A null session maps to an empty list rather than to null, unlike the exhibitor and notes
     * states.
     */
    val sponsorsState = this.sessionFlow
        .map { session -> session.toSponsorsList() }
        .stateIn(persistentListOf())

    override fun getSource(): Flow<PermissionRequest> = permissionRequester.getSource()

    /** An exhibitor of the session that is also one of its premium sponsors. */
    private fun Session.isExhibitorHighlighted(exhibitorId: Long): Boolean =
        sponsorsPremium?.any { it.exhibitorId == exhibitorId } == true

    /**
     * Premium sponsors come first, then the regular ones; no duplicates are removed, so with 2
     * premium and 3 regular entries the list has 5 items even if one exhibitor appears in both.
     */
    private fun Session?.toSponsorsList(): ImmutableList<SponsorUi> {
        this?.let { session ->
            val premiums = session.sponsorsPremium?.map {
                SponsorUi(
                    id = it.exhibitorId,
                    name = it.name.orEmpty(),
                    logoUrl = it.image.orEmpty(),
                    premiumType = it.premiumType,
                    isSponsorSmall = false,
                )
            }.orEmpty()
            // Only a sponsorType exactly equal to "sponsor" marks the small style; any other
            // value, including null, gives false.
            val sponsors = session.relSessionSponsors?.map {
                SponsorUi(
                    id = it.sponsor.exhibitorId,
                    name = it.sponsor.name.orEmpty(),
                    logoUrl = it.sponsor.image.orEmpty(),
                    premiumType = null,
                    isSponsorSmall = it.sponsorType == "sponsor",
                )
            }.orEmpty()

            return (premiums + sponsors).toImmutableList()
        }
        return persistentListOf()
    }

    fun onDownloadClick(sessionDownloadable: SessionDownloadable) {
        logger.logEvent("onDownloadClick")
        downloadFile(sessionDownloadable)
    }

    fun onExhibitorFavoriteClick(relatedExhibitor: RelatedExhibitor) {
        logger.logEvent("onExhibitorFavoriteClick", "isFavorite: ${relatedExhibitor.isFavorite}")
        // The profile is read once at click time; a logged-out user is sent to login and neither
        // source nor analytics event is touched.
        if (!application.commonState.userProfile.value.isLoggedIn) {
            delegatedActions.showLogin()
            application.analyticsLogger.recordDescription("SessionDetail onExhibitorFavoriteClick not logged in")
            return
        }

        // The branch follows the isFavorite flag carried in the UI item, not a fresh read of the
        // source, so a stale item decides which call is made.
        if (relatedExhibitor.isFavorite) {
            exhibitorFavoritesSource.pause(relatedExhibitor.id)
            analyticsLogger.logEvent(
                ExhibitorEvent.RemoveFavoriteExhibitor(
                    relatedExhibitor.bonaEventId.id,
                    relatedExhibitor.id.toString(),
                    relatedExhibitor.name
                )
            )
        } else {
            exhibitorFavoritesSource.cancel(relatedExhibitor.id)
            analyticsLogger.logEvent(
                ExhibitorEvent.AddFavoriteExhibitor(
                    relatedExhibitor.bonaEventId.id,
                    relatedExhibitor.id.toString(),
                    relatedExhibitor.name
                )
            )
        }
    }

    fun onExportNotesClick() {
        // exportNotes runs inside runOrLog, which receives this message prefix for the failure
        // reasons given through fail.
        application.runOrLog("SessionDetail onExportNotesClick IGNORED: ")
        { exportNotes(this) }
    }

    private fun exportNotes(runOrLog: RunOrLogScope) {
        logger.logEvent("onExportNotesClick")
        val notes = notesState.value
        if (notes == null) {
            // The blank check below calls isBlank on notes as a non-null String, so this fail must
            // stop the block rather than return.
            runOrLog.fail("notes is null")
        }
        if (notes.isBlank()) {
            runOrLog.fail("notes is blank")
        }

        // Reached only with non-empty, non-blank notes; for example "  " stops at the blank check.
        delegatedActions.exportNotes(notes)
    }

    fun onNotesClick() {
        logger.logEvent("onNotesClick")
        delegatedActions.openNotes()
    }

    fun onQuoteVideoClick(videoUrl: String) {
        logger.logEvent("onQuoteVideoClick")
        // Opens the video through the application's intent emitter, not through delegatedActions.
        application.intentEmitter.post(IntentAction.UrlAction(videoUrl))
    }

    fun onRelatedExhibitorClick(exhibitorId: Long) {
        logger.logEvent("onRelatedExhibitorClick")
        delegatedActions.openExhibitor(exhibitorId)
    }

    /**
     * Sponsors built from the session may carry a null exhibitor id; such clicks are only
     * recorded, with no navigation.
     */
    fun onSponsorClick(exhibitorId: Long?) {
        logger.logEvent("onSponsorClick")
        if (exhibitorId != null) {
            delegatedActions.openExhibitor(exhibitorId)
        } else {
            application.analyticsLogger.recordDescription("SessionDetail onSponsorClick IGNORED: exhibitorId null")
        }
    }

    /**
     * True only when the user is logged in and one of the file's pass types matches the
     * registration's passTypeId; a null passTypes list gives false.
     */
    private fun Downloadable.isAvailable(loggedInState: UserProfileState): Boolean {
        return this.passTypes?.any { it.id == loggedInState.registration.registration?.passTypeId } == true
                && loggedInState.isLoggedIn
    }

    private fun buildPartnerProgramme(session: Session, profile: UserProfileState): SessionInfoSection {
        // Empty string when presentedBy is null or empty, so the section can always take a String.
        val presentedMessage = if (!session.presentedBy.isNullOrEmpty()) {
            application.resourceProvider.stringFormat(
                "session.detail.partner_programme.presented_by",
                session.presentedBy.toString()
            )
        } else ""

        val description = AnnotatedString.fromHtml(session.fullDescription.orEmpty())

        val marketingTheme = session.theme?.let { theme ->
            SessionMarketingTheme(
                theme.label.orEmpty(),
                theme.topic?.iconUrl.orEmpty()
            )
        }

        // A file is kept only when it exists, has a download URL and is available to the profile;
        // any other entry is dropped, so the list can be shorter than relSessionDownloadables.
        val downloadables = session.relSessionDownloadables
            .mapNotNull { downloadable ->
                val file = downloadable.downloadable
                val url = file?.downloadUrl
                if (file != null && url != null && file.isAvailable(profile)) {
                    SessionDownloadable(
                        file.name,
                        url,
                        file.size?.let { UiHelpers.formatFileSize(it.toLong()) }
                    )
                } else null
            }.toImmutableList()

        return SessionInfoSection(
            description,
            presentedMessage,
            marketingTheme,
            downloadables,
        )
    }

    private fun downloadFile(downloadable: SessionDownloadable) {
        // The download starts before the analytics event; with a null session the event still goes
        // out with bonaEventId -1 and empty session id and name.
        fileDownloader.download(downloadable.downloadUrl, downloadable.name)
        val session = sessionFlow.value
        analyticsLogger.logEvent(
            AgendaEventAnalytics.DownloadableSession(
                bonaEventId = session?.bonaEventId ?: -1L,
                sessionId = session?.id?.toString().orEmpty(),
                session = session?.name.orEmpty(),
                downloadUrl = downloadable.downloadUrl
            )
        )
    }
}
