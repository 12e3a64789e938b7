/*
 * Shows the session detail Compose screen, which is driven by a Koin-provided view model built
 * from navigation parameters. onCreate resolves those parameters from the intent and finishes
 * early if there are none. It then subscribes to the view model's flows and turns each emission
 * into an activity-side action: opening a video link, opening a URL, adding a calendar entry,
 * sharing notes, or closing. Each time the activity resumes, it asks the view model to observe the
 * session.
 */
package com.garvivan.mwcapp.features.sessiondetail

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Pair
import androidx.compose.runtime.Composable
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.beans.MicrosoftTeamsHelper
import com.garvivan.mwcapp.domainentities.entities.Session
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.core.AnalyticsLogger
import app.core.CalendarHelper
import app.core.ComposeActivity
import shared.Failure
import app.core.NotesExporter
import app.core.PermissionLauncher
import app.core.SessionDetailScreen
import app.core.SessionDetailViewModel
import app.core.SessionNavParams
import shared.Success
import app.core.collectWhileStarted
import app.core.openUrl

class SessionDetailActivity : ComposeActivity() {

    /**
     * The view model is created on first access and reads navParams at that moment. Touching it
     * before onCreate assigns navParams throws an UninitializedPropertyAccessException.
     */
    val viewModel: SessionDetailViewModel by viewModel {
        parametersOf(navParams, getString(R.string.session_share_url))
    }

    private val analytics: AnalyticsLogger by inject()
    /**
     * The launcher is built with this activity as its parameter, so it is tied to this instance.
     */
    private val permissionLauncher: PermissionLauncher by inject { parametersOf(this) }

    lateinit var navParams: SessionNavParams

    companion object

    @Composable
    override fun Content() {
        SessionDetailScreen(viewModel)
    }

    /**
     * The notes are wrapped as a single name-and-notes pair and sent to a share chooser as plain
     * text.
     */
    fun exportNotes(sessionName: String, notes: String) {
        val message =
            NotesExporter.buildExportText(
                resourceProvider.getString("notes.export.session"),
                listOf(Pair(sessionName, notes)),
                resourceProvider.getString("notes.export.notes")
            )

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, resourceProvider.getString("notes.export.title"))
            putExtra(Intent.EXTRA_TEXT, message.toString())
        }
        startActivity(Intent.createChooser(shareIntent, resourceProvider.getString("notes.export.share_text")))
    }

    private fun shareSession(session: Session) {
        // A session without a start time has nothing to put in the calendar.
        val start = session.runningTimeFrom ?: return
        // The end time is passed unchanged, and the session name fills three of the argument
        // positions.
        CalendarHelper.addSessionToCalendar(
            session.name,
            session.id,
            session.name,
            start,
            session.runningTimeTo,
            session.name,
            this,
            false,
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and above use the typed getParcelableExtra; older releases only have the generic
        // form. Global search and the navigator's session destinations pass the id alone ("sessionId").
        val parcelableExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("sessionDetailNavParamsKey", SessionNavParams::class.java)
        } else {
            intent.getParcelableExtra<SessionNavParams>("sessionDetailNavParamsKey")
        } ?: intent.getLongExtra("sessionId", -1L).takeIf { it >= 0 }?.let { SessionNavParams(it) }
        val extras = if (parcelableExtra != null) {
            Success(parcelableExtra)
        } else {
            Failure("Navigated without expected parameters. Expected type:${SessionNavParams::class.java.name}")
        }

        // navParams is assigned only on success, which is what makes later access to the view
        // model possible.
        if (extras is Success) {
            navParams = extras.value
        }

        // Without navigation parameters the screen cannot be shown.
        if (extras is Failure) {
            // The method returns here before the view model is touched, so its factory never reads
            // an unset navParams.
            analytics.recordDescription(extras.message)
            finish()
            return
        }

        viewModel.baseEvents.observeEvents()

        viewModel.videoActionFlow.collectWhileStarted(this) { videoId ->
            val pm = packageManager
            MicrosoftTeamsHelper.openLink(this, videoId, pm)
        }

        viewModel.urlFlow.collectWhileStarted(this) { url -> openUrl(url, this) }

        viewModel.addToCalendarFlow.collectWhileStarted(this) { shareSession(it) }

        viewModel.calendarNoteFlow.collectWhileStarted(this) { (exportTitle, notes) ->
            exportNotes(exportTitle, notes)
        }

        permissionLauncher.requestPermissions(viewModel.ldService)

        // A back emission closes the activity the same way the missing-parameter path does.
        viewModel.backFlow.collectWhileStarted(this) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including when the user returns from the share chooser, a
        // calendar app or a link opened from this screen.
        viewModel.observeSession(SessionDetailActivity::class.java)
    }
}
