/*
 * Declares a Retrofit service whose methods each build an unexecuted POST Call under
 * android/{bonaEventId}/, putting the event id into the path and sending any request object as the
 * JSON body. Every reply is wrapped in BonaResponse, with a payload type that differs per
 * endpoint.
 */
package app.core

import com.garvivan.mwcapp.serveraccess.LoginMiddlewareResponse
import com.garvivan.mwcapp.serveraccess.RefreshTokenRequest
import com.garvivan.mwcapp.serveraccess.restobjects.AuthResponse
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import com.garvivan.mwcapp.serveraccess.restobjects.DeviceIdEquivalenceRequest
import com.garvivan.mwcapp.serveraccess.restobjects.LoginRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface BonaLoginApi {
    @POST("android/{bonaEventId}/equivalence")
    fun equivalence(@Path(value = "bonaEventId") bonaEventId: Long, @Body deviceIdEquivalenceRequest: DeviceIdEquivalenceRequest): Call<BonaResponse<Any>>

    @POST("android/{bonaEventId}/login")
    fun login(@Path(value = "bonaEventId") bonaEventId: Long, @Body loginRequest: LoginRequest): Call<BonaResponse<LoginMiddlewareResponse>>

    /**
     * Sends no body, so the event id in the path is the only input.
     */
    @POST("android/{bonaEventId}/logout")
    fun logout(@Path(value = "bonaEventId") bonaEventId: Long): Call<BonaResponse<Any>>

    @POST("android/{bonaEventId}/syncLogin")
    fun syncLogin(@Path(value = "bonaEventId") bonaEventId: Long, @Body loginRequest: LoginRequest): Call<BonaResponse<LoginMiddlewareResponse>>

    /**
     * Posts to a sub-path of login and expects AuthResponse rather than LoginMiddlewareResponse.
     */
    @POST("android/{bonaEventId}/login/refresh")
    fun refreshLogin(@Path(value = "bonaEventId") bonaEventId: Long, @Body refreshToken: RefreshTokenRequest): Call<BonaResponse<AuthResponse>>
}
