/*
 * Gathers shared map z-index values and bands plus precompiled regex patterns. Each z-index places
 * one kind of map content above or below another, the Range constants reserve bands for layered
 * content, and the patterns are compiled once as static fields so callers can reuse them.
 */
package com.quadarix.core;

import android.util.Range;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

public class MPConstants {
    /** Z-index values used for QuadaRix map content. */
    public static final int ZINDEX_FOR_BUILDING_OUTLINE_HIGHLIGHT     = 19000;
    /**
     * The highlights at 19000 and 20000 sit between the polygon-overlay band ending at 17000 and
     * the 2D-model band starting at 21000.
     */
    public static final int ZINDEX_FOR_LOCATION_OUTLINE_HIGHLIGHT     = 20000;
    /**
     * At 30500 this lies just above the 2D-model band ending at 30000 and below location markers
     * starting at 31000.
     */
    public static final int ZINDEX_FOR_DIRECTIONS_POLYLINE            = 30500;
    @Deprecated
    public static final int ZINDEX_FOR_LOCATION_MARKERS               = 34000;
    /**
     * This sits under the positioning marker at 43000 and above directions markers at 41000.
     */
    public static final int ZINDEX_FOR_POSITIONING_ACCURACY_CIRCLE    = 42000;
    public static final int ZINDEX_FOR_POSITIONING_MARKER             = 43000;
    public static final int ZINDEX_FOR_DIRECTIONS_MARKERS             = 41000;

    /**
     * A single int, not a Range; 18000 falls between overlays ending at 17000 and the building
     * outline at 19000.
     */
    public static final int ZINDEX_RANGE_FOR_FLOORPLAN_POLYGON        = 18000;

    /** The range of z-indexes that QuadaRix allocates for its use. */
    public static final Range<Integer> ZINDEX_RANGE_FOR_ALL_QUADARIX_CONTENT = new Range<>(1000, ZINDEX_FOR_POSITIONING_MARKER);
    public static final Range<Integer> ZINDEX_RANGE_FOR_QUADARIX_TILE_LAYERS = new Range<>(1000, 10000);
    public static final Range<Integer> ZINDEX_RANGE_FOR_POLYGON_OVERLAYS        = new Range<>(11000, 17000);
    public static final Range<Integer> ZINDEX_RANGE_FOR_2D_MODELS               = new Range<>(21000, 30000);
    /**
     * The deprecated marker value 34000 lies inside this band.
     */
    public static final Range<Integer> ZINDEX_RANGE_FOR_LOCATION_MARKERS        = new Range<>(31000, 40000);




    // Regex patterns - compile these patterns only once and re-use them.
    static final java.util.regex.Pattern HEX_ID_PATTERN = java.util.regex.Pattern.compile("[0-9a-fA-F]{24}");
    /**
     * The + after each name lets its last letter repeat, so 'pngg' also matches.
     */
    static final java.util.regex.Pattern IMAGE_EXTENSION_PATTERN = java.util.regex.Pattern.compile("webp+|png+|jpg+|jpeg+");
    static final java.util.regex.Pattern NAME_PLACEHOLDER_PATTERN = java.util.regex.Pattern.compile("\\{\\{[nN]ame\\}\\}");
    static final java.util.regex.Pattern ROOM_ID_PLACEHOLDER_PATTERN = java.util.regex.Pattern.compile("\\{\\{[rR]oom[iI]d\\}\\}|\\{\\{[eE]xternal[iI]d\\}\\}");
    static final java.util.regex.Pattern SCALE_PARAM_PATTERN = java.util.regex.Pattern.compile("[\\?\\&]{1}scale=");
    /**
     * An optional leading minus, then digits, as in '-42'.
     */
    static final java.util.regex.Pattern INTEGER_PATTERN = java.util.regex.Pattern.compile("[-]?[0-9]+");
    static final java.util.regex.Pattern COMMA_PATTERN = java.util.regex.Pattern.compile(",", java.util.regex.Pattern.LITERAL);
    /**
     * This matches two or more whitespace characters, or one or more tabs, so a single space is
     * left alone.
     */
    static final java.util.regex.Pattern WHITESPACE_PATTERN = java.util.regex.Pattern.compile("\\s{2,}|\\t+");
    static final java.util.regex.Pattern VERTICAL_TRANSPORT_PATTERN = java.util.regex.Pattern.compile("steps|elevator|escalator");

    // Only capture the URL scheme & server (and port), if present.
    static final java.util.regex.Pattern URL_PREFIX_PATTERN = java.util.regex.Pattern.compile("(http[s]?://[\\w-.]+[/])");

    /** Matches quadarix assets URL host.
     *  capture group 1: the rest of the host following 'quadarix'
     */
    public static final @NonNull Pattern IMAGE_ENDPOINT = Pattern.compile("^(?:https?:\\/\\/)?(?:[^@\\/\\n]+@)?(?:www\\.)?(?:image|media)(?:.dev)?.mapsindoors([^:\\/?\\n]+).*");
}
