package com.quadarix.mapbox.services

/** Gets the body and status of an HTTP request. */
fun interface HttpResultListener {
    fun onResult(body: String?, code: Int)
}
