/*
 * A compound view that fetches a user's attendance badges and shows them in a horizontal list,
 * hiding its container when there are none. Results go from the background task into a LiveData.
 * The view observes that LiveData through its hosting context, and each new value rebuilds the
 * list. The loading bar is shown when a request starts and hidden when badges are set.
 */
package com.garvivan.mwcapp.features.eventsAttended.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AttendanceBadgesTask
import app.core.BadgesAdapter
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.beans.AttendanceBadgeEntity
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import org.koin.core.component.KoinComponent

class EventsAttendedView @JvmOverloads constructor(
    context: Context, val attrs: AttributeSet? = null, val defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Starts as an empty list, so the first observation hides the container until badges arrive.
     */
    private val attendanceBadgesLiveData: MutableLiveData<List<AttendanceBadgeEntity>> = MutableLiveData(ArrayList())
    private var eventsAttendedContainer: LinearLayout
    private val badgesRecyclerView: RecyclerView

    init {
        LayoutInflater.from(context).inflate(R.layout.user_events_attended_layout, this, true)
        eventsAttendedContainer = findViewById(R.id.eventsAttended)
        badgesRecyclerView = findViewById(R.id.badgesList)
        observeBadges()
    }

    fun loadBadges(userId: String) {
        val loadingBar = findViewById<ProgressBar>(R.id.loadingBar)
        loadingBar.visibility = VISIBLE
        // Only exceptions thrown while creating or starting the task are caught here; the result
        // comes back later through the callback.
        try {
            AttendanceBadgesTask(
                userId, { response -> handleBonaResponse(response) }).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleBonaResponse(response: BonaResponse<List<AttendanceBadgeEntity>>?) {
        // A null response or null data leaves the current badges unchanged and keeps the loading
        // bar visible.
        if (response != null && response.responseData != null) {
            setAttendanceBadges(response.getResponseData())
        }
    }

    fun setAttendanceBadges(attendanceBadges: List<AttendanceBadgeEntity>) {
        attendanceBadgesLiveData.value = attendanceBadges
        val loadingBar = findViewById<ProgressBar>(R.id.loadingBar)
        loadingBar.visibility = GONE
    }

    private fun observeBadges() {
        // If the context is not a LifecycleOwner, no observer is attached, and badges set later
        // are stored but never displayed.
        val owner = context as? LifecycleOwner
        owner?.run {
            attendanceBadgesLiveData.observe(owner) { showBadges(it) }
        }
    }

    private fun showBadges(attendanceBadges: List<AttendanceBadgeEntity?>?) {
        if (attendanceBadges != null && !attendanceBadges.isEmpty()) {
            eventsAttendedContainer.visibility = VISIBLE
            // A new adapter and a new horizontal layout manager are created on every update
            // instead of reusing the existing ones.
            val adapter = BadgesAdapter().apply { setItems(attendanceBadges) }
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            badgesRecyclerView.layoutManager = layoutManager
            badgesRecyclerView.adapter = adapter
        }
        else {
            eventsAttendedContainer.visibility = GONE
        }
    }
}
