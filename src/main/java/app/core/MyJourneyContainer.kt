package app.core

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

@Composable
fun MyJourneyContainerScreen(
    myJourneyUIStateViewModel: MyJourneyViewModel2,
    myJourneyFormViewModel: MyJourneyViewModel,
    dayRecommendationViewModel: MyJourneyViewModel3,
    sessionNavigationManager: RegistrationLauncher,
    connectionParams: AppConfig
) {

    // Starting as UpdatingState shows the recommendation screen in loading mode until the first
    // emission, not LoadingScreen.
    val myJourneyState = myJourneyUIStateViewModel.myJourneyStateFlow.collectAsState(
        initial = MyJourneyState.UpdatingState
    )

    // The dialog is rendered before the when, so it can appear over every state.
    renderGenericDialog(viewModel = dayRecommendationViewModel)

    val myJourneyValue = myJourneyState.value

    when (myJourneyValue) {
        is MyJourneyState.LoadingState -> {
            LoadingScreen()
        }

        is MyJourneyState.FormState -> {
            // These navigate calls run during composition, so they repeat on every recomposition
            // while the state holds.
            myJourneyUIStateViewModel.navigateToForm()
            MyJourneyFormScreen(
                myJourneyFormViewModel,
                myJourneyUIStateViewModel
            )
        }

        is MyJourneyState.ErrorState -> {
            myJourneyUIStateViewModel.navigateToError()
            ErrorScreen(myJourneyUIStateViewModel)
        }

        is MyJourneyState.DayRecommendation, is MyJourneyState.UpdatingState -> {
            if (myJourneyValue is MyJourneyState.DayRecommendation) {
                myJourneyUIStateViewModel.navigateToList()
            }
            // Only DayRecommendation carries showBanner; UpdatingState always passes false.
            val fromFormSubmit = if (myJourneyValue is MyJourneyState.DayRecommendation) {
                myJourneyValue.showBanner
            } else {
                false
            }

            // True only for UpdatingState, so the shared screen shows loading without its data.
            val isLoading = if (myJourneyValue is MyJourneyState.UpdatingState) {
                true
            }else
                false

            Log.d("MY_JOURNEY","Loading screen: $myJourneyValue - fromForm: $fromFormSubmit")
            // Data is passed only when a DayRecommendation has arrived.
            if (myJourneyValue is MyJourneyState.DayRecommendation) {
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
