package com.garvivan.mwcapp.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.core.Analytics
import app.core.DialogUtils
import app.core.ListItemViews
import app.core.NetworkChecker
import app.core.StringResources
import app.core.UiHelpers
import com.garvivan.mwcapp.R
import org.koin.android.ext.android.inject

/**
 * Activity corresponding to MWLive page. It links to the show daily, latest
 * news, latest videos, live feed and live keynotes pages
 */
class MwLiveActivity : BaseCompatActivity() {

    /**
     * Koin's inject returns a Lazy, so the service is resolved on first access, which is the first
     * tap on an option, not when the activity is created.
     */
    private val bridgeLazy = inject<NetworkChecker.Service>()
    private val bridgeService by bridgeLazy

    /**
     * Adds info options to the list, each with the icon used and the
     * onClick listener to open the corresponding website
     */
    private fun addInfoOptions() {
        // Items are appended in the order of the calls below, so that order is the on-screen
        // order; the list must exist in activity_mw_live.
        val list = findViewById<ViewGroup>(R.id.mwlive_list)

        ListItemViews.addMwLiveItem(this,
                list,
                StringResources.getString("mwlive.info_option_1"),
                R.drawable.ic_vector_mwlive_show_daily) {
            openShowDaily(this, it)
        }

        ListItemViews.addMwLiveItem(this,
                list,
                StringResources.getString("mwlive.info_option_2"),
                R.drawable.ic_vector_mwlive_latest_news) {
            openLatestNews(this, it)
        }

        ListItemViews.addMwLiveItem(this,
                list,
                StringResources.getString("mwlive.info_option_3"),
                R.drawable.ic_vector_mwlive_play) {
            openLatestVideos(this, it)
        }

        ListItemViews.addMwLiveItem(this,
                list,
                StringResources.getString("mwlive.info_option_4"),
                R.drawable.ic_vector_mwlive_feed) {
            openLiveFeed(this, it)
        }

        ListItemViews.addMwLiveItem(this,
                list,
                StringResources.getString("mwlive.info_option_5"),
                R.drawable.ic_vector_mwlive_keynotes) {
            openLiveKeynote(this, it)
        }
    }

    /**
     * Open external URL to show daily website if the bridge service allows it,
     * else prompt
     */
    private fun openShowDaily(activity: MwLiveActivity, view: View) {
        // Availability is checked at tap time, so a change after the screen opened is respected.
        // When it is unavailable, no URL is opened and the dialog is shown instead.
        if (bridgeService.isAvailable()) {
            UiHelpers.openWebUrl(activity, resources.getString(R.string.url_show_daily))
        } else {
            promptLogin()
        }
    }

    /**
     * Open external URL to latest news if the bridge service allows it,
     * else prompt
     */
    private fun openLatestNews(activity: MwLiveActivity, view: View) {
        if (bridgeService.isAvailable()) {
            UiHelpers.openWebUrl(activity, resources.getString(R.string.url_latest_news))
        } else {
            promptLogin()
        }
    }

    /**
     * Open external URL to latest videos if the bridge service allows it,
     * else prompt
     */
    private fun openLatestVideos(activity: MwLiveActivity, view: View) {
        if (bridgeService.isAvailable()) {
            UiHelpers.openWebUrl(activity, resources.getString(R.string.url_latest_videos))
        } else {
            promptLogin()
        }
    }

    /**
     * Open external URL to live feed if the bridge service allows it,
     * else prompt
     */
    private fun openLiveFeed(activity: MwLiveActivity, view: View) {
        if (bridgeService.isAvailable()) {
            UiHelpers.openWebUrl(activity, resources.getString(R.string.url_live_feed))
        } else {
            promptLogin()
        }
    }

    /**
     * Open external URL to live keynote if the bridge service allows it,
     * else prompt
     */
    private fun openLiveKeynote(activity: MwLiveActivity, view: View) {
        if (bridgeService.isAvailable()) {
            UiHelpers.openWebUrl(activity, resources.getString(R.string.url_live_keynote))
        } else {
            promptLogin()
        }
    }

    /**
     * Shown when an option can't be opened
     */
    fun promptLogin() {
        // Shared by all five options whenever the bridge service reports it is unavailable.
        DialogUtils.show(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mw_live)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Must stay after setSupportActionBar, which installs the toolbar that makes
        // supportActionBar non-null here; otherwise the !! throws.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        title = StringResources.getString("mwlive.home.title")

        // Must run after setContentView, because it looks up mwlive_list in that layout.
        addInfoOptions()
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, so returning from an opened URL counts as another screen view.
        Analytics.logScreen("mwl_slnd", MwLiveActivity::class.java)
    }
}
