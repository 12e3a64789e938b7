package app.core

/**
 * What the guest picker lists: the attendees found (each marked when picked), whether a further
 * page is loading, whether the last page was reached, and whether one more guest may be picked.
 */
data class GuestsPage(
    val entries: EventList<MeetingItemUi.GuestEntries.GuestEntry>,
    val isLoading: Boolean,
    val isEndReached: Boolean,
    val canSelectMore: Boolean,
)

/** The guests picked and how many a meeting may have (the guest picker's title). */
data class ParticipantCounts(val count: Int, val max: Int)
