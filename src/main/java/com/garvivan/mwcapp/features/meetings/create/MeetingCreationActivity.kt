/*
 * Hosts the meeting-creation flow as a Compose screen whose navigation back stack is stored as
 * JSON in the instance-state bundle and read back on recreation. onCreate rebuilds that stack,
 * falling back to the Form destination. It copies the stack into the observable list that drives
 * navDisplay, and declares that list and the intent-derived MeetingParams in the activity's Koin
 * scope for the screens built by the entry provider. It then reacts to view-model streams by
 * inserting a calendar event, opening app settings, finishing, or finishing with an OK result.
 * Content keeps savedBackStack in step with the shown list, and onSaveInstanceState encodes that
 * copy.
 */
package com.garvivan.mwcapp.features.meetings.create

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.core.view.WindowCompat
import app.core.CalendarHelper
import app.core.ComposeActivity
import app.core.MeetingCalendarEvent
import app.core.MeetingCreationViewModel
import app.core.MeetingParams
import app.core.PermissionLauncher
import app.core.SelectedGuestNavItem
import app.core.SnapshotStateStore
import app.core.collectWhileStarted
import app.core.navDisplay
import app.core.rememberEntryProvider
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class MeetingCreationActivity : ComposeActivity(), AndroidScopeComponent {
    override val scope: Scope by activityScope()
    val viewModel: MeetingCreationViewModel by scope.inject()
    /**
     * Resolved with this activity as its parameter; used once, at the end of onCreate, to request
     * permissions through the view model.
     */
    private val navigator: PermissionLauncher by inject { parametersOf(this) }
    private val eventsHolder: SnapshotStateStore by inject()
    private var guestNavItem: SelectedGuestNavItem? = null

    /**
     * Set by restoreBackStack early in onCreate; Content's effect and onSaveInstanceState both
     * read it, so neither may run before that assignment.
     */
    private lateinit var savedBackStack: MutableList<MeetingCreationDestinations>

    /**
     * Snapshot-state list, so pushes and pops recompose navDisplay.
     */
    private val selectedItems = mutableStateListOf<MeetingCreationDestinations>()

    companion object {
        private const val BACK_STACK_KEY = "back_stack_state"
    }

    /**
     * Passes the event's start time, end time, title and description to
     * CalendarHelper.insertEvent, with this activity as the context.
     */
    private fun navigateToMeeting(meeting: MeetingCalendarEvent) {
        CalendarHelper.insertEvent(
            this,
            meeting.timeFrom,
            meeting.timeTo,
            meeting.title,
            meeting.description,
        )
    }

    private fun openAppSettings() {
        // The "package:" URI with this app's package name selects this app's own details page in
        // system settings.
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:$packageName")
        ).apply {
            startActivity(this)
        }
    }

    @Composable
    override fun Content() {
        // Mirror the displayed back stack so it can be written out in onSaveInstanceState.
        LaunchedEffect(selectedItems.toList()) {
            savedBackStack.clear()
            savedBackStack.addAll(selectedItems)
        }

        navDisplay(selectedItems, entryProvider = rememberEntryProvider(scope))
    }

    private fun restoreBackStack(savedInstanceState: Bundle?) {
        // A missing bundle, a missing key and undecodable JSON all give the same one-item stack
        // [Form].
        savedBackStack = if (savedInstanceState != null) {
            val savedJson = savedInstanceState.getString(BACK_STACK_KEY)
            if (savedJson != null) {
                try {
                    Json.decodeFromString(
                        ListSerializer(MeetingCreationDestinations.serializer()),
                        savedJson
                    ).toMutableList()
                } catch (e: Exception) {
                    mutableListOf(MeetingCreationDestinations.Form)
                }
            } else {
                mutableListOf(MeetingCreationDestinations.Form)
            }
        } else{
            mutableListOf(MeetingCreationDestinations.Form)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        restoreBackStack(savedInstanceState)

        // Normally true; an empty list decoded from the bundle takes the else branch, which adds
        // Form to the still-empty selectedItems.
        if (savedBackStack.isNotEmpty()) {
            selectedItems.addAll(savedBackStack)
        } else if (selectedItems.isEmpty()) {
            selectedItems.add(MeetingCreationDestinations.Form)
        }

        // Declared before the first composition so the entry provider's screens can resolve this
        // list from the scope.
        scope.declare(selectedItems)

        intent.extras?.let {
            // API 33 and later use the typed lookup; older APIs cast the untyped result with as?,
            // so an extra of another type leaves guestNavItem null.
            guestNavItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("guestNavItem", SelectedGuestNavItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("guestNavItem") as? SelectedGuestNavItem
            }
        }

        val isWithSpaceReservation = intent.getBooleanExtra("isWithSpaceReservation", false)
        // The guest list holds one item when a guestNavItem was passed, otherwise none.
        scope.declare(
            MeetingParams(
                isWithSpaceReservation = isWithSpaceReservation,
                guestNavItemList = guestNavItem?.let { listOf(it) } ?: emptyList()
            )
        )

        viewModel.events().collectWhileStarted(this) {
            navigateToMeeting(it)
        }

        viewModel.openSettings().collectWhileStarted(this) {
            openAppSettings()
        }

        viewModel.finished().collectWhileStarted(this) {
            finish()
        }

        viewModel.created().collectWhileStarted(this) {
            // Tells the calling activity a meeting was created before this screen closes.
            setResult(android.app.Activity.RESULT_OK, Intent().apply {
                putExtra("extraMeetingCreated", true)
            })
            finish()
        }

        navigator.requestPermissions(viewModel)

        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            // Encodes the mirrored copy rather than selectedItems, so it reflects the stack as of
            // the last run of Content's effect.
            val jsonString = Json.encodeToString(
                ListSerializer(MeetingCreationDestinations.serializer()),
                savedBackStack.toList()
            )
            outState.putString(BACK_STACK_KEY, jsonString)
        } catch (e: Exception) {
            // The back stack is simply not saved if it can't be serialized.
        }
    }
}
