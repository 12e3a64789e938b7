/*
 * Lets the user choose meeting guests and hands them back to the calling activity. onCreate reads
 * the incoming selection before the view model is first used. Dismiss events from the view model
 * close the screen with no result. Submit events go through applyGuests and returnSelection, which
 * put the guests in the "currentSelection" extra, set RESULT_OK and finish.
 */
package com.garvivan.mwcapp.features.meetings.create.guests

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import app.core.Analytics
import app.core.ComposeActivity
import app.core.MeetingGuestsScreen
import app.core.MeetingGuestsViewModel
import app.core.SelectedGuestNavItem
import app.core.collectWhileStarted
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/*
 * Guest picker screen. Receives the current selection via the "currentSelection" extra and returns
 * the chosen guests in the same extra with RESULT_OK.
 */
class MeetingGuestsActivity : ComposeActivity() {

    // Guests passed in by the caller; stays empty when the extra is missing.
    private var selectedGuests: List<SelectedGuestNavItem> = emptyList()

    /**
     * The view model is built lazily and gets selectedGuests as it stands at first access, so
     * onCreate must assign the extra before touching viewModel.
     */
    private val viewModel: MeetingGuestsViewModel by viewModel {
        parametersOf(selectedGuests)
    }

    @Composable
    override fun Content() {
        MeetingGuestsScreen(viewModel)
    }

    private fun applyGuests(guests: List<SelectedGuestNavItem>) {
        returnSelection(guests)
    }

    private fun returnSelection(guests: List<SelectedGuestNavItem>) {
        val resultIntent = Intent().apply {
            // The guests are copied into an ArrayList because this extra accepts only that type.
            putParcelableArrayListExtra(
                "currentSelection",
                ArrayList(guests)
            )
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later offers a type-checked overload, and older versions must use the
        // deprecated untyped call.
        val incoming = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(
                "currentSelection",
                SelectedGuestNavItem::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra(
                "currentSelection"
            )
        }
        if (incoming != null) {
            selectedGuests = incoming
        }

        // Finishing without setResult leaves the caller with RESULT_CANCELED.
        viewModel.dismissEvents.collectWhileStarted(this) {
            finish()
        }

        viewModel.submitEvents.collectWhileStarted(this) { guests ->
            applyGuests(guests)
        }

        window.apply {
            WindowCompat.getInsetsController(this, this.decorView).apply {
                isAppearanceLightStatusBars = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreenView("nwk_my_contacts", javaClass)
    }

    companion object
}
