/*
 * Shows the calendar Compose screen, using a view model obtained through getViewModel. onCreate
 * observes Destination states and closes the activity on any eventFlow emission while started.
 * Each resume calls onRetryClick and logs the screen view.
 */
package com.garvivan.mwcapp.features.mycalendar

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.core.AnalyticsLogger
import app.core.AnalyticsScreen
import app.core.ComposeActivity
import app.core.Destination
import app.core.MeetingsCalendarViewModel
import app.core.MyCalendarScreen
import app.core.collectWhileStarted
import kotlinx.coroutines.flow.filterIsInstance
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MyCalendarActivity : ComposeActivity() {

    /**
     * Created without locking on first access, which happens in Content or onCreate.
     */
    val calendarViewModel: MeetingsCalendarViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel()
    }

    private val analytics: AnalyticsLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    @Composable
    override fun Content() {
        MyCalendarScreen(calendarViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        calendarViewModel.state.filterIsInstance<Destination>().observeEvents()
        // The emitted value is ignored, so any event ends the activity.
        calendarViewModel.eventFlow.collectWhileStarted(this) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so returning to this screen triggers the retry path again.
        calendarViewModel.onRetryClick()
        analytics.logScreen(AnalyticsScreen.MyCalendar, MyCalendarActivity::class.java.name)
    }
}
