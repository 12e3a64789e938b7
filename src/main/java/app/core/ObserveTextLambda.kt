/*
 * Shows the journey error state whenever a non-blank error message arrives.
 */
package app.core

internal suspend fun observeTextLambda(
    viewModel: MyJourneyActionsViewModel,
    journeyViewModel: MyJourneyUiStateViewModel
) {
    viewModel.errorEventsFlow.collect { isError ->
        if (isError != null && !isError.isBlank()) {
            journeyViewModel.myJourneyStateFlow.emit(ErrorState)
        }
    }
}
