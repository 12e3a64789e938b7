/*
 * Declares a Retrofit POST to token/{eventId}/register that sends the push authorization in the
 * X-Push-Authorization header and returns the raw reply as a String.
 */
package app.core

import com.garvivan.mwcapp.serveraccess.restobjects.BonaPushServiceRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface BonaPushApi {
    @POST("token/{eventId}/register")
    fun registerPush(@Header("X-Push-Authorization") pushAuthorization: String, @Path("eventId") eventId: Long, @Body body: BonaPushServiceRequest): Call<String>
}
