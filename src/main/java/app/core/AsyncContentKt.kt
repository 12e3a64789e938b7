/*
 * Chooses what a screen shows from an ErrorState, crossfading between the states: loaded data goes
 * to the caller's content lambda, an empty state shows the placeholder, and a busy state shows
 * either the fixed no-internet screen or the replaceable errorContent. Both shipped error screens
 * only pick a message and pass it, with the state's callbacks, to GenericErrorScreen.
 */
package app.core

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Main view for handling AsyncContent state.
 */
@Composable
fun <T> AsyncContent(
  uiState: ErrorState<T>,
  errorContent: @Composable (ErrorState.ScreenStateBusy) -> Unit = { AsyncContentDefaults.error(it) },
  placeholder: @Composable () -> Unit = { AsyncContentDefaults.placeholder() },
  content: @Composable (T) -> Unit
) {
  Surface(modifier = Modifier.fillMaxSize()) {
    // Crossfade between the main states and render the matching content.
    Crossfade(uiState) { uiState ->
      when (uiState) {
        is ErrorState.ScreenStateLoaded -> content(uiState.data)
        is ErrorState.ScreenStateBusy -> if (uiState.isNoInternet) {
          // A busy state flagged as no internet always gets this screen, so a custom errorContent
          // is bypassed for it.
          AppNoInternetErrorScreen(uiState.onRetry, uiState.onClose)
        } else {
          errorContent(uiState)
        }
        ErrorState.ScreenStateEmpty -> placeholder()
      }
    }
  }
}

/** Displays a generic error screen. */
@Composable
fun GenericErrorScreen(
  message: String,
  onRetry: (() -> Unit)? = null,
  onClose: (() -> Unit)? = null
) {
  ActionableInfoScreenLayout(
    IconSource.VectorIconSource(Icons.Filled.Warning, null),
    message,
    Modifier
      .fillMaxSize()
      .padding(AppTheme.dimens.xLarge)
  ) {
    // Each button appears with its spacer only when its callback is non-null; with both null the
    // screen shows just the warning icon and message.
    if (onRetry != null) {
      sizedSpacer(height = 48.dp)
      AppButton(
        text = getResString("common.alert.button_RETRY_upper"),
        modifier = Modifier.fillMaxWidth(),
        onClick = onRetry
      )
    }
    if (onClose != null) {
      sizedSpacer(height = 16.dp)
      AppButton(
        text = getResString("common.generic_word.close"),
        modifier = Modifier.fillMaxWidth(),
        style = ButtonStyle.Outlined(AppTheme.colors.primary),
        onClick = onClose
      )
    }
  }
}

/** Displays an error screen. */
@Composable
fun AppErrorScreen(error: ErrorState.ScreenStateBusy) {
  // Uses the connection-failed text when the state carries no message of its own.
  val message = error.message ?: getResString("common.dialog.connection.failed.message")
  GenericErrorScreen(message, error.onRetry, error.onClose)
}

/** Displays a no internet error screen. */
@Composable
fun AppNoInternetErrorScreen(
  onRetry: (() -> Unit)? = null,
  onClose: (() -> Unit)? = null
) {
  val message = getResString("network.error.connection")
  GenericErrorScreen(message, onRetry, onClose)
}
