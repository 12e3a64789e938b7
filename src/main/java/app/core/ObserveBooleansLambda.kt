/*
 * Maps loading events onto the journey state, showing the updating state while loading and content
 * otherwise.
 */
package app.core

internal suspend fun observeBooleansLambda(
    viewModel: MyJourneyActionsViewModel,
    journeyViewModel: MyJourneyUiStateViewModel
) {
    viewModel.loadingEventsFlow.collect { isLoading ->
        if (isLoading == true) {
            journeyViewModel.myJourneyStateFlow.emit(UpdatingState)
        } else {
            journeyViewModel.myJourneyStateFlow.emit(Content(false))
        }
    }
}
