/*
 * Hosts a networking fragment below a toolbar with an up button. If the launching intent carries a
 * profile id extra, the fragment is built with that id; otherwise it is built with no arguments.
 * The fragment is set to dark status bar mode, then placed into the generic container, and the
 * screen is logged to analytics on each resume.
 */
package com.garvivan.mwcapp.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.core.Analytics
import app.core.NetworkingFragment
import app.core.StringResources
import app.core.WindowInsetsHelper
import com.garvivan.mwcapp.R

/**
 * Activity hosting the networking fragment.
 */
class NetworkingActivity : BaseCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_fragment)
        title = StringResources.getString("sessions.home.networking")

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        applyActionBarIcon(R.drawable.ic_icon_arrow, R.color.green_teal)
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white))

        // A missing intent or missing extra both give null here, which selects the no-argument
        // fragment.
        val intentProfileId = intent?.getStringExtra("profileToOpenOnActivateNetworking")
        val networkingFragment = if (intentProfileId != null)
            NetworkingFragment(intentProfileId)
        else
            NetworkingFragment()

        // Set before the transaction is committed, so the fragment already has this mode when it
        // is attached.
        networkingFragment.setStatusBarMode(NetworkingFragment.StatusBarMode.Dark)
        // Replace swaps out whatever fragment is already in the container; the fragment's tag is
        // the class's toString text.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, networkingFragment,
                        NetworkingFragment::class.toString())
                .commit()

        WindowInsetsHelper.applyTopBottomPadding(findViewById<View>(R.id.appbar), null)
    }

    override fun onResume() {
        Analytics.logScreen("nwk_home", NetworkingActivity::class.java)
        super.onResume()
        setDabVisible(true)
    }
}
