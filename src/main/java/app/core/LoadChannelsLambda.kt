package app.core

internal suspend fun loadChannelsLambda(
    viewModel: MyJourneyViewModel3,
    journeyViewModel: MyJourneyUiStateViewModel
) {
    // Each success event reloads the screen, refreshing the stage immediately.
    viewModel.successEventsFlow.collect {
        journeyViewModel.onScreenLoad(refreshStage = true, deferred = false)
    }
}
