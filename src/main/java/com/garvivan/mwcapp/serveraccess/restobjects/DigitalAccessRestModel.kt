package com.garvivan.mwcapp.serveraccess.restobjects

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class DigitalAccessRestModel(
    @SerializedName("currentTime")
    val currentTime: Long? = null,
    //Url to encoded qr code image
    @SerializedName("qrCodeUrl")
    val qrCodeUrl: String? = null,
    //does user have early access?
    @SerializedName("earlyAccess")
    val hasEarlyAccess: Boolean? = null,
    //does user have overnight access?
    @SerializedName("overnightAccess")
    val hasOvernightAccess: Boolean? = null,
    // Digital badge status code
    @SerializedName("digitalBadgeStatus")
    val digitalBadgeStatus: String? = null,
    // Display text
    @SerializedName("digitalBadgeScreenText")
    val digitalBadgeMessage: String? = null,
    @SerializedName("ministerialFlag")
    val hasMinisterialFlag: Boolean? = null,
    @SerializedName("securityFlag")
    val hasSecurityFlag: Boolean? = null,
    @SerializedName("speakerFlag")
    val hasSpeakerFlag: Boolean? = null,
    @SerializedName("investorFlag")
    val hasInvestorFlag: Boolean? = null,
    @SerializedName("photoUrl")
    val userPhotoUrl: String? = null,
    @SerializedName("photoValidated")
    val isPhotoValidated: Boolean? = null,
    @SerializedName("passTypeId")
    val passTypeIdentifier: Long? = null,
    @SerializedName("passTypeRaw")
    val passTypeRaw: String? = null,
    // User Registration Number
    @SerializedName("regNo")
    val userCodeIdentifier: String? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,
    // Sponsor title (used in digital Access)
    @SerializedName("digitalBadgeSponsorTitle")
    val digitalAccessSponsorTitle: String? = null,
    // Sponsor URL (used in digital Access)
    @SerializedName("digitalBadgeSponsorURL")
    val digitalAccessSponsorURL: String? = null,
    @SerializedName("sponsorUrl")
    val sponsorUrl: String? = null,
    // Sponsor text (used in digital Access)
    @SerializedName("digitalBadgeSponsorText")
    val digitalAccessSponsorSubtitle: String? = null,
    // User name
    @SerializedName("name")
    val userName: String? = null,
    // Face recognition status code
    @SerializedName("faceRecognitionStatus")
    val faceRecognitionStatus: String? = null,
    // FR photo url
    @SerializedName("frPhotoURL")
    val faceRecognitionPhotoURL: String? = null,

    // Stripe colour (used in digital Access)
    @SerializedName("stripeColor")
    val stripeColor: String? = null,
    @SerializedName("kdFlag")
    val hasKdFlag: Boolean? = null,

    @SerializedName("kdIconUrl")
    val kdIconUrl: String? = null,

    // Recommended refresh interval
    @SerializedName("recommendedRefresh")
    val recommendedRefresh: Long = -1L,

    // Qr code of digital access in base64 format
    @SerializedName("qrCodeBase64")
    val qrCodeBase64: String? = null,

    // Entrance image in base64 format
    @SerializedName("entranceImageBase64")
    val entranceImageBase64: String? = null,

    val dapType: String = ""
)
