package app.core

import android.util.Log
import com.garvivan.mwcapp.serveraccess.restobjects.BonaNetworkResponse
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse

abstract class BaseApiRepository(private val dispatchers: DispatcherSet) {
    // Runs the block on the IO dispatcher and turns any failure into an error result.
    suspend fun runSafely(block: suspend () -> ResultSource): ResultSource {
        return withContext(dispatchers.io) {
            try {
                block()
            } catch (throwable: Throwable) {
                Log.d("Run okhttp", "Exception running api request", throwable)
                throwable.toErrorResult()
            }
        }
    }

    /**
     * The call must return a BonaResponse; any other type throws inside runSafely and comes back
     * as an error result.
     */
    suspend fun <T> runApiRequest(
        call: () -> T,
    ): ResultSource = runSafely {
        (call() as BonaResponse).toBonaResult()
    }

    suspend fun <T : Any> runRetrofitCall(
        call: () -> Call<T>,
    ): ResultSource = runSafely {
        // execute() blocks the thread, which is why runSafely moves it onto the IO dispatcher.
        call().execute().toRetrofitResult()
    }

    suspend fun <T> runSuspendApi(
        call: suspend () -> T,
    ): ResultSource = runSafely {
        (call() as BonaNetworkResponse).toNetworkResult()
    }
}
