package app.core

internal suspend fun observeTimestampsLambda(
    viewModel: MyJourneyViewModel3,
    journeyViewModel: MyJourneyUiStateViewModel
) {
    // Null emissions are skipped; every non-null timestamp updates the day filter.
    viewModel.favouriteIdEventsFlow.collect { timestamp ->
        if (timestamp != null) {
            journeyViewModel.updateDayFilter(timestamp)
        }
    }
}
