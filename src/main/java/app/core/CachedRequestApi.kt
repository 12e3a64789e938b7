/*
 * Declares a Retrofit GET whose full URL, query map, Authorization and Cache-Control headers all
 * come from each call, returning an untyped body.
 */
package app.core

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface CachedRequestApi {

    @GET
    fun fetch(
        @Header("Authorization") authHeader: String,
        @Url uri: String,
        @QueryMap options: Map<String, String>,
        @Header("Cache-Control") cacheHeaderValue: String,
    ): Call<Any>
}
