package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Configuration of directions. Used to specify values such as what travel mode to use when
 * calculating routes.
 */
public class MPDirectionsConfig {

    /**
     * Builder for creating an MPDirectionsConfig.
     */
    public static class Builder {
        /**
         * Defaults are walking, no schedule time, departure semantics, and the language current
         * when the builder is created.
         */
        private String travelMode= "WALKING";
        private OnRouteResultListener routeResultListener;
        private Date time = null;
        private boolean isDeparture = true;
        private String language = LanguageManager.getInstance().getCurrentLanguage();

        /**
         * build() passes a copy of this list to the config, so avoided way types added afterwards
         * do not appear in configs already built.
         */
        private final List avoidedWayTypes = new ArrayList();

        public Builder addAvoidedWayType(String wayType) {
            avoidedWayTypes.add(wayType);
            return this;
        }

        /**
         * Set the departure time for time schedule routing.
         * @param time
         * @return this Builder
         */
        public Builder setDepartureTime(Date time) {
            // Departure and arrival share one time field; whichever setter runs last decides both
            // the time and its meaning.
            this.time = time;
            isDeparture = true;
            return this;
        }

        /**
         * Set the arrival time for time schedule routing.
         * @param time
         * @return this Builder object
         */
        public Builder setArrivalTime(Date time) {
            this.time = time;
            isDeparture = false;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public MPDirectionsConfig build() {
            return new MPDirectionsConfig(new ArrayList(avoidedWayTypes), travelMode, time, isDeparture, language, routeResultListener);
        }

        public Builder setTravelMode(String travelMode) {
            this.travelMode = travelMode;
            return this;
        }
    }

    private final List avoidedWayTypes;
    private final String travelMode;
    private final Date time;
    private final boolean isDeparture;
    private final OnRouteResultListener routeResultListener;
    final String language;

    /**
     * Stores the list as given, without copying.
     */
    public MPDirectionsConfig(List avoidedWayTypes, String travelMode, Date time, boolean isDeparture, String language, OnRouteResultListener routeResultListener) {
        this.travelMode = travelMode;
        this.time = time;
        this.routeResultListener = routeResultListener;
        this.isDeparture = isDeparture;
        this.avoidedWayTypes = avoidedWayTypes;
        this.language = language;
    }

    @NonNull
    public List<String> getAvoidedWayTypes() {
        return avoidedWayTypes;
    }

    /**
     * When built by the Builder, this is false only if setArrivalTime was the last time setter
     * used.
     */
    public boolean getIsDeparture() {
        return isDeparture;
    }

    @NonNull
    public String getLanguage() {
        return language;
    }

    /**
     * @return the listener of the route response
     */
    @Nullable
    public OnRouteResultListener getRouteResultListener() {
        return routeResultListener;
    }

    /**
     * @return the departure or arrival time for routing
     */
    @Nullable
    public Date getTime() {
        return time;
    }

    /**
     * @return the travel mode, e.g. "WALKING"
     */
    @NonNull
    public String getTravelMode() {
        return travelMode;
    }

}
