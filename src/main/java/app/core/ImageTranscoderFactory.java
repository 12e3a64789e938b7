/*
 * Picks a Glide view target for an ImageView from the requested resource class. Exactly Bitmap
 * gets a BitmapImageViewTarget, and Drawable or any subclass gets a DrawableImageViewTarget. Any
 * other class throws IllegalArgumentException.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;

public class ImageTranscoderFactory {
    public ViewTarget createTranscoder(ImageView imageView, Class cls) {
        if (Bitmap.class.equals(cls)) {
            return new BitmapImageViewTarget(imageView);
        }
        if (Drawable.class.isAssignableFrom(cls)) {
            return new DrawableImageViewTarget(imageView);
        }
        throw new IllegalArgumentException("Unhandled class: " + cls + ", try .as*(Class).transcode(ResourceTranscoder)");
    }
}
