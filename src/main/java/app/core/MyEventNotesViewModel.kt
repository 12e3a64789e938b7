/*
 * Builds the state of the "my event" screen from shared app state: the event header look, two
 * lists of navigation cards, and a notes card with per-section counts and an export action. Flags
 * from the event connection params and the user profile become StateFlows through combine, so each
 * list or card is rebuilt whenever one of its inputs changes. Card clicks go through navigateTo or
 * selectSection, which log an analytics event and then push a Destination into the channel
 * returned by createEvents. Exporting reads the notes once, formats them, and passes the result to
 * collectors of notesFlow, or shows an error dialog.
 */
package app.core

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.garvivan.mwcapp.R
import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * notesInteractor only feeds the live counts through getNotesCount, while myEventNotesInteractor
 * is only read when exporting. DialogRequester calls on this view model are delegated to
 * dialogRequester, which is also passed directly to ErrorAlerts.
 */
class MyEventNotesViewModel(
    override val app: AppControllers,
    private val dialogRequester: DialogRequester,
    notesInteractor: NotesInteractor,
    private val myEventNotesInteractor: NotesInteractor,
    private val formatNotesUseCase: NotesExportService,
    private val analyticsLogger: AnalyticsLogger
) : ScopedViewModel(app), KoinComponent, DialogRequester by dialogRequester {
    val eventState = app.commonState.eventState.mapState { it.headerLook }
    /**
     * Each of these reads one flag of eventConnectionParams. Through the combine calls below,
     * isJourneyEnabled and isMyFavouritesEnabled end up in menuState, and isFoodEnabled and
     * isTransportEnabled end up in sectionState.
     */
    private val loggedInState = app.commonState.eventConnectionParams.mapState { it.isJourneyEnabled }
    private val sessionsActiveState = app.commonState.eventConnectionParams
        .mapState { params -> params.isMyFavouritesEnabled }
    private val speakersState = app.commonState.eventConnectionParams
        .mapState { params -> params.isFoodEnabled }
    private val exhibitorsState = app.commonState.eventConnectionParams
        .mapState { params -> params.isTransportEnabled }

    /** The destinations the fragment opens: the base's event channel, which its state flow carries. */
    private val navigatorChannel get() = createEvents()

    /**
     * With UNLIMITED capacity, send never suspends for lack of room, so requests queue while
     * nobody collects. receiveAsFlow hands each request to only one collector.
     */
    private val userNotesRefreshChannel = Channel<NotesExportRequest>(Channel.UNLIMITED)
    /** Export requests, emitted once the user's notes have been formatted */
    val notesFlow: Flow<NotesExportRequest> = userNotesRefreshChannel.receiveAsFlow()

    /**
     * A missing profile id becomes 0L, so both notes interactors always get a non-null id.
     */
    private val userProfileIdFlow = app.commonState.userProfile
        .mapState { state -> state.profileId ?: 0L }
    private val userProfileAuthenticatorFlow = app.commonState.userProfile
        .mapState { state -> state.isLoggedIn }

    /**
     * Set to true for the whole run of an export coroutine and fed into exportState, so the card
     * can show progress.
     */
    private val isExportInProgress = MutableStateFlow(false)

    /**
     * Live per-section note counts; this flow is re-read whenever the profile id flow changes.
     */
    private val userNotes = notesInteractor.getNotesCount(userProfileIdFlow)

    val notesState = app.commonState.eventConnectionParams
        .mapState { params -> params.isDapActive }

    /* Screen state, composed via states defined above */
    val sectionState: StateFlow<ImmutableList<SectionItem>> = combine(
        speakersState,
        exhibitorsState,
        ::buildSectionItems
    ).stateIn(persistentListOf())

    /**
     * The argument order maps loggedInState to the exhibitors parameter, the login flag to
     * attendees, and sessionsActiveState to sessions. For example, with the journey off,
     * favourites on and the user logged out, the menu holds calendar and favourites, and both
     * clicks open Preferences. The menu starts as an empty list until combine first emits.
     */
    val menuState: StateFlow<ImmutableList<UserInfoCard>> =
        combine(
            loggedInState,
            userProfileAuthenticatorFlow,
            sessionsActiveState,
            ::buildMyEventItems
        ).stateIn(persistentListOf())


    /** State of the notes card, or null while the user is not logged in. */
    val exportState: StateFlow<MyEventNotesState?> =
        combine(
            userNotes,
            isExportInProgress,
            userProfileAuthenticatorFlow
        ) { userNotes: UserNotesCount, exportInProgress: Boolean, userIdentifier: Boolean ->
            if (userIdentifier) {
                // The counts are shown as text, each section card gets a bound selectSection call,
                // and export is enabled only when the counts differ from UserNotesCount.EMPTY.
                MyEventNotesState(
                    formatNotesCount(userNotes.sessionCount),
                    formatNotesCount(userNotes.speakerCount),
                    formatNotesCount(userNotes.exhibitorCount),
                    formatNotesCount(userNotes.attendeeCount),
                    { selectSection(NotesSection.SESSION) },
                    { selectSection(NotesSection.SPEAKER) },
                    { selectSection(NotesSection.EXHIBITOR) },
                    { selectSection(NotesSection.ATTENDEE) },
                    ::onExportNotesClick,
                    exportInProgress,
                    userNotes != UserNotesCount.EMPTY
                )
            } else {
                null
            }
        }.stateIn(null)

    /**
     * Agenda and speakers are always present; food and transport are added only when their flag is
     * true. For example, food=false and transport=true gives agenda, speakers, transport.
     */
    private fun buildSectionItems(food: Boolean, transport: Boolean): ImmutableList<SectionItem> {

        val agenda = SectionItem(
            text = app.resourceProvider.getString("myevent.event.section.agenda"),
            iconId = R.drawable.calendar_day,
            tintColor = Color(0xff032185),
            start = { navigateTo(ScreenTarget.AGENDA) }
        )

        val speakers = SectionItem(
            text = app.resourceProvider.getString("myevent.event.section.speakers"),
            iconId = R.drawable.microphone_alt,
            tintColor = Color(0xff821137),
            start = { navigateTo(ScreenTarget.SPEAKERS) }
        )

        // The local val is not in scope inside its own initializer, so the condition reads the
        // Boolean parameter of the same name. The same holds for transport below.
        val food = if (food) {
            SectionItem(
                text = app.resourceProvider.getString("myevent.event.section.food"),
                iconId = R.drawable.cutlery,
                tintColor = Color(0xffD32D7D),
                start = { navigateTo(ScreenTarget.FOOD) }
            )
        } else {
            null
        }

        val transport = if (transport) {
            SectionItem(
                text = app.resourceProvider.getString("myevent.event.section.transport"),
                iconId = R.drawable.car,
                tintColor = Color(0xff0F5C5C),
                start = { navigateTo(ScreenTarget.TRANSPORT) }
            )
        } else {
            null
        }

        // listOfNotNull drops the disabled sections and keeps the order of the remaining ones.
        return listOfNotNull(
            agenda,
            speakers,
            food,
            transport
        ).toImmutableList()
    }

    /**
     * Only the first flag decides whether the journey card exists and only the third decides the
     * favourites card. The second flag decides for every card whether a click navigates or opens
     * the login destination.
     */
    private fun buildMyEventItems(
        exhibitors: Boolean,
        attendees: Boolean,
        sessions: Boolean,
    ): ImmutableList<UserInfoCard> {

        val myJourney = if (exhibitors) {
            UserInfoCard(
                R.drawable.map,
                app.resourceProvider.getString("myevent.user.section.myjourney.title"),
                app.resourceProvider.getString("myevent.user.section.myjourney.description"),
                optionalClick(attendees) { navigateTo(ScreenTarget.MY_JOURNEY) }
            )
        } else {
            null
        }

        // The calendar card is always shown, whatever the flags.
        val myCalendar = UserInfoCard(
            R.drawable.calendar_edit,
            app.resourceProvider.getString("myevent.user.section.mycalendar.title"),
            app.resourceProvider.getString("myevent.user.section.mycalendar.description"),
            optionalClick(attendees) { navigateTo(ScreenTarget.MY_CALENDAR) }
        )

        val myFavourites = if (sessions) {
            UserInfoCard(
                R.drawable.star,
                app.resourceProvider.getString("myevent.user.section.myfavourites.title"),
                app.resourceProvider.getString("myevent.user.section.myfavourites.description"),
                optionalClick(attendees) { navigateTo(ScreenTarget.MY_FAVOURITES) }
            )
        } else {
            null
        }

        return listOfNotNull(
            myJourney,
            myCalendar,
            myFavourites
        ).toImmutableList()
    }

    /**
     * Builds the count followed by a space and a localized suffix; for example, 3 becomes "3 "
     * plus that suffix.
     */
    private fun formatNotesCount(count: Int): String {
        return "$count ${app.resourceProvider.getString("myevent.notes_cell.counts")}"
    }

    private fun trackNavigation(target: ScreenTarget) {
        val originScreenClass = MyEventEventAnalytics.CardClick(target.analyticsValue)
        analyticsLogger.logEvent(originScreenClass)
    }

    private fun trackSection(section: NotesSection) {
        val sectionTab = MyEventEventAnalytics.NotesClick(section.analyticsValue)
        analyticsLogger.logEvent(sectionTab)
    }

    /**
     * The analytics event is logged before the destination is chosen, so every card click is
     * tracked. The when covers each of the seven ScreenTarget values.
     */
    private fun navigateTo(screen: ScreenTarget) {
        trackNavigation(screen)

        val destination: Destination? = when (screen) {
            ScreenTarget.AGENDA -> Destination.EventOverview()
            ScreenTarget.SPEAKERS -> Destination.Speakers()
            ScreenTarget.FOOD -> Destination.FoodScreen.INSTANCE
            ScreenTarget.TRANSPORT -> Destination.TransportScreen.INSTANCE
            ScreenTarget.MY_JOURNEY -> Destination.MyJourneyScreen.INSTANCE
            ScreenTarget.MY_CALENDAR -> Destination.Overview.INSTANCE
            ScreenTarget.MY_FAVOURITES -> Destination.MyFavourites.INSTANCE
        }
        // trySend does not suspend; if the channel cannot take the destination, the result is
        // ignored and the navigation is dropped.
        destination?.let { navigatorChannel.trySend(it) }
    }

    /** Returns [action] when [enabled], otherwise [onLoginRequired]. */
    private fun optionalClick(enabled: Boolean, action: () -> Unit): () -> Unit {
        // Returns a function reference without calling it; the chosen function runs only when the
        // card is clicked.
        return if (enabled) action else ::onLoginRequired
    }

    /**
     * Called from the notes card lambdas built in exportState. Unlike navigateTo, it passes true
     * to the destination constructors, and it tracks the section with NotesClick rather than
     * CardClick.
     */
    private fun selectSection(section: NotesSection) {
        trackSection(section)
        when (section) {
            NotesSection.SESSION -> {
                navigatorChannel.trySend(Destination.EventOverview(true))
            }
            NotesSection.SPEAKER -> {
                navigatorChannel.trySend(Destination.Speakers(true))
            }
            NotesSection.EXHIBITOR -> {
                navigatorChannel.trySend(Destination.Exhibitors(true))
            }
            NotesSection.ATTENDEE -> {
                navigatorChannel.trySend(Destination.Toggles(false, true))
            }
            // The export section has its own click behaviour
            NotesSection.EXPORT -> {
            }
        }
    }

    /**
     * Used as the click handler for user cards while the login flag is false.
     */
    private fun onLoginRequired() {
        navigatorChannel.trySend(Destination.Preferences())
    }

    /**
     * Each click launches its own coroutine in viewModelScope. The flag is raised first and
     * lowered in finally, so it is reset after success, after the Idle case, and after an
     * exception.
     */
    private fun onExportNotesClick() {
        viewModelScope.launch {
            isExportInProgress.value = true
            trackSection(NotesSection.EXPORT)
            try {
                // first() takes the current notes once for the current profile id instead of
                // keeping a subscription open.
                val userNotes: GroupedUserNotes = myEventNotesInteractor.getNotes(userProfileIdFlow).first()
                when (val result = formatNotesUseCase.exportNotes(userNotes)) {
                    is UiResult.Success -> userNotesRefreshChannel.send(
                        NotesExportRequest(
                            subject = result.subject,
                            text = result.text,
                        )
                    )

                    is UiResult.Idle -> {
                        // No notes to export. The UI should disable the export button, so show a generic error.
                        Log.e("MyEvent", "MyEvent: Export notes resulted in Empty but the export button should have been disabled")
                        // The delegated requester is passed explicitly so the alert goes through
                        // the same dialog channel as the screen's other dialogs.
                        ErrorAlerts.showErrorAlert(dialogRequester, app.resourceProvider.getString("card.error.general.message"))
                    }
                }
            } catch (e: Exception) {
                // Logs only the exception's class name and message before showing the same general
                // error used for the Idle case.
                Log.e("MyEvent", "MyEvent: Error formatting notes to export. Exception: ${e::class.java.simpleName} - ${e.message}")
                ErrorAlerts.showErrorAlert(dialogRequester, app.resourceProvider.getString("card.error.general.message"))
            } finally {
                isExportInProgress.value = false
            }
        }
    }
}
