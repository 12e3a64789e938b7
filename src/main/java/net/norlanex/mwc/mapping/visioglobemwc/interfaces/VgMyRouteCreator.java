package net.norlanex.mwc.mapping.visioglobemwc.interfaces;

import com.visioglobe.libVisioMove.VgIRouteRequestParameters;
import com.visioglobe.libVisioMove.VgIRoutingNodeRefPtr;
import com.visioglobe.libVisioMove.VgPosition;

import net.norlanex.mwc.mapping.visioglobemwc.blocks.VgMyRouteStyler;

/**
 * Builds routes between a start and an end point. Each point can be set by place name or by
 * position. The boolean returned by setRoutePoint tells whether the point was created;
 * isRoutePointSet reports the current state. computeRoute is asynchronous, and its flag forces a
 * redraw when nothing is drawn yet. Style, marker height and width only affect how the route is
 * drawn.
 */
public interface VgMyRouteCreator {
    /** Identifies which point of the route; the start or the end
     */
    public enum RoutePoint {
        /** The start of the route
         */
        eStart,
        /** The end of the route
         */
        eEnd

    };

    /**
     * Sets the RoutePoint
     * @param pType Identifies which routing point; START or END
     * @param pName Name of the place of the point
     * @return True if the points have been created with success
     */
    public boolean setRoutePoint(RoutePoint pType, final String pName) ;

    /**
     * Sets the RoutePoint
     * @param pType Identifies which routing point; START or END
     * @param pPos Position of the point
     * @return True if the points have been created with success
     */
    public boolean setRoutePoint(RoutePoint pType, final VgPosition pPos);

    /**
     * Gets the RoutingPosition
     * @param pType Identifies which routing point to get; START or END
     */
    public VgIRoutingNodeRefPtr getRoutePoint(RoutePoint pType);

    /**
     * Tells whether the routing point identified with pType is set
     */
    public boolean isRoutePointSet(RoutePoint pType);

    /**
     * Resets the given route point
     * @param pType Identifies the point to reset; START or END
     */
    public void resetRoutePoint(RoutePoint pType);
    /**
     * Clears the route -> removes all points
     */
    public void clear() ;

    /** Gets an edition reference to the routing request parameters.
     * @return The edition reference of the routing request parameters.
     */
    public VgIRouteRequestParameters editRoutingRequestParameters();

    /** Resets all routing parmeters to defaults.
     */
    public void resetRoutingRequestParameters();


    /**
     * Enables/disables the stairs avoidance
     * @param pAvoidStairs to avoid or not using stairs
     */
    public void setAvoidStairs(boolean pAvoidStairs);

    /**
     * Starts an asynchronous route computation
     * refreshdisplay : if for whatever reason we need to recompute
     * the route without having already things drawn, put this to true
     */
    public void computeRoute(boolean pRefreshDisplay);

    /**
     * Sets the style to use to display the route
     * @param pStyle The style
     * @param pRedraw If the route has already been computed, draws it on the map again
     */
    public void setRouteStyle(VgMyRouteStyler.RouteStyle pStyle, boolean pRedraw);

    /** Gets the style to use to display the route
     @return The style
     */
    public VgMyRouteStyler.RouteStyle  getRouteStyle();

    /**
     * Sets the height of the top of the markers
     * @param pHeight The height of the markers
     */
    public void setRouteMarkerHeight(float pHeight);

    /**
     * Sets the line width used to draw the route. Unlike setRouteStyle, it takes no redraw flag.
     */
    public void setRouteWidth(float pWidth);

    /**
     * Get The position of the place identified by its name
     * @param pName The name of the place we want the position
     */
    public VgPosition getPositionOfPlace(final String pName);
    /**
     * Get The layerName of the position
     * @param pPosition the position we want to check
     */
    public String getLayerNameForPosition(final VgPosition pPosition);
    /**
     * Tells if a place is routable or not
     * @param pName The name of the place we want to check the reachability
     */
    public boolean isPlaceRoutable(final String pName);
    /**
     * Release method: Frees any ressource held (ex: styles created) and
     * clears all holding references.
     */
    public void release() ;
}
