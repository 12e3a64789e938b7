/*
 * Defines the my-event analytics events as a sealed, kotlinx-serializable hierarchy. Each
 * subtype's SerialName identifies it as the event name, and CardClick's value is serialized under
 * "my_event_card".
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garvivan.mwcapp.analytics.events.MyEventEventAnalytics")
sealed class MyEventEventAnalytics : AutoAnalyticsEvent() {

    @Serializable
    @SerialName("my_event_card_click")
    data class CardClick(@SerialName("my_event_card") val myEventCard: String) : MyEventEventAnalytics()

    @Serializable
    @SerialName("my_event_notes_click")
    data class NotesClick(val entity: String) : MyEventEventAnalytics()
}
