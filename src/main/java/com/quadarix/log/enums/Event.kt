/*
 * Names each event a log entry can carry. Each constant serializes as its snake_case SerialName
 * string, so renaming a Kotlin constant leaves the JSON unchanged, but editing a SerialName
 * changes what is written and what can be read back.
 */
package com.quadarix.log.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Event {
    @SerialName("sdk_loaded") SdkLoaded,

    /**
     * These lifecycle and settings events sit with startup, ahead of the feature-specific groups.
     */
    @SerialName("quadarix_instantiated") QuadarixInstantiated,
    @SerialName("entered_foreground") EnteredForeground,
    @SerialName("entered_background") EnteredBackground,
    @SerialName("language_changed") LanguageChanged,
    @SerialName("offline_mode_changed") OfflineModeChanged,

    @SerialName("search_performed") SearchPerformed,
    /**
     * Offline variants get their own constants rather than a flag, so online and offline searches
     * have different names.
     */
    @SerialName("offline_search_performed") OfflineSearchPerformed,

    @SerialName("directions_requested") DirectionsRequested,
    @SerialName("offline_directions_requested") OfflineDirectionsRequested,
    @SerialName("directions_rendered") DirectionsRendered,

    @SerialName("subscription_started") SubscriptionStarted,
    @SerialName("subscription_stopped") SubscriptionStopped,
    /**
     * The serialized name spells livedata as a single word.
     */
    @SerialName("livedata_enabled_for_map") LivedataEnabledForMap,
    @SerialName("livedata_disabled_for_map") LivedataDisabledForMap,

    @SerialName("map_clicked") MapClicked,
    @SerialName("clustering_enabled") ClusteringEnabled,

    @SerialName("location_sources_registered") LocationSourcesRegistered,

    /**
     * Dataset events cover adding, removing and synchronizing.
     */
    @SerialName("dataset_added") DatasetAdded,
    @SerialName("dataset_removed") DatasetRemoved,
    @SerialName("dataset_synchronized") DatasetSynchronized,

    @SerialName("venues_added") VenuesAdded,
    @SerialName("venues_removed") VenuesRemoved,

    @SerialName("convenience_enabled") ConvenienceEnabled,
    @SerialName("convenience_disabled") ConvenienceDisabled,

    @SerialName("location_booking") LocationBooking,
    @SerialName("location_booking_cancelled") LocationBookingCancelled,
    /**
     * The trailing semicolon closes the constant list.
     */
    ;
}
