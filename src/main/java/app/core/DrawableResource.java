/*
 * Wraps a non-null Drawable as a resource. get hands each caller a fresh copy built from the
 * drawable's ConstantState when one exists, and otherwise the same instance every time. initialize
 * calls prepareToDraw on the bitmap only for BitmapDrawable and BitmapHolder drawables.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public abstract class DrawableResource implements RecyclableResource,Initializable {
  public final Drawable drawable;

  public DrawableResource(@NonNull Drawable drawable) {
    this.drawable = NullChecks.requireNonNull(drawable);
  }

  @NonNull
  @Override public final Drawable get() {
    // A null ConstantState means no copy can be made, so callers share and can mutate one
    // drawable.
    Drawable.ConstantState constantState = drawable.getConstantState();
    if (constantState == null) {
      return drawable;
    }
    return (Drawable) constantState.newDrawable();
  }

  /* Prepares the drawable's bitmap for drawing */
  @Override
  public void initialize() {
    // Drawables of any other type are left untouched.
    if (drawable instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
      bitmap.prepareToDraw();
    } else if (drawable instanceof BitmapHolder) {
      Bitmap bitmap = ((BitmapHolder) drawable).getBitmap();
      bitmap.prepareToDraw();
    }
  }
}
