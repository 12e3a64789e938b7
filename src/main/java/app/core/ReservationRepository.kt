/*
 * Fetches reservation data and a token from the reservation API, running each call through the
 * base class's runRetrofitCall and unwrapping the response envelope into a ResultSource. Transport
 * failures pass straight through.
 */
package app.core

import com.garvivan.mwcapp.features.bnetwork.data.ReservationApi
import com.garvivan.mwcapp.features.bnetwork.data.RestReservationData

/**
 * The API comes from a factory that is invoked on every call rather than stored.
 */
class ReservationRepository(
    private val serverAccessWrapper: () -> ReservationApi, private val dispatchers: DispatcherSet
) : BaseApiRepository(dispatchers), ReservationDataSource {

    override suspend fun fetchToken(): ResultSource<String> {
        // The envelope is unwrapped with toBonaResult, so a refused answer becomes a failure.
        return when (val apiResult = runRetrofitCall {
            serverAccessWrapper().getTokenUrl()
        }) {
            is Success -> apiResult.value.toBonaResult()
            is Failure -> apiResult
        }
    }

    override suspend fun fetchReservation(): ResultSource<ReservationResult> {
        return when (val apiResult = runRetrofitCall {
            serverAccessWrapper().getReservation()
        }) {
            is Success -> { // result is ok
                // A refused answer (success false, or no data) is a failure with the back end's code.
                when (val bona = apiResult.value.toBonaResult()) {
                    is Success -> {
                        val reservationData: RestReservationData = bona.value
                        // Only an accepted envelope gets its data converted with toResult.
                        reservationData.toResult()
                    }
                    is Failure -> bona
                }
            }

            is Failure -> {

                // A failed call is returned as it is, without conversion.
                apiResult
            }
        }
    }
}
