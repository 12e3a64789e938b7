package app.core

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The tabs of the home sessions carousel, with the texts (string keys) each one shows. */
enum class HomeSessionsTab(val labelKey: String, val titleKey: String) {
    Premium("card.sessions.tab.premium", "card.sessions.empty.premium"),
    Upcoming("card.sessions.tab.upcoming", "card.sessions.empty.upcoming"),
    OccurringNow("card.sessions.tab.now", "card.sessions.empty.now"),
}

/** A page of the carousel: its sessions, or the tab's text when it has none. */
sealed class TabItem {
    abstract val info: HomeSessionsTab

    data class Sessions(override val info: HomeSessionsTab, val sessions: ImmutableList<HomeSessionItem>) : TabItem()

    data class Label(override val info: HomeSessionsTab) : TabItem()
}

/** The home sessions carousel: its pages and what a click on a session, its star or "see all" does. */
data class HomeSessionState(
    val tabs: ImmutableList<TabItem> = persistentListOf(),
    val sessionClick: (HomeSessionItem) -> Unit = {},
    val seeAllClick: () -> Unit = {},
    val itemClick: (HomeSessionItem) -> Unit = {},
)
