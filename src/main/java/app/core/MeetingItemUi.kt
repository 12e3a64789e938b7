package app.core

import com.garvivan.mwcapp.features.meetings.data.MeetingResponseStatus

/**
 * A row of the meetings' lists: a group meeting (Basic), a one-to-one meeting with the other
 * person and the user's answer (GuestEntries.Status), or a contact that can be picked as a guest
 * (GuestEntries.GuestEntry). id is the meeting's id, or the contact's for a guest entry.
 */
sealed class MeetingItemUi {
    abstract val id: Long
    abstract val title: String

    data class Basic(
        override val id: Long,
        override val title: String,
        val period: String,
        val isCancelled: Boolean,
        override val isRead: Boolean,
    ) : MeetingItemUi(), ReadableItem

    sealed class GuestEntries : MeetingItemUi() {
        abstract val profileImg: String?
        abstract val jobTitle: String
        abstract val companyName: String

        data class Status(
            override val id: Long,
            override val title: String,
            override val profileImg: String?,
            override val jobTitle: String,
            override val companyName: String,
            val period: String,
            val status: MeetingResponseStatus,
            override val isRead: Boolean,
        ) : GuestEntries(), ReadableItem

        /** id is the list key of the contact's profile id (ItemKeyUtils); a click passes the contact's userId. */
        data class GuestEntry(
            override val id: Long,
            val imageUrl: String,
            override val jobTitle: String,
            override val companyName: String,
            val userId: String,
            val firstName: String?,
            val lastName: String?,
            val lastName2: String?,
            val isSelected: Boolean,
            val onClick: (String) -> Unit,
        ) : GuestEntries() {
            override val title: String
                get() = listOfNotNull(firstName, lastName, lastName2).joinToString(" ")
            override val profileImg: String?
                get() = imageUrl
        }
    }
}

/** A row that shows a dot while the user has not read it. */
interface ReadableItem {
    val isRead: Boolean
}
