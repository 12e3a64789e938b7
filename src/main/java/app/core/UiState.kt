package app.core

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
