package app.core

/**
 * What the home screen's header shows: the title, the greeting of a logged-in user (details) and
 * whether the notifications button carries a dot.
 */
data class HomeHeaderContent(
    val title: String,
    val showDetails: Boolean,
    val detailsTitle: String,
    val detailsSubtitle: String,
    val hasNotifications: Boolean,
)
