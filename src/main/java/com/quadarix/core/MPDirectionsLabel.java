package com.quadarix.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * MPDirectionsLabel is used to configure the directions route label used
 * for texts/icons for various directions routes in the routing path.
 */
public class MPDirectionsLabel {
    /**
     * Both colors are ARGB ints.
     */
    private final int labelColor;
    private final int textColor;
    /**
     * Maps an action name to its icon; keys are MPDirectionsRenderer.ACTION_NAMES entries or
     * "general".
     */
    private final HashMap icons;
    /**
     * Whether the label shows text next to its icon; the builder defaults this to true.
     */
    private final boolean textEnabled;

    public int getLabelColor() {
        return labelColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isTextEnabled() {
        return textEnabled;
    }

    /**
     * Use this to tell a missing icon apart, since getIcon returns null for an unknown action.
     */
    public boolean hasIcon(String action) {
        return icons.containsKey(action);
    }

    /**
     * Null when no icon was set for that action.
     */
    public Bitmap getIcon(String action) {
            return (Bitmap)icons.get(action);
    }

    /**
     * The icons map is kept as given, not copied.
     */
    public MPDirectionsLabel(int textColor, int labelColor, HashMap icons, boolean textEnabled){
        this.labelColor = labelColor;
        this.textColor = textColor;
        this.icons = icons;
        this.textEnabled = textEnabled;
    }

    /**
     * Builder for creating instances of MPDirectionsLabel.
     */
    public static class Builder {
        /**
         * The same map goes to every label this builder builds, so icons set after build() show up
         * in earlier labels too.
         */
        private final HashMap icons;
        private int labelColor;
        private int textColor;
        private boolean textEnabled;

        public Builder() {
            icons = new HashMap();
            // Both defaults have alpha 0xFF, so label and text are fully opaque unless changed.
            labelColor = 0xFFF5A623;
            textColor = Color.WHITE;
            textEnabled = true;
        }

        /**
         * Builds a new MPDirectionsLabel instance with the options specified in this builder.
         * @return new MPDirectionsLabel object
         */
        @NonNull
        public MPDirectionsLabel build() {
            return new MPDirectionsLabel(textColor, labelColor, icons, textEnabled);
        }

        /**
         * Set the elevator icon.
         *
         * @param icon the icon
         * @return an instance of MPDirectionsLabel.Builder
         */
        @NonNull
        public Builder setElevatorIcon(@NonNull Bitmap icon) {
            // Each icon setter writes under a fixed ACTION_NAMES index: elevator 0, escalator 1,
            // staircase 2, travelator 3, ramp 4, wheelchair ramp 5, wheelchair lift 6, ladder 7.
            // Setting one twice replaces the earlier icon.
            icons.put(MPDirectionsRenderer.ACTION_NAMES[0], icon);
            return this;
        }

        /**
         * Set the escalator icon.
         *
         * @param icon the icon
         * @return an instance of MPDirectionsLabel.Builder
         */
        @NonNull
        public Builder setEscalatorIcon(@NonNull Bitmap icon) {
            icons.put(MPDirectionsRenderer.ACTION_NAMES[1], icon);
            return this;
        }

        /**
         * Set the general icon.
         *
         * @param icon the icon
         * @return an instance of MPDirectionsLabel.Builder
         */
        @NonNull
        public Builder setGeneralIcon(@NonNull Bitmap icon) {
            // The general icon uses a literal key outside ACTION_NAMES.
            icons.put("general", icon);
            return this;
        }

        /**
         * Set the color of the label behind icon and text.
         *
         * @param color of ARGB
         * @return an instance of MPDirectionsLabel.Builder
         */
        @NonNull
        public Builder setLabelColor(@ColorInt int color) {
            this.labelColor = color;
            return this;
        }

        /**
         * Set the ladder icon.
         *
         * @param icon the icon
         * @return an instance of MPDirectionsLabel.Builder
         */
        @NonNull
        public Builder setLadderIcon(@NonNull Bitmap icon) {
            icons.put(MPDirectionsRenderer.ACTION_NAMES[7], icon);
            return this;
        }

        /**
         * Set the ramp icon.
         *
         * @param icon the icon
         * @return an instance of MPDirectionsLabel.Builder
         */
        @NonNull
        public Builder setRampIcon(@NonNull Bitmap icon) {
            icons.put(MPDirectionsRenderer.ACTION_NAMES[4], icon);
            return this;
        }

        /**
         * Set the staircase icon.
         *
         * @param icon the icon
         * @return an instance of MPDirectionsLabel.Builder
         */
        @NonNull
        public Builder setStaircaseIcon(@NonNull Bitmap icon) {
            icons.put(MPDirectionsRenderer.ACTION_NAMES[2], icon);
            return this;
        }

        /**
         * Set the color of the labels text.
         *
         * @param color of ARGB
         * @return an instance of MPDirectionsLabel.Builder
         */
        @NonNull
        public Builder setTextColor(@ColorInt int color) {
            this.textColor = color;
            return this;
        }

        /**
         * Set true if the label text is to be shown
         *
         * @param enabled true or false
         * @return an instance of MPDirectionsLabel.Builder
         */
        @NonNull
        public Builder setTextEnabled(boolean enabled) {
            this.textEnabled = enabled;
            return this;
        }

        /**
         * Set the travelator icon.
         *
         * @param icon the icon
         * @return an instance of MPDirectionsLabel.Builder
         */
        @NonNull
        public Builder setTravelatorIcon(@NonNull Bitmap icon) {
            icons.put(MPDirectionsRenderer.ACTION_NAMES[3], icon);
            return this;
        }

        /**
         * Set the wheelchair lift icon.
         *
         * @param icon the icon
         * @return an instance of MPDirectionsLabel.Builder
         */
        @NonNull
        public Builder setWheelchairLiftIcon(@NonNull Bitmap icon) {
            icons.put(MPDirectionsRenderer.ACTION_NAMES[6], icon);
            return this;
        }

        /**
         * Set the wheelchair ramp icon.
         *
         * @param icon the icon
         * @return an instance of MPDirectionsLabel.Builder
         */
        @NonNull
        public Builder setWheelchairRampIcon(@NonNull Bitmap icon) {
            icons.put(MPDirectionsRenderer.ACTION_NAMES[5], icon);
            return this;
        }

    }
}
