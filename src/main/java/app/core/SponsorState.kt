package app.core

/** What the daily welcome (sponsor) screen of the digital pass shows. */
data class SponsorState(
    val title: String = "",
    val message: String = "",
    val footer: String = "",
    val imageUrl: String? = null
)
