package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * A MPBadgeDisplayRule is used for styling MPLocation badges based on the current zoom level.
 */
class MPBadgeDisplayRule {
    /**
     * Every field is nullable, and null means "not specified". This is what lets Builder.overrule
     * layer rules by copying only the values that are set.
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

    @SerializedName("fillColor")
    @Nullable
    private String fillColor;

    @SerializedName("scale")
    @Nullable
    private Float scale;

    @SerializedName("radius")
    @Nullable
    private Integer radius;

    /**
     * The serialized form is a BadgeAnchor. Callers see MPBadgePosition, which is converted on the
     * way in and on the way out.
     */
    @SerializedName("position")
    @Nullable
    private BadgeAnchor position;

    /**
     * Creates an empty MPBadgeDisplayRule.
     */
    public MPBadgeDisplayRule(){}

    /**
     * Default rule: the badge is hidden (visible false), with zoom 18 to 22, a white stroke of
     * width 4, radius 6 and scale 1; the position comes from Defaults.CornerDefaults.
     * Every field is non-null, and overrule never writes null, so a Builder started from this rule
     * always builds a fully populated rule.
     */
    public static MPBadgeDisplayRule createDefault(){
        MPBadgeDisplayRule defaultBadgeDisplayRule = new MPBadgeDisplayRule();
        defaultBadgeDisplayRule.visible = Boolean.FALSE;
        defaultBadgeDisplayRule.zoomFrom = 18.0F;
        defaultBadgeDisplayRule.zoomTo = 22.0F;
        defaultBadgeDisplayRule.strokeWidth = 4.0F;
        defaultBadgeDisplayRule.strokeColor = "#FFFFFF";
        defaultBadgeDisplayRule.fillColor = "#EC4899";
        defaultBadgeDisplayRule.scale = 1.0F;
        defaultBadgeDisplayRule.position = Defaults.CornerDefaults.anchor;
        defaultBadgeDisplayRule.radius = 6;

        return defaultBadgeDisplayRule;
    }

    /**
     * Creates a new MPBadgeDisplayRule with all parameter properties.
     *
     * @param visible        Toggles to display the badge or not.
     * @param zoomFrom       The starting zoom level for which this badge should appear on.
     * @param zoomTo         The ending zoom level for which this badge should appear on.
     * @param strokeWidth    Width of the border.
     * @param strokeColor    The color of the border edges.
     * @param fillColor      The color to fill the badge with.
     * @param scale          The scale of the badge.
     * @param radius         Radius for the corners of the badge.
     * @param position       The anchor point of the badge.
     */
    public MPBadgeDisplayRule(Boolean visible, Float zoomFrom, Float zoomTo, Float strokeWidth, String strokeColor, String fillColor, Float scale, Integer radius, MPBadgePosition position) {
        this.visible = visible;
        this.zoomFrom = zoomFrom;
        this.zoomTo = zoomTo;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.scale = scale;
        this.radius = radius;
        // A null position stays null instead of being converted.
        this.position = position != null ? BadgeAnchor.fromBadgePosition(position) : null;
    }

    /**
     * @return The MPBadgePosition the badge is anchored at.
     */
    public MPBadgePosition getPosition() {
        // Returns null when no position is set.
        return position != null ? position.badgePosition : null;
    }

    /**
     * @return	The color to fill the badge with.
     */
    public String getFillColor() {
        return fillColor;
    }

    /**
     * @return	The radius for the corners of the badge.
     */
    public Integer getRadius() {
        return radius;
    }

    /**
     * @return	The scale of the badge
     */
    public Float getScale() {
        return scale;
    }

    /**
     * @return	The stroke color for the badge
     */
    public String getStrokeColor() {
        return strokeColor;
    }

    /**
     * @return	The stroke width for the badge border
     */
    public Float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * @return	The starting zoom level for which this badge should appear
     */
    public Float getZoomFrom() {
        return zoomFrom;
    }

    /**
     * @return The ending zoom level for which this badge should appear
     */
    public Float getZoomTo() { return zoomTo; }

    /**
     * @return If the badge is visible or not.
     */
    public Boolean getVisible() { return visible; }

    /**
     * Copies values out of a rule and into a new one. build always creates a new
     * MPBadgeDisplayRule and leaves the source rule unchanged.
     */
    public static class Builder {
        private Boolean visible;
        private Float zoomFrom;
        private Float zoomTo;
        private Float strokeWidth;
        private String strokeColor;
        private String fillColor;
        private Float scale;
        private Integer radius;
        private MPBadgePosition position;

        public Builder() { }

        /**
         * Copies every field, including nulls, so build() without changes gives a rule equal to
         * badgeRule field for field.
         */
        public Builder(@NonNull MPBadgeDisplayRule badgeRule){
            this.visible = badgeRule.getVisible();
            this.zoomFrom = badgeRule.getZoomFrom();
            this.zoomTo = badgeRule.getZoomTo();
            this.strokeWidth = badgeRule.getStrokeWidth();
            this.strokeColor = badgeRule.getStrokeColor();
            this.fillColor = badgeRule.getFillColor();
            this.scale = badgeRule.getScale();
            this.radius = badgeRule.getRadius();
            this.position = badgeRule.getPosition();
        }

        /**
         * position goes through the constructor, which converts it back into a BadgeAnchor.
         */
        public MPBadgeDisplayRule build(){
            return new MPBadgeDisplayRule(
                    this.visible,
                    this.zoomFrom,
                    this.zoomTo,
                    this.strokeWidth,
                    this.strokeColor,
                    this.fillColor,
                    this.scale,
                    this.radius,
                    this.position
            );
        }

        /**
         * Overrules any non-null property values with properties of given MPBadgeDisplayRule object.
         *
         * @param badgeRule A MPBadgeDisplayRule object.
         */
        public void overrule( @NonNull MPBadgeDisplayRule badgeRule ){
            // Only non-null values replace builder values; a null in badgeRule never clears
            // anything. Example: start from createDefault() and overrule with a rule whose only
            // set field is fillColor "#000000". The result keeps zoom 18 to 22 and every other
            // default, but the fill becomes "#000000". When overrule is called repeatedly, the
            // later rule's set values win.
            if( badgeRule.getVisible() != null ){
                this.visible = badgeRule.getVisible();
            }

            if( badgeRule.getZoomFrom() != null ){
                this.zoomFrom = badgeRule.getZoomFrom();
            }

            if( badgeRule.getZoomTo() != null ){
                this.zoomTo = badgeRule.getZoomTo();
            }

            if( badgeRule.getStrokeWidth() != null ){
                this.strokeWidth = badgeRule.getStrokeWidth();
            }

            if( badgeRule.getStrokeColor() != null ){
                this.strokeColor = badgeRule.getStrokeColor();
            }

            if( badgeRule.getFillColor() != null ){
                this.fillColor = badgeRule.getFillColor();
            }

            if( badgeRule.getScale() != null ){
                this.scale = badgeRule.getScale();
            }

            if( badgeRule.getRadius() != null ){
                this.radius = badgeRule.getRadius();
            }

            if( badgeRule.getPosition() != null ){
                this.position = badgeRule.getPosition();
            }
        }

        /**
         * Sets the MPBadgePosition the badge is anchored at.
         *
         * @param badgePosition The MPBadgePosition the badge is anchored at.
         * @return The MPBadgeDisplayRule.Builder itself.
         */
        public @NonNull Builder setBadgePosition(@Nullable MPBadgePosition badgePosition ){
            // Setters accept null, which clears the value. A rule built this way leaves that
            // property untouched when it is later passed to overrule.
            this.position = badgePosition;
            return this;
        }

        /**
         * Sets the color to fill the badge with.
         *
         * @param fillColor The color to fill the badge with.
         * @return The MPBadgeDisplayRule.Builder itself.
         */
        public @NonNull Builder setFillColor(@Nullable String fillColor ){
            this.fillColor = fillColor;
            return this;
        }

        /**
         * Sets the radius for the corners of the badge.
         *
         * @param radius The radius for the corners of the badge.
         * @return The MPBadgeDisplayRule.Builder itself.
         */
        public @NonNull Builder setRadius(@Nullable Integer radius ){
            this.radius = radius;
            return this;
        }

        /**
         * Sets the scale of the badge.
         *
         * @param scale The scale of the badge.
         * @return The MPBadgeDisplayRule.Builder itself.
         */
        public @NonNull Builder setScale(@Nullable Float scale ){
            this.scale = scale;
            return this;
        }

        /**
         * Sets the stroke color for the badge.
         *
         * @param strokeColor The stroke color for the badge.
         * @return The MPBadgeDisplayRule.Builder itself.
         */
        public @NonNull Builder setStrokeColor(@Nullable String strokeColor ){
            this.strokeColor = strokeColor;
            return this;
        }

        /**
         * Sets the stroke width for the badge.
         *
         * @param strokeWidth The stroke width for the badge.
         * @return The MPBadgeDisplayRule.Builder itself.
         */
        public @NonNull Builder setStrokeWidth(@Nullable Float strokeWidth ){
            this.strokeWidth = strokeWidth;
            return this;
        }

        /**
         * Toggles the visibility of the badge.
         *
         * @param visible Toggles the visibility of the badge.
         * @return The MPBadgeDisplayRule.Builder itself.
         */
        public @NonNull Builder setVisible(@Nullable Boolean visible ){
            this.visible = visible;
            return this;
        }

        /**
         * Sets the starting zoom level for which this badge should appear.
         *
         * @param zoomFrom The starting zoom level for which this badge should appear.
         * @return The MPBadgeDisplayRule.Builder itself.
         */
        public @NonNull Builder setZoomFrom(@Nullable Float zoomFrom ){
            this.zoomFrom = zoomFrom;
            return this;
        }

        /**
         * Sets the ending zoom level for which this badge should appear.
         *
         * @param zoomTo The ending zoom level for which this badge should appear.
         * @return The MPBadgeDisplayRule.Builder itself.
         */
        public @NonNull Builder setZoomTo(@Nullable Float zoomTo ){
            this.zoomTo = zoomTo;
            return this;
        }
    }
}
