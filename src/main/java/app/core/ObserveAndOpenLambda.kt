/*
 * Starts registration with the configured registration and session URLs on every pass request
 * event.
 */
package app.core

import android.app.Activity
import android.content.Context

internal suspend fun observeAndOpenLambda(
    viewModel: MyJourneyActionsViewModel,
    registrationLauncher: RegistrationLauncher,
    context: Context,
    appConfig: AppConfig
) {
    viewModel.passRequestEventsFlow.collect {
        // The context must be an Activity, or the cast throws.
        registrationLauncher.launch(
            context as Activity,
            appConfig.registrationLink,
            appConfig.sessionRegistrationUrl
        )
    }
}
