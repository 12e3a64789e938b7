/*
 * Forwards text events to the system as ACTION_VIEW intents.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri

/*
 * Opens each non-blank URL emitted by the view model
 */
internal suspend fun observeUrlsLambda(viewModel: MyJourneyActionsViewModel, context: Context) {
    viewModel.textEventsFlow.collect { urlToOpen ->
        if (urlToOpen != null && !urlToOpen.isBlank()) {
            // Uri.parse does not check the string, so the URI scheme decides which app opens it.
            val discountIntent = Intent(Intent.ACTION_VIEW, Uri.parse(urlToOpen))
            context.startActivity(discountIntent)
        }
    }
}
