/*
 * Describes how a polygon is drawn: its visibility, the zoom range it shows in, stroke width,
 * color and opacity, fill color and opacity, and a lightness factor. Fields are set only by Gson,
 * the full constructor or createDefault, because no setters exist. Every field is nullable, and
 * null means unset. StyleBuilder copies a base style, overwrites only the non-null fields of each
 * style merged into it, and builds a new PolygonStyle, so layered styles combine in the order they
 * are merged.
 */
package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

class PolygonStyle
{
    /**
     * Boxed types let Gson leave a field null when its key is absent from the JSON.
     */
    @SerializedName("visible")
    @Nullable
    private Boolean visible;

    @SerializedName("zoomFrom")
    @Nullable
    private Float zoomFrom;

    @SerializedName("zoomTo")
    @Nullable
    private Float zoomTo;

    @SerializedName("strokeWidth")
    @Nullable
    private Float strokeWidth;

    @SerializedName("strokeColor")
    @Nullable
    private String strokeColor;

    @SerializedName("strokeOpacity")
    @Nullable
    private Float strokeOpacity;

    @SerializedName("fillColor")
    @Nullable
    private String fillColor;

    @SerializedName("fillOpacity")
    @Nullable
    private Float fillOpacity;

    /**
     * The JSON key is spelled ligthnessFactor, and input must use that exact spelling to fill this
     * field.
     */
    @SerializedName("ligthnessFactor")
    @Nullable
    private Float lightnessFactor;

    public PolygonStyle() {
    }

    public PolygonStyle( Boolean visible, Float zoomFrom, Float zoomTo, Float strokeWidth, String strokeColor, Float strokeOpacity, String fillColor, Float fillOpacity, Float lightnessFactor ) {
        this.visible = visible;
        this.zoomFrom = zoomFrom;
        this.zoomTo = zoomTo;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.strokeOpacity = strokeOpacity;
        this.fillColor = fillColor;
        this.fillOpacity = fillOpacity;
        this.lightnessFactor = lightnessFactor;
    }

    /**
     * Returns a fully populated baseline with no null fields that is hidden by default. Stroke and
     * fill share one color, with the fill at 0.2 opacity so it shows as a translucent tint under a
     * solid outline of width 2, from zoom 18 up to 999.
     */
    public static PolygonStyle createDefault() {
        PolygonStyle s = new PolygonStyle();
        s.visible = false;
        s.zoomFrom = 18f;
        s.zoomTo = 999f;
        s.strokeWidth = 2f;
        s.strokeColor = "#3071D9";
        s.strokeOpacity = 1f;
        s.fillColor = "#3071D9";
        s.fillOpacity = 0.2f;
        s.lightnessFactor = 0f;
        return s;
    }

    public String getFillColor() {
        return fillColor;
    }

    public Float getFillOpacity() {
        return fillOpacity;
    }

    public Float getLightnessFactor() {
        return lightnessFactor;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public Float getStrokeOpacity() {
        return strokeOpacity;
    }

    public Float getStrokeWidth() {
        return strokeWidth;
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

    /**
     * Mutable builder holding one optional value per style field; the no-argument form starts with
     * every field null.
     */
    public static class StyleBuilder {
        private Boolean visible;
        private Float zoomFrom;
        private Float zoomTo;
        private Float strokeWidth;
        private String strokeColor;
        private Float strokeOpacity;
        private String fillColor;
        private Float fillOpacity;
        private Float lightnessFactor;

        public StyleBuilder(){}

        public PolygonStyle.StyleBuilder setVisible( Boolean visible ) {
            this.visible = visible;
            return this;
        }

        public PolygonStyle.StyleBuilder setStrokeColor( String strokeColor ) {
            this.strokeColor = strokeColor;
            return this;
        }

        /**
         * Copies each field of an existing style, nulls included, as the base for later setters or
         * merges.
         */
        public StyleBuilder( PolygonStyle style ) {
            visible = style.getVisible();
            zoomFrom = style.getZoomFrom();
            zoomTo = style.getZoomTo();
            strokeWidth = style.getStrokeWidth();
            strokeColor = style.getStrokeColor();
            strokeOpacity = style.getStrokeOpacity();
            fillColor = style.getFillColor();
            fillOpacity = style.getFillOpacity();
            lightnessFactor = style.getLightnessFactor();
        }

        public PolygonStyle.StyleBuilder setFillColor( String fillColor ) {
            this.fillColor = fillColor;
            return this;
        }

        public PolygonStyle.StyleBuilder setLightnessFactor( Float lightnessFactor ) {
            this.lightnessFactor = lightnessFactor;
            return this;
        }

        public PolygonStyle.StyleBuilder setFillOpacity( Float fillOpacity ) {
            this.fillOpacity = fillOpacity;
            return this;
        }

        /**
         * Overlays style onto the builder field by field, skipping nulls so that unset values keep
         * what the builder already holds, and later merges win. For example, a builder copied from
         * createDefault and merged with a style holding only a fillColor and visible true keeps
         * stroke width 2 and zoom 18 to 999, but takes the new fill color and visibility. A null
         * style throws NullPointerException.
         */
        public void merge( PolygonStyle style ) {
            if( style.getVisible() != null ) {
                this.visible = style.getVisible();
            }
            if( style.getZoomFrom() != null ) {
                zoomFrom = style.getZoomFrom();
            }
            if( style.getZoomTo() != null ) {
                zoomTo = style.getZoomTo();
            }
            if( style.getStrokeWidth() != null ) {
                strokeWidth = style.getStrokeWidth();
            }
            if( style.getStrokeColor() != null ) {
                strokeColor = style.getStrokeColor();
            }
            if( style.getStrokeOpacity() != null ) {
                strokeOpacity = style.getStrokeOpacity();
            }
            if( style.getFillColor() != null ) {
                fillColor = style.getFillColor();
            }
            if( style.getFillOpacity() != null ) {
                fillOpacity = style.getFillOpacity();
            }
            if( style.getLightnessFactor() != null ) {
                lightnessFactor = style.getLightnessFactor();
            }
        }

        /**
         * Returns a new instance on each call, so the builder can keep being changed and reused
         * without touching styles already built.
         */
        public PolygonStyle build() {
            return new PolygonStyle( visible, zoomFrom, zoomTo, strokeWidth, strokeColor, strokeOpacity, fillColor, fillOpacity, lightnessFactor);
        }

        public PolygonStyle.StyleBuilder setStrokeOpacity( Float strokeOpacity ) {
            this.strokeOpacity = strokeOpacity;
            return this;
        }

        public PolygonStyle.StyleBuilder setStrokeWidth( Float strokeWidth ) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public PolygonStyle.StyleBuilder setZoomFrom( Float zoomFrom ) {
            this.zoomFrom = zoomFrom;
            return this;
        }

        public PolygonStyle.StyleBuilder setZoomTo( Float zoomTo ) {
            this.zoomTo = zoomTo;
            return this;
        }
    }
}
