/*
 * A request body that carries a refresh token under the "refresh_token" key. It extends
 * BonaRequest.
 */
package com.garvivan.mwcapp.serveraccess

import com.google.gson.annotations.SerializedName
import com.garvivan.mwcapp.serveraccess.restobjects.BonaRequest

data class RefreshTokenRequest(
    @SerializedName("refresh_token")
    var refreshToken:String? = null
):BonaRequest()
