/*
 * Passes each non-null timestamp from favourite-id events to the journey day filter.
 */
package app.core

internal suspend fun observeTimestampsLambda(
    viewModel: MyJourneyActionsViewModel,
    journeyViewModel: MyJourneyUiStateViewModel
) {
    viewModel.favouriteIdEventsFlow.collect { timestamp ->
        if (timestamp != null) {
            journeyViewModel.updateDayFilter(timestamp)
        }
    }
}
