package app.core

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** The grant and rationale checks of [PermissionLauncher]. */
object PermissionUtils {

    /** Every permission of the answer was granted (an empty answer, a cancelled request, is not). */
    fun isGranted(result: PermissionResult): Boolean =
        result.result.isNotEmpty() && result.result.values.all { it }

    /** One of the refused permissions of the answer may still be explained and asked again. */
    fun shouldShowRationale(activity: Activity, result: PermissionResult): Boolean =
        result.result.filterValues { !it }.keys.any {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }

    /** The app already holds every permission of the request. */
    fun isGranted(activity: Activity, request: PermissionRequest): Boolean =
        request.permissions.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }

    fun shouldShowRationale(activity: Activity, request: PermissionRequest): Boolean =
        request.permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
}
