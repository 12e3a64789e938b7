/*
 * Turns a Base64 string into a Bitmap by decoding the text to bytes and handing them to
 * BitmapFactory, failing loudly rather than returning null.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

public abstract class Base64Bitmaps {
    public static final Bitmap decodeBase64Bitmap(String encoded) {
        Intrinsics.checkNotNullParameter(encoded, "encoded");
        // Malformed input throws here.
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        Intrinsics.checkNotNullExpressionValue(bytes, "decode(...)");
        // BitmapFactory returns null when the bytes are not a decodable image, so the following
        // check throws in that case.
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        Intrinsics.checkNotNullExpressionValue(decodeByteArray, "decodeByteArray(...)");
        return decodeByteArray;
    }
}
