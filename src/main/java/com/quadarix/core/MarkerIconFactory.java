/*
 * Draws marker icons with a red circular count badge in the top-right corner. Recently drawn
 * badges are kept in a static cache keyed by number, then height, then width, and held through
 * weak references. withNumberBadge sizes the badge from the base bitmap and asks createBadge for
 * it. createBadge returns a cached bitmap that is still held in memory, or draws and records a new
 * one.
 */
package com.quadarix.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;

abstract class MarkerIconFactory {

    /**
     * Maps a number to a SparseArray of heights, each holding a SparseArray of widths whose values
     * are WeakReference badges. A cached badge can disappear once nothing else holds it.
     */
    private static final HashMap iconCache = new HashMap();

    public static Bitmap withNumberBadge(Bitmap baseBitmap, int number) {
        // Counts are capped at 99, so the badge never shows more than two digits.
        if (number > 99) {
            number = 99;
        }

        MPIconSize badgeSize = scaledSize(baseBitmap.getWidth(), baseBitmap.getHeight());
        // One digit is drawn at size 15 and two digits at size 10, before conversion to pixels.
        int textSize = number <= 9 ? 15 : 10;

        Bitmap badge = createBadge(number, CommonUtils.toPixels(textSize), badgeSize);

        MPIconSize finalSize = badgedSize(baseBitmap.getWidth(), baseBitmap.getHeight());

        // Example: a 100x100 base gives a 70x70 badge and a 135x135 output. The base sits at the
        // origin and the badge spans x 65 to 135 and y 0 to 70.
        Bitmap b = Bitmap.createBitmap(finalSize.getWidth(), finalSize.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);

        canvas.drawBitmap(baseBitmap, 0, 0, new Paint());
        canvas.drawBitmap(badge, b.getWidth() - badgeSize.getWidth(), 0, new Paint());

        return b;
    }

    /**
     * Counts badges added to the cache since it was last cleared.
     */
    private static int cacheCount = 0;

    private static Bitmap createBadge(int number, int textSize, MPIconSize size) {
        //Lookup pre-existing badge
        int w = size.getWidth();
        int h = size.getHeight();

        SparseArray badgesByHeight = (SparseArray) iconCache.get(number);
        // A hit needs every level present and the weak reference not yet cleared; otherwise a new
        // badge is drawn.
        if (badgesByHeight != null && badgesByHeight.get(h) != null && ((SparseArray) badgesByHeight.get(h)).get(w) != null && ((WeakReference<Bitmap>) ((SparseArray) badgesByHeight.get(h)).get(w)).get() != null) {
            return ((WeakReference<Bitmap>) ((SparseArray) badgesByHeight.get(h)).get(w)).get();
        }

        //else - Create new icon
        String countString = "" + number;

        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.RED);

        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // The shifts halve the sizes: a 70x70 badge gets a red circle of radius 35 and a white
        // 2-pixel ring at radius 34.
        canvas.drawCircle(w >> 1, h >> 1, Math.min(w, h) >> 1, backgroundPaint);

        final Paint borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        canvas.drawCircle((w >> 1), (h >> 1), (Math.min(w, h) >> 1) - 1, borderPaint);

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);

        Rect bounds = new Rect();
        textPaint.getTextBounds(countString, 0, countString.length(), bounds);

        int textHeight = bounds.height();
        int textWidth = bounds.width();

        //Shrink text until it fits
        while (textHeight >= (w >> 1)) {
            // Each pass rebuilds the paint at the current size, measures the text, then lowers the
            // size by one. The loop ends once the text height is under half the badge width, or
            // when the size reaches 1.
            if (textSize == 1) break;

            textPaint = new TextPaint();
            textPaint.setTextSize(textSize);
            textPaint.setColor(Color.WHITE);
            bounds = new Rect();
            textPaint.getTextBounds(countString, 0, countString.length(), bounds);

            textHeight = bounds.height();
            textWidth = bounds.width();

            textSize -= 1;
        }

        // Text is centered horizontally, and the baseline sits half the text height below the
        // middle. Example: width 70 with text 20 wide and 14 high draws at x 25 with the baseline
        // at 42.
        canvas.drawText(countString, (w - textWidth) >> 1, (h + textHeight) >> 1, textPaint);

        // Once more than 20 badges have been added, the whole cache is dropped before the new one
        // is stored.
        if (cacheCount > 20) {
            iconCache.clear();
            cacheCount = 0;
        }

        if (iconCache.get(number) == null) {
            iconCache.put(number, new SparseArray());
        }

        if (iconCache.get(number) != null) {
            if (((SparseArray) iconCache.get(number)).get(h) == null) {
                ((SparseArray) iconCache.get(number)).put(h, new SparseArray());
            }
        }

        WeakReference wref = new WeakReference(output);
        // Only an empty width slot is filled and counted; a slot that already holds a reference is
        // left as it is.
        if (((SparseArray) ((SparseArray) iconCache.get(number)).get(h)).get(w) == null) {
            ((SparseArray) ((SparseArray) iconCache.get(number)).get(h)).put(w, wref);
            ++cacheCount;
        }

        return output;
    }

    private static MPIconSize scaledSize(int width, int height) {
        //Marker is 70% of base marker
        int w_new = (int) ((float) width * 0.7f);
        int h_new = (int) ((float) height * 0.7f);

        return new MPIconSize(w_new, h_new);
    }

    public static MPIconSize badgedSize(int width, int height) {
        MPIconSize badgeSize = scaledSize(width, height);

        // Adds half the badge size to each side, so 100x100 becomes 135x135.
        return new MPIconSize(width + (badgeSize.getWidth() >> 1), height + (badgeSize.getHeight() >> 1));
    }

}
