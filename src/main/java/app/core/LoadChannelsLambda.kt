/*
 * Reloads the journey screen, refreshing the stage without deferral, on every success event.
 */
package app.core

internal suspend fun loadChannelsLambda(
    viewModel: MyJourneyActionsViewModel,
    journeyViewModel: MyJourneyUiStateViewModel
) {
    viewModel.successEventsFlow.collect {
        journeyViewModel.onScreenLoad(refreshStage = true, deferred = false)
    }
}
