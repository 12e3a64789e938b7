/*
 * Shows a meeting's detail screen. onCreate reads the nav params from the intent first, because
 * the lazily injected view model needs the meeting id from them. It then routes the view model's
 * flows to navigation, a save dialog and closing the screen. onResume logs a screen view.
 */
package com.garvivan.mwcapp.features.meetings.detail

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import app.core.AnalyticsLogger
import app.core.AnalyticsScreen
import app.core.ComposeActivity
import app.core.Destination
import app.core.MeetingDetailNavParams
import app.core.MeetingDetailScreen
import app.core.MeetingDetailUi
import app.core.MeetingDetailViewModel
import app.core.MeetingDialogs
import app.core.collectWhileStarted
import app.core.trackScreen
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Displays details of a meeting.
 *
 * @see ComposeActivity
 */
class MeetingDetailActivity : ComposeActivity() {

    /**
     * Assigned in onCreate and read only through provideNavParams, so it must be set before
     * detailViewModel is first accessed.
     */
    private lateinit var navParams: MeetingDetailNavParams

    /**
     * Created on first access, with the meeting id as its Koin parameter; SYNCHRONIZED means only
     * one instance is made, even across threads.
     */
    private val detailViewModel by inject<MeetingDetailViewModel>(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
    ) {
        provideNavParams()
    }

    private val analyticsLogger by inject<AnalyticsLogger>(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
    )

    internal companion object

    /**
     * Only the meeting id goes to the view model, not the whole nav params object.
     */
    private fun provideNavParams() = parametersOf(navParams.meetingId)

    @Composable
    override fun Content() {
        MeetingDetailScreen(viewModel = detailViewModel)
    }

    private fun openMeeting(meeting: MeetingDetailUi) {
        MeetingDialogs.getInstance().showSaveMeetingDialog(this, meeting)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 33 the typed overload is used; older releases call the deprecated untyped one
        // with the same key.
        val parcelableExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("meetingDetailNavParams", MeetingDetailNavParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<MeetingDetailNavParams>("meetingDetailNavParams")
        }
        // If the extra is missing, the activity finishes and returns before the view model is
        // touched, so no flows are collected.
        navParams = parcelableExtra ?: run {
            val errString = "Navigated without expected parameters. " +
                    "Expected type:${MeetingDetailNavParams::class.java.name}"
            finish()
            return
        }

        // Only Destination states from the view model's state are passed to observeEvents.
        detailViewModel.state.filterIsInstance<Destination>().observeEvents()

        // Each emitted meeting opens the save dialog, and collection runs only while the activity
        // is started.
        detailViewModel.detailFlow.collectWhileStarted(this) { meeting: MeetingDetailUi ->
            openMeeting(meeting = meeting)
        }
        // Any emission on the retry flow closes the screen.
        detailViewModel.retryFlow.collectWhileStarted(this) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so coming back to the screen logs another view.
        trackScreen(
            analyticsLogger = analyticsLogger,
            screen = AnalyticsScreen.MeetingDetail(),
            activity = this,
        )
    }
}
