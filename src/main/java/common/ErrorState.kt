package common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Why the face check of the digital pass failed, with the badge holder it was run for; the pass
 * screen shows these details with a code made from the error.
 */
sealed class ErrorState(
    val firstname: String = "",
    val surname: String = "",
    val company: String = "",
    val jobTitle: String = ""
) : Parcelable {
    /** The camera or the comparison failed; no holder details are known. */
    @Parcelize
    data object RecognitionErrorState : ErrorState()
}
