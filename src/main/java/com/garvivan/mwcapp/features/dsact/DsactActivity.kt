/*
 * Hosts the Compose screen for a view model supplied by Koin, and closes itself when that model
 * signals it is finished.
 */
package com.garvivan.mwcapp.features.dsact

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.core.ComposeActivity
import app.core.DsactScreen
import app.core.DsactViewModel
import app.core.collectWhileStarted
import org.koin.androidx.viewmodel.ext.android.viewModel

class DsactActivity : ComposeActivity() {
    private val vm: DsactViewModel by viewModel()

    @Composable
    override fun Content() {
        DsactScreen(vm)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each item from the view model's finish events closes this activity.
        vm.finishEvents.collectWhileStarted(this) { finish() }
    }
}
