/*
 * Checks PointInPolygonUtil.contains on a square of four corners. A point in the middle lies
 * inside, a point beyond one edge lies outside, and an empty outline contains no point.
 */
package net.norlanex.mwc.mapping.advancedmap.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import net.norlanex.mwc.OlderApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Whether a position lies inside a hall's outline (the map's nearest-hall check). */
@RunWith(RobolectricTestRunner.class)
public class PointInPolygonUtilTest {

    @After
    public void tearDown() {
        OlderApp.endProcess();
    }

    /**
     * Builds a Location with only latitude and longitude set; the provider string is just a fixed
     * label.
     */
    private static Location at(double lat, double lng) {
        Location l = new Location("test");
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    @Test
    public void insideAndOutsideASquare() {
        // The corners run in order around the square, with latitude and longitude from 0 to 10.
        // The point (5, 15) has a longitude past 10, so it lies outside.
        Location[] hall = {at(0, 0), at(0, 10), at(10, 10), at(10, 0)};
        assertTrue(PointInPolygonUtil.contains(at(5, 5), hall));
        assertFalse(PointInPolygonUtil.contains(at(5, 15), hall));
        assertFalse(PointInPolygonUtil.contains(at(5, 5), new Location[0]));
    }
}
