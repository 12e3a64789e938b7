package common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The badge holder's name and position, as the sponsor screen greets them. */
@Parcelize
data class DigitalAccessNameModel(
    val firstname: String = "",
    val surname: String = "",
    val job: String = "",
    val company: String = ""
) : Parcelable
