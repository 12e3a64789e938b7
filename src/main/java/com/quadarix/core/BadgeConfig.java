/*
 * Holds the immutable settings createBadge reads: the icon, text or fallback icon, colours,
 * padding, offset, typeface, position, text size, scale and base size. All values are fixed at
 * construction. Builder supplies device-dependent defaults and lets callers override only the
 * background colour, the position and a positive width or height before build copies everything
 * into a new config.
 */
package com.quadarix.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

import java.io.File;

/**
 * Every field is final and exposed through a getter, so a built config cannot change afterwards.
 */
class BadgeConfig {
    private final Bitmap icon;
    private final String text;
    private final int textColor;
    private final float padding;
    private final float offset;
    private final int backgroundColor;
    private final Typeface typeface;
    private final MPBadgePosition position;
    private final float textSize;
    private final float scale;
    private final Bitmap fallbackIcon;
    private final int height;
    private final int width;

    public BadgeConfig(Bitmap icon, String text, int textColor, float padding, float offset, int backgroundColor, Typeface typeface, MPBadgePosition position, float textSize, float scale, Bitmap fallbackIcon, int height, int width) {
        this.icon = icon;
        this.text = text;
        this.textColor = textColor;
        this.padding = padding;
        this.offset = offset;
        this.backgroundColor = backgroundColor;
        this.typeface = typeface;
        this.position = position;
        this.textSize = textSize;
        this.scale = scale;
        this.fallbackIcon = fallbackIcon;
        this.height = height;
        this.width = width;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public Bitmap getFallbackIcon() {
        return fallbackIcon;
    }

    public float getPadding() {
        return padding;
    }

    public MPBadgePosition getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getScale() {
        return scale;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getOffset() {
        return offset;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * No Builder method assigns text, so built configs carry null text, which sends createBadge to
     * the fallback-icon branch.
     */
    public static class Builder {
        private Bitmap icon;
        private Bitmap fallbackIcon;
        private String text;
        /**
         * Text colour defaults to white.
         */
        private int textColor = Color.WHITE;
        private float padding;
        private float offset;
        private int backgroundColor;
        private Typeface typeface;
        private MPBadgePosition position;
        private float textSize;
        private float scale;
        private int height;
        private int width;

        /**
         * Both width and height start from Defaults.defaultIconSize.getHeight() converted to
         * pixels, so the default base is square. The scale is the device density, and the typeface
         * is loaded from the system font path.
         */
        public Builder(Bitmap icon, Bitmap fallbackIcon) {
            this.height = CommonUtils.toPixels(Defaults.defaultIconSize.getHeight());
            this.width = CommonUtils.toPixels(Defaults.defaultIconSize.getHeight());
            this.padding = 4;
            this.offset = 0;
            this.backgroundColor = Color.DKGRAY;
            this.typeface = Typeface.createFromFile(File.separator + "system" + File.separator + "fonts" + File.separator + "DroidSans.ttf");
            this.position = MPBadgePosition.topRight;
            this.textSize = 10;
            this.scale = CommonUtils.getDensity();
            this.icon = icon;
            this.fallbackIcon = fallbackIcon;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setPosition(MPBadgePosition position) {
            this.position = position;
            return this;
        }

        public BadgeConfig build() {
            return new BadgeConfig(icon, text, textColor, padding, offset, backgroundColor, typeface, position, textSize, scale, fallbackIcon, height, width);
        }

        /**
         * Zero or negative heights are ignored and the previous value is kept; setWidth does the
         * same.
         */
        public Builder setHeight(int height) {
            if(height <= 0){
                return this;
            }
            this.height = height;
            return this;
        }

        public Builder setWidth(int width) {
            if(width <= 0){
                return this;
            }
            this.width = width;
            return this;
        }
    }
}
