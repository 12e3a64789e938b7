package net.norlanex.mwc.mapping.visioglobemwc.blocks;

/**
 * The looks a drawn route can have.
 */
public class VgMyRouteStyler {

    public enum RouteStyle {
        eClassic
    }
}
