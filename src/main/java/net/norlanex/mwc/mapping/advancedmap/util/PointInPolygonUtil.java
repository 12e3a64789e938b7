/*
 * Tests whether a location lies inside a polygon of locations by the even-odd rule: each edge that
 * straddles the test latitude and crosses it east of the test longitude flips the result.
 */
package net.norlanex.mwc.mapping.advancedmap.util;

import android.location.Location;

public class PointInPolygonUtil {

	public static boolean contains(Location test, Location[] area) {
        int i, j = 0;
        boolean c = false;
        // j starts at the last vertex so the closing edge back to the first is checked; an empty
        // array returns false.
        for (i = 0, j = area.length - 1; i < area.length; j = i++) {
          if ( ((area[i].getLatitude() > test.getLatitude()) != (area[j].getLatitude() > test.getLatitude())) && (test.getLongitude() < (area[j].getLongitude() - area[i].getLongitude()) * (test.getLatitude() - area[i].getLatitude()) / (area[j].getLatitude() - area[i].getLatitude()) + area[i].getLongitude()) )
            c = (!c) ? true : false;
        }
        return c;
	}
}
