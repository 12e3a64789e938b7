package app.core

/**
 * A request's state as the screens keep it: nothing asked yet, the value, the value while it is
 * fetched again, or an error with or without the last value. Written from its callers
 * (MeetingsCalendarViewModel).
 */
sealed class RequestState<out T> {
    data object Idle : RequestState<Nothing>()

    data class Loaded<out T>(val value: T) : RequestState<T>()

    data class Refreshing<out T>(val value: T) : RequestState<T>()

    data class Error(val isNetworkError: Boolean, val retry: () -> Unit, val message: String) : RequestState<Nothing>()

    data class ErrorWithData<out T>(
        val value: T,
        val isNetworkError: Boolean,
        val retry: () -> Unit,
        val message: String,
    ) : RequestState<T>()
}

/** A fetch starts: a value held so far stays, as Refreshing; with none the state is unchanged. */
fun <T> RequestState<T>.toLoading(): RequestState<T> = when (this) {
    is RequestState.Loaded -> RequestState.Refreshing(value)
    is RequestState.ErrorWithData -> RequestState.Refreshing(value)
    else -> this
}

/** A fetch failed: a value held so far stays beside the error. */
fun <T> RequestState<T>.toError(isNetworkError: Boolean, retry: () -> Unit, message: String): RequestState<T> =
    when (this) {
        is RequestState.Loaded -> RequestState.ErrorWithData(value, isNetworkError, retry, message)
        is RequestState.Refreshing -> RequestState.ErrorWithData(value, isNetworkError, retry, message)
        is RequestState.ErrorWithData -> RequestState.ErrorWithData(value, isNetworkError, retry, message)
        else -> RequestState.Error(isNetworkError, retry, message)
    }
