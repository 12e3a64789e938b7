package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A leg of a route: between two stops, with its steps. Start and end reasons tell why the leg
 * starts or ends there (origin, stop, floor change, entry to a building …); stopIndex is the stop
 * it reaches; fetched marks a leg the server worked out.
 */
public class MPRouteLeg {
    @SerializedName("start_location") private MPRouteCoordinate startLocation;
    @SerializedName("end_location") private MPRouteCoordinate endLocation;
    @SerializedName("distance") private MPRouteProperty distance;
    @SerializedName("duration") private MPRouteProperty duration;
    @SerializedName("steps") private List<MPRouteStep> steps;
    @SerializedName("leg_start_reason") private String legStartReason;
    @SerializedName("leg_end_reason") private String legEndReason;
    @SerializedName("stop_index") private Integer stopIndex;
    private transient boolean fromOrigin;
    private transient boolean fetched;

    public MPRouteLeg() {
    }

    public MPRouteLeg(float distance, float duration, MPPoint startPoint, MPPoint endPoint, List<MPRouteStep> steps) {
        this.distance = new MPRouteProperty(distance, null);
        this.duration = new MPRouteProperty(duration, null);
        this.startLocation = startPoint != null ? new MPRouteCoordinate(startPoint.getLat(), startPoint.getLng(), startPoint.getFloorIndex()) : null;
        this.endLocation = endPoint != null ? new MPRouteCoordinate(endPoint.getLat(), endPoint.getLng(), endPoint.getFloorIndex()) : null;
        this.steps = steps;
    }

    /** Metres. */
    public float getDistance() {
        return distance != null ? distance.getValue() : 0f;
    }

    /** Seconds. */
    public float getDuration() {
        return duration != null ? duration.getValue() : 0f;
    }

    public MPRouteCoordinate getStartLocation() {
        return startLocation;
    }

    public MPRouteCoordinate getEndLocation() {
        return endLocation;
    }

    public MPPoint getStartPoint() {
        return startLocation != null ? startLocation.toPoint() : null;
    }

    public MPPoint getEndPoint() {
        return endLocation != null ? endLocation.toPoint() : null;
    }

    public List<MPRouteStep> getSteps() {
        if (steps == null) {
            steps = new ArrayList<>();
        }
        return steps;
    }

    public String getLegStartReason() {
        return legStartReason;
    }

    public void setLegStartReason(String legStartReason) {
        this.legStartReason = legStartReason;
    }

    public String getLegEndReason() {
        return legEndReason;
    }

    public void setLegEndReason(String legEndReason) {
        this.legEndReason = legEndReason;
    }

    public Integer getStopIndex() {
        return stopIndex;
    }

    public void setStopIndex(Integer stopIndex) {
        this.stopIndex = stopIndex;
    }

    public boolean isFetched() {
        return fetched;
    }

    /** Whether the leg starts at the route's origin (rather than at a venue entry). */
    public void setFromOrigin(boolean fromOrigin) {
        this.fromOrigin = fromOrigin;
    }

    public void setFetched(boolean fetched) {
        this.fetched = fetched;
    }
}
