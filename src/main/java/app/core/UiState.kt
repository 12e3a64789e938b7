package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/**
 * State of a screen that loads its content: Empty while nothing is there yet (the placeholder shows),
 * Loaded with the content, Busy when loading stopped on an error (data: the message to show, none for
 * no connection), with retry offered when retryable and back closing the screen.
 */
sealed class UiState<out T> {
    data object Empty : UiState<Nothing>()

    data class Loaded<out T>(val data: T) : UiState<T>()

    data class Busy<out T>(
        val retryable: Boolean = false,
        val onRetry: () -> Unit = {},
        val onBack: () -> Unit = {},
        val data: String? = null,
    ) : UiState<T>()
}

/**
 * Shows a UiState: the placeholder while Empty, the content when Loaded, and when Busy the message
 * (the no-connection text when there is none) with Retry when retryable and Close.
 */
@Composable
fun <T> AsyncContent(
    state: UiState<T>,
    placeholder: @Composable () -> Unit = { LoadingIndicator(Modifier.fillMaxSize()) },
    content: @Composable (T) -> Unit,
) {
    when (state) {
        UiState.Empty -> placeholder()
        is UiState.Loaded -> content(state.data)
        is UiState.Busy -> Column(
            modifier = Modifier.fillMaxSize().padding(AppTheme.dimensions.horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingMedium, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = state.data ?: getResString("network.error.connection"),
                style = AppTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
            if (state.retryable) {
                AppButton(
                    text = getResString("common.alert.button_RETRY_upper"),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = state.onRetry,
                )
            }
            AppButton(
                text = getResString("common.generic_word.close"),
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.Outlined(AppTheme.colors.primary),
                onClick = state.onBack,
            )
        }
    }
}
