/*
 * Speaker analytics events, encoded with kotlinx.serialization so that each property's SerialName
 * becomes its output key and each subclass's SerialName identifies the event in polymorphic
 * output.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garvivan.mwcapp.analytics.events.SpeakerEventAnalytics")
sealed class SpeakerEvent : AutoAnalyticsEvent() {

  /**
   * Carries the same three fields as RemoveFavoriteSpeaker, so only the serial name tells the two
   * apart.
   */
  @Serializable
  @SerialName("spk_add_fav")
  data class AddFavoriteSpeaker(
    @SerialName("bona_event_id")
    val bonaEventId: Long,
    @SerialName("speaker_id")
    val speakerId: String,
    @SerialName("speaker")
    val speakerName: String
  ) : SpeakerEvent()

  @Serializable
  @SerialName("spk_remove_fav")
  data class RemoveFavoriteSpeaker(
    @SerialName("bona_event_id")
    val bonaEventId: Long,
    @SerialName("speaker_id")
    val speakerId: String,
    @SerialName("speaker")
    val speakerName: String
  ) : SpeakerEvent()

  /**
   * searchText has no SerialName, so it is written under its property name "searchText".
   */
  @Serializable
  @SerialName("speaker_search")
  data class SelectedSpeakerFromSearch(
    @SerialName("bona_event_id")
    val bonaEventId: Long,
    @SerialName("speaker_id")
    val speakerId: String,
    @SerialName("speaker")
    val speakerName: String,
    val searchText: String
  ) : SpeakerEvent()

  /**
   * speakerIds is written under "speaker_id", the key the single-speaker events use.
   */
  @Serializable
  @SerialName("spk_filters")
  data class SpeakerFilter(
    @SerialName("bona_event_id")
    val bonaEventId: Long,
    @SerialName("filter_criteria_speakers")
    val speakers: String,
    @SerialName("speaker_id")
    val speakerIds: String,
    @SerialName("filter_criteria_notes")
    val typeNotes: Boolean
  ) : SpeakerEvent()
}
