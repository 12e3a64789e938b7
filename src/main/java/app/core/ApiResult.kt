package app.core

/**
 * Outcome of a journey request: the value on success, the exception on failure.
 */
class ApiResult<out T> private constructor(val data: T?, val exception: Throwable?) {

    val isSuccess: Boolean
        get() = exception == null

    fun getOrNull(): T? = data

    companion object {
        fun <T> success(data: T): ApiResult<T> = ApiResult(data, null)

        fun <T> failure(exception: Throwable): ApiResult<T> = ApiResult(null, exception)
    }
}
