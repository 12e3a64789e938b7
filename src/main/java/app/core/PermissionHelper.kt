package app.core

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Write access to shared storage, which copying files into Downloads needs up to Android 9.
 */
class PermissionHelper {
    companion object {
        private const val REQUEST_CODE = 1002
        private val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        fun isGranted(activity: Activity): Boolean = STORAGE_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }

        /** Asks for the permission; a null request code uses the helper's own. */
        fun request(activity: Activity, requestCode: Int?) {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, requestCode ?: REQUEST_CODE)
        }
    }
}
