package net.norlanex.mwc.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Image helpers for uploads.
 */
public class BitmapUtils {

    /**
     * JPEG bytes of the bitmap no larger than maxBytes: the quality is lowered step by step, then
     * the image is halved until it fits.
     */
    public static byte[] compressBitmap(Bitmap bitmap, int maxBytes) {
        Bitmap current = bitmap;
        while (true) {
            for (int quality = 90; quality >= 30; quality -= 10) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                current.compress(Bitmap.CompressFormat.JPEG, quality, out);
                if (out.size() <= maxBytes || current.getWidth() <= 1 || current.getHeight() <= 1) {
                    return out.toByteArray();
                }
            }
            current = Bitmap.createScaledBitmap(current, Math.max(1, current.getWidth() / 2), Math.max(1, current.getHeight() / 2), true);
        }
    }
}
