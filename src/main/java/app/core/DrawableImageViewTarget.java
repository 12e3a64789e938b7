/*
 * Shows a loaded image in an ImageView. Glide hands the loaded resource to setResource, which
 * casts it to Drawable and sets it on the view held by the superclass.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.request.target.ImageViewTarget;

public class DrawableImageViewTarget extends ImageViewTarget {
    public DrawableImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    @Deprecated
    public DrawableImageViewTarget(ImageView imageView, boolean flag) {
        super(imageView, flag);
    }

    @Override
    public void setResource(Object resource) {
        setDrawable((Drawable) resource);
    }

    public void setDrawable(Drawable drawable) {
        ((ImageView) view).setImageDrawable(drawable);
    }
}
