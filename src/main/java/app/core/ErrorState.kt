package app.core

/**
 * State of a screen whose content loads asynchronously (see [AsyncContent]): loaded with its data,
 * busy after a failure (no connection or an error message, with retry and close actions), or empty
 * while loading.
 */
sealed class ErrorState<out T> {
    data class ScreenStateLoaded<out T>(val data: T) : ErrorState<T>()

    data class ScreenStateBusy(
        val isNoInternet: Boolean,
        val onRetry: (() -> Unit)? = null,
        val message: String? = null,
        val onClose: (() -> Unit)? = null,
    ) : ErrorState<Nothing>()

    data object ScreenStateEmpty : ErrorState<Nothing>()
}
