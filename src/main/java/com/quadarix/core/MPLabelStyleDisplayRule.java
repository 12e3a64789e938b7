/*
 * Each field is nullable and set either by Gson from the solution's JSON or by the Builder; null
 * means the value is unset. The Builder copies an existing rule field by field and lets callers
 * override single values. build() copies the fields again into a fresh instance, so a built rule
 * does not change when the builder is used afterwards. createDefault() uses the Builder to produce
 * a rule with every field set except bearing.
 */
package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/** How a label is written: text size, colour and opacity, halo, bearing, graphic and position. Unset values are null. */
public class MPLabelStyleDisplayRule {
    @SerializedName("textSize") @Nullable Integer textSize;
    @SerializedName("textColor") @Nullable String textColor;
    @SerializedName("textOpacity") @Nullable Float textOpacity;
    @SerializedName("haloColor") @Nullable String haloColor;
    @SerializedName("haloWidth") @Nullable Integer haloWidth;
    @SerializedName("haloBlur") @Nullable Integer haloBlur;
    @SerializedName("bearing") @Nullable Float bearing;
    @SerializedName("graphic") @Nullable MPLabelGraphic graphic;
    @SerializedName("position") @Nullable MPLabelPosition position;

    @Nullable public Integer getTextSize() { return textSize; }
    @Nullable public String getTextColor() { return textColor; }
    @Nullable public Float getTextOpacity() { return textOpacity; }
    @Nullable public String getHaloColor() { return haloColor; }
    @Nullable public Integer getHaloWidth() { return haloWidth; }
    @Nullable public Integer getHaloBlur() { return haloBlur; }
    @Nullable public Float getBearing() { return bearing; }
    @Nullable public MPLabelGraphic getGraphic() { return graphic; }
    @Nullable public MPLabelPosition getPosition() { return position; }

    /**
     * The label style used where a solution sets none: dark text with a white halo, on the
     * default label graphic, below the icon.
     */
    public static MPLabelStyleDisplayRule createDefault() {
        // Bearing stays null here. Graphic and position are read from Defaults.LabelDefaults each
        // time this is called, so the default rule follows whatever values those hold at that
        // moment.
        return new Builder()
                .setTextSize(20)
                .setTextColor("#000000")
                .setTextOpacity(1f)
                .setHaloColor("#FFFFFF")
                .setHaloWidth(1)
                .setHaloBlur(1)
                .setGraphic(Defaults.LabelDefaults.labelGraphic)
                .setPosition(Defaults.LabelDefaults.labelPosition)
                .build();
    }

    /** Copies a rule (or starts empty) and changes single values. */
    public static class Builder {
        /**
         * This is the builder's working copy; it is never returned, and build() copies out of it.
         */
        private final MPLabelStyleDisplayRule rule = new MPLabelStyleDisplayRule();

        public Builder() {
        }

        /**
         * A null source leaves every field null, as the no-argument constructor does. The copy is
         * shallow: the graphic object is shared, not cloned. A field added to the class must be
         * copied here and in build(), or its value is silently dropped.
         */
        public Builder(@Nullable MPLabelStyleDisplayRule from) {
            if (from != null) {
                rule.textSize = from.textSize;
                rule.textColor = from.textColor;
                rule.textOpacity = from.textOpacity;
                rule.haloColor = from.haloColor;
                rule.haloWidth = from.haloWidth;
                rule.haloBlur = from.haloBlur;
                rule.bearing = from.bearing;
                rule.graphic = from.graphic;
                rule.position = from.position;
            }
        }

        public Builder setTextSize(@Nullable Integer v) { rule.textSize = v; return this; }
        public Builder setTextColor(@Nullable String v) { rule.textColor = v; return this; }
        public Builder setTextOpacity(@Nullable Float v) { rule.textOpacity = v; return this; }
        public Builder setHaloColor(@Nullable String v) { rule.haloColor = v; return this; }
        public Builder setHaloWidth(@Nullable Integer v) { rule.haloWidth = v; return this; }
        public Builder setHaloBlur(@Nullable Integer v) { rule.haloBlur = v; return this; }
        public Builder setBearing(@Nullable Float v) { rule.bearing = v; return this; }
        public Builder setGraphic(@Nullable MPLabelGraphic v) { rule.graphic = v; return this; }
        public Builder setPosition(@Nullable MPLabelPosition v) { rule.position = v; return this; }

        /**
         * Copying into a new object lets one builder be reused. For example, setTextSize(20) then
         * build() gives A, and setTextSize(24) then build() gives B; A keeps 20.
         */
        public MPLabelStyleDisplayRule build() {
            MPLabelStyleDisplayRule out = new MPLabelStyleDisplayRule();
            out.textSize = rule.textSize;
            out.textColor = rule.textColor;
            out.textOpacity = rule.textOpacity;
            out.haloColor = rule.haloColor;
            out.haloWidth = rule.haloWidth;
            out.haloBlur = rule.haloBlur;
            out.bearing = rule.bearing;
            out.graphic = rule.graphic;
            out.position = rule.position;
            return out;
        }
    }
}
