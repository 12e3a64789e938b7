/*
 * Display settings for a model: visibility, a zoom range, a model reference, size in meters and a
 * bearing. Gson reads them from JSON into nullable fields, so a missing key stays null.
 * createDefault fills every field. Builder copies an instance, overlays non-null values from
 * another with mergeFrom, and builds a new instance through the all-arguments constructor that
 * Lombok generates along with the getters.
 */
package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Getter
class ModelProperties {

    @SerializedName("visible")
    @Nullable
    private Boolean visible;

    @SerializedName("zoomFrom")
    @Nullable
    private Float zoomFrom;

    @SerializedName("zoomTo")
    @Nullable
    private Float zoomTo;

    @SerializedName("model")
    @Nullable
    private String model;

    @SerializedName("widthMeters")
    @Nullable
    private Double widthMeters;

    @SerializedName("heightMeters")
    @Nullable
    private Double heightMeters;

    @SerializedName("bearing")
    @Nullable
    private Double bearing;

    /**
     * Defaults are visible, zoom range 16 to 999, the placeholder model from
     * Defaults.ScaleDefaults, zero width and height, and bearing 0.
     */
    public static ModelProperties createDefault() {
        ModelProperties properties = new ModelProperties();

        properties.visible = true;
        properties.zoomFrom = 16.0f;
        properties.zoomTo = 999.0f;
        properties.model = Defaults.ScaleDefaults.placeholder;
        properties.widthMeters = 0d;
        properties.heightMeters = 0d;
        properties.bearing = 0d;

        return properties;
    }

    /**
     * Fields mirror ModelProperties and start null when the no-argument constructor is used.
     */
    public static class Builder {
        private Boolean visible;

        private Float zoomFrom;

        private Float zoomTo;

        private String model;

        private Double widthMeters;

        private Double heightMeters;

        private Double bearing;

        public Builder() {}

        /**
         * Copies every field, nulls included, so building right away gives the same set of values.
         */
        public Builder(ModelProperties properties){
            this.visible = properties.getVisible();
            this.zoomFrom = properties.getZoomFrom();
            this.zoomTo = properties.getZoomTo();
            this.model = properties.getModel();
            this.widthMeters = properties.getWidthMeters();
            this.heightMeters = properties.getHeightMeters();
            this.bearing = properties.getBearing();
        }

        /**
         * Only non-null fields of other overwrite. Example: a builder holding zoomFrom 16, merged
         * with zoomFrom null and zoomTo 20, keeps 16 and takes 20. It returns nothing, so it
         * cannot be chained with the setters.
         */
        public void mergeFrom(ModelProperties other) {
            if (other.getVisible() != null) {
                this.visible = other.getVisible();
            }
            if (other.getZoomFrom() != null) {
                this.zoomFrom = other.getZoomFrom();
            }
            if (other.getZoomTo() != null) {
                this.zoomTo = other.getZoomTo();
            }
            if (other.getModel() != null) {
                this.model = other.getModel();
            }
            if (other.getWidthMeters() != null) {
                this.widthMeters = other.getWidthMeters();
            }
            if (other.getHeightMeters() != null) {
                this.heightMeters = other.getHeightMeters();
            }
            if (other.getBearing() != null) {
                this.bearing = other.getBearing();
            }
        }

        /**
         * Setters accept null, which clears a value rather than keeping the previous one.
         */
        public Builder setVisible(Boolean visible) {
            this.visible = visible;
            return this;
        }

        public Builder setZoomFrom(Float zoomFrom) {
            this.zoomFrom = zoomFrom;
            return this;
        }

        public Builder setZoomTo(Float zoomTo) {
            this.zoomTo = zoomTo;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setWidthMeters(Double widthMeters) {
            this.widthMeters = widthMeters;
            return this;
        }

        public Builder setHeightMeters(Double heightMeters) {
            this.heightMeters = heightMeters;
            return this;
        }

        public Builder setBearing(Double bearing) {
            this.bearing = bearing;
            return this;
        }

        /**
         * Arguments follow the field declaration order that Lombok's all-arguments constructor
         * uses. Reordering the fields of ModelProperties changes which value lands in which field.
         */
        public ModelProperties build() {
            return new ModelProperties(visible, zoomFrom, zoomTo, model, widthMeters, heightMeters, bearing);
        }
    }
}
