/*
 * Holds serializable metadata for a logging session: device and host details copied from a
 * PlatformData, the component version, a start timestamp and a session id. create fills only the
 * device, host and component fields, so startSession must be called afterwards or sessionStart and
 * sessionId stay null.
 */
package com.quadarix.log.model

import com.quadarix.log.getCurrentTimeMillis
import com.quadarix.log.getUUID
import com.quadarix.log.toISO8601String
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SessionData (
    @SerialName("sessionStartDate") var sessionStart: String? = null,
    var sessionId: String? = null,
    var deviceBrand: String? = null,
    var deviceModel: String? = null,
    var deviceType: String? = null,
    @SerialName("deviceOS") var deviceOperatingSystem: String? = null,
    @SerialName("deviceOSVersion") var deviceOperatingSystemVersion: String? = null,
    var hostApplicationName: String? = null,
    var component: String? = null,
    var componentVersion: String? = null
) {
    /**
     * Overwrites any earlier start time and id, so calling it again starts a new session on the
     * same device data.
     */
    fun startSession() {
        this.sessionStart = toISO8601String(getCurrentTimeMillis())
        this.sessionId = getUUID()
    }

    companion object {
        @JvmStatic
        fun create(platform: PlatformData, componentVersion: String?): SessionData {
            val data = SessionData()
            with(data) {
                deviceBrand = platform.deviceBrand
                deviceModel = platform.deviceModel
                deviceType = platform.deviceType
                deviceOperatingSystem = platform.deviceOS
                deviceOperatingSystemVersion = platform.deviceOSVersion
                hostApplicationName = platform.hostApplicationName
                component = platform.component
                // The explicit this is needed because the parameter shadows the property inside
                // with.
                this.componentVersion = componentVersion
            }
            return data
        }
    }
}
