package common

/**
 * Makes the code shown on the face-check error screen: the error's holder details, one per
 * line, for the entrance staff's reader.
 */
object BarcodeEncoder {
    data class Code(val value: String)

    fun encode(error: ErrorState): Code =
        Code(listOf(error.surname, error.firstname, error.company, error.jobTitle).joinToString("\n"))
}
