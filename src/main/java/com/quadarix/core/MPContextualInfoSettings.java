package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Values are fixed after construction. The lists are held by reference, so later changes to them
 * by the caller show through.
 */
@SuppressWarnings({"DeprecatedIsStillUsed", "unused"})
public class MPContextualInfoSettings {

    /**
     * Specifies where to look for contextual information related to a location in the vicinity.
     * If any of the {@link MPContextualInfoSettings.Builder#setCategories(List) categories}/{@link MPContextualInfoSettings.Builder#setTypes(List) types}
     * are set, any locations not matching any set parameter will be ignored.
     * <p>Default: {@code null}
     */
    @Nullable
    private List<String> categories;

    /**
     * Specifies where to look for contextual information related to a location in the vicinity.
     * If any of the {@link MPContextualInfoSettings.Builder#setCategories(List) categories}/{@link MPContextualInfoSettings.Builder#setTypes(List) types}
     * are set, any locations not matching any set parameter will be ignored.
     * <p>Default: {@code null}
     */
    @Nullable
    private List<String> types;

    /**
     * Specifies max distance between a location and it's vicinity locations where to search for contextual information.
     * <p>Default: {@code 5}
     */
    private double maxDistance;

    /**
     * Specifies where to look for contextual information related to a location in the vicinity.
     * <p>Default: {@link MPDirectionsContextualInfoScopeEnum#ICON_NAME}
     */
    @NonNull
    private MPDirectionsContextualInfoScopeEnum contextualInfoScope;

    // No validation here: a zero or negative maxDistance is accepted, and a null scope is stored
    // despite @NonNull.
    public MPContextualInfoSettings(@Nullable List<String> categories, @Nullable List<String> types, double maxDistance, @NonNull MPDirectionsContextualInfoScopeEnum contextualInfoScope) {
        this.categories = categories;
        this.types = types;
        this.maxDistance = maxDistance;
        this.contextualInfoScope = contextualInfoScope;
    }

    @Nullable
    public List<String> getCategories() {
        return categories;
    }

    @NonNull
    public MPDirectionsContextualInfoScopeEnum getContextualInfoScope() {
        return contextualInfoScope;
    }

    public double getMaxDistance() {
        return maxDistance;
    }

    @Nullable
    public List<String> getTypes() {
        return types;
    }

    /**
     * Builder used for building {@link MPContextualInfoSettings} object.
     */
    public static class Builder {

        @Nullable
        private List<String> categories;

        /**
         * Used when setContextualInfoScope is never called.
         */
        @NonNull
        private MPDirectionsContextualInfoScopeEnum contextualInfoScope = MPDirectionsContextualInfoScopeEnum.ICON_NAME;

        /**
         * Matches the documented default of 5.
         */
        private double maxDistance = 5;

        @Nullable
        private List<String> types;


        /**
         * Can be called more than once. Every result shares this builder's list references, so
         * changing one list after building affects all of them.
         */
        @NonNull
        public MPContextualInfoSettings build() {
            return new MPContextualInfoSettings(categories, types, maxDistance, contextualInfoScope);
        }

        /**
         * Specifies where to look for contextual information related to a location in the vicinity.
         * If any of the {@link MPContextualInfoSettings.Builder#setCategories(List) categories}/{@link MPContextualInfoSettings.Builder#setTypes(List) types}
         * are set, any locations not matching any set parameter will be ignored.
         */
        @NonNull
        public Builder setCategories(@Nullable List<String> categories) {
            // Passing null returns categories to the unset default.
            this.categories = categories;
            return this;
        }

        @NonNull
        public Builder setContextualInfoScope(@NonNull MPDirectionsContextualInfoScopeEnum contextualInfoScope) {
            this.contextualInfoScope = contextualInfoScope;
            return this;
        }

        /**
         * Specifies max distance between a location and it's vicinity locations where to search for contextual information.
         */
        @NonNull
        public Builder setMaxDistance(double maxDistance) {
            // No range check; the value is passed through as given.
            this.maxDistance = maxDistance;
            return this;
        }

        /**
         * Specifies where to look for contextual information related to a location in the vicinity.
         * If any of the {@link MPContextualInfoSettings.Builder#setCategories(List) categories}/{@link MPContextualInfoSettings.Builder#setTypes(List) types}
         * are set, any locations not matching any set parameter will be ignored.
         */
        @NonNull
        public Builder setTypes(@Nullable List<String> types) {
            // Passing null returns types to the unset default.
            this.types = types;
            return this;
        }
    }
}
