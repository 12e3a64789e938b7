/*
 * Picks which My Journey screen to draw from the UI state flow, treating it as UpdatingState until
 * the flow emits. Each branch first reports the chosen screen to the UI state view model through
 * navigateToForm, navigateToError, navigateToList or onScreenLoad, then composes that screen.
 * These calls run again whenever the branch recomposes. The actions view model's dialogs are drawn
 * on every path through an adapter that presents it as a DialogRequester.
 */
package app.core

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.StateFlow

@Composable
fun MyJourneyContainerScreen(
    myJourneyUIStateViewModel: MyJourneyUiStateViewModel,
    myJourneyFormViewModel: MyJourneyViewModel,
    dayRecommendationViewModel: MyJourneyActionsViewModel,
    sessionNavigationManager: RegistrationLauncher,
    connectionParams: AppConfig
) {

    // With UpdatingState as the initial value, the first frame shows the list in its loading form
    // rather than the full LoadingScreen.
    val myJourneyState = myJourneyUIStateViewModel.myJourneyStateFlow.collectAsState(
        initial = ScreenState.UpdatingState
    )

    renderGenericDialog(viewModel = dayRecommendationViewModel)

    val myJourneyValue = myJourneyState.value

    when (myJourneyValue) {
        is ScreenState.LoadingState -> {
            LoadingScreen()
        }

        is ScreenState.FormState -> {
            myJourneyUIStateViewModel.navigateToForm()
            MyJourneyFormScreen(
                myJourneyFormViewModel,
                myJourneyUIStateViewModel
            )
        }

        is ScreenState.ErrorState -> {
            myJourneyUIStateViewModel.navigateToError()
            ErrorScreen(myJourneyUIStateViewModel)
        }

        is ScreenState.Content, is ScreenState.UpdatingState -> {
            // Only Content counts as a list navigation; an UpdatingState frame leaves the
            // navigation state unchanged.
            if (myJourneyValue is ScreenState.Content) {
                myJourneyUIStateViewModel.navigateToList()
            }
            // Only Content carries showBanner; UpdatingState always passes false.
            val fromFormSubmit = if (myJourneyValue is ScreenState.Content) {
                myJourneyValue.showBanner
            } else {
                false
            }

            // True only for UpdatingState, so Content always reports false here.
            val isLoading = if (myJourneyValue is ScreenState.UpdatingState) {
                true
            }else
                false

            Log.d("MY_JOURNEY","Loading screen: $myJourneyValue - fromForm: $fromFormSubmit")
            // Data is passed only when Content has arrived.
            if (myJourneyValue is ScreenState.Content) {
                // Example: Content with showBanner true gives onScreenLoad(true, false, data),
                // while UpdatingState gives onScreenLoad(false, true).
                myJourneyUIStateViewModel.onScreenLoad(fromFormSubmit, isLoading, myJourneyValue.data)
            } else {
                myJourneyUIStateViewModel.onScreenLoad(fromFormSubmit, isLoading)
            }
            DayRecommendationScreen(
                dayRecommendationViewModel,
                myJourneyUIStateViewModel,
                sessionNavigationManager,
                connectionParams
            )
        }
    }
}

/**
 * The list view model's dialogs (it passes them on to its DialogRequester) drawn by the app's
 * dialog overlay.
 */
@Composable
private fun renderGenericDialog(viewModel: MyJourneyActionsViewModel) {
    // Keyed on the view model, so one adapter is kept per view model instance and
    // GenericDialogsHandler gets the same requester across recompositions.
    val requester = remember(viewModel) {
        object : DialogRequester {
            /**
             * A getter, so each read goes to the view model's dialogState at that moment.
             */
            override val dialogState: StateFlow<StreamEvent> get() = viewModel.dialogState

            override fun show(dialogData: DialogModel) = viewModel.showDialog(dialogData)

            override fun dismissDialog() = viewModel.dismissDialog()
        }
    }
    GenericDialogsHandler(requester)
}
