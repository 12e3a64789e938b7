/*
 * Pairs one Bitmap with a Yv object; getSize, initialize and recycle each delegate to either the
 * bitmap or that Yv.
 */
package app.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.core.Rf3;
import app.core.WT2;
import app.core.Yv;
import app.core.ul1;
import app.core.zp4;

public class BitmapResource implements Rf3, ul1 {
   public final Bitmap bitmap;
   public final Yv bitmapPool;

   public BitmapResource(@NonNull Bitmap bitmap, @NonNull Yv bitmapPool) {
      this.bitmap = (Bitmap)WT2.e(bitmap, "Bitmap must not be null");
      this.bitmapPool = (Yv)WT2.e(bitmapPool, "BitmapPool must not be null");
   }

   /**
    * Returns null rather than a resource when bitmap is null, so callers can pass an optional
    * bitmap straight through.
    */
   public static BitmapResource create(Bitmap bitmap, Yv bitmapPool) {
      BitmapResource resource;
      if (bitmap == null) {
         resource = null;
      } else {
         resource = new BitmapResource(bitmap, bitmapPool);
      }

      return resource;
   }

   public Bitmap get() {
      return this.bitmap;
   }

   public Class b() {
      return Bitmap.class;
   }

   public int getSize() {
      return zp4.i(this.bitmap);
   }

   /**
    * Calls prepareToDraw so the platform can ready the bitmap before it is first drawn.
    */
   public void initialize() {
      this.bitmap.prepareToDraw();
   }

   public void recycle() {
      this.bitmapPool.c(this.bitmap);
   }
}
