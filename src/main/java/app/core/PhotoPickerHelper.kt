/*
 * Picks a profile photo from the gallery, crops it to a fixed square and hands back an upright
 * bitmap. registerForResults must run first: it stores two activity-result launchers, one for the
 * system photo picker and one for the cropper, and takes the callback that receives the final
 * bitmap. A picked image is copied into the app cache and sent to the cropper with 400 by 400, 1:1
 * options. The cropped file is then decoded and turned upright from its EXIF orientation before
 * the callback gets it. cropBitmap feeds an in-memory bitmap into the same crop path by saving it
 * to a private file first.
 */
package app.core

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.BaseCompatActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PhotoPickerHelper {
    /**
     * Log tag for the EXIF errors in loadRotatedBitmap; the picker logs use their own tag.
     */
    private val tag = "PhotoPickerHelper"

    /**
     * Set only by registerForResults; checkRegistered guards pickImage against using it before
     * then.
     */
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
    /**
     * Also set only by registerForResults; startCrop launches it without a check, so startCrop
     * needs registration first as well.
     */
    private lateinit var cropImage: ActivityResultLauncher<CropImageContractOptions>

    // Call once to register launchers
    fun registerForResults(
        activity: BaseCompatActivity,
        onCropped: (Bitmap) -> Unit // callback with final bitmap
    ) {
        // Registered on the activity, so registerForResults has to run while the activity may
        // still register launchers, which is before it is started.
        pickMedia = activity.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri -> handlePickedUri(uri, activity) }

        cropImage = activity.registerForActivityResult(
            CropImageContract()
        ) { result ->
            if (result.isSuccessful) {
                // The cropped image's path is decoded and turned upright before the callback sees
                // it.
                val uriContent =
                    result.getUriFilePath(activity, false).toString()
                val bitmap = loadRotatedBitmap(uriContent)
                onCropped(bitmap)
                // Runs after the callback, so the callback works on the bitmap already in memory.
                deleteTempFiles(activity)
            } else {
                // Any unsuccessful crop only prints its error, if there is one; onCropped is not
                // called.
                val exception = result.error
                exception?.printStackTrace()
            }
        }

        // Request code 2222 is the same one launchCamera passes to launchForResult.
        activity.requestPermissions2(2222)
    }

    /**
     * Throws IllegalStateException when registerForResults has not run; otherwise opens the system
     * picker limited to images, whose result goes to handlePickedUri.
     */
    fun pickImage() {
        checkRegistered()
        pickMedia.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    fun launchCamera(activity: BaseCompatActivity) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Through the launcher requestPermissions2(2222) registered; the result reaches onActivityResultReceived.
        activity.launchForResult(intent, 2222, null)
    }

    @Throws(IOException::class)
    fun copyUriToCache(context: Context, uri: Uri?): Uri {
        val contentResolver = context.contentResolver
        val pfd = contentResolver.openFileDescriptor(uri!!, "r", null)!!

        val cacheDir = context.cacheDir
        // File(...).name keeps only the last path segment of the display name, dropping any
        // directory parts it contains.
        val file = File(
            cacheDir,
            File(getDisplayName(context.contentResolver, uri)).name
        )
        // The canonical path must lie inside the cache directory: a name such as ".." resolves to
        // the cache's parent and is rejected, with the descriptor closed before throwing.
        if (!file.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
            pfd.close()
            throw IOException("Invalid file name")
        }
        // Both streams are closed by use even if copyTo throws, and an existing cache file with
        // the same name is overwritten.
        FileInputStream(pfd.fileDescriptor).use { inputStream ->
            FileOutputStream(file).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
        return Uri.fromFile(file)
    }

    /**
     * Reads the DISPLAY_NAME column from the first row of a query on uri; when the query returns
     * no cursor, the initial value is returned.
     */
    private fun getDisplayName(contentResolver: ContentResolver, uri: Uri): String {
        var name = ""
        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
        cursor?.let {
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            it.moveToFirst()
            name = it.getString(nameIndex)
            it.close()
        }
        return name
    }

    // --- Internal logic ---
    private fun handlePickedUri(uri: Uri?, activity: BaseCompatActivity) {
        // A null uri means the picker was closed without a choice, or cropBitmap could not save
        // its file; either way it is only logged.
        if (uri != null) {
            Log.d("PhotoPicker", "Selected URI: $uri")

            // Photos are cropped to a fixed 1:1 frame with a requested output of 400 by 400
            // pixels.
            startCrop(
                activity,
                uri, 400,
                400,
                1,
                1
            )
        } else {
            Log.d("PhotoPicker", "No media selected")
        }
    }

    /**
     * Hands the image to the cropper launcher with the given output size and a fixed aspect ratio;
     * the result arrives in the callback set up in registerForResults.
     */
    fun startCrop(
        context: Context,
        uri: Uri?,
        maxWidth: Int,
        maxHeight: Int,
        aspectRatioX: Int,
        aspectRatioY: Int
    ) {
        // When the cache copy fails with an IOException, the cropper is given the original uri
        // instead.
        val newUri = try {
            copyUriToCache(context, uri)
        } catch (ex: IOException) {
            ex.printStackTrace()
            uri
        }

        val optionsBuilder = CropImageOptions()
        optionsBuilder.apply {
            // The cropper screen in the app's colours: a dark navy bar with white title, back arrow and menu icon.
            toolbarTitleColor = ContextCompat.getColor(context, R.color.white)
            toolbarColor = ContextCompat.getColor(context, R.color.dark_navy)
            toolbarBackButtonColor = ContextCompat.getColor(context, R.color.white)
            activityMenuIconColor = ContextCompat.getColor(context, R.color.white)
            // The cropper writes JPEG at quality 90, whereas saveBitmapToFile writes PNG.
            outputCompressFormat = Bitmap.CompressFormat.JPEG
            outputCompressQuality = 90 // 0-100

            cropShape = CropImageView.CropShape.RECTANGLE
            this.aspectRatioX = aspectRatioX
            this.aspectRatioY = aspectRatioY
            // With fixAspectRatio on, the crop frame keeps aspectRatioX:aspectRatioY, so the 1:1
            // passed by handlePickedUri gives a square frame and, with 400 by 400, a square
            // output.
            fixAspectRatio = true
            outputRequestWidth = maxWidth
            outputRequestHeight = maxHeight
            scaleType = CropImageView.ScaleType.FIT_CENTER
            guidelines = CropImageView.Guidelines.ON_TOUCH
        }

        val cropRequest = CropImageContractOptions(newUri, optionsBuilder)
        cropImage.launch(cropRequest)
    }

    /**
     * Nullable because getExternalFilesDir returns null when shared storage is unavailable.
     */
    private fun getPhotoDir(context: Context): File? =
        context.getExternalFilesDir(Environment.DIRECTORY_DCIM)


    /**
     * Deletes two fixed file names in the external DCIM directory; File.delete just returns false
     * for a missing file, so nothing fails when neither exists.
     */
    private fun deleteTempFiles(context: Context) {
        val photoDir = getPhotoDir(context)
        val original = File(photoDir, "temp_photo.jpg")
        val cropped = File(photoDir, "cropped_temp_photo.jpg")

        original.delete()
        cropped.delete()
    }

    // --- Helpers ---
    private fun checkRegistered() {
        if (!::pickMedia.isInitialized) {
            throw IllegalStateException("You must call registerPhotoForActivityResult first.")
        }
    }

    /**
     * Saves an in-memory bitmap to a private PNG file and starts the same 400 by 400 crop as a
     * picked image; if saving fails, the null uri is only logged.
     */
    fun cropBitmap(bitmap: Bitmap, activity: BaseCompatActivity) {
        val uri = saveBitmapToFile(bitmap, activity)
        handlePickedUri(uri, activity)
    }

    /**
     * Decodes the file at path and returns it upright according to its EXIF orientation tag, with
     * a missing tag treated as normal. Each transforming branch builds a Matrix, draws a new
     * filtered bitmap and recycles the source. When the new bitmap cannot be allocated, the
     * untransformed one is returned, and an IOException while reading EXIF also returns it
     * unchanged.
     */
    fun loadRotatedBitmap(path: String): Bitmap {
        val bitmap = BitmapFactory.decodeFile(path)
        var exif: ExifInterface?
        try {
            exif = ExifInterface(path)
            val orientation: Int =
                exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
            val matrix: Matrix?
            return when (orientation) {
                ExifInterface.ORIENTATION_NORMAL -> bitmap
                // Mirrors left to right by scaling x by -1.
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                    matrix = Matrix()
                    matrix.setScale(-1F, 1F)
                    return try {
                        val out =
                            Bitmap.createBitmap(
                                bitmap,
                                0,
                                0,
                                bitmap.width,
                                bitmap.height,
                                matrix,
                                true
                            )
                        // The source is recycled only after the new bitmap exists, so the
                        // OutOfMemoryError path can still return it.
                        bitmap.recycle()
                        out
                    } catch (e: OutOfMemoryError) {
                        Log.e(tag, "OutOfMemoryError reading EXIF", e)
                        return bitmap
                    }
                }

                // A half turn, which keeps width and height.
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix = Matrix()
                    matrix.setRotate(180F)
                    try {
                        val out =
                            Bitmap.createBitmap(
                                bitmap,
                                0,
                                0,
                                bitmap.width,
                                bitmap.height,
                                matrix,
                                true
                            )
                        bitmap.recycle()
                        return out
                    } catch (e: OutOfMemoryError) {
                        Log.e(tag, "OutOfMemoryError reading EXIF", e)
                        return bitmap
                    }
                }

                // A half turn followed by a horizontal mirror, which together mirror top to
                // bottom.
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    matrix = Matrix()
                    matrix.setRotate(180F)
                    matrix.postScale(-1F, 1F)
                    try {
                        val out =
                            Bitmap.createBitmap(
                                bitmap,
                                0,
                                0,
                                bitmap.width,
                                bitmap.height,
                                matrix,
                                true
                            )
                        bitmap.recycle()
                        out
                    } catch (e: OutOfMemoryError) {
                        Log.e(tag, "OutOfMemoryError reading EXIF", e)
                        return bitmap
                    }
                }

                // Rotates 90 degrees, then mirrors; postScale applies the mirror after the
                // rotation.
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    matrix = Matrix()
                    matrix.setRotate(90F)
                    matrix.postScale(-1F, 1F)
                    try {
                        val out =
                            Bitmap.createBitmap(
                                bitmap,
                                0,
                                0,
                                bitmap.width,
                                bitmap.height,
                                matrix,
                                true
                            )
                        bitmap.recycle()
                        out
                    } catch (e: OutOfMemoryError) {
                        Log.e(tag, "OutOfMemoryError reading EXIF", e)
                        return bitmap
                    }
                }

                // A 4000 by 3000 image comes out 3000 by 4000, because createBitmap sizes its
                // result to the rotated bounds.
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix = Matrix()
                    matrix.setRotate(90F)
                    try {
                        val out =
                            Bitmap.createBitmap(
                                bitmap,
                                0,
                                0,
                                bitmap.width,
                                bitmap.height,
                                matrix,
                                true
                            )
                        bitmap.recycle()
                        out
                    } catch (e: OutOfMemoryError) {
                        Log.e(tag, "OutOfMemoryError reading EXIF", e)
                        return bitmap
                    }
                }

                // Rotates -90 degrees, then mirrors; this is the counterpart of the TRANSPOSE
                // case.
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    matrix = Matrix()
                    matrix.setRotate(-90F)
                    matrix.postScale(-1F, 1F)
                    try {
                        val out =
                            Bitmap.createBitmap(
                                bitmap,
                                0,
                                0,
                                bitmap.width,
                                bitmap.height,
                                matrix,
                                true
                            )
                        bitmap.recycle()
                        out
                    } catch (e: OutOfMemoryError) {
                        Log.e(tag, "OutOfMemoryError reading EXIF", e)
                        return bitmap
                    }
                }

                // A quarter turn the opposite way from the ROTATE_90 case.
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix = Matrix()
                    matrix.setRotate(-90F)
                    try {
                        val out =
                            Bitmap.createBitmap(
                                bitmap,
                                0,
                                0,
                                bitmap.width,
                                bitmap.height,
                                matrix,
                                true
                            )
                        bitmap.recycle()
                        out
                    } catch (e: OutOfMemoryError) {
                        Log.e(tag, "OutOfMemoryError reading EXIF", e)
                        return bitmap
                    }
                }

                else -> bitmap
            }
        } catch (e: IOException) {
            Log.e(tag, "Error reading EXIF", e)
            return bitmap
        }
    }

    /**
     * Creates a uniquely named empty .jpg under the app's private my_sub_dir/Img directory, making
     * that directory if missing, and returns null when the file cannot be created. The name is
     * JPEG_ plus the yyyyMMdd_HHmmss time and an underscore, followed by a random part that
     * createTempFile adds.
     */
    private fun createImageFile(activity: BaseCompatActivity): File? {
        // Create an image file name
        val dateFormat =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
        val timeStamp: String = dateFormat.format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val dirPath: String = activity.getDir("my_sub_dir", Context.MODE_PRIVATE).absolutePath
        val myDir = File("$dirPath/Img")
        if (!myDir.exists()) {
            myDir.mkdirs()
        }
        return try {
            File.createTempFile(imageFileName, ".jpg", myDir.getAbsoluteFile())
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Writes image into a new file from createImageFile and returns its file Uri; returns null
     * when no file could be created.
     */
    fun saveBitmapToFile(image: Bitmap, activity: BaseCompatActivity): Uri? {
        val imgFile = createImageFile(activity)
        if (imgFile != null) {
            try {
                FileOutputStream(imgFile).use { fos ->
                    if (!image.compress(Bitmap.CompressFormat.PNG, 70, fos)) {
                        throw IOException("Bitmap compression failed")
                    }
                    fos.flush()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                imgFile.delete()
                return null
            }
            // Write failures are logged, the partial file is removed and null is returned.
            return Uri.fromFile(imgFile)
        }
        return null
    }

    companion object
}
