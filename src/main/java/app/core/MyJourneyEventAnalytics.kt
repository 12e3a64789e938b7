/*
 * Defines a sealed family of kotlinx-serializable journey analytics events, whose SerialNames
 * supply the class discriminator and the snake_case JSON keys. JourneyFeature carries a feature
 * label with an entity id and type, and removeFavourite builds one with the label fixed.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garvivan.mwcapp.analytics.events.MyJourneyEventAnalytics")
sealed class MyJourneyEventAnalytics : AutoAnalyticsEvent() {
    @Serializable
    @SerialName("journey_feature")
    data class JourneyFeature(
        val feature: String,
        @SerialName("entity_id") val entityId: String,
        @SerialName("entity_type") val entityType: String,
    ) : MyJourneyEventAnalytics() {
        companion object {
            fun removeFavourite(
                entityId: String,
                entityType: String,
            ) = JourneyFeature(
                feature = "remove_favourite",
                entityId = entityId,
                entityType = entityType,
            )
        }
    }
}
