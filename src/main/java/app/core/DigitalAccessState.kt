package app.core

import android.os.Parcelable
import common.ErrorState
import kotlinx.parcelize.Parcelize

/** What the face-check error screen shows: its texts and the error they are for. */
@Parcelize
data class DigitalAccessState(
    val title: String = "",
    val message: String = "",
    val primaryButtonText: String = "",
    val secondaryButtonText: String = "",
    val errorState: ErrorState? = null
) : Parcelable
