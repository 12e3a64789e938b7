package app.core;

/**
 * How the venue map is shown (remote parameter "map.type").
 */
public enum MapType {
    DYNAMIC,
    URL,
    PDF
}
