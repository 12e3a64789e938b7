package com.quadarix.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.io.InputStream;

/**
 * Helper class to interact with bitmaps used by the Maps SDKs
 */
abstract class BitmapHelper
{
    public enum FitMode
    {
        /**
         * Keeps the aspect ratio and fits the image inside the specified dimensions
         */
        CONTAIN,
        /**
         * Keeps the aspect ratio and covers the whole specified dimensions
         */
        COVER
    }

    /**
     * Creates a bitmap from a drawable resource or a vector drawable
     *
     * @param drawableResId The resource ID to load the drawable from
     * @param colorHex Hex value of the color to tint the drawable resource with
     * @param desiredWidth Desired width of the created bitmap
     * @param desiredHeight Desired height of the created bitmap
     * @param maintainAspectRatio Whether the aspect ratio should be maintained or not. If false, a drawable will be stretch to fit the desired bitmap size.
     * @return The newly created bitmap
     */
    public static Bitmap createBitmapFromResource(int drawableResId, int colorHex, int desiredWidth, int desiredHeight, boolean keepSourcePath, boolean maintainAspectRatio ) {

        // The application context is null until the SDK has one; callers then get null instead of
        // a bitmap.
        Context ctx = QuadaRix.getApplicationContext();

        if( ctx == null )
            return null;

        // mutate() gives this drawable its own state, so the tint below does not carry over to
        // other drawables loaded from the same resource.
        Drawable drawable = ResourcesCompat.getDrawable(ctx.getResources(), drawableResId, ctx.getTheme()).mutate();

        return BitmapHelper.drawToBitmap( drawable, colorHex, desiredWidth, desiredHeight, keepSourcePath, maintainAspectRatio);
    }

    /**
     * Creates a bitmap from a Drawable
     *
     * @param drawable The drawable to draw to the bitmap
     * @param colorHex Hex value of the color to tint the drawable resource with
     * @param desiredWidth Desired width of the created bitmap
     * @param desiredHeight Desired height of the created bitmap
     * @param maintainAspectRatio Whether the aspect ratio should be maintained or not. If false, a drawable will be stretch to fit the desired bitmap size.
     * @return The newly created bitmap
     */
    public static Bitmap drawToBitmap(Drawable drawable, int colorHex, int desiredWidth, int desiredHeight, boolean keepSourcePath, boolean maintainAspectRatio ) {

        if( drawable != null )
        {
            // A colorHex of 0 means "no tint". Fully transparent black therefore cannot be used as
            // a tint colour.
            if( colorHex != 0 )
            {
                DrawableCompat.setTint( drawable, colorHex);
            }

            if ( maintainAspectRatio )
            {
                int drawableWidth = drawable.getIntrinsicWidth();
                int drawableHeight = drawable.getIntrinsicHeight();
                // The side that grows less decides the size, and the other side is derived from
                // the intrinsic ratio. Example: intrinsic 20x10, desired 100x100 gives 40 < 45, so
                // the height becomes 100 * (10/20) = 50 and the bitmap is 100x50.
                if ( (desiredWidth - drawableWidth) >> 1 < (desiredHeight - drawableHeight) >> 1 ) {
                    desiredHeight = (int) (desiredWidth * (drawableHeight / (drawableWidth * 1.0f)));
                } else {
                    desiredWidth = (int) (desiredHeight * (drawableWidth / (drawableHeight * 1.0f)));
                }
            }

            // Both sizes must be positive here, because Bitmap.createBitmap throws for zero or
            // negative dimensions.
            Bitmap bitmap = Bitmap.createBitmap( desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // The bounds cover the whole bitmap, so the aspect ratio is kept only through the
            // sizing above.
            drawable.setBounds( 0, 0, canvas.getWidth(), canvas.getHeight() );
            drawable.draw( canvas );

            return bitmap;
        }

        return null;
    }

    /**
     * Scales a bitmap and maintains the aspect ratio if wished with the option to maintain some additional properties of the source bitmap.
     *
     * @param sourceBitmap Bitmap to scale
     * @param desiredWidth Desired width of the bitmap
     * @param desiredHeight Desired height of the bitmap
     * @param maintainAspectRatio Whether the aspect ratio should be maintained or not. If false, the bitmap is stretched to the desired dimensions.
     * @return The scaled bitmap
     */
    public static Bitmap scaleBitmap(Bitmap sourceBitmap, int desiredWidth, int desiredHeight, boolean maintainAspectRatio)
    {
        int bmpWidth = sourceBitmap.getWidth();
        int bmpHeight = sourceBitmap.getHeight();

        int deltaWidth = desiredWidth - bmpWidth;
        int deltaHeight = desiredHeight - bmpHeight;
        // Within two pixels of the desired size, the source bitmap is used as is
        if( ((deltaWidth <= 2 && deltaWidth >= -2) && (deltaHeight <= 2 && deltaHeight >= -2)) || (desiredWidth == bmpWidth && desiredHeight == bmpHeight) )
        {
            // Returns the same instance, not a copy. Sizes within ±2 px on both axes count as a
            // match.
            return sourceBitmap;
        }

        if ( maintainAspectRatio )
        {
            //div by 2
            int delta = (deltaWidth >> 1) - (deltaHeight >> 1);
            // Same half-delta rule as drawToBitmap. Example: source 100x50, desired 200x200 gives
            // 50 - 75 = -25 < 0, so the height becomes 200 * (50/100) = 100. When delta is 0, both
            // desired sizes are kept and the bitmap is stretched.
            if ( delta != 0 )
            {
                if ( delta < 0 )
                {
                    desiredHeight = (int) (desiredWidth * (bmpHeight / (bmpWidth * 1.0f)));
                }
                else
                {
                    desiredWidth = (int) (desiredHeight * (bmpWidth / (bmpHeight * 1.0f)));
                }
            }
        }

        // filter = true scales with bilinear filtering.
        return Bitmap.createScaledBitmap( sourceBitmap, desiredWidth, desiredHeight, true );
    }

    public static Bitmap decodeBitmap( InputStream inputStream, String sourcePath) {

        MPConstants.SCALE_PARAM_PATTERN.matcher( sourcePath ).matches();

        // BitmapFactory.decodeStream returns null when the stream cannot be decoded.
        return BitmapFactory.decodeStream( inputStream );
    }

    /**
     * Only exact ARGB matches are replaced, so alpha must match too. The source is left unchanged.
     * The pixel buffer holds width*height ints: a 1000x1000 bitmap needs 4 MB.
     */
    public static Bitmap replaceColor(Bitmap src, int targetColor, int newColor)
    {
        int[] allpixels = new int[src.getHeight() * src.getWidth()];

        src.getPixels(allpixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());

        for (int i = 0, n = allpixels.length; i < n; ++i)
        {
            if (allpixels[i] == targetColor)
            {
                allpixels[i] = newColor;
            }
        }

        Bitmap bmp = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        bmp.setPixels(allpixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());

        // The result is a mutable copy.
        return bmp.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Example: alphaThreshold 10, borderMargin 4, scale 1 at density 2 gives scale 2 and size (20
     * + 4) * 2 = 48. The stroke circle has radius (10 + 2) * 2 = 24, which fills the bitmap. The
     * fill circle has radius 20 and is drawn on top, leaving a 4 px ring. Color.parseColor throws
     * IllegalArgumentException for strings it cannot parse.
     */
    public static Bitmap createCircleMarker(int alphaThreshold, float borderMargin, String fillColor, String strokeColor, float scale) {

        scale *= CommonUtils.getDensity();

        // The cast truncates, so fractional sizes round down.
        int size = (int)((alphaThreshold * 2 + borderMargin) * scale);
        Bitmap bitmap = Bitmap.createBitmap(
                size,
                size,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint fill = new Paint();
        fill.setColor(Color.parseColor(fillColor));

        Paint stroke = new Paint();
        stroke.setColor(Color.parseColor(strokeColor));

        canvas.drawCircle(
                bitmap.getWidth() / 2,
                bitmap.getHeight() / 2,
                (alphaThreshold + (borderMargin / 2.0f)) * scale,
                stroke
        );

        canvas.drawCircle(
                bitmap.getWidth() / 2,
                bitmap.getHeight() / 2,
                alphaThreshold * scale,
                fill
        );

        return bitmap;
    }
}
