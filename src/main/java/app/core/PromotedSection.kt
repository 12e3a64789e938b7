package app.core

/** The home tab's promoted exhibitors carousel: its title, its exhibitors and what a click or a first sight of one does. */
data class PromotedSection(
    val title: String,
    val exhibitors: List<PromotedExhibitor>,
    val onExhibitorClick: (PromotedExhibitor) -> Unit,
    val onExhibitorVisible: (PromotedExhibitor) -> Unit,
)
