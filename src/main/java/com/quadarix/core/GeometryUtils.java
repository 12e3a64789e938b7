/*
 * Finds the point on a geographic segment nearest to a given point. All three points are projected
 * to a flat Mercator plane, the position along the segment is computed there and clamped to its
 * ends, and the result is projected back.
 */
package com.quadarix.core;

import com.quadarix.core.models.MPLatLng;

abstract class GeometryUtils{

    public static MPLatLng closestPointOnSegment(
            final MPLatLng point,
            final MPLatLng segmentStart,
            final MPLatLng segmentEnd
    ){
        final MercatorProjection projection = new MercatorProjection(1);

        final Vector2D p = projection.project(point);
        final Vector2D start = projection.project(segmentStart);
        final Vector2D end = projection.project(segmentEnd);

        final Vector2D direction = new Vector2D(end.x - start.x, end.y - start.y);

        // A degenerate segment returns its start, which also avoids dividing by zero below.
        if(direction.x == 0 && direction.y == 0){
            return segmentStart;  // cannot project a point onto something with zero length
        }

        // t is the dot product of (p - start) with the direction, divided by the squared length;
        // for start (0,0), end (10,0) and p (4,3), t is 40/100 = 0.4, giving (4,0).
        double t = (p.x * direction.x - start.x * direction.x + p.y * direction.y - start.y * direction.y)
                / (direction.x * direction.x + direction.y * direction.y);

        // Clamping keeps the result on the segment; p (-2,5) gives t of -0.2, clamped to 0, which
        // returns the start.
        if (t < 0) {
            t = 0;
        } else if (t > 1) {
            t = 1;
        }

        return projection.unproject(new Vector2D(start.x + direction.x * t, start.y + direction.y * t));
    }
}
