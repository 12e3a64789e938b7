/*
 * Immutable value holder of device, OS, host application and component description strings.
 */
package com.quadarix.log.model

data class PlatformData(
    val deviceOS: String,
    val deviceOSVersion: String,
    val hostApplicationName: String,
    val deviceBrand: String,
    val deviceModel: String,
    val deviceType: String,
    val component: String
)
