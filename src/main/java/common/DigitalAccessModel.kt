package common

/**
 * The badge as the middleware sends it to the digital pass: the access flags, codes and colours
 * the presenter reads from the response (its fallbacks in place of missing values), and the
 * holder's name and position the welcome shows.
 */
data class DigitalAccessModel(
    val currentTime: Long? = null,
    val recommendedRefresh: Long = 2000L,
    val qrCodeUrl: String = "",
    val qrCodeBase64: String? = null,
    val hasEarlyAccess: Boolean = false,
    val hasOvernightAccess: Boolean = false,
    val digitalBadgeMessage: String = "",
    val hasMinisterialFlag: Boolean = false,
    val hasSecurityFlag: Boolean = false,
    val hasSpeakerFlag: Boolean = false,
    val hasInvestorFlag: Boolean = false,
    val userPhotoUrl: String = "",
    val entranceImageBase64: String? = null,
    val passTypeIdentifier: Long? = null,
    val passTypeRaw: String = "",
    val userCodeIdentifier: String = "",
    val backgroundColor: String = "#FF0000",
    val digitalAccessSponsorTitle: String = "",
    val sponsorUrlFromModel: String? = null,
    val digitalAccessSponsorSubtitle: String = "",
    val userName: String = "",
    val stripeColor: String = "#FF0000",
    val sponsorUrl: String = "",
    val hasKdFlag: Boolean = false,
    val kdIconUrl: String = "",
    val dapType: String? = null,
    val firstname: String = "",
    val surname: String = "",
    val job: String = "",
    val company: String = ""
)
