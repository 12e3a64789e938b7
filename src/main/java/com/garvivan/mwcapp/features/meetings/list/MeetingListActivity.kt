/*
 * Shows the meeting list Compose screen, driven by a view model that Koin supplies. On a fresh
 * start, an intent carrying a meeting id triggers a TimeoutCommand through the navigator. onCreate
 * then wires the view model's streams: Destination states are observed as events, commands go to
 * the navigator, and any finish signal closes the activity. Collection runs only while the
 * activity is started.
 */
package com.garvivan.mwcapp.features.meetings.list

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.core.ActivityResultHandler
import app.core.Analytics
import app.core.AnalyticsScreen
import app.core.ResultDestination
import app.core.ComposeActivity
import app.core.Destination
import app.core.MeetingListScreen
import app.core.MeetingListViewModel
import app.core.ScreenNavigator
import app.core.collectWhileStarted
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.android.ext.android.get

class MeetingListActivity : ComposeActivity() {
    val listViewModel: MeetingListViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    private val navigator: ScreenNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    /**
     * Assigned in onCreate before anything calls dispatchScreen, since every dispatch needs it.
     */
    private lateinit var launchableActivity: ActivityResultHandler

    @Composable
    override fun Content() {
        MeetingListScreen(listViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launch results are not handled on this screen.
        launchableActivity = ActivityResultHandler(this) { _, _ -> }
        // Skipped on recreation, such as after rotation, so the command is not dispatched a second
        // time.
        if (savedInstanceState == null) {
            // -1 means the extra is absent. For example, meetingId 42 dispatches
            // TimeoutCommand(101, 42).
            if (intent.getLongExtra("meetingId", -1) != -1L) {
                navigator.dispatchScreen(
                    this,
                    launchableActivity,
                    ResultDestination.TimeoutCommand(
                        101,
                        intent.getLongExtra("meetingId", -1)
                    )
                )
            }
        }

        listViewModel.state.filterIsInstance<Destination>().observeEvents()
        listViewModel.commands.collectWhileStarted(this) {
            navigator.dispatchScreen(this, launchableActivity, it)
        }
        listViewModel.finishes.collectWhileStarted(this) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the screen becomes visible again, not only on first creation, so the
        // list reloads after returning from other screens.
        listViewModel.load()
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen(AnalyticsScreen.MeetingRequestList.name, javaClass)
    }
}
