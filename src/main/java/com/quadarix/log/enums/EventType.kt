/*
 * Separates regular events from debug logs; LogEvent writes this value under the logType key.
 */
package com.quadarix.log.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EventType {
    @SerialName("event") LogEvent,
    @SerialName("debug") DebugLog,
    ;
}
