/*
 * Lets a Glide bitmap transformation run on drawable resources. The drawable is converted to a
 * bitmap through Glide's bitmap pool and passed to the wrapped transformation. A changed bitmap is
 * then wrapped back into a lazily created BitmapDrawable resource. Cache identity comes from the
 * wrapped transformation alone: the digest, equals and hashCode all delegate to it, and isRequired
 * plays no part.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import java.security.MessageDigest;

public class DrawableTransformation implements RequestTransform {
   public final RequestTransform wrapped;
   public final boolean isRequired;

   public DrawableTransformation(RequestTransform wrapped, boolean isRequired) {
      this.wrapped = wrapped;
      this.isRequired = isRequired;
   }

   @Override
   public RecyclableResource transform(Context context, RecyclableResource resource, int width, int height) {
      BitmapPool pool = Glide.get(context).getBitmapPool();

      Object drawable = resource.get();
      RecyclableResource bitmapResource = DrawableBitmapConverter.convert(pool, (Drawable)drawable, width, height);
      // A drawable that cannot be converted either fails the load with an exception, when
      // isRequired is set, or passes through untransformed.
      if (bitmapResource == null) {
         if (this.isRequired) {
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
         } else {
            return resource;
         }
      } else {
         RecyclableResource transformed = this.wrapped.transform(context, bitmapResource, width, height);
         // If the wrapped step returned the converted bitmap itself, nothing changed. That
         // temporary bitmap is recycled, and the original drawable resource is returned.
         if (transformed.equals(bitmapResource)) {
            transformed.recycle();
            return resource;
         } else {
            return this.toDrawableResource(context, transformed);
         }
      }
   }

   @Override
   public void updateDigest(MessageDigest digest) {
      this.wrapped.updateDigest(digest);
   }

   public RequestTransform asTransformation() {
      return this;
   }

   public final RecyclableResource toDrawableResource(Context context, RecyclableResource resource) {
      return LazyBitmapDrawableResource.obtain(context.getResources(), resource);
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (other instanceof DrawableTransformation) {
         DrawableTransformation that = (DrawableTransformation)other;
         result = this.wrapped.equals(that.wrapped);
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return this.wrapped.hashCode();
   }
}
