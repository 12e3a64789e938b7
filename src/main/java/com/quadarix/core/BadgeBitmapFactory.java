/*
 * Builds a badge bitmap: the config's icon is scaled to its base size and drawn, and a rounded
 * badge holding either the text or a fallback icon is drawn over one corner. createBadge sizes the
 * badge, places the icon and badge according to the position's x and y fractions, and sizes the
 * bitmap to hold both. It then hands the drawing to drawTextBadge or drawIconBadge. Text takes
 * precedence over the fallback icon, and with neither, no bitmap is made.
 */
package com.quadarix.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.DisplayMetrics;

/**
 * Only static members, so the class is never instantiated; Size is a mutable width/height pair
 * used for the base icon and the output bitmap.
 */
abstract class BadgeBitmapFactory {

    /**
     * Returns null when the config has neither text nor a fallback icon; otherwise the icon bitmap
     * must be non-null, because it is scaled unconditionally.
     */
    public static Bitmap createBadge(BadgeConfig badgeConfig, boolean adjustForDensity) {
        float scale = badgeConfig.getScale();
        Size baseSize = new Size(badgeConfig.getWidth(), badgeConfig.getHeight());
        PointF positionPoint = badgeConfig.getPosition().toPointF();

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(badgeConfig.getTypeface());
        textPaint.setColor(badgeConfig.getTextColor());
        textPaint.setTextSize(badgeConfig.getTextSize() * scale);

        // Padding is given in unscaled units, so it is multiplied by the same scale as the text
        // size.
        float paddingWithScale = badgeConfig.getPadding() * scale;
        float paddingHorizontal = 2 * paddingWithScale;
        float paddingVertical = 2 * paddingWithScale;

        int offset = Math.round(badgeConfig.getOffset());

        float circleWidth;
        float circleHeight;

        String text = badgeConfig.getText();
        if (text != null) { // Use textual badge
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            circleWidth = bounds.width() + paddingVertical;
            circleHeight = bounds.height() + paddingHorizontal;
            // Widening to at least the height keeps short text round: with padding 4 and scale 2,
            // text bounds of 10x14 give 26x30, widened to 30x30, which the corner radius of 15
            // turns into a circle.
            if (circleWidth < circleHeight){
                circleWidth = circleHeight;
            }
        } else if (badgeConfig.getFallbackIcon() != null) { // Use fallback icon at half of its scaled size
            Rect bounds = new Rect(0, 0, badgeConfig.getFallbackIcon().getWidth(), badgeConfig.getFallbackIcon().getHeight());
            circleWidth = paddingWithScale + bounds.width() * scale / 2.0f;
            circleHeight = bounds.height() * scale / 2.0f + paddingWithScale;
        } else { // No text & no fallback icon. Do nothing.
            return null;
        }

        int badgeX = offset;
        int badgeY = offset;
        int iconOffsetX = offset;
        int iconOffsetY = offset;

        // When x matches bottomLeft's x, the badge stays at the left edge and the icon is pushed
        // right so the badge overhangs it; otherwise the badge is centred on width*x, e.g. width
        // 48, x 1, badge width 30 gives badgeX 33.
        if (positionPoint.x == MPBadgePosition.bottomLeft.toPointF().x) {
            iconOffsetX = Math.round(circleWidth / 2f - baseSize.width * positionPoint.x) + offset;
        } else {
            badgeX = Math.round(baseSize.width * positionPoint.x - circleWidth / 2f) + offset;
        }

        // The y axis is handled the other way round: matching bottomLeft's y moves the badge down
        // to height*y, while any other y leaves the badge at the top and pushes the icon down.
        if (positionPoint.y == MPBadgePosition.bottomLeft.toPointF().y) {
            badgeY = Math.round(baseSize.height * positionPoint.y - circleHeight / 2f) + offset;
        } else {
            iconOffsetY = Math.round(circleHeight / 2f - baseSize.height * positionPoint.y) + offset;
        }

        PointF badgePoint = new PointF(badgeX, badgeY);

        // The bitmap holds the larger share of the icon on either side of the badge centre plus
        // half the badge; for width 48, x 1 and badge width 30 that is 48 + 15 = 63, exactly the
        // badge's right edge at 33 + 30.
        float bitmapWidth = baseSize.width * Math.max(positionPoint.x, 1 - positionPoint.x) + circleWidth / 2f + 2 * offset;
        float bitmapHeight = baseSize.height * Math.max(positionPoint.y, 1 - positionPoint.y) + circleHeight / 2f + 2 * offset;
        Size bitmapSize = new Size(bitmapWidth, bitmapHeight);

        Bitmap bitmap = Bitmap.createBitmap(Math.round(bitmapSize.width), Math.round(bitmapSize.height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Bitmap icon = Bitmap.createScaledBitmap(badgeConfig.getIcon(), Math.round(baseSize.width), Math.round(baseSize.height), true);
        canvas.drawBitmap(icon, iconOffsetX, iconOffsetY, new Paint());
        RectF badge = new RectF(badgePoint.x, badgePoint.y, badgePoint.x + circleWidth, badgePoint.y + circleHeight);

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(badgeConfig.getBackgroundColor());

        if (text != null) {
            drawTextBadge(text, textPaint, p, badgeConfig.getTypeface(), badge, canvas);
        } else {
            drawIconBadge(p, badge, canvas, badgeConfig.getFallbackIcon());
        }

        // DENSITY_DEFAULT is 160, so with scale equal to the device density the bitmap is tagged
        // with the screen's density and is drawn at its pixel size rather than rescaled.
        if (adjustForDensity) {
            bitmap.setDensity(Math.round(scale * DisplayMetrics.DENSITY_DEFAULT));
        }

        return bitmap;
    }

    /**
     * The corner radius of half the shorter side makes a pill or circle; passing a null source
     * rect stretches the whole fallback icon over the badge rectangle.
     */
    private static void drawIconBadge(Paint p, RectF badge, Canvas canvas, Bitmap fallbackIcon) {
        float cornerRadius = (float) Math.min(badge.height(), badge.width()) / 2.0f;
        canvas.drawRoundRect(badge, cornerRadius, cornerRadius, p);
        Paint white = new Paint();
        white.setAntiAlias(true);
        white.setColor(Color.WHITE);
        canvas.drawBitmap(fallbackIcon, null, badge, white);
    }

    private static void drawTextBadge(String text, TextPaint textPaint, Paint backgroundPaint, Typeface typeface, RectF badge, Canvas canvas) {
        // Starting from the badge rectangle does not matter, because getTextBounds overwrites it
        // with bounds relative to the text baseline origin.
        Rect textBounds = new Rect(
                Math.round(badge.left),
                Math.round(badge.top),
                Math.round(badge.right),
                Math.round(badge.bottom)
        );

        float cornerRadius = (float) Math.min(badge.height(), badge.width()) / 2.0f;
        canvas.drawRoundRect(badge, cornerRadius, cornerRadius, backgroundPaint);

        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Setting the typeface after measuring is consistent only because createBadge already put
        // the same typeface on textPaint.
        textPaint.setTypeface(typeface);

        // Subtracting the bounds' exact centre from the badge centre gives the baseline origin
        // that centres the glyphs both horizontally and vertically.
        canvas.drawText(text, badge.centerX() - textBounds.exactCenterX(), badge.centerY() - textBounds.exactCenterY(), textPaint);
    }

    public static class Size {
        public float width;
        public float height;

        public Size(float width, float height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return "Size{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }
    }
}
