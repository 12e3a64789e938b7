package app.core

import retrofit2.Call
import java.net.SocketTimeoutException

/** Base of the presenters: keeps the calls they start, so that cancel() stops them and no answer reaches a closed view. */
open class BasePresenter {
    private val calls = mutableListOf<Call<*>>()

    @Volatile
    private var canceled = false

    fun registerCall(call: Call<*>) {
        synchronized(calls) { calls.add(call) }
    }

    /** Releases a call that has answered (or is no longer wanted). */
    fun cancelCall(call: Call<*>) {
        synchronized(calls) { calls.remove(call) }
        call.cancel()
    }

    fun isCanceled(): Boolean = canceled

    fun cancel() {
        canceled = true
        val pending = synchronized(calls) { calls.toList().also { calls.clear() } }
        pending.forEach { it.cancel() }
    }

    /** A call that got no answer: a timeout, or any other client-side error. */
    fun mapToFailure(throwable: Throwable): Resource.Failure<Nothing> =
        Resource.Failure(
            if (throwable is SocketTimeoutException) ErrorCode.CODE_1001_TIMEOUT.code
            else ErrorCode.CODE_1000_CLIENT_ERROR.code
        )
}
