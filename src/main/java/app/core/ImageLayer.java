/*
 * Draws a single image layer: it picks a bitmap, scales it by AnimationScales.getScale() and draws
 * it through the parent matrix, using an offscreen pass when a drawing callback is present. Bitmap
 * choice prefers an image value callback, then the drawable's bitmap for the layer's image id,
 * then the asset's own bitmap. addValueCallback routes color-filter, image and shadow properties
 * to the fields that drawLayer reads. getBounds reports the same scaled rectangle mapped through
 * transformMatrix.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class ImageLayer extends AnimationLayer
{
  public final Paint paint = new LayerPaint(3);
  /**
   * srcRect, dstRect and dstRectF are reset on every draw and reused rather than allocated per
   * frame.
   */
  public final Rect srcRect = new Rect();
  public final Rect dstRect = new Rect();
  public final RectF dstRectF = new RectF();
  public final ImageAsset imageAsset;
  public AnimatableValue bitmapAnimation;
  public AnimatableValue colorFilterAnimation;
  /**
   * Both are created on the first offscreen draw and kept for later frames.
   */
  public OffscreenRenderer.Options layerOptions;
  public OffscreenRenderer layerHelper;
  /**
   * Only non-null when the layer has a shadow effect; without one, shadow property callbacks are
   * ignored.
   */
  public ShadowAnimation layerTransform;

  public ImageLayer(LottieDrawable drawable, Layer2 layer)
  {
    super(drawable, layer);
    // May be null when the drawable has no asset for this image id; drawLayer then draws nothing
    // and getBounds keeps the superclass bounds.
    this.imageAsset = drawable.getImageAsset(layer.getImageId());
    if (getShadowEffect() != null)
      this.layerTransform = new ShadowAnimation(this, this, getShadowEffect());
  }

  public final Bitmap getBitmap()
  {
    AnimatableValue animation = this.bitmapAnimation;
    if (animation != null) {
      Bitmap animatedBitmap = (Bitmap)animation.getValue();
      if (animatedBitmap != null)
        return animatedBitmap;
    }
    String imageId = this.layerModel.getImageId();
    Bitmap bitmap = this.drawable.getBitmapForId(imageId);
    if (bitmap != null)
      return bitmap;
    ImageAsset asset = this.imageAsset;
    if (asset != null)
      return asset.getBitmap();
    return null;
  }

  @Override
  public void addValueCallback(Object property, ValueWrapper callback)
  {
    super.addValueCallback(property, callback);
    if (property == PropertyKeys.COLOR_FILTER)
    {
      if (callback == null)
      {
        this.colorFilterAnimation = null;
        return;
      }
      this.colorFilterAnimation = new ColorCallback(callback);
      return;
    }
    if (property == PropertyKeys.IMAGE)
    {
      // With no override, getBitmap falls back to the drawable's lookup by image id and then to
      // the asset.
      if (callback == null)
      {
        this.bitmapAnimation = null;
        return;
      }
      this.bitmapAnimation = new ColorCallback(callback);
      return;
    }
    // Each shadow branch returns only when layerTransform exists; otherwise the later checks run
    // and only super has handled the callback.
    if (property == PropertyKeys.SHADOW_COLOR)
    {
      ShadowAnimation shadowAnimation = this.layerTransform;
      if (shadowAnimation != null)
      {
        shadowAnimation.setColorCallback(callback);
        return;
      }
    }
    if (property == PropertyKeys.SHADOW_OPACITY)
    {
      ShadowAnimation shadowAnimation = this.layerTransform;
      if (shadowAnimation != null)
      {
        shadowAnimation.setOpacityCallback(callback);
        return;
      }
    }
    if (property == PropertyKeys.SHADOW_DIRECTION)
    {
      ShadowAnimation shadowAnimation = this.layerTransform;
      if (shadowAnimation != null)
      {
        shadowAnimation.setDirectionCallback(callback);
        return;
      }
    }
    if (property == PropertyKeys.SHADOW_DISTANCE)
    {
      ShadowAnimation shadowAnimation = this.layerTransform;
      if (shadowAnimation != null)
      {
        shadowAnimation.setDistanceCallback(callback);
        return;
      }
    }
    if (property == PropertyKeys.SHADOW_RADIUS)
    {
      ShadowAnimation shadowAnimation = this.layerTransform;
      if (shadowAnimation != null)
        shadowAnimation.setRadiusCallback(callback);
    }
  }

  @Override
  public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha, DrawingCallback drawingCallback)
  {
    Bitmap bitmap = getBitmap();
    // Drawing is skipped without an asset even when the bitmap came from a callback.
    if ((bitmap == null) || (bitmap.isRecycled()) || (this.imageAsset == null))
      return;
    float scale = AnimationScales.getScale();

    this.paint.setAlpha(parentAlpha);

    if (this.colorFilterAnimation != null)
      this.paint.setColorFilter((ColorFilter)this.colorFilterAnimation.getValue());
    // The shadow effect's callback replaces any callback the caller passed in.
    if (this.layerTransform != null)
      drawingCallback = this.layerTransform.evaluate(parentMatrix, parentAlpha);
    boolean offscreen;
    if (drawingCallback != null)
      offscreen = true;
    else
      offscreen = false;

    this.srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    // Destination size is the asset or bitmap size times scale, truncated to int; for example a
    // 101 by 51 bitmap at scale 1.5 gives 151 by 76.
    if (this.drawable.useAssetBounds())
    {
      this.dstRect.set(0, 0, (int)(this.imageAsset.getWidth() * scale), (int)(this.imageAsset.getHeight() * scale));
    }
    else
    {
      int width = (int)(bitmap.getWidth() * scale);
      int height = (int)(bitmap.getHeight() * scale);
      this.dstRect.set(0, 0, width, height);
    }
    if (offscreen)
    {
      if (this.layerHelper == null)
        this.layerHelper = new OffscreenRenderer();
      if (this.layerOptions == null)
        this.layerOptions = new OffscreenRenderer.Options();
      this.layerOptions.reset();
      drawingCallback.applyTo(parentAlpha, this.layerOptions);
      // The destination is mapped through parentMatrix so the offscreen pass receives bounds in
      // canvas coordinates; drawing then continues on the canvas that begin returns.
      this.dstRectF.set(this.dstRect.left, this.dstRect.top, this.dstRect.right, this.dstRect.bottom);
      parentMatrix.mapRect(this.dstRectF);
      canvas = this.layerHelper.begin(canvas, this.dstRectF, this.layerOptions);
    }
    canvas.save();
    canvas.concat(parentMatrix);
    canvas.drawBitmap(bitmap, this.srcRect, this.dstRect, this.paint);
    if (offscreen)
    {
      this.layerHelper.finish();
      if (this.layerHelper.isComplete())
        return;
    }
    canvas.restore();
  }

  @Override
  public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents)
  {
    // The superclass bounds remain only when there is no asset; otherwise they are overwritten
    // with the scaled image size mapped through transformMatrix.
    super.getBounds(outBounds, parentMatrix, applyParents);
    if (this.imageAsset != null)
    {
      float scale = AnimationScales.getScale();
      if (this.drawable.useAssetBounds())
      {
        outBounds.set(0.0F, 0.0F, this.imageAsset.getWidth() * scale, this.imageAsset.getHeight() * scale);
        this.transformMatrix.mapRect(outBounds);
      }
      else
      {
        // Without asset bounds, the current bitmap size is used, falling back to the asset size
        // when no bitmap is available.
        Bitmap bitmap = getBitmap();
        if (bitmap != null)
        {
          outBounds.set(0.0F, 0.0F, bitmap.getWidth() * scale, bitmap.getHeight() * scale);
          this.transformMatrix.mapRect(outBounds);
        }
        else
        {
          outBounds.set(0.0F, 0.0F, this.imageAsset.getWidth() * scale, this.imageAsset.getHeight() * scale);
          this.transformMatrix.mapRect(outBounds);
        }
      }
    }
  }
}
