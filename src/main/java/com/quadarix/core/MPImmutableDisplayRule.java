/*
 * Holds one display rule's values, mostly read from server JSON through the Gson field names. It
 * answers two kinds of reads. Direct getters return the stored value or null. Flattened getters,
 * such as getPolygonFillColor, look inside a nested part and return null when that part is absent.
 * prepare replaces absent nested parts with empty ones so that later reads share objects. Builder
 * copies a rule field by field, changes values through setters and merge, and builds a separate
 * rule on each call.
 */
package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The values of a display rule as the server sends them (or the app sets them): what shows of a
 * location at which zoom, its icon and label, and the rules of its polygon, walls, extrusion,
 * 2D and 3D models, label style and badge. A value that is not set is null, so that a rule can
 * fall back on its parent's. A rule does not change once built; Builder copies one to change it.
 */
public class MPImmutableDisplayRule {
    /**
     * The fields are package-private so that Builder's copy and merge, and other classes of this
     * package, can read and set them directly.
     */
    @SerializedName("id") @Nullable String id;
    @SerializedName("visible") @Nullable Boolean visible;
    @SerializedName("zoomFrom") @Nullable Float zoomFrom;
    @SerializedName("zoomTo") @Nullable Float zoomTo;
    @SerializedName("icon") @Nullable String icon;
    @SerializedName("iconVisible") @Nullable Boolean iconVisible;
    @SerializedName("iconSize") @Nullable MPIconSize iconSize;
    @SerializedName("iconScale") @Nullable Float iconScale;
    @SerializedName("iconPlacement") @Nullable MPIconPlacement iconPlacement;
    @SerializedName("label") @Nullable String label;
    @SerializedName("labelVisible") @Nullable Boolean labelVisible;
    @SerializedName("labelType") @Nullable MPLabelType labelType;
    @SerializedName("labelMaxWidth") @Nullable Integer labelMaxWidth;
    @SerializedName("labelZoomFrom") @Nullable Float labelZoomFrom;
    @SerializedName("labelZoomTo") @Nullable Float labelZoomTo;
    /**
     * Each nested part keeps its own visibility and zoom range, separate from the rule-level
     * visible, zoomFrom and zoomTo above.
     */
    @SerializedName("polygon") @Nullable PolygonStyle polygon;
    @SerializedName("walls") @Nullable DarkStyle walls;
    @SerializedName("extrusion") @Nullable LightStyle extrusion;
    @SerializedName("model3D") @Nullable ModelStyle model3D;
    @SerializedName("model2D") @Nullable ModelProperties model2D;
    @SerializedName("labelStyle") @Nullable MPLabelStyleDisplayRule labelStyle;
    @SerializedName("badge") @Nullable MPBadgeDisplayRule badge;

    /**
     * Leaves every field null; Builder and its build both start from such an empty rule.
     */
    public MPImmutableDisplayRule() {
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public Boolean isVisible() {
        return visible;
    }

    @Nullable
    public Float getZoomFrom() {
        return zoomFrom;
    }

    @Nullable
    public Float getZoomTo() {
        return zoomTo;
    }

    /**
     * Returns the icon string as stored; MPDisplayRuleOptions wraps it in an IconSource when it is
     * not null.
     */
    @Nullable
    public String getIconUrl() {
        return icon;
    }

    @Nullable
    public Boolean isIconVisible() {
        return iconVisible;
    }

    @Nullable
    public MPIconSize getIconSize() {
        return iconSize;
    }

    @Nullable
    public Float getIconScale() {
        return iconScale;
    }

    @Nullable
    public MPIconPlacement getIconPlacement() {
        return iconPlacement;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    @Nullable
    public Boolean isLabelVisible() {
        return labelVisible;
    }

    @Nullable
    public MPLabelType getLabelType() {
        return labelType;
    }

    @Nullable
    public Integer getLabelMaxWidth() {
        return labelMaxWidth;
    }

    @Nullable
    public Float getLabelZoomFrom() {
        return labelZoomFrom;
    }

    @Nullable
    public Float getLabelZoomTo() {
        return labelZoomTo;
    }

    /**
     * Gives the rule each nested part (polygon, walls, extrusion, 2D and 3D model) that its JSON
     * left out, once, so every read of a part returns the same object.
     */
    public void prepare() {
        // Fills only polygon, walls, extrusion, model3D and model2D. labelStyle and badge stay
        // null when absent, so their getters still hand back a new empty object on each call.
        // Running prepare twice changes nothing, since each part is already set after the first
        // run.
        polygon = getPolygonDisplayRule();
        walls = getWallDisplayRule();
        extrusion = getExtrusionDisplayRule();
        model3D = getModel3DDisplayRule();
        model2D = getModel2DDisplayRule();
    }

    /**
     * Before prepare, an absent polygon gives a new empty PolygonStyle on each call, so changes
     * made to it are lost and two calls return different objects. After prepare, the stored part
     * comes back every time.
     */
    @NonNull
    public PolygonStyle getPolygonDisplayRule() {
        return polygon != null ? polygon : new PolygonStyle();
    }

    @NonNull
    public DarkStyle getWallDisplayRule() {
        return walls != null ? walls : new DarkStyle();
    }

    @NonNull
    public LightStyle getExtrusionDisplayRule() {
        return extrusion != null ? extrusion : new LightStyle();
    }

    @NonNull
    public ModelStyle getModel3DDisplayRule() {
        return model3D != null ? model3D : new ModelStyle();
    }

    @NonNull
    public ModelProperties getModel2DDisplayRule() {
        return model2D != null ? model2D : new ModelProperties();
    }

    @NonNull
    public MPLabelStyleDisplayRule getLabelStyleDisplayRule() {
        return labelStyle != null ? labelStyle : new MPLabelStyleDisplayRule();
    }

    @NonNull
    public MPBadgeDisplayRule getBadgeDisplayRule() {
        return badge != null ? badge : new MPBadgeDisplayRule();
    }

    /**
     * Reads the field rather than getPolygonDisplayRule, so an absent polygon yields null here.
     * Once prepare has run, the polygon is present and the result is whatever the nested part
     * holds, which may itself be null.
     */
    @Nullable
    public Boolean isPolygonVisible() {
        return polygon != null ? polygon.getVisible() : null;
    }

    @Nullable
    public Float getPolygonZoomFrom() {
        return polygon != null ? polygon.getZoomFrom() : null;
    }

    @Nullable
    public Float getPolygonZoomTo() {
        return polygon != null ? polygon.getZoomTo() : null;
    }

    @Nullable
    public Float getPolygonStrokeWidth() {
        return polygon != null ? polygon.getStrokeWidth() : null;
    }

    @Nullable
    public String getPolygonStrokeColor() {
        return polygon != null ? polygon.getStrokeColor() : null;
    }

    @Nullable
    public Float getPolygonStrokeOpacity() {
        return polygon != null ? polygon.getStrokeOpacity() : null;
    }

    @Nullable
    public String getPolygonFillColor() {
        return polygon != null ? polygon.getFillColor() : null;
    }

    @Nullable
    public Float getPolygonFillOpacity() {
        return polygon != null ? polygon.getFillOpacity() : null;
    }

    @Nullable
    public Float getPolygonLightnessFactor() {
        return polygon != null ? polygon.getLightnessFactor() : null;
    }

    /**
     * Like the polygon reads, this is null until the JSON, a Builder or prepare supplies a walls
     * part.
     */
    @Nullable
    public Boolean isWallVisible() {
        return walls != null ? walls.getVisible() : null;
    }

    @Nullable
    public String getWallColor() {
        return walls != null ? walls.getColor() : null;
    }

    @Nullable
    public Float getWallHeight() {
        return walls != null ? walls.getHeight() : null;
    }

    @Nullable
    public Float getWallZoomFrom() {
        return walls != null ? walls.getZoomFrom() : null;
    }

    @Nullable
    public Float getWallZoomTo() {
        return walls != null ? walls.getZoomTo() : null;
    }

    @Nullable
    public Float getWallLightnessFactor() {
        return walls != null ? walls.getLightnessFactor() : null;
    }

    @Nullable
    public Boolean isExtrusionVisible() {
        return extrusion != null ? extrusion.getVisible() : null;
    }

    @Nullable
    public String getExtrusionColor() {
        return extrusion != null ? extrusion.getColor() : null;
    }

    @Nullable
    public Float getExtrusionHeight() {
        return extrusion != null ? extrusion.getHeight() : null;
    }

    @Nullable
    public Float getExtrusionZoomFrom() {
        return extrusion != null ? extrusion.getZoomFrom() : null;
    }

    @Nullable
    public Float getExtrusionZoomTo() {
        return extrusion != null ? extrusion.getZoomTo() : null;
    }

    @Nullable
    public Float getExtrusionLightnessFactor() {
        return extrusion != null ? extrusion.getLightnessFactor() : null;
    }

    /**
     * The model2D reads follow the same rule: null without a 2D model part, and the part's own
     * value once one exists.
     */
    @Nullable
    public Boolean isModel2DVisible() {
        return model2D != null ? model2D.getVisible() : null;
    }

    @Nullable
    public Float getModel2DZoomFrom() {
        return model2D != null ? model2D.getZoomFrom() : null;
    }

    @Nullable
    public Float getModel2DZoomTo() {
        return model2D != null ? model2D.getZoomTo() : null;
    }

    @Nullable
    public String getModel2DModel() {
        return model2D != null ? model2D.getModel() : null;
    }

    @Nullable
    public Double getModel2DWidthMeters() {
        return model2D != null ? model2D.getWidthMeters() : null;
    }

    @Nullable
    public Double getModel2DHeightMeters() {
        return model2D != null ? model2D.getHeightMeters() : null;
    }

    @Nullable
    public Double getModel2DBearing() {
        return model2D != null ? model2D.getBearing() : null;
    }

    /**
     * prepare never fills labelStyle, so every label-style read returns null whenever neither the
     * JSON nor a Builder gave a label style.
     */
    @Nullable
    public Integer getLabelStyleTextSize() {
        return labelStyle != null ? labelStyle.getTextSize() : null;
    }

    @Nullable
    public String getLabelStyleTextColor() {
        return labelStyle != null ? labelStyle.getTextColor() : null;
    }

    @Nullable
    public Float getLabelStyleTextOpacity() {
        return labelStyle != null ? labelStyle.getTextOpacity() : null;
    }

    @Nullable
    public String getLabelStyleHaloColor() {
        return labelStyle != null ? labelStyle.getHaloColor() : null;
    }

    @Nullable
    public Integer getLabelStyleHaloWidth() {
        return labelStyle != null ? labelStyle.getHaloWidth() : null;
    }

    @Nullable
    public Integer getLabelStyleHaloBlur() {
        return labelStyle != null ? labelStyle.getHaloBlur() : null;
    }

    @Nullable
    public Float getLabelStyleBearing() {
        return labelStyle != null ? labelStyle.getBearing() : null;
    }

    @Nullable
    public MPLabelGraphic getLabelStyleGraphic() {
        return labelStyle != null ? labelStyle.getGraphic() : null;
    }

    @Nullable
    public MPLabelPosition getLabelStylePosition() {
        return labelStyle != null ? labelStyle.getPosition() : null;
    }

    /**
     * The same holds for badge, which prepare does not fill either.
     */
    @Nullable
    public Boolean isBadgeVisible() {
        return badge != null ? badge.getVisible() : null;
    }

    @Nullable
    public Float getBadgeZoomFrom() {
        return badge != null ? badge.getZoomFrom() : null;
    }

    @Nullable
    public Float getBadgeZoomTo() {
        return badge != null ? badge.getZoomTo() : null;
    }

    @Nullable
    public Float getBadgeStrokeWidth() {
        return badge != null ? badge.getStrokeWidth() : null;
    }

    @Nullable
    public String getBadgeStrokeColor() {
        return badge != null ? badge.getStrokeColor() : null;
    }

    @Nullable
    public String getBadgeFillColor() {
        return badge != null ? badge.getFillColor() : null;
    }

    @Nullable
    public Float getBadgeScale() {
        return badge != null ? badge.getScale() : null;
    }

    @Nullable
    public Integer getBadgeRadius() {
        return badge != null ? badge.getRadius() : null;
    }

    @Nullable
    public MPBadgePosition getBadgePosition() {
        return badge != null ? badge.getPosition() : null;
    }

    /** Copies a rule (or starts from an id) and changes its values; merge takes every value another rule sets. */
    public static class Builder {
        /**
         * The working rule that the setters and merge change. build never returns it, only a copy,
         * so later calls on the same Builder do not alter a rule already built.
         */
        private final MPImmutableDisplayRule b = new MPImmutableDisplayRule();

        /**
         * Starts an otherwise empty rule with only the id set. Both constructors take one
         * reference, so a bare null argument is ambiguous and must be cast to pick one.
         */
        public Builder(@Nullable String id) {
            b.id = id;
        }

        /**
         * With null, it starts from an empty rule with no id. Otherwise it takes every field of
         * from, including its id, and shares the same nested part objects.
         */
        public Builder(@Nullable MPImmutableDisplayRule from) {
            if (from != null) {
                copy(from, b);
            }
        }

        /**
         * Null is accepted and clears the value, unlike merge, which skips the values another rule
         * leaves null.
         */
        public Builder setVisible(@Nullable Boolean value) {
            b.visible = value;
            return this;
        }

        public Builder setZoomFrom(@Nullable Float value) {
            b.zoomFrom = value;
            return this;
        }

        public Builder setZoomTo(@Nullable Float value) {
            b.zoomTo = value;
            return this;
        }

        public Builder setIcon(@Nullable String value) {
            b.icon = value;
            return this;
        }

        public Builder setIconVisible(@Nullable Boolean value) {
            b.iconVisible = value;
            return this;
        }

        public Builder setIconSize(@Nullable MPIconSize value) {
            b.iconSize = value;
            return this;
        }

        public Builder setIconScale(@Nullable Float value) {
            b.iconScale = value;
            return this;
        }

        public Builder setIconPlacement(@Nullable MPIconPlacement value) {
            b.iconPlacement = value;
            return this;
        }

        public Builder setLabel(@Nullable String value) {
            b.label = value;
            return this;
        }

        public Builder setLabelVisible(@Nullable Boolean value) {
            b.labelVisible = value;
            return this;
        }

        public Builder setLabelType(@Nullable MPLabelType value) {
            b.labelType = value;
            return this;
        }

        public Builder setLabelMaxWidth(@Nullable Integer value) {
            b.labelMaxWidth = value;
            return this;
        }

        public Builder setLabelZoomFrom(@Nullable Float value) {
            b.labelZoomFrom = value;
            return this;
        }

        public Builder setLabelZoomTo(@Nullable Float value) {
            b.labelZoomTo = value;
            return this;
        }

        /**
         * Stores the given object itself. Later changes to it therefore show in every rule built
         * from this Builder, both those built before the change and those built after.
         */
        public Builder setPolygonDisplayRule(@Nullable PolygonStyle value) {
            b.polygon = value;
            return this;
        }

        public Builder setWallDisplayRule(@Nullable DarkStyle value) {
            b.walls = value;
            return this;
        }

        public Builder setExtrusionDisplayRule(@Nullable LightStyle value) {
            b.extrusion = value;
            return this;
        }

        public Builder setModel3DDisplayRule(@Nullable ModelStyle value) {
            b.model3D = value;
            return this;
        }

        public Builder setModel2DDisplayRule(@Nullable ModelProperties value) {
            b.model2D = value;
            return this;
        }

        public Builder setLabelStyleDisplayRule(@Nullable MPLabelStyleDisplayRule value) {
            b.labelStyle = value;
            return this;
        }

        public Builder setBadgeDisplayRule(@Nullable MPBadgeDisplayRule value) {
            b.badge = value;
            return this;
        }

        /** The 3D model rule (another name of setModel3DDisplayRule). */
        public Builder setModelStyle(@Nullable ModelStyle value) {
            return setModel3DDisplayRule(value);
        }

        /** Takes every value the other rule sets; nested rules are taken whole when set. */
        public Builder merge(@Nullable MPImmutableDisplayRule other) {
            // With null, nothing changes and the chain goes on.
            if (other == null) {
                return this;
            }
            // For example, if this Builder holds visible true and zoomFrom 16, and other holds
            // visible false and no zoomFrom, the result has visible false and zoomFrom 16. A null
            // in other never clears a value here; call the matching setter with null to do that.
            if (other.visible != null) b.visible = other.visible;
            if (other.zoomFrom != null) b.zoomFrom = other.zoomFrom;
            if (other.zoomTo != null) b.zoomTo = other.zoomTo;
            if (other.icon != null) b.icon = other.icon;
            if (other.iconVisible != null) b.iconVisible = other.iconVisible;
            if (other.iconSize != null) b.iconSize = other.iconSize;
            if (other.iconScale != null) b.iconScale = other.iconScale;
            if (other.iconPlacement != null) b.iconPlacement = other.iconPlacement;
            if (other.label != null) b.label = other.label;
            if (other.labelVisible != null) b.labelVisible = other.labelVisible;
            if (other.labelType != null) b.labelType = other.labelType;
            if (other.labelMaxWidth != null) b.labelMaxWidth = other.labelMaxWidth;
            if (other.labelZoomFrom != null) b.labelZoomFrom = other.labelZoomFrom;
            if (other.labelZoomTo != null) b.labelZoomTo = other.labelZoomTo;
            // A polygon set on other replaces this rule's polygon whole. If this one has a fill
            // color and other's has only a stroke color, the result's fill color is whatever
            // other's polygon holds, not the fill color this rule had.
            if (other.polygon != null) b.polygon = other.polygon;
            if (other.walls != null) b.walls = other.walls;
            if (other.extrusion != null) b.extrusion = other.extrusion;
            if (other.model3D != null) b.model3D = other.model3D;
            if (other.model2D != null) b.model2D = other.model2D;
            if (other.labelStyle != null) b.labelStyle = other.labelStyle;
            if (other.badge != null) b.badge = other.badge;
            return this;
        }

        /**
         * Copies the working rule into a new object, so build can be called many times and each
         * result is a separate rule at the top level. Nested parts stay shared between all of
         * them.
         */
        public MPImmutableDisplayRule build() {
            MPImmutableDisplayRule out = new MPImmutableDisplayRule();
            copy(b, out);
            return out;
        }

        /**
         * A shallow field-by-field copy: plain and enum values are taken as they are, and nested
         * parts by reference. A field added to the class but not copied here is dropped both by
         * the copying constructor and by build.
         */
        private static void copy(MPImmutableDisplayRule from, MPImmutableDisplayRule to) {
            // The id is copied as well, so a Builder started from a rule builds rules with that
            // rule's id, and no setter here changes it.
            to.id = from.id;
            to.visible = from.visible;
            to.zoomFrom = from.zoomFrom;
            to.zoomTo = from.zoomTo;
            to.icon = from.icon;
            to.iconVisible = from.iconVisible;
            to.iconSize = from.iconSize;
            to.iconScale = from.iconScale;
            to.iconPlacement = from.iconPlacement;
            to.label = from.label;
            to.labelVisible = from.labelVisible;
            to.labelType = from.labelType;
            to.labelMaxWidth = from.labelMaxWidth;
            to.labelZoomFrom = from.labelZoomFrom;
            to.labelZoomTo = from.labelZoomTo;
            to.polygon = from.polygon;
            to.walls = from.walls;
            to.extrusion = from.extrusion;
            to.model3D = from.model3D;
            to.model2D = from.model2D;
            to.labelStyle = from.labelStyle;
            to.badge = from.badge;
        }
    }
}
