/*
 * Holds one cubic Bezier segment as three mutable PointF objects (first control point, second
 * control point, end point); the start point is not kept here.
 */
package app.core;

import android.graphics.PointF;

/**
 * Cubic Bezier segment: two control points and an end point.
 */
public class CubicBezier {
    public final PointF control1;
    public final PointF control2;
    public final PointF endPoint;

    /**
     * Allocates three fresh points, all starting at (0,0).
     */
    public CubicBezier() {
        control1 = new PointF();
        control2 = new PointF();
        endPoint = new PointF();
    }

    @SuppressWarnings("unused")
    public CubicBezier(PointF control1, PointF control2, PointF endPoint) {
        this.control1 = control1;
        this.control2 = control2;
        this.endPoint = endPoint;
    }


    public PointF getControl1() {
        return control1;
    }

    public PointF getControl2() {
        return control2;
    }

    public PointF getEndPoint() {
        return endPoint;
    }

    /**
     * Mutates the existing PointF in place, so any reference obtained from a getter sees the new
     * values.
     */
    public void setControl1(float x, float y) {
        control1.set(x, y);
    }

    public void setControl2(float x, float y) {
        control2.set(x, y);
    }

    public void setEndPoint(float x, float y) {
        endPoint.set(x, y);
    }

    @Override
    public String toString() {
        // Prints the end point first, then both control points, each to two decimals.
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
                endPoint.x, endPoint.y,
                control1.x, control1.y,
                control2.x, control2.y
        );
    }

}
