/*
 * Composes one bitmap from icons placed around a center icon, one per MPAlign slot. add and remove
 * change the slots and clear the cached bitmap, id and bounds. draw renders on demand:
 * computeBounds lays out each slot, the icons are painted onto a new bitmap, and the result is
 * hashed for getId. Slot changes and draw lock on the slot map, while getSize reads bounds without
 * that lock.
 */
package com.quadarix.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import java.util.EnumMap
import kotlin.math.abs

internal class MPIcon(layer: IconHolder) {

    private var bounds: RectF? = null
    private var iconId: String? = null
    private var cachedBitmap: Bitmap? = null

    private val bitmapsByAlign: MutableMap<MPAlign, Bitmap> = EnumMap(MPAlign::class.java)
    private val rectsByAlign: MutableMap<MPAlign, RectF> = EnumMap(MPAlign::class.java)

    /**
     * Only a non-null icon takes a slot; a null one leaves the icon empty.
     */
    init {
        val icon = layer.icon
        if (icon != null) {
            bitmapsByAlign[layer.align] = icon
        }
    }

    private fun computeBounds(): RectF {

        // Without a center icon nothing is laid out, and the unit rect becomes a 1x1 bitmap in
        // renderBitmap.
        val centerIcon: Bitmap = bitmapsByAlign[MPAlign.CENTER] ?:
            // no center icon: fall back to a unit rect
            return RectF(0f, 0f, 1f, 1f)

        // Center icon bounds, centered at the origin
        val mainRect = RectF(0f, 0f,
                centerIcon.width.toFloat(),
                centerIcon.height.toFloat())
        mainRect.offset(-centerIcon.width / 2f, -centerIcon.height / 2f)
        rectsByAlign[MPAlign.CENTER] = RectF(mainRect)

        // Calc icon radius
        val radius_x = centerIcon.width / 2f * 0.9f
        // Side icons sit on a box at 90% of the center icon's half-size; for example, a 40x20
        // center gives radii 18 and 9, so the RIGHT_BOTTOM icon is centered at (18, 9).
        val radius_y = centerIcon.height / 2f * 0.9f

        for ((alignment, ico) in  bitmapsByAlign) {
            if (alignment == MPAlign.CENTER) {
                continue
            }

            // Each side icon starts centered on the origin and is then moved by its slot's offset.
            val iconRect = RectF(0f, 0f, ico.width.toFloat(), ico.height.toFloat())
            iconRect.offset(-ico.width / 2f, -ico.height / 2f)

            when (alignment) {
                MPAlign.CENTER -> continue
                MPAlign.RIGHT_BOTTOM -> iconRect.offset(radius_x, radius_y)
                MPAlign.CENTER_BOTTOM -> iconRect.offset(0f, radius_y)
                MPAlign.LEFT_BOTTOM -> iconRect.offset(-radius_x, radius_y)
                MPAlign.CENTER_LEFT -> iconRect.offset(-radius_x, 0f)
                MPAlign.LEFT_TOP -> iconRect.offset(-radius_x, -radius_y)
                MPAlign.CENTER_TOP -> iconRect.offset(0f, -radius_y)
                MPAlign.RIGHT_TOP -> iconRect.offset(radius_x, -radius_y)
                MPAlign.CENTER_RIGHT -> iconRect.offset(radius_x, 0f)
            }
            // mainRect grows to enclose every placed icon, so it can reach past the center icon on
            // any side.
            mainRect.union(iconRect)
            rectsByAlign[alignment] = iconRect
        }

        // The center rect keeps left and top at or below zero, so shifting by their absolute
        // values moves the union's corner to (0,0); for example, a left of -25 moves every rect
        // right by 25.
        val offsetX = abs(mainRect.left)
        val offsetY = abs(mainRect.top)
        for ((_, rect) in rectsByAlign) {
            rect.offset(offsetX, offsetY) // 0 out the bounds
        }
        mainRect.offset(offsetX, offsetY)

        bounds = mainRect
        return mainRect
    }

    private fun renderBitmap(): Bitmap {

        // A lone center icon is returned as it is, with no layout and no new bitmap.
        if (bitmapsByAlign.size == 1) {
            if (bitmapsByAlign.containsKey(MPAlign.CENTER)) {
                cachedBitmap = bitmapsByAlign[MPAlign.CENTER]
                return bitmapsByAlign[MPAlign.CENTER]!!
            }
        }

        val bounds: RectF = computeBounds()
        // The bitmap size truncates the float bounds to whole pixels.
        val bitmap = Bitmap.createBitmap(bounds.width().toInt(), bounds.height().toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val paint = Paint()
        for ((key, icon) in bitmapsByAlign) {
            val rect = rectsByAlign[key] ?: continue
            canvas.drawBitmap(icon, null, rect, paint)
        }

        cachedBitmap = bitmap
        return bitmap
    }

    private fun clearCache() {
        iconId = null
        cachedBitmap = null
        bounds = null
    }

    fun add(layer: IconHolder) {
        synchronized(bitmapsByAlign) {
            val existing = bitmapsByAlign[layer.align]
            // Putting the same icon into its slot again leaves the cache intact.
            if (layer.icon != null && existing != layer.icon) {
                val icon = layer.icon
                if (icon != null) {
                    bitmapsByAlign[layer.align] = icon
                    clearCache()
                }
            }
        }
    }

    fun remove(layer: IconHolder) {
        synchronized(bitmapsByAlign) {
            if (bitmapsByAlign.remove(layer.align) != null) {
                clearCache()
            }
        }
    }

    fun draw(): Bitmap {
        // The cached bitmap is returned while no slot has changed; otherwise it is rendered again
        // and its hash becomes the id.
        return synchronized(bitmapsByAlign) {
            val cached = cachedBitmap
            if (cached != null) {
                return cached
            }

            val bmp = renderBitmap()
            iconId = IconCache.hashBitmap(bmp)
            bmp
        }
    }

    fun getId(): String {
        // Until draw runs after a change, the id reads NO_ID.
        return iconId ?: "NO_ID"
    }

    // Bounds of the composed icon, including all its aligned parts; computed when not cached
    fun getSize(): RectF {
        return bounds ?: computeBounds()
    }
}
