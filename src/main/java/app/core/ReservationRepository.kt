package app.core

import com.garvivan.mwcapp.features.bnetwork.data.RestReservationData
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse

class ReservationRepository(
    private val serverAccessWrapper: ServerAccessWrapper, private val dispatchers: Bounds
) : BaseApiRepository(dispatchers), ReservationDataSource {

    override suspend fun fetchTokenUrl(): ApiResult<BonaResponse<String>> {
        return runRetrofitCall {
            serverAccessWrapper.getApi().getTokenUrl()
        }
    }

    override suspend fun fetchReservation(): ApiResult<Reservation> {
        return when (val apiResult = runRetrofitCall {
            serverAccessWrapper.getApi().getReservation()
        }) {
            is ApiSuccess -> { // result is ok
                // A success with null data throws here instead of returning a failure.
                val reservationData: RestReservationData = apiResult.data!!
                reservationData.toResult()

            }

            is ApiFailure -> {

                // Failures pass through unchanged, keeping the original error for the caller.
                apiResult
            }
        }
    }
}
