/*
 * Serializable analytics screen carrying an event id, a session id and a session name.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties use the snake_case keys given below.
 */
@SerialName(value = "age_subsession_detail")
@Serializable
internal data class ChildSession(
    @SerialName(value = "bona_event_id")
    val bonaEventId: Long,
    @SerialName(value = "session_id")
    val sessionId: Long,
    @SerialName(value = "session")
    val sessionName: String,
) : AnalyticsScreen()
