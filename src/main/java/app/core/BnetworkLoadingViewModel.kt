/*
 * Drives a loading screen for the bnetwork flow by watching the shared user profile. A logged-in
 * user with authorities is sent back through onBack; anyone else either has registration checked
 * first or goes straight to the reservation fetch. Fetch results turn into navigation to hotel
 * detail, the inform redirect or permissions. Offline and failure cases are published on uiState
 * as UiState.Busy with retry and back callbacks.
 */
package app.core

import com.garvivan.mwcapp.features.bnetwork.BnetworkDestinations
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class BnetworkLoadingViewModel(
    app: AppControllers,
    private val checkReservation: Boolean,
    private val navigator: Navigator<BnetworkDestinations>,
    private val bnetworkDataSource: BnetworkDataSource,
    private val onBack: () -> Unit,
) : BaseViewModel(app) {

  private val logger = app.createTracker("bnetwork_loading")

  /**
   * Successful outcomes navigate instead of writing here, so this flow only ever holds Empty or a
   * Busy error state.
   */
  private val mutableState = MutableStateFlow<UiState<Unit>>(UiState.Empty)
  val uiState: StateFlow<UiState<Unit>> = mutableState.asStateFlow()

  private val reservationFlow: StateFlow<UserProfileState> = app.commonState.userProfile

  init {
    // The block runs again for each new profile value, so a profile change after start can trigger
    // another load or navigation.
    scope.launch {
      reservationFlow.collect { state ->
        // 已登入且權限不為空時，直接返回上一頁
        if (state.isLoggedIn && state.authorities.isNotEmpty()) {
          onBackClick()
        } else {
          handleReservation(state)
        }
      }
    }
  }

  private fun onRetryClick() {
    logger.logEvent("BnetworkLoading onRetryClick")
    loadReservation()
  }

  fun onBackClick() {
    onBack()
  }

  private fun handleReservation(state: UserProfileState) {
    if (checkReservation) {
      handleAvailability(state)
    } else {
      loadReservation()
    }
  }

  private fun handleAvailability(state: UserProfileState) {
    // An incomplete registration goes to Permissions without any fetch.
    if (state.registration.isComplete()) {
      loadReservation()
      return
    }
    navigator.navigate(BnetworkDestinations.Permissions)
  }

  /**
   * The message argument becomes the Busy state's user-visible data, while only the title, plus
   * the error when one is given, goes to the tracker.
   */
  private fun createState(title: String,
                          message: String,
                          retryable: Boolean = false,
                          error: ApiError? = null): UiState<Unit> {
    val newState = UiState.Busy<Unit>(
        retryable = retryable,
        onRetry = this::onRetryClick,
        onBack = this::onBackClick,
        data = message
                                         )
    // With title "fetch reservation detail error" and an error present, the log reads that title,
    // then ": ", then the error's string form.
    val message = if (error != null) {
      "$title: $error"
    } else {
      title
    }
    logger.logEvent(message)
    return newState
  }

  /**
   * Retry is offered only when the error is a lost connection (ApiError.NoInternetError).
   */
  private fun buildErrorState(error: ApiError): UiState<Unit> {
    val message = ErrorMessages.errorMessage(error, app.resourceProvider)
    return createState(
        title = "fetch reservation detail error",
        message = message,
        retryable = error is ApiError.NoInternetError,
        error = error
                      )
  }

  private fun loadReservation() {
    scope.launch {
      // Resetting first clears any earlier error state before a retry runs.
      mutableState.value = UiState.Empty
      if (Connectivity.state() == Connectivity.State.NONE) {
        // Offline is reported without calling the data source, and this state is always retryable
        // with no message data.
        mutableState.value = UiState.Busy(
            retryable = true,
            onRetry = this@BnetworkLoadingViewModel::onRetryClick,
            onBack = this@BnetworkLoadingViewModel::onBackClick,
        )
        return@launch
      }
      when (val result = bnetworkDataSource.fetchReservation()) {
        is ResultSource.Success -> {
          val envelope = result.value
          if (envelope.hasReservation) {
            val hotelReservation = envelope.hotelReservation
            // A true hasReservation flag with no hotel payload becomes a non-retryable general
            // error instead of navigating.
            if (hotelReservation != null) {
              navigator.navigate(
                  BnetworkDestinations.HotelDetail(hotelReservation)
                                )
            } else {
              mutableState.value = createState(
                  title = "Inconsistent data: hasReservation is true but hotelReservation is null",
                  message =
                      app.resourceProvider.getString("card.error.general.message"),
                  retryable = false,
                  error = null
                                              )
            }
          } else {
            navigator.navigate(BnetworkDestinations.InformRedirect)
          }
        }

        is ResultSource.Failure -> mutableState.value = buildErrorState(result.value)
      }
    }
  }

}
