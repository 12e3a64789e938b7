package app.core

import com.garvivan.mwcapp.serveraccess.LoginMiddlewareResponse
import com.garvivan.mwcapp.serveraccess.RefreshTokenRequest
import com.garvivan.mwcapp.serveraccess.restobjects.AuthResponse
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import com.garvivan.mwcapp.serveraccess.restobjects.DeviceIdEquivalenceRequest
import com.garvivan.mwcapp.serveraccess.restobjects.LoginRequest

/**
 * Every path takes the event id as {bonaEventId}, and every reply is wrapped in BonaResponse.
 */
interface BonaLoginApi {
    @ApiEndpoint("android/{bonaEventId}/equivalence")
    fun equivalence(@PathParam(value = "bonaEventId") bonaEventId: Long, @RuntimeMarker deviceIdEquivalenceRequest: DeviceIdEquivalenceRequest): Call<BonaResponse<Any>>

    @ApiEndpoint("android/{bonaEventId}/login")
    fun login(@PathParam(value = "bonaEventId") bonaEventId: Long, @RuntimeMarker loginRequest: LoginRequest): Call<BonaResponse<LoginMiddlewareResponse>>

    @ApiEndpoint("android/{bonaEventId}/logout")
    fun logout(@PathParam(value = "bonaEventId") bonaEventId: Long): Call<BonaResponse<Any>>

    /**
     * Takes the same request and returns the same response type as login.
     */
    @ApiEndpoint("android/{bonaEventId}/syncLogin")
    fun syncLogin(@PathParam(value = "bonaEventId") bonaEventId: Long, @RuntimeMarker loginRequest: LoginRequest): Call<BonaResponse<LoginMiddlewareResponse>>

    /**
     * Returns an AuthResponse rather than the LoginMiddlewareResponse that login returns.
     */
    @ApiEndpoint("android/{bonaEventId}/login/refresh")
    fun refreshLogin(@PathParam(value = "bonaEventId") bonaEventId: Long, @RuntimeMarker refreshToken: RefreshTokenRequest): Call<BonaResponse<AuthResponse>>
}
