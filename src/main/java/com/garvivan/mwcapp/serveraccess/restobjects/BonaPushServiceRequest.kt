/*
 * Request body carrying a device id, operating system and Firebase token.
 */
package com.garvivan.mwcapp.serveraccess.restobjects

data class BonaPushServiceRequest(
    val deviceId : String,
    val os : String,
    val firebaseToken : String
)
