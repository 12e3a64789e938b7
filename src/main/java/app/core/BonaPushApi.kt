package app.core

import com.garvivan.mwcapp.serveraccess.restobjects.BonaPushServiceRequest

interface BonaPushApi {
    /**
     * The push authorization travels as a header, not in the body.
     */
    @ApiEndpoint("token/{eventId}/register")
    fun registerPush(@HeaderParam("X-Push-Authorization") pushAuthorization: String, @PathParam("eventId") eventId: Long, @RuntimeMarker body: BonaPushServiceRequest): Call<String>
}
