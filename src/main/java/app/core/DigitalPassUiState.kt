package app.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the pass screen shows: the codes (QR as a link or inline, the entrance code), the holder,
 * the six access badges and the image badge, the labels, the server's clock and when the QR is due
 * for a refresh. isOnline is cleared when a stored pass is shown in place of a fetched one.
 */
@Parcelize
data class DigitalPassUiState(
    val qrUrl: String = "",
    val qrBase64: String? = null,
    val secondaryCodeBase64: String? = null,
    val holderName: String = "",
    val holderSubtitle: String = "",
    val profileImageUrl: String = "",
    val logoUrl: String = "",
    val statusLabel: String = "",
    val expiryLabel: String = "",
    val showFirstBadge: Boolean = false,
    val showSecondBadge: Boolean = false,
    val showThirdBadge: Boolean = false,
    val showFourthBadge: Boolean = false,
    val showFifthBadge: Boolean = false,
    val showSixthBadge: Boolean = false,
    val showImageBadge: Boolean = false,
    val imageBadgeUrl: String = "",
    val serverTimestamp: Long? = null,
    val qrExpiresAt: Long = 0L,
    val theme: DigitalPassTheme = DigitalPassTheme.VALID,
    var isOnline: Boolean = true
) : Parcelable
