package app.core

/**
 * Outcome of a back-end request: Success with its value, or Failure with the error.
 */
sealed class ApiResult<out T> {

    class Success<out T>(val value: T) : ApiResult<T>()

    class Failure(val error: Throwable) : ApiResult<Nothing>()

    val isSuccess: Boolean
        get() = this is Success

    /** The value of a success; null for a failure. */
    val data: T?
        get() = (this as? Success)?.value

    /** The error of a failure; null for a success. */
    val exception: Throwable?
        get() = (this as? Failure)?.error

    fun getOrNull(): T? = data

    companion object {
        fun <T> success(value: T): ApiResult<T> = Success(value)

        fun failure(error: Throwable): ApiResult<Nothing> = Failure(error)
    }
}
