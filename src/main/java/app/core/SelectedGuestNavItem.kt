package app.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A guest picked for a meeting, handed between screens (Destination.Options) and in the meeting
 * creation routes (MeetingCreationDestinations.Attendees).
 */
@Serializable
@Parcelize
data class SelectedGuestNavItem(
    val userId: String?,
    val imageUrl: String?,
    val firstName: String?,
    val lastName: String?,
    val lastName2: String?,
    val jobTitle: String?,
    val companyName: String?
) : Parcelable
