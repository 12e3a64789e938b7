package app.core

import android.Manifest

/**
 * The permission groups PermissionRequester asks for; each group is granted when all its Android
 * permissions are.
 */
enum class AppPermission(val permissions: List<String>) {
    Camera(listOf(Manifest.permission.CAMERA)),
    CoarseLocation(listOf(Manifest.permission.ACCESS_COARSE_LOCATION)),
    FineLocation(listOf(Manifest.permission.ACCESS_FINE_LOCATION));

    companion object {
        /** The group an Android permission name belongs to (null for one no group holds). */
        fun fromPermission(permission: String): AppPermission? = entries.firstOrNull { permission in it.permissions }
    }
}
