/*
 * Holds one routing query as an immutable record: the route result, its start and end points and
 * labels, and a timestamp. All of these are fixed at construction and exposed only through
 * getters.
 */
package com.quadarix.core;

final class RouteRequest {
    private final MPRouteResult routeResult;
    private final MPPoint startPoint;
    private final String startLabel;
    private final String endLabel;
    private final MPPoint endPoint;
    private final long timestamp;

    /**
     * The parameter order differs from the field order: the timestamp comes before the two labels,
     * with the start label first and then the end label.
     */
    public RouteRequest(MPRouteResult routeResult, MPPoint startPoint, MPPoint endPoint, long timestamp, String startLabel, String endLabel) {
        this.routeResult = routeResult;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.timestamp = timestamp;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
    }

    public MPPoint getStartPoint() {
        return this.startPoint;
    }

    public String getEndLabel() {
        return this.endLabel;
    }

    public MPRouteResult getRouteResult() {
        return this.routeResult;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public MPPoint getEndPoint() {
        return this.endPoint;
    }

    public String getStartLabel() {
        return this.startLabel;
    }
}
