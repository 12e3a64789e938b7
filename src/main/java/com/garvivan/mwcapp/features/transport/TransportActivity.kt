/*
 * Shows the transport screen in a ComposeView and wires it to TransportViewModel. The view model
 * drives the screen, the resource provider is exposed through LocalResourceProvider, and a
 * ScreenNavigator handles navigation requests. Two flows are collected only while the activity is
 * started: a reset event finishes it, and each request on the other flow goes to the navigator.
 * Every resume triggers a ticket check and a screen-view event.
 */
package com.garvivan.mwcapp.features.transport

import android.app.AlertDialog
import android.os.Bundle
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.BaseCompatActivity
import app.core.Analytics
import app.core.AppTheme
import app.core.ComposeResourceProvider
import app.core.LocalResourceProvider
import app.core.ScreenNavigator
import app.core.TransportScreen
import app.core.TransportViewModel
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.core.scope.Scope
import kotlinx.coroutines.launch

class TransportActivity : BaseCompatActivity(), AndroidScopeComponent {
    private val filterViewModel: ScreenNavigator by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        FilterViewModelInitializer(this, null, null)
    )
    private val transportViewModel: TransportViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        TransportViewModelInitializer(this, null, null, null)
    )
    private val preferences: ComposeResourceProvider by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        PreferencesInitializer(this, null, null)
    )
    private var dialog5: AlertDialog? = null

    /**
     * Activity-bound scope, created on first access, that the dependency lookups for this
     * component use.
     */
    override val scope: Scope by activityScope()

    override fun onBackPressed() {
        // Back asks the view model for a map reset, but it also finishes directly, so leaving does
        // not wait for resetMapFlow to emit.
        transportViewModel.requestMapReset()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.compose_view)
        findViewById<ComposeView>(R.id.compose_view).setContent {
            CompositionLocalProvider(
                LocalResourceProvider provides preferences
            ) {
                AppTheme {
                    TransportScreen(transportViewModel)
                }
            }
        }
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the activity stops and restarts it on
            // start, so events are not handled while it is in the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                transportViewModel.resetMapFlow.collect {
                    finish()
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Inside the coroutine block, this is the coroutine scope, which is why the
                // navigator gets the activity through this@TransportActivity.
                transportViewModel.lookAndFeelRefreshFlow.collect { request ->
                    filterViewModel.navigate(this@TransportActivity, request)
                }
            }
        }
    }

    override fun onPause() {
        if (dialog5 != null) {
            dialog5!!.dismiss()
            dialog5 = null
        }
        super.onPause()
    }

    override fun onResume() {
        super<BaseCompatActivity>.onResume()
        // This runs on every resume, including returns from other screens, not only on first
        // display.
        transportViewModel.checkTicketTransport()
        Analytics.trackScreen("transport_list", TransportActivity::class.java)
    }
}
