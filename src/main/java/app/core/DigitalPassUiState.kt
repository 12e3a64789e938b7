package app.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the pass screen shows: the holder, the visibility switches of the badge fields, the
 * formatted dates, the wallet links and the codes. isOnline is cleared when a stored pass is shown
 * in place of a fetched one.
 */
@Parcelize
data class DigitalPassUiState(
    val barcode: String? = null,
    val name: String? = null,
    val companyName: String? = null,
    val registrant: String? = null,
    val showJobTitle: Boolean = false,
    val showType: Boolean = false,
    val showTheme: Boolean = false,
    val showContact: Boolean = false,
    val showPrint: Boolean = false,
    val showCorporationName: Boolean = false,
    val logo: String? = null,
    val createdDate: String? = null,
    val expiryDate: String? = null,
    val email: String? = null,
    val badgeEnabled: Boolean = false,
    val badgeCreatedDate: String? = null,
    val appleWalletFile: String? = null,
    val googleWalletUrl: String? = null,
    val badgeId: String? = null,
    val showBadgePrintUrl: Boolean = false,
    val badgePlatform: String? = null,
    val qrCode: Long = 0L,
    val badgeAccessLevel: String? = null,
    var isOnline: Boolean = true
) : Parcelable
