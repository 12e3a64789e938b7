package app.core

import android.os.Parcelable
import common.DigitalAccessNameModel
import kotlinx.parcelize.Parcelize

/**
 * What the digital pass hands the fragment of a state (under DIGITAL_BADGE_MODEL): only the part
 * for that state is filled, the rest keep their empty defaults.
 */
@Parcelize
data class DigitalBadgeModel(
    val uiState: DigitalPassUiState = DigitalPassUiState(),
    val nameModel: DigitalAccessNameModel = DigitalAccessNameModel(),
    val notAvailableModel: DigitalAccessNotAvailableModel = DigitalAccessNotAvailableModel(),
    val badgeDetails: DigitalAccessState = DigitalAccessState(),
    val badgeToken: String = ""
) : Parcelable {
    /** What the face-check error screen shows. */
    fun toState(): DigitalAccessState = badgeDetails

    fun toNotAvailableModel(): DigitalAccessNotAvailableModel = notAvailableModel

    /** The welcome greets the holder by name, with their position below. */
    fun toSponsorState(): SponsorState = SponsorState(
        title = listOf(nameModel.firstname, nameModel.surname).filter { it.isNotBlank() }.joinToString(" "),
        message = listOf(nameModel.job, nameModel.company).filter { it.isNotBlank() }.joinToString(", ")
    )
}
