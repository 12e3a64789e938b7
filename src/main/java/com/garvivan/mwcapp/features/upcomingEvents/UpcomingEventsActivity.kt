/*
 * Shows the upcoming events screen, optionally focused on one event passed in the launching
 * intent. onCreate copies that id into selectedEventIdParams, then touches the view model, which
 * Koin builds with the id. It observes the view model's events and finishes the activity when the
 * view model asks. Content draws UpcomingEventsScreen with that same view model, and every
 * onResume logs a screen view.
 */
package com.garvivan.mwcapp.features.upcomingEvents

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.core.AnalyticsLogger
import app.core.AnalyticsScreen
import app.core.ComposeActivity
import app.core.IntentExtras
import app.core.UpcomingEventsScreen
import app.core.UpcomingEventsViewModel
import app.core.collectWhileStarted
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.core.ScreenTrackingKt
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpcomingEventsActivity : ComposeActivity() {
    /**
     * Stays BonaEventId.INVALID when the launching intent carries no selectedEventIdParamsKey
     * extra.
     */
    private var selectedEventIdParams: BonaEventId = BonaEventId.INVALID

    val viewModel: UpcomingEventsViewModel by viewModel(parameters = { parametersOf(selectedEventIdParams) })
    private val tracker: AnalyticsLogger by inject()

    @Composable
    override fun Content() {
        UpcomingEventsScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (IntentExtras.getParcelableExtra(intent, selectedEventIdParamsKey, BonaEventId::class.java) as BonaEventId?)?.let {
            selectedEventIdParams = it
        }

        // The view model is created lazily on first access, so Koin's parameter lambda reads
        // selectedEventIdParams only now. Touching viewModel before the extra is read would build
        // it with INVALID.
        viewModel.events().observeEvents()

        // Close the screen whenever the view model asks for it
        viewModel.closeScreenEvents().collectWhileStarted(this) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        ScreenTrackingKt.trackScreen(tracker, AnalyticsScreen.UpcomingEvents, this)
    }


    companion object {
        const val selectedEventIdParamsKey = "selectedEventIdParamsKey"
    }
}
