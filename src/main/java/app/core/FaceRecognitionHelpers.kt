package app.core

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.Image
import android.view.WindowManager
import java.io.ByteArrayOutputStream

/** The text this key names in the event's strings. */
fun String.localized(): String = StringResources.getString(this)

/**
 * The camera's JPEG still as a bitmap, mirrored for the front camera so it shows as the preview
 * did; null when the data does not decode.
 */
fun imageToBitmap(image: Image, mirror: Boolean): Bitmap? {
    val buffer = image.planes[0].buffer
    val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
    if (!mirror) return bitmap
    val matrix = Matrix().apply { preScale(-1f, 1f) }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/** The bitmap scaled to the given size. */
fun Bitmap.resize(width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(this, width, height, true)

/** The bitmap as JPEG bytes. */
fun Bitmap.compress(): ByteArray = ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()

/** Shows the screen at full brightness (this window only; the system setting stays as it is). */
fun raiseScreenBrightness(activity: Activity) {
    activity.window.attributes = activity.window.attributes.apply {
        screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
    }
}
