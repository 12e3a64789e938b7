package app.core

import com.garvivan.mwcapp.serveraccess.restobjects.BonaNetworkResponse
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Call
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * The result of a back-end call or a mapping: a value, or the ApiError that stopped it.
 */
sealed class ResultSource<out T> {
    data class Success<out T>(val value: T) : ResultSource<T>()

    data class Failure(val value: ApiError) : ResultSource<Nothing>()
}

typealias Success<T> = ResultSource.Success<T>
typealias Failure = ResultSource.Failure
typealias ResultSuccess<T> = ResultSource.Success<T>
typealias ResultFailure = ResultSource.Failure

/** Why a call or a mapping failed. */
sealed class ApiError {
    /** The answer lacked a value the app needs. */
    data class ValidationError(val message: String) : ApiError()

    /** The back end answered that it did not do what was asked. */
    data class Message(val message: String) : ApiError()

    /** The back end refused the call (HTTP status or a BonaResponse without success) with its code. */
    data class ServerError(val code: Int, val message: String?) : ApiError()

    /** No connection to the back end. */
    data object NoInternetError : ApiError()

    data class UnexpectedError(val throwable: Throwable) : ApiError()
}

/** The scope of ResultFactory.create: raise ends the block with a failure. */
class RaiseScope<E : ApiError> {
    class Raised(val error: ApiError) : RuntimeException(null, null, false, false)

    fun raise(error: ApiError): Nothing = throw Raised(error)
}

object ResultFactory {
    /** Runs the block; its value is a Success, a raise in it a Failure. */
    fun <T> create(block: RaiseScope<ApiError.ValidationError>.() -> T): ResultSource<T> =
        try {
            Success(RaiseScope<ApiError.ValidationError>().block())
        } catch (raised: RaiseScope.Raised) {
            Failure(raised.error)
        }
}

/** All values in order, or the first failure. */
fun <T> List<ResultSource<T>>.combine(): ResultSource<List<T>> {
    val values = ArrayList<T>(size)
    for (result in this) {
        when (result) {
            is Success -> values.add(result.value)
            is Failure -> return result
        }
    }
    return Success(values)
}

fun Throwable.toErrorResult(): ResultSource<Nothing> = when (this) {
    is CancellationException -> throw this
    is IOException -> Failure(ApiError.NoInternetError)
    else -> Failure(ApiError.UnexpectedError(this))
}

fun <T : Any> Response<T>.toRetrofitResult(): ResultSource<T> {
    val body = body()
    return if (isSuccessful && body != null) {
        Success(body)
    } else {
        Failure(ApiError.ServerError(code(), errorBody()?.string() ?: message()))
    }
}

/**
 * Sends the call and suspends until it answers (cancelling the coroutine cancels the call): its body,
 * or the ApiError that stopped it.
 */
suspend fun <T : Any> Call<T>.awaitCall(): ResultSource<T> =
    try {
        awaitResponse().toRetrofitResult()
    } catch (throwable: Throwable) {
        throwable.toErrorResult()
    }

fun <T> BonaNetworkResponse<T>.toNetworkResult(): ResultSource<T> {
    val data = responseData
    return if (success && data != null) {
        Success(data)
    } else {
        Failure(ApiError.ServerError(errorData?.code ?: 0, errorData?.message))
    }
}

object ResultMapper {
    /** A response of BonaClient's blocking calls: the response itself when it succeeded, else its error. */
    fun fromResponse(response: BonaResponse<*>?): ResultSource<BonaResponse<*>?> =
        if (response != null && response.isSuccess) {
            Success(response)
        } else {
            Failure(ApiError.ServerError(response?.errorData?.code ?: 0, response?.errorData?.message))
        }
}

fun <T> BonaResponse<T>.toBonaResult(): ResultSource<T> {
    val data = responseData
    return if (isSuccess && data != null) {
        Success(data)
    } else {
        Failure(ApiError.ServerError(errorData?.code ?: 0, errorData?.message))
    }
}
