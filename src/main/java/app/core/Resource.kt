package app.core

/** The outcome of a call as the login and LinkedIn presenters hand it to their views: its data, or the code of the failure. */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()

    data class Failure<out T>(val code: Int) : Resource<T>()
}
