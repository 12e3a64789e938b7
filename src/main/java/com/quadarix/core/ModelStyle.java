/*
 * Describes how a model is shown (visibility, zoom range, model reference, rotations and scale),
 * with fields read from JSON by Gson under the listed names. A null field means "not set";
 * createDefault fills every field. ModelStyleBuilder combines styles by copying one and merging
 * others over it, where only non-null values overwrite.
 */
package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

class ModelStyle {
    /**
     * Kept as boxed types so a value absent from the JSON stays null and is skipped by merge.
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

    @SerializedName("model")
    @Nullable
    private String model;

    @SerializedName("rotationX")
    @Nullable
    private Float rotationX;

    @SerializedName("rotationY")
    @Nullable
    private Float rotationY;

    @SerializedName("rotationZ")
    @Nullable
    private Float rotationZ;

    @SerializedName("scale")
    @Nullable
    private Float scale;


    /**
     * Every field is set, so a builder started from this default yields a complete style whatever
     * is merged over it.
     */
    public static ModelStyle createDefault() {
        ModelStyle defaultLocationStyle = new ModelStyle();
        defaultLocationStyle.visible = true;
        // Visible for zoom 16 through 999.
        defaultLocationStyle.zoomFrom = 16.0F;
        defaultLocationStyle.zoomTo = 999.0F;

        // Model defaults
        defaultLocationStyle.model = Defaults.ScaleDefaults.placeholder;
        defaultLocationStyle.rotationX = 0.0F;
        defaultLocationStyle.rotationY = 0.0F;
        defaultLocationStyle.rotationZ = 0.0F;
        defaultLocationStyle.scale = Defaults.ScaleDefaults.defaultScale;

        return defaultLocationStyle;
    }

    /**
     * Leaves every field null; used by createDefault and by Gson.
     */
    public ModelStyle() { }

    public ModelStyle(@Nullable  Boolean visible, @Nullable Float zoomFrom, @Nullable Float zoomTo, @Nullable String model, @Nullable Float rotationX, @Nullable Float rotationY, @Nullable Float rotationZ, @Nullable Float scale) {
        this.visible = visible;
        this.zoomFrom = zoomFrom;
        this.zoomTo = zoomTo;
        this.model = model;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.rotationZ = rotationZ;
        this.scale = scale;
    }


    //region Getters
    @Nullable
    public String getModel() {
        return model;
    }

    @Nullable
    public Float getRotationX() {
        return rotationX;
    }

    @Nullable
    public Float getRotationY() {
        return rotationY;
    }

    @Nullable
    public Float getRotationZ() {
        return rotationZ;
    }

    @Nullable
    public Float getScale() {
        return scale;
    }

    @Nullable
    public Float getZoomFrom() {
        return zoomFrom;
    }

    @Nullable
    public Float getZoomTo() {
        return zoomTo;
    }

    @Nullable
    public Boolean getVisible() {
        return visible;
    }
    //endregion


    public static class ModelStyleBuilder {

        private Boolean visible;

        private Float zoomFrom;

        private Float zoomTo;

        private String model;

        private Float rotationX;

        private Float rotationY;

        private Float rotationZ;

        private Float scale;


        public ModelStyleBuilder() {

        }

        /**
         * Copies each value, nulls included, so the builder starts as an exact copy of other.
         */
        public ModelStyleBuilder(ModelStyle other) {
            this.visible = other.getVisible();
            this.zoomFrom = other.getZoomFrom();
            this.zoomTo = other.getZoomTo();
            this.model = other.getModel();
            this.rotationX = other.getRotationX();
            this.rotationY = other.getRotationY();
            this.rotationZ = other.getRotationZ();
            this.scale = other.getScale();
        }

        /**
         * Setters accept null, which build passes through as unset; each returns the builder for
         * chaining.
         */
        public ModelStyleBuilder setVisible(Boolean visible) {
            this.visible = visible;
            return this;
        }

        public ModelStyleBuilder setZoomFrom(Float zoomFrom) {
            this.zoomFrom = zoomFrom;
            return this;
        }

        public ModelStyleBuilder setZoomTo(Float zoomTo) {
            this.zoomTo = zoomTo;
            return this;
        }

        public ModelStyleBuilder setModel(String model) {
            this.model = model;
            return this;
        }

        public ModelStyleBuilder setRotationX(Float rotationX) {
            this.rotationX = rotationX;
            return this;
        }

        public ModelStyleBuilder setRotationY(Float rotationY) {
            this.rotationY = rotationY;
            return this;
        }

        public ModelStyleBuilder setRotationZ(Float rotationZ) {
            this.rotationZ = rotationZ;
            return this;
        }

        public ModelStyleBuilder setScale(Float scale) {
            this.scale = scale;
            return this;
        }


        /**
         * Overwrites only the fields other sets; e.g. a default builder merged with a style
         * holding just scale 2.0 keeps visible true and zoom 16 to 999 and changes scale to 2.0.
         * Later merges win over earlier ones for the same field.
         */
        public void merge(ModelStyle other) {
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

            if (other.getRotationX() != null) {
                this.rotationX = other.getRotationX();
            }

            if (other.getRotationY() != null) {
                this.rotationY = other.getRotationY();
            }

            if (other.getRotationZ() != null) {
                this.rotationZ = other.getRotationZ();
            }

            if (other.getScale() != null) {
                this.scale = other.getScale();
            }
        }

        /**
         * Builds a new style from the current values; changing the builder afterwards does not
         * affect it.
         */
        public ModelStyle build() {
            return new ModelStyle(visible, zoomFrom, zoomTo, model, rotationX, rotationY, rotationZ, scale);
        }
    }
}
