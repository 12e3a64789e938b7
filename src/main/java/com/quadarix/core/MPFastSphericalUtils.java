package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.quadarix.core.models.MPLatLng;

/**
 * Fast planar approximation of distances, areas and bearings. Degree differences are scaled by the
 * length of one degree at a single reference latitude, so results stay accurate only for
 * coordinates near that latitude. Results are in the unit chosen at construction, or that unit
 * squared for sqrDistance and area.
 */
public final class MPFastSphericalUtils {
   /**
    * Each unit is a multiplier on kilometres, because the series below yields kilometres per
    * degree; e.g. UNIT_METERS turns 111.32 km into 111,320 m.
    */
   public static final double UNIT_METERS = 1000.0;
   public static final double UNIT_KILOMETERS = 1.0;
   public static final double UNIT_NAUTICALMILES = 0.5399568034557235;
   public static final double UNIT_MILES = 0.621371192237334;
   public static final double UNIT_YARDS = 1093.6132983377079;
   public static final double UNIT_FEET = 3280.839895013123;
   public static final double UNIT_INCHES = 39370.078740157485;
   private final double unitScale;

   private double latMetersPerDegree;
   private double lngMetersPerDegree;

   /**
    * Leaves both per-degree lengths at zero, so every distance, area and bearing is zero until
    * updateReferenceLatitude is called.
    */
   @VisibleForTesting
   public MPFastSphericalUtils() {
       this.unitScale = UNIT_METERS;
   }

   /**
    * Constructs a new FastSphericalUtils object, setting the initial reference latitude to the
    * specified value and using meters as unit of length.
    *
    * @param referenceLatitude seed the instance with a reference coordinate area. Must point to a region of
    *                          the world close to where queries will be executed.
    */
   public MPFastSphericalUtils(double referenceLatitude) {
       this(referenceLatitude, UNIT_METERS);
   }

   /**
    * Constructs a new FastSphericalUtils object using the specified unit of length.
    *
    * @param referenceLatitude seed the instance with a reference coordinate area. Must point to a region of
    *                          the world close to where queries will be executed.
    * @param unit the unit of measurement used for all subsequent methods of an instance.
    */
   public MPFastSphericalUtils( double referenceLatitude, double unit) {
       // This Chebyshev recurrence builds the higher cosines from cos(lat) without more trig
       // calls: x3 = cos 2φ, x4 = cos 3φ, x5 = cos 4φ, and x2 * x5 - x4 = cos 5φ.
       double x = Math.cos(referenceLatitude * RADIAN_MULT);
       double x2 = 2D * x;
       double x3 = x2 * x - 1D;
       double x4 = x2 * x3 - x;
       double x5 = x2 * x4 - x3;

       // Kilometres per degree of longitude and of latitude as cosine series in the latitude. At
       // the equator every cosine is 1, giving 111.3207 km per degree of longitude and 110.5672 km
       // per degree of latitude.
       this.lngMetersPerDegree = unit * (111.41513D * x - 0.09455D * x4 + 0.00012D * (x2 * x5 - x4));
       this.latMetersPerDegree = unit * (111.13209D - 0.56605D * x3 + 0.0012D * x5);
       // Kept so updateReferenceLatitude can recompute the per-degree lengths in the same unit.
       this.unitScale = unit;
   }

   /**
    * Updates the reference latitude.
    * <p>
    * When many computatons are performed with coordinates from a single geographic area,
    * then this method can be used to prepare the current instance to operate on the
    * designated geographic area.
    * <p>
    * All calculation will be correct when performed with coordinates at the specified
    * reference latitude or coordinates from nearby geographic areas. However if you
    * specify a reference latitude that points to e.g. the arctic, then the coordinate
    * data is usually contained within a much smaller area making this class incorrect
    * for use with coordinates from the rest of the world!
    *
    * @param referenceLatitude latitude
    * @return this instance
    */
   public MPFastSphericalUtils updateReferenceLatitude(double referenceLatitude) {
       // Same series as the constructor; the two must stay identical or instances set up either
       // way will disagree.
       double x = Math.cos(referenceLatitude * RADIAN_MULT);
       double x2 = 2D * x;
       double x3 = x2 * x - 1D;
       double x4 = x2 * x3 - x;
       double x5 = x2 * x4 - x3;

       double unit = this.unitScale;
       this.lngMetersPerDegree = unit * (111.41513D * x - 0.09455D * x4 + 0.00012D * (x2 * x5 - x4));
       this.latMetersPerDegree = unit * (111.13209D - 0.56605D * x3 + 0.0012D * x5);

       return this;
   }

   /**
    * Returns squared distance between two coordinates.
    *
    * @param lat1 latitude of 1st coordinate
    * @param lon1 longitude of 1st coordinate
    * @param lat2 latitude of 2nd coordinate
    * @param lon2 longitude of 2nd coordinate
    * @return The sqr distance between one pair of coordinates.
    */
   public double sqrDistance(double lat1, double lon1, double lat2, double lon2) {
       // Latitude is the first argument here, while the MPPoint overload reads coordinates[0] as
       // longitude. Skipping the square root keeps comparisons cheap, so compare the result
       // against a squared threshold.
       double dX = (lat1 - lat2) * latMetersPerDegree;
       double dY = (lon1 - lon2) * lngMetersPerDegree;
       return dX * dX + dY * dY;
   }

   /**
    * Returns squared distance between two coordinates.
    *
    * @param p1 MPPoint of 1st coordinate
    * @param p2 MPPoint of 2nd coordinate
    * @return The sqr distance between one pair of MPPoints.
    */
   public double sqrDistance(@NonNull MPPoint p1, @NonNull MPPoint p2) {
       // MPPoint coordinates are in [longitude, latitude] order.
       double dX = (p1.coordinates[0] - p2.coordinates[0]) * lngMetersPerDegree;
       double dY = (p1.coordinates[1] - p2.coordinates[1]) * latMetersPerDegree;

       return dX * dX + dY * dY;
   }

   /**
    * Returns squared distance between two coordinates.
    *
    * @param p1 MPLatLng of 1st coordinate
    * @param p2 MPLatLng of 2nd coordinate
    * @return The sqr distance between one pair of MPLatLngs.
    */
   public double sqrDistance(@NonNull MPLatLng p1, @NonNull MPLatLng p2) {
       double dX = (p1.getLng() - p2.getLng()) * this.lngMetersPerDegree;
       double dY = (p1.getLat() - p2.getLat()) * this.latMetersPerDegree;

       return dX * dX + dY * dY;
   }

   /**
    * Returns meters distance between two coordinates.
    *
    * @return The meters distance between one pair of coordinates.
    */
   public double distance(double lat1, double lon1, double lat2, double lon2) {
       double dX = (lat1 - lat2) * latMetersPerDegree;
       double dY = (lon1 - lon2) * lngMetersPerDegree;
       return Math.sqrt(dX * dX + dY * dY);
   }



   /**
    * Calculates a simple 2D area from two MPLatLng coordinates
    *
    * @param p1 A MPLatLng to anchor the bounding rect.
    * @param p2 A second MPLatLng to anchor the bounding rect.
    * @return Area determined in unit of measurement set in sphericalUTILS
    */
   public double area(@NonNull MPLatLng p1, @NonNull MPLatLng p2) {
       // The min/max names imply no ordering. The absolute value at the end makes the result the
       // same whichever corner is passed first.
       double minLat = p2.getLat();
       double minLng = p2.getLng();
       double maxLat = p1.getLat();
       double  maxLng = p1.getLng();

       // The rectangle's four corners as [lat, lng] vertices for the shoelace sum.
       double[][] polygon = {
               {minLat, maxLng},
               {minLat, minLng},
               {maxLat, minLng},
               {maxLat, maxLng}
       };

       double area = 0;
       int len = polygon.length;
       // j trails i by one and starts at the last vertex, so the closing edge from the last corner
       // back to the first is included.
       for (int i = 0, j = len - 1; i < len; j = i++) {
           double[] pi = polygon[i];
           double[] pj = polygon[j];
           double dy = pi[0] - pj[0];
           area += dy * (pi[1] + pj[1]);
       }

       // Example: corners 0.001° apart on both axes at the equator, in meters, give about 110.6 m
       // × 111.3 m ≈ 12,308 m².
       return Math.abs(area) * 0.5 * lngMetersPerDegree * latMetersPerDegree;
   }


   /**
    * Area of a list of polygons, each a list of rings of positions. The first ring of each polygon
    * adds its signed shoelace sum and every later ring has its sum negated. The absolute value is
    * taken once over the whole total, so ring winding affects the result. Swapping axis order
    * within positions only flips the sign, so either order gives the same area. Empty input
    * returns 0.
    */
   public double area(@NonNull double[][][][] polygons) {
       double area = 0, dy;
       for (int i = polygons.length, j; --i >= 0; ) {
           double[][][] m = polygons[i];
           for (int m_i = 0, m_len = m.length; m_i < m_len; m_i++) {
               double[][] polygon = m[m_i];
               // dy holds the previous vertex index as a double, starting at the last vertex so
               // each ring closes on itself. A ring that repeats its first position at the end
               // adds a zero-length closing edge.
               for (j = 0, dy = (double) polygon.length - 1; j < polygon.length; dy = j, j++) {
                   double[] pi = polygon[j];
                   double[] pj = polygon[(int) dy];
                   area += (pi[0] - pj[0]) * ((pi[1]) + (pj[1])) * (m_i > 0 ? -1 : 1);
               }
           }
       }

       return Math.abs(area) * 0.5 * lngMetersPerDegree * latMetersPerDegree;
   }

    /**
     * Same rule as the multi-polygon overload for a single polygon: ring 0 adds, and every ring
     * after it is negated.
     */
    public double area(@NonNull double[][][] polygon) {
        double area = 0, dy;
        for (int i = 0, len = polygon.length, j; i < len; ++i) {
            double[][] ring = polygon[i];
            for (j = 0, dy = (double) ring.length - 1; j < ring.length; dy = j, j++) {
                double[] pi = ring[j];
                double[] pj = ring[(int) dy];
                area += (pi[0] - pj[0]) * (pi[1] + pj[1]) * (i > 0 ? -1 : 1);
            }
        }
        return Math.abs(area) * 0.5 * lngMetersPerDegree * latMetersPerDegree;
    }

   /**
    * Returns meters distance between two coordinates.
    *
    * @return The meters distance between one pair of coordinates.
    */
   public double distance(@NonNull MPLatLng p1, @NonNull MPLatLng p2) {
       double dX = (p1.getLng() - p2.getLng()) * lngMetersPerDegree;
       double dY = (p1.getLat() - p2.getLat()) * latMetersPerDegree;

       return Math.sqrt(dX * dX + dY * dY);
   }



   /**
    * Returns Manhattan distance in meters between two coordinates.
    *
    * @return The Manhattan distance (cityblock distance) in meters between one pair of coordinates.
    */
   public double manhattanDistance(@NonNull MPLatLng p1, @NonNull MPLatLng p2) {
       // Absolute differences on each axis are summed.
       return Math.abs((p1.getLng() - p2.getLng()) * this.lngMetersPerDegree) + Math.abs((p1.getLat() - p2.getLat()) * this.latMetersPerDegree);
   }

   /**
    * Finds a point on a line between two points at a specified fraction.
    * <p>
    * Interpolate can be used to find a specified point along a local path, e.g.
    * given (a,b) and (c,d), sub-sampling the path into 4 sections, it would
    * <pre>{@code
    * <nl>for(int i = 1;i < 4;i++) {
    *     <nl>  interpolate((a, b), (c, d), i/4D);
    * <nl>}
    * }</pre>
    *
    * @return A point on the line between p1 and p2 at the provided fraction.
    */
   public static @NonNull
   MPLatLng interpolate (@NonNull MPLatLng p1, @NonNull MPLatLng p2, double fraction) {
       // Linear in raw degrees and independent of any reference latitude. Fraction 0 returns p1, 1
       // returns p2, and values outside 0..1 extrapolate along the same line.
       double a = (double) p2.getLng() - (double) p1.getLng();
       double b = (double) p2.getLat() - (double) p1.getLat();

       return new MPLatLng(
               p1.getLat() + (b * fraction),
               p1.getLng() + (a * fraction)
       );
   }

   /**
    * Returns the shortest squared distance from a point V0 on a line segment S0-S1.
    * <p>
    * Background: Given line S0-S1, the closest point to V0 lies on the line closest to V0. This line has
    * the direction vector [S1-S0] and a bias which is arbitrarily selected as S0 (but any point on the line
    * can be used). A projected point is found using the dot product and the scalar vector projection.
    *
    * @return The squared distance from a point V0 to a line segment S0-S1.
    */
   public static double getSquaredDistanceToLine(double px, double py, double x1, double y1, double x2, double y2) {
       // Works in raw coordinate units with no per-degree scaling. The result is in squared
       // degrees, and a degree of longitude weighs as much as a degree of latitude.
       double dX = x2 - x1;
       double dY = y2 - y1;
       double prX = px - x1;
       double prY = py - y1;
       // A zero-length segment makes this 0/0 = NaN, which fails both p < 0 and p > 1. The
       // explicit equality test below is what routes that case to the endpoint.
       double p = (prX * dX + prY * dY) / (dX * dX + dY * dY); // project new point to direction vector

       // Clamps the projection to the segment: before S0 use S0, past S1 use S1, otherwise the
       // point at fraction p. dX and dY are reused to hold that closest point.
       if (p < 0 || (x1 == x2 && y1 == y2)) {
           dX = x1;
           dY = y1;
       } else if (p > 1) {
           dX = x2;
           dY = y2;
       } else {
           dX = x1 + p * dX;
           dY = y1 + p * dY;
       }

       prX = px - dX;
       prY = py - dY;
       return prX * prX + prY * prY;
   }

   /**
    * Returns the shortest squared distance, in coordinate degrees, from a point V0 on a line segment S0-S1.
    *
    * @param v0 point
    * @param s0 start coordinate of line
    * @param s1 end coordinate of line
    *
    * @return Shortest squared distance from a point V0 to a line segment S0-S1.
    */
   public static double getSquaredDistanceToLine(@NonNull MPLatLng v0, @NonNull MPLatLng s0, @NonNull MPLatLng s1) {
       // x is longitude and y is latitude.
       return getSquaredDistanceToLine(v0.getLng(), v0.getLat(), s0.getLng(), s0.getLat(), s1.getLng(), s1.getLat());
   }

   /**
    * Returns the shortest squared distance, in coordinate degrees, from a point V0 on a line segment S0-S1.
    *
    * @param v0 point
    * @param s0 start coordinate of line
    * @param s1 end coordinate of line
    *
    * @return Shortest squared distance from a point V0 to a line segment S0-S1.
    */
   public static double getSquaredDistanceToLine(@NonNull MPPoint v0, @NonNull MPPoint s0, @NonNull MPPoint s1) {
       double x0 = v0.getLng(), y0 = v0.getLat();
       double x1 = s0.getLng(), y1 = s0.getLat();
       double x2 = s1.getLng(), y2 = s1.getLat();
       return getSquaredDistanceToLine(x0, y0, x1, y1, x2, y2);
   }

   /**
    * Computes bearing in degrees between p1 and p2.
    *
    * @param p1 A MPLatLng to anchor the bearing.
    * @param p2 A second MPLatLng to anchor the bearing.
    * @return Bearing in the range -180 to 180
    */
   public double bearing(@NonNull MPLatLng p1, @NonNull MPLatLng p2){
       // Scaling by the per-degree lengths makes the angle follow ground direction rather than raw
       // degrees.
       double dlng = (p2.getLng() - p1.getLng())*lngMetersPerDegree;
       double dlat = (p2.getLat() - p1.getLat())*latMetersPerDegree;

       // Points closer than EPSILON_SMALL on both axes, in the instance's unit, have no defined
       // direction and get 0.
       if (Math.abs(dlng) < EPSILON_SMALL && Math.abs(dlat)< EPSILON_SMALL){
           return 0;
       } else {
           // atan2(east, north) measures clockwise from north: due east gives 90 and due west
           // gives -90.
           double ang = RADIANS_TO_DEGREES * Math.atan2(dlng, dlat);
           if (ang <= 180D){
               return ang;
           } else {
               return ang-360D;
           }
       }
   }

   /**
    * In the instance's unit; with meters this is 0.1 mm.
    */
   private static final double EPSILON_SMALL = 0.0001;
   /**
    * π/180 and 180/π.
    */
   private static final double RADIAN_MULT = 0.017453292519943295;
   private static final double RADIANS_TO_DEGREES = 57.29577951308232;
}
