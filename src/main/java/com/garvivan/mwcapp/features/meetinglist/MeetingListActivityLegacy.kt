/*
 * Shows the meeting request list fragment under a toolbar with an up button, a localized title and
 * a header whose background follows the shared event state. On a first launch that carries a
 * meetingId extra, it also dispatches a navigation command for that meeting. The up button acts as
 * back, and each resume reports the screen to analytics.
 */
package com.garvivan.mwcapp.features.meetinglist

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.core.Analytics
import app.core.AppControllers
import app.core.ResultDestination
import app.core.NewMeetingListFragment
import app.core.RuntimeMarker2
import app.core.ScreenNavigator
import app.core.StringResources
import app.core.WindowInsetsHelper
import app.core.ViewBackgrounds
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.BaseCompatActivity
import org.koin.android.ext.android.inject

@RuntimeMarker2
class MeetingListActivityLegacy : BaseCompatActivity() {

  private val navigator: ScreenNavigator by inject()
  private val appState: AppControllers by inject()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_generic_fragment)

    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    setSupportActionBar(toolbar)

    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeButtonEnabled(true)

    title = StringResources.getString("network.meetingrequests.requests.title")
    toolbar.setTitleTextColor(resources.getColor(R.color.white))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // The transaction runs synchronously, and because it replaces the fragment on every onCreate,
    // a recreated activity gets a new fragment in place of the restored one.
    supportFragmentManager.beginTransaction()
      .replace(R.id.fragment_container, NewMeetingListFragment())
      .commitNowAllowingStateLoss()

    // -1 marks a missing id, and the null savedInstanceState check stops the command from being
    // dispatched again after recreation.
    if (savedInstanceState == null && intent.getLongExtra("meetingId", -1) != -1L) {
      navigator.dispatchScreen(this, this, ResultDestination.TimeoutCommand(
        101,
        intent.getLongExtra("meetingId", -1L)
      ))
    }
    val header = findViewById<View>(R.id.appbar)
    WindowInsetsHelper.applyTopBottomPadding(header, null)
    ViewBackgrounds.observeBackground(header!!, this, appState.commonState.eventState)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val id = item.itemId
    // The home/up item is handled as a back press, and other items go to the base class.
    if (id == android.R.id.home) {
      onBackPressed()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()
    Analytics.trackScreen("nwk_meeting_list", MeetingListActivityLegacy::class.java)
  }

  companion object
}
