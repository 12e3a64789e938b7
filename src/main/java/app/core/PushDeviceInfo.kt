/*
 * Gson-mapped device details, defaulted from Build and SdkCore.
 */
package app.core

import android.os.Build
import com.google.gson.annotations.SerializedName

/**
 * The manufacturer default puts the model first, e.g. "Pixel 7-Google".
 */
data class PushDeviceInfo(
    @SerializedName("manufacturer")
    val manufacturer: String = (Build.MODEL + "-" + Build.MANUFACTURER),
    @SerializedName("osVersion")
    val osVersion: String = ("android-" + SdkCore.sdkVersion),
)
