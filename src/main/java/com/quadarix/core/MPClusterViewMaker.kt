package com.quadarix.core

import android.graphics.Bitmap

/**
 * MPClusterViewMaker
 *
 * Construction of a [MPViewMaker] instance resulting in a drawable cluster icon representative of a
 * group of co-localized locations.
 *
 *
 * @param location The [MPLocation] instance representative of this cluster.
 * @param displayRule [MPDisplayRule] for the current inView instance.
 * @param zoom        Camera zoom-level.
 * @param cameraBearing  Camera bearing to use for build.
 * @param eGeometry   Pre-calculated render geometry.
 * @param wGeometry   Pre-calculated clip geometry.
 * @param img         A ready-made cluster icon; when null, one is created from the location's icon.
 * @param size        The size of the cluster, drawn as a number on a created icon.
 */
internal class MPClusterViewMaker(
        location: MPLocation,
        displayRule: MPDisplayRule,
        zoom: Float,
        cameraBearing: Float,
        eGeometry: MPDerivedGeometry? = null,
        wGeometry: MPDerivedGeometry? = null,
        img: Bitmap?,
        val size: Int = 0
) :
        MPViewMaker(location,
                displayRule,
                zoom,
                cameraBearing,
                eGeometry,
                wGeometry) {

    private val location_: MPLocation = location
    private val img_: Bitmap? = img

    /**
     * The id is computed from the image, so with no ready-made icon a new group icon is built on
     * each call.
     */
    override val iconId: String
        get() = IconCache.hashBitmap(image)

    override val image: Bitmap get() {
        // A ready-made icon always wins; size only matters when img_ is null. Each call without
        // img_ builds a new bitmap.
        return img_ ?: createGroupIcon(location.createIconResult().icon, size )
    }

    override val locationType: String
        get() = "cluster"

    val location : MPLocation
        get() {
            return location_
        }

    val img : Bitmap?
        get() {
            return img_
        }

    /**
     * Custom cluster icon factory
     */
    private fun createGroupIcon(icon: Bitmap?, number: Int): Bitmap {
        if (icon != null) {
            // The location icon is enlarged by 20% before the badge is added, e.g. 40x40 becomes
            // 48x48. Fractions are truncated by toInt().
            val scaleFactor = 1.2f
            val bmTmp = BitmapHelper.scaleBitmap(icon,
                    (icon.width * scaleFactor).toInt(),
                    (icon.height * scaleFactor).toInt(),
                    false)
            return MarkerIconFactory.withNumberBadge(bmTmp, number)
        }
        // With no location icon there is nothing to badge, so a 1x1 blank bitmap is returned to
        // keep the result non-null.
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }
}
