/*
 * Holds a dark style's visibility, color, height, zoom range and lightness factor, each nullable
 * so JSON read by Gson can leave any of them unset. createDefault fills every field. The Builder
 * copies a style, overlays another style's non-null fields through mergeFrom, and builds a new
 * instance. Starting a Builder from createDefault() and merging a style that sets only color gives
 * the new color, with height 2, zoom 16 to 999 and lightness 0 kept from the default.
 */
package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

class DarkStyle {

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
     * Leaves every field null; createDefault starts from it and assigns fields directly.
     */
    public DarkStyle() {
    }

    public DarkStyle(@Nullable Boolean visible, @Nullable String color, @Nullable Float height, @Nullable Float zoomFrom, @Nullable Float zoomTo, @Nullable Float lightnessFactor) {
        this.visible = visible;
        this.color = color;
        this.height = height;
        this.zoomFrom = zoomFrom;
        this.zoomTo = zoomTo;
        this.lightnessFactor = lightnessFactor;
    }

    /**
     * Default DarkStyle instance
     * @return default DarkStyle
     */

    public static DarkStyle createDefault() {
        // Assigns fields directly because the class has no setters; the result has no null field.
        DarkStyle ds = new DarkStyle();
        ds.visible = true;
        ds.color = "#707a89";
        ds.height = 2f;
        ds.zoomFrom = 16f;
        ds.zoomTo = 999f;
        ds.lightnessFactor = 0f;
        return ds;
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
         * Setters accept null, which clears a field that a copied or merged style had set.
         */
        public Builder setVisible(@Nullable Boolean visible) {
            this.visible = visible;
            return this;
        }

        /**
         * Copies the source's six values into the builder; later setters change only the builder,
         * never the source style.
         */
        public Builder(DarkStyle darkStyle) {
            this.visible = darkStyle.getVisible();
            this.color = darkStyle.getColor();
            this.height = darkStyle.getHeight();
            this.zoomFrom = darkStyle.getZoomFrom();
            this.zoomTo = darkStyle.getZoomTo();
            this.lightnessFactor = darkStyle.getLightnessFactor();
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
         * Copies only non-null fields, so a null in the given style keeps the builder's current
         * value; calling it with several styles lets the last non-null value for each field win.
         * It returns void, so it cannot be chained with the setters.
         */
        public void mergeFrom(DarkStyle darkStyle) {
            if (darkStyle.getVisible() != null ) {
                this.visible = darkStyle.getVisible();
            }

            if (darkStyle.getColor() != null ) {
                this.color = darkStyle.getColor();
            }

            if (darkStyle.getHeight() != null ) {
                this.height = darkStyle.getHeight();
            }

            if (darkStyle.getZoomFrom() != null ) {
                this.zoomFrom = darkStyle.getZoomFrom();
            }

            if (darkStyle.getZoomTo() != null ) {
                this.zoomTo = darkStyle.getZoomTo();
            }

            if (darkStyle.getLightnessFactor() != null ) {
                this.lightnessFactor = darkStyle.getLightnessFactor();
            }
        }

        /**
         * Passes the fields as they stand, nulls included, and leaves the builder usable for
         * further builds.
         */
        public DarkStyle build() {
            return new DarkStyle(visible, color, height, zoomFrom, zoomTo, lightnessFactor);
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
