package app.core

import com.garvivan.mwcapp.beans.Advertisement
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/** What of the home tab's promoted content (highlights, banners) the current user and event get. */
object PromotedContentRules {

    /** Hidden until the params of a real event are read (the defaults carry no event). */
    fun adVisibility(userProfileState: UserProfileState, eventSettings: SessionDetailInfo): AdVisibility =
        if (eventSettings.bonaEventId == null || eventSettings.bonaEventId == BonaEventId.INVALID) AdVisibility.Hidden
        else AdVisibility.Visible

    fun filterByAdVisibility(highlights: List<HomeHighlight>, adVisibility: AdVisibility): List<HomeHighlight> =
        if (adVisibility == AdVisibility.Visible) highlights else emptyList()

    /**
     * The highlights as the user's profile may see them. A stored highlight names no audience (MWC
     * or 4YFN), so every one is kept whatever the profile's visibility.
     */
    fun filterByProfileVisibility(highlights: List<HomeHighlight>, profileVisibility: ProfileVisibility): ImmutableList<HomeHighlight> =
        if (highlights.isEmpty()) persistentListOf() else highlights.toImmutableList()

    /** A fixed banner needs an image to show. */
    fun isFixed(advertisement: Advertisement): Boolean = !advertisement.imageUrl.isNullOrBlank()

    /** A logged-in user whose profile has no photo is asked to add one. */
    fun needsProfilePhoto(userProfileState: UserProfileState): Boolean =
        userProfileState.isLoggedIn && userProfileState.photoUrl.isNullOrBlank()
}
