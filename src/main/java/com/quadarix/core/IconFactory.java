package com.quadarix.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Draws icons into bitmaps: a drawable resource or drawable at a size, tinted with a colour when
 * one is given (0 keeps its own colours), keeping its proportions inside the size when asked.
 */
final class IconFactory {
    /** How an image is fitted to a size (passed on to the image server). */
    enum FitMode {
        CONTAIN, COVER, FILL
    }

    private IconFactory() {
    }

    @Nullable
    static Bitmap createBitmap(int drawableRes, int tint, int width, int height, boolean keepAspect, boolean filter) {
        Context context = QuadaRix.getApplicationContext();
        if (context == null) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        return drawable != null ? createBitmapFromDrawable(drawable, tint, width, height, keepAspect, filter) : null;
    }

    static Bitmap createBitmapFromDrawable(Drawable drawable, int tint, int width, int height, boolean keepAspect, boolean filter) {
        int w = Math.max(width, 1);
        int h = Math.max(height, 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable d = drawable.mutate();
        int left = 0;
        int top = 0;
        int right = w;
        int bottom = h;
        int iw = d.getIntrinsicWidth();
        int ih = d.getIntrinsicHeight();
        if (keepAspect && iw > 0 && ih > 0) {
            float scale = Math.min((float) w / iw, (float) h / ih);
            int dw = Math.round(iw * scale);
            int dh = Math.round(ih * scale);
            left = (w - dw) / 2;
            top = (h - dh) / 2;
            right = left + dw;
            bottom = top + dh;
        }
        d.setBounds(left, top, right, bottom);
        if (tint != 0) {
            d.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
        }
        d.setFilterBitmap(filter);
        d.draw(canvas);
        return bitmap;
    }

    static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean filter) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(height, 1), filter);
    }
}
