/*
 * Static helpers used across the SDK: id generation, locale-independent number formatting, image
 * URL parameters, colour conversion and lightness changes, bearing adjustment, and screen size and
 * density lookups. The colour helpers chain together, since adjustLightness works in HSL and
 * returns its result through toHexColor.
 */
package com.quadarix.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

abstract class CommonUtils {

    /**
     * Shared state used only by nextId, which guards it with the class lock.
     */
    static int counter = 0;

    public static boolean isNullOrEmpty(Collection data) {
        return data == null || data.isEmpty();
    }

    /**
     * Wraps to 0 before incrementing at the top of the range, so results run from 1 through
     * Integer.MAX_VALUE and are never 0 or negative.
     */
    public static synchronized int nextId() {
        if (counter == Integer.MAX_VALUE) {
            counter = 0;
        }

        return ++counter;
    }

    public static List unmodifiable(List original) {
        return Collections.unmodifiableList(original);
    }

    /**
     * Formats the current nanoTime as 24 upper-case hex digits padded with zeros; for example, 255
     * gives twenty-two zeros followed by "FF". Calls that see the same nanoTime value get the same
     * id.
     */
    public static String generateId(){
        return String.format("%024X", System.nanoTime());
    }

    /**
     * Locale.ROOT keeps the decimal separator a dot whatever the device language, with eight
     * decimals; for example, 1.5 gives "1.50000000".
     */
    public static String formatCoordinate(double coordinate) {
        return String.format(Locale.ROOT, "%.8f", coordinate);
    }

    /**
     * Compares only the screen size bits, so both large and extra-large layouts count as tablets.
     */
    public static boolean isTablet(Context context) {
        return ((context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    public static String formatLatLng(double lat, double lng) {
        return String.format(Locale.ROOT, "%.8f,%.8f", lat, lng);
    }

    /**
     * Multiplies by the system density and truncates; for example, 10 dp at density 2.625 gives 26
     * pixels.
     */
    public static int toPixels(int dp) {
        return (int)(dp * getDensity());
    }

    public static String formatLatLngWithInt(double lat, double lng, int value) {
        return String.format(Locale.ROOT, "%.8f,%.8f,%d", lat, lng, value);
    }

    /**
     * Only URLs that match the whole IMAGE_ENDPOINT pattern change. Size is added only when both
     * height and width are positive, and fitMode is added in lower case whenever the URL matches.
     * Null or non-matching URLs come back unchanged.
     */
    public static String appendImageParams(String url, int height, int width, IconFactory.FitMode fitMode) {
        String updatedUrl = url;

        if (null != url && MPConstants.IMAGE_ENDPOINT.matcher(updatedUrl).matches()) {
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();

            if (height > 0 && width > 0) {
                uriBuilder.appendQueryParameter("height", Integer.toString(height));
                uriBuilder.appendQueryParameter("width", Integer.toString(width));
            }

            uriBuilder.appendQueryParameter("fitMode", fitMode.toString().toLowerCase());
            updatedUrl = uriBuilder.build().toString();
        }

        return updatedUrl;
    }

    /**
     * Needs a "?" followed somewhere later by an "="; for example, "a?b=c" matches and "a?b" does
     * not.
     */
    public static boolean hasQueryParams(String url) {
        Pattern pattern = Pattern.compile("(.*\\?.*=.*)");
        Matcher matcher = pattern.matcher(url);

        return matcher.find();
    }

    /**
     * For example, 0x80336699 gives "#336699".
     */
    public static String toHexColor(int color){
        // Masks out the alpha channel, keeping only RGB
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /**
     * Returns the colour code unchanged when either argument is null; Color.parseColor throws
     * IllegalArgumentException for a code it cannot parse.
     */
    public static String adjustLightness(Float fraction, String colorCode) {
        if (fraction == null || colorCode == null) {
            return colorCode;
        }

        float[] tempHSLHolder = new float[3];
        int intColor = Color.parseColor(colorCode);
        ColorUtils.colorToHSL(intColor, tempHSLHolder);
        float lightness = tempHSLHolder[2];

        // A positive fraction moves the lightness towards 1 within [current lightness, 1],
        // a negative one moves it towards 0 within [0, current lightness]
        lightness = fraction >= 0 ? lightness + fraction * (1 - lightness) : lightness + fraction * lightness;
        // For a colour with lightness 0.4, a fraction of 0.5 gives 0.7, and a fraction of -0.5
        // gives 0.2.
        tempHSLHolder[2] = lightness;

        return toHexColor(ColorUtils.HSLToColor(tempHSLHolder));
    }

    /**
     * Keeps oldAngle when the two angles differ by at most 90 or at least 270 degrees, and
     * otherwise returns oldAngle plus 180. The result is not wrapped, so 200 becomes 380.
     */
    public static float adjustAngle(float oldAngle, float newAngle) {
        float deltaAngle = newAngle - oldAngle;
        float bearing = 0;
        if (Math.abs(deltaAngle) <= 90) {
            bearing = oldAngle;
        } else if (Math.abs(deltaAngle) >= 270) {
            bearing = oldAngle;
        } else {
            bearing = oldAngle + 180;
        }
        return bearing;
    }

    /**
     * From API level 31 the size is the current window's bounds; older versions read the default
     * display's size.
     */
    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
            return new Point(bounds.width(), bounds.height());
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point screenSize = new Point();
        defaultDisplay.getSize(screenSize);
        return screenSize;
    }

    /**
     * Reads the system resources, so no Context is needed.
     */
    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
