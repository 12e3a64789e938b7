/*
 * Analytics event recording a calendar card click with its event type and id.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("my_calendar_card_click")
data class CardClick (val eventType: String, val id: Long) : AnalyticsEvent()
