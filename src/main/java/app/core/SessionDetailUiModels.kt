package app.core

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable

/**
 * Whether a part of the session detail that loads on its own (the speakers, the interests and
 * similar sessions) is still loading, has something to show, or has nothing and stays hidden.
 */
enum class LoadState { Loading, Shown, Hidden }

/** The session detail's header: what the expanded top bar shows over the session's image. */
data class SessionDetailUiState(
    val title: String,
    val imageUrl: String?,
    val description: String?,
    /** Null while the favourite state is not known (the toggle is then disabled). */
    val isFavorite: Boolean?,
    /** The formatted day and time, or null when the session has no date. */
    val date: String?,
    val location: SessionLocationUi?,
    val isMapAvailable: Boolean,
)

/** Where the session takes place: the name shown, and a label read out for the location icon. */
data class SessionLocationUi(val name: String, val label: String?)

/**
 * A sponsor of the session. Premium sponsors carry their premium type, shown as their own tag;
 * the plain session sponsors (sponsor type "sponsor") get the default "session sponsor" tag.
 */
data class SponsorUi(
    val id: Long?,
    val name: String,
    val logoUrl: String,
    val premiumType: String?,
    val isSponsorSmall: Boolean,
) {
    val title: String = name
    val tagText: String? = premiumType?.takeIf { it.isNotBlank() }
    val showDefaultTag: Boolean = isSponsorSmall
}

/** A quote of the session: who said it (with a picture), the text (HTML) and an optional video. */
data class SessionQuote(
    val author: String?,
    val text: String?,
    val imageUrl: String?,
    val videoUrl: String?,
)

/**
 * The interests tab's tags. While isLoading (a change of the user's interests being saved) the
 * chips are covered by a progress indicator; error is the last save's failure, if any.
 */
data class InterestTagsState(
    val interestTags: List<InterestTag> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
)

/** The tabs of the session detail, in the order they are shown. */
enum class SessionTabType(val titleKey: String) {
    About("session.detail.about"),
    Speakers("session.detail.speakers"),
    Interests("session.detail.interests"),
}

/** One tab of the session detail: its title, its page's list state and whether it is loading. */
class SessionTab(
    val type: SessionTabType,
    val title: String,
    val listState: LazyListState,
    val loadState: LoadState,
) {
    companion object {
        /** The tab of [type]; its list state is remembered across recompositions. */
        @Composable
        fun create(type: SessionTabType, loadState: LoadState = LoadState.Shown): SessionTab =
            SessionTab(type, getResString(type.titleKey), rememberLazyListState(), loadState)
    }
}
