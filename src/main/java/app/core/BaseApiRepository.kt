package app.core

import android.util.Log
import com.garvivan.mwcapp.serveraccess.restobjects.BonaNetworkResponse
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import kotlinx.coroutines.withContext
import retrofit2.Call

abstract class BaseApiRepository(private val dispatchers: DispatcherSet) {
    // Runs the block on the IO dispatcher and turns any failure into an error result.
    suspend fun <T> runSafely(block: suspend () -> ResultSource<T>): ResultSource<T> {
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
     * The call returns a BonaResponse; a refused one comes back as an error result.
     */
    suspend fun <T> runApiRequest(
        call: () -> BonaResponse<T>,
    ): ResultSource<T> = runSafely {
        call().toBonaResult()
    }

    suspend fun <T : Any> runRetrofitCall(
        call: () -> Call<T>,
    ): ResultSource<T> = runSafely {
        // execute() blocks the thread, which is why runSafely moves it onto the IO dispatcher.
        call().execute().toRetrofitResult()
    }

    suspend fun <T> runSuspendApi(
        call: suspend () -> BonaNetworkResponse<T>,
    ): ResultSource<T> = runSafely {
        call().toNetworkResult()
    }
}
