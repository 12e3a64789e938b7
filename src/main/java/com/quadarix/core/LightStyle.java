/*
 * Holds a light style's visibility, color, height, zoom range and lightness factor, mirroring
 * DarkStyle field for field with its own default color and a height of 2.25. Every field is
 * nullable so JSON read by Gson may omit any of them. The Builder starts empty or from a style,
 * mergeFrom overlays the non-null fields of another style, and build creates the instance. Seeding
 * from createDefault() and merging a style that sets only height keeps the default color, zoom 16
 * to 999 and lightness 0.
 */
package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

class LightStyle {

    @SerializedName("visible")
    @Nullable
    private Boolean visible;
    @SerializedName("color")
    @Nullable
    private String color;
    @SerializedName("height")
    @Nullable
    private Float height;
    @SerializedName("zoomFrom")
    @Nullable
    private Float zoomFrom;
    @SerializedName("zoomTo")
    @Nullable
    private Float zoomTo;
    @SerializedName("lightnessFactor")
    @Nullable
    private Float lightnessFactor;


    /**
     * Leaves all fields null, meaning unset; createDefault builds on it.
     */
    public LightStyle() {
    }

    public LightStyle(@Nullable Boolean visible, @Nullable String color, @Nullable Float height, @Nullable Float zoomFrom, @Nullable Float zoomTo, @Nullable Float lightnessFactor) {
        this.visible = visible;
        this.color = color;
        this.height = height;
        this.zoomFrom = zoomFrom;
        this.zoomTo = zoomTo;
        this.lightnessFactor = lightnessFactor;
    }

    /**
     * Default LightStyle instance
     * @return default LightStyle
     */

    public static LightStyle createDefault() {
        // Sets all six fields directly, so a builder seeded from this value holds no nulls until a
        // setter passes one.
        LightStyle ls = new LightStyle();
        ls.visible = true;
        ls.color = "#aeb9cb";
        ls.height = 2.25f;
        ls.zoomFrom = 16f;
        ls.zoomTo = 999f;
        ls.lightnessFactor = 0f;
        return ls;
    }

    public String getColor() {
        return color;
    }

    public Float getHeight() {
        return height;
    }

    public Float getLightnessFactor() {
        return lightnessFactor;
    }

    public Float getZoomFrom() {
        return zoomFrom;
    }

    public Float getZoomTo() {
        return zoomTo;
    }

    public Boolean getVisible() {
        return visible;
    }


    public static class Builder {
        @Nullable
        private Boolean visible;
        @Nullable
        private String color;
        @Nullable
        private Float height;
        @Nullable
        private Float zoomFrom;
        @Nullable
        private Float zoomTo;
        @Nullable
        private Float lightnessFactor;

        public Builder() {
        }

        /**
         * Passing null unsets the field, even one that the copy constructor or mergeFrom had
         * filled.
         */
        public Builder setVisible(@Nullable Boolean visible) {
            this.visible = visible;
            return this;
        }

        /**
         * Takes a snapshot of the style's values; changing the builder afterwards does not touch
         * the given style.
         */
        public Builder(LightStyle lightStyle) {
            this.visible = lightStyle.getVisible();
            this.color = lightStyle.getColor();
            this.height = lightStyle.getHeight();
            this.zoomFrom = lightStyle.getZoomFrom();
            this.zoomTo = lightStyle.getZoomTo();
            this.lightnessFactor = lightStyle.getLightnessFactor();
        }

        public Builder setColor(@Nullable String color) {
            this.color = color;
            return this;
        }

        public Builder setHeight(@Nullable Float height) {
            this.height = height;
            return this;
        }

        /**
         * Overwrites a field only when the given style's value is non-null; with several merges
         * the last non-null value per field wins. Being void, it ends a setter chain.
         */
        public void mergeFrom(LightStyle lightStyle) {
            if (lightStyle.getVisible() != null ) {
                this.visible = lightStyle.getVisible();
            }

            if (lightStyle.getColor() != null ) {
                this.color = lightStyle.getColor();
            }

            if (lightStyle.getHeight() != null ) {
                this.height = lightStyle.getHeight();
            }

            if (lightStyle.getZoomFrom() != null ) {
                this.zoomFrom = lightStyle.getZoomFrom();
            }

            if (lightStyle.getZoomTo() != null ) {
                this.zoomTo = lightStyle.getZoomTo();
            }

            if (lightStyle.getLightnessFactor() != null ) {
                this.lightnessFactor = lightStyle.getLightnessFactor();
            }
        }

        /**
         * Builds from the current fields, nulls included; the builder keeps its state for more
         * builds.
         */
        public LightStyle build() {
            return new LightStyle(visible, color, height, zoomFrom, zoomTo, lightnessFactor);
        }

        public Builder setLightnessFactor(@Nullable Float lightnessFactor) {
            this.lightnessFactor = lightnessFactor;
            return this;
        }

        public Builder setZoomFrom(@Nullable Float zoomFrom) {
            this.zoomFrom = zoomFrom;
            return this;
        }

        public Builder setZoomTo(@Nullable Float zoomTo) {
            this.zoomTo = zoomTo;
            return this;
        }
    }
}
