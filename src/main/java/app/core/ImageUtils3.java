/*
 * Bitmap helpers. encodeToBase64 compresses a bitmap to JPEG at quality 100, Base64-encodes it and
 * passes the text to downscaleBase64. downscaleBase64 decodes the text again; when either side
 * exceeds 400 pixels it resizes to exactly 400 by 400 and re-encodes as PNG. saveBitmap writes a
 * bitmap under a folder of the public Pictures directory with a random name and reports the
 * outcome through the callback.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class ImageUtils3 {
    public static String encodeToBase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        // Flag 2 is Base64.NO_WRAP, so the text has no line breaks. Decoding below uses the same
        // flag.
        String temp = Base64.encodeToString(b, 2);
        String output = downscaleBase64(temp);
        return output;
    }

    public static String downscaleBase64(String base64) {
        byte[] decoded = Base64.decode(base64.getBytes(), 2);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inPurgeable = true;
        Bitmap origBitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length, o);
        // Images up to 400 by 400 come back as the same JPEG text. Larger ones are resized without
        // keeping the aspect ratio, so 800 by 400 becomes 400 by 400.
        if (origBitmap.getHeight() <= 400 && origBitmap.getWidth() <= 400) {
            return base64;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(origBitmap, 400, 400, false);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        System.gc();
        return Base64.encodeToString(b, 2);
    }

    public static void saveBitmap(Bitmap bitmap, String folderName, String prefix, Bitmap.CompressFormat compressFormat, SaveCallback callback) {
        // A random UUID after the prefix keeps repeated saves from overwriting each other.
        String imgName = prefix + UUID.randomUUID();
        File dirs = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + folderName);
        if (!dirs.exists()) {
            // mkdir creates only the last folder level. If that fails, opening the stream below
            // throws and the error path runs.
            dirs.mkdir();
        }
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + folderName + File.separator + imgName + ".jpg");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Quality is 90 here. PNG ignores the quality value.
                bitmap.compress(compressFormat, 90, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                // The stream is closed even when compress or flush throws.
                fileOutputStream.close();
            }
            // onSaved runs only after the stream is closed. Any exception, including one thrown
            // from onSaved itself, is logged and passed to onError.
            callback.onSaved(file);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ImageViewZoom", e.getMessage());
            callback.onError(e);
        }
    }
}
