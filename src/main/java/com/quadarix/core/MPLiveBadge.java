/*
 * Draws small ARGB_8888 bitmaps with Canvas. Nothing is cached, so each call allocates a new
 * bitmap. The availability dot is sized from the shorter side it is given. Text pills are sized
 * from the text paint, and numeric badges reuse the text pill.
 */
package com.quadarix.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import androidx.annotation.Nullable;

/**
 * The badges live data puts on a location's icon: a green (available) or red (unavailable) dot,
 * or a pill with a number or a short text.
 */
final class MPLiveBadge {
    private static final int AVAILABLE_COLOR = Color.parseColor("#3BB54A");
    private static final int UNAVAILABLE_COLOR = Color.parseColor("#D0021B");
    private static final int DEFAULT_COLOR = Color.parseColor("#4A4A4A");

    private MPLiveBadge() {
    }

    static Bitmap getAvailabilityBadge(int width, int height, boolean available) {
        // The dot is a square of the shorter side, at least 1 pixel, because createBitmap rejects
        // a zero size. For example, 40×30 gives 30.
        int size = Math.max(1, Math.min(width, height));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(available ? AVAILABLE_COLOR : UNAVAILABLE_COLOR);
        // The coloured circle is inset by a tenth of the size, at least 1 pixel, which leaves a
        // white ring. For example, size 30 gives a 3-pixel ring and an inner radius of 12.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - Math.max(1f, size / 10f), paint);
        return bitmap;
    }

    /** A count; negative counts show as 0. */
    static Bitmap getNaturalNumericBadge(int number, TextPaint textPaint, @Nullable Integer color) {
        return getTextBadge(Integer.toString(Math.max(number, 0)), textPaint, color);
    }

    /** The text on a pill of the given colour (dark grey when none). */
    static Bitmap getTextBadge(String text, TextPaint textPaint, @Nullable Integer color) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // Padding is a quarter of the text size, at least 4. For example, text size 24 gives
        // padding 6 and a pill height of 36.
        int padding = Math.max(4, Math.round(textPaint.getTextSize() / 4));
        int height = Math.max(1, Math.round(textPaint.getTextSize()) + 2 * padding);
        // Width is at least the height, so a short text such as "5" gives a circle; the corner
        // radius of height/2 rounds both ends fully.
        int width = Math.max(height, bounds.width() + 2 * padding);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color != null ? color : DEFAULT_COLOR);
        canvas.drawRoundRect(new RectF(0, 0, width, height), height / 2f, height / 2f, paint);
        // Ascent is negative and descent positive, so subtracting their mean from the middle
        // centres the glyphs vertically.
        float baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        // The text is centred by its measured advance, and bounds serve only for sizing. The text
        // keeps the caller's paint colour, independent of the pill colour.
        canvas.drawText(text, (width - textPaint.measureText(text)) / 2f, baseline, textPaint);
        return bitmap;
    }
}
