package common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The holder's details and the code the face-check error screen shows. */
@Parcelize
data class DigitalAccessBadgeDetails(
    val firstname: String = "",
    val surname: String = "",
    val company: String = "",
    val jobTitle: String = "",
    val code: String = ""
) : Parcelable
