/*
 * Hosts the advanced settings screen in Compose and turns two event streams from its view model
 * into activity actions. A close event finishes the activity, and a delete-account event shows a
 * dialog fragment.
 */
package com.garvivan.mwcapp.features.settings

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.core.AdvancedSettingsScreen
import app.core.AdvancedSettingsViewModel
import app.core.ComposeActivity
import app.core.DeleteAccountDialog
import app.core.collectWhileStarted

class AdvancedSettingsActivity : ComposeActivity() {

    /**
     * Resolved lazily without locking through SettingsViewModelInitializer, which returns the
     * instance kept in this activity's view model store.
     */
    private val settingsViewModel: AdvancedSettingsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SettingsViewModelInitializer(this, null, null, null)
    )

    @Composable
    override fun Content() {
        AdvancedSettingsScreen(viewModel = settingsViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingsViewModel.closeEvents().collectWhileStarted(this) {
            finish()
        }

        settingsViewModel.showDeleteAccountEvents().collectWhileStarted(this) {
            DeleteAccountDialog().show(supportFragmentManager, "ExhibitorsFilterDialogFragment")
        }
    }
}
