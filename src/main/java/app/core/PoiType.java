package app.core;

/**
 * The venue a point of interest belongs to (the type column of point_of_interest).
 */
public enum PoiType {
    MWC, FOUR_Y_FN, NONE
}
