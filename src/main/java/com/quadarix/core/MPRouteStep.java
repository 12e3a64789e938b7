package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of a route leg: from where to where, how far and how long, the turn at its start
 * (maneuver), the kind of way it takes (highway: footway, steps, elevator …), the travel mode,
 * the points it passes and, for a transit step, its own steps.
 */
public class MPRouteStep {
    @SerializedName("start_location") private MPRouteCoordinate startLocation;
    @SerializedName("end_location") private MPRouteCoordinate endLocation;
    @SerializedName("distance") private MPRouteProperty distance;
    @SerializedName("duration") private MPRouteProperty duration;
    @SerializedName("html_instructions") private String htmlInstructions;
    @SerializedName("maneuver") private String maneuver;
    @SerializedName("highway") private String highway;
    @SerializedName("abutters") private String abutters;
    @SerializedName("travel_mode") private String travelMode;
    @SerializedName("geometry") private List<MPRouteCoordinate> geometry;
    @SerializedName("steps") private List<MPRouteStep> steps;

    public MPRouteStep() {
    }

    @Nullable
    public MPRouteCoordinate getStartLocation() {
        return startLocation;
    }

    @Nullable
    public MPRouteCoordinate getEndLocation() {
        return endLocation;
    }

    @Nullable
    public MPPoint getStartPoint() {
        return startLocation != null ? startLocation.toPoint() : null;
    }

    @Nullable
    public MPPoint getEndPoint() {
        return endLocation != null ? endLocation.toPoint() : null;
    }

    /** Metres. */
    public float getDistance() {
        return distance != null ? distance.getValue() : 0f;
    }

    /** Seconds. */
    public float getDuration() {
        return duration != null ? duration.getValue() : 0f;
    }

    public void setHtmlInstructions(String htmlInstructions) {
        this.htmlInstructions = htmlInstructions;
    }

    /** The step runs inside a building (abutters "InsideBuilding"). */
    public boolean isInsideBuilding() {
        return "InsideBuilding".equalsIgnoreCase(abutters);
    }

    /** The step runs outdoors on the venue's grounds (abutters "OutsideOnVenue"). */
    public boolean isOutsideOnVenue() {
        return "OutsideOnVenue".equalsIgnoreCase(abutters);
    }

    /** The step runs outside the venue (abutters "OutsideVenue"). */
    public boolean isOutsideVenue() {
        return "OutsideVenue".equalsIgnoreCase(abutters);
    }

    public String getHtmlInstructions() {
        return htmlInstructions;
    }

    public String getManeuver() {
        return maneuver;
    }

    public void setManeuver(String maneuver) {
        this.maneuver = maneuver;
    }

    public String getHighway() {
        return highway;
    }

    public void setHighway(String highway) {
        this.highway = highway;
    }

    public String getAbutters() {
        return abutters;
    }

    public void setAbutters(String abutters) {
        this.abutters = abutters;
    }

    public String getTravelMode() {
        return travelMode;
    }

    public void setTravelMode(String travelMode) {
        this.travelMode = travelMode;
    }

    /** The vehicle number of the step's travel mode (0 on foot). */
    public int getTravelModeVehicle() {
        return MPTravelMode.toVehicle(travelMode);
    }

    public List<MPRouteCoordinate> getGeometry() {
        return geometry != null ? geometry : new ArrayList<>();
    }

    @Nullable
    public List<MPRouteStep> getSteps() {
        return steps;
    }

    public void setSteps(@Nullable List<MPRouteStep> steps) {
        this.steps = steps;
    }
}
