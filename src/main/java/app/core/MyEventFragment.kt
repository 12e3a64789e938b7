/*
 * Shows the event screen in a ComposeFragment backed by a Koin-provided MyEventNotesViewModel.
 * Each pair emitted by notesFlow becomes a plain-text share chooser.
 */
package app.core

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyEventFragment : ComposeFragment() {

    private val viewModel by viewModel<MyEventNotesViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindEvents(viewModel.state)
        // Each emitted subject and text pair opens a share sheet. Collection follows the
        // fragment's started state, not the fragment view's.
        viewModel.notesFlow
            .collectWhileStarted(this) { (subject, text) ->
                shareText(subject, text)
            }
    }

    @Composable
    override fun Content() = myEventScreen(viewModel)

    /**
     * requireContext throws when the fragment is detached, but collection runs only while the
     * fragment is started. The chooser title comes from the resource key.
     */
    private fun shareText(subject: String, text: String) {
        val context = requireContext()
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }.also { intent ->
            context.startActivity(Intent.createChooser(intent, resourceProvider.getString("notes.export.share_text")))
        }
    }
}
