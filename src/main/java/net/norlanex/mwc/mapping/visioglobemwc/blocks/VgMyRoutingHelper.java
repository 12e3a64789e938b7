/*
 * Holds the start and end points of a route in a map keyed by point type, along with the request
 * parameters and the drawing settings. computeRoute checks that both points are set and reports
 * the status to the route callback right away. The route it gets back is kept through
 * createRouteObjects. clear drops both the route and the points, and release goes through clear,
 * so both leave no route and no points set.
 */
package net.norlanex.mwc.mapping.visioglobemwc.blocks;

import com.visioglobe.libVisioMove.VgIRouteCallbackRefPtr;
import com.visioglobe.libVisioMove.VgIRouteConstRefPtr;
import com.visioglobe.libVisioMove.VgIRouteRequestParameters;
import com.visioglobe.libVisioMove.VgIRoutingNodeRefPtr;
import com.visioglobe.libVisioMove.VgPosition;
import com.visioglobe.libVisioMove.VgRouteRequestStatus;

import java.util.EnumMap;
import java.util.Map;

import net.norlanex.mwc.mapping.visioglobecore.VgMyTextureLoader;
import net.norlanex.mwc.mapping.visioglobecore.interfaces.VgMyRouteDisplay;
import net.norlanex.mwc.mapping.visioglobemwc.VgMyBasicApplicationController;
import net.norlanex.mwc.mapping.visioglobemwc.VgMyGeometryManager;
import net.norlanex.mwc.mapping.visioglobemwc.VgMySurfaceView;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyRouteCreator;

/**
 * Keeps the start and end of a route (places or positions), asks for the route between them and
 * draws the route it gets back. The route callback hears the answer of each request.
 */
public class VgMyRoutingHelper implements VgMyRouteCreator, VgMyRouteDisplay {

    private final VgMySurfaceView mSurfaceView;
    private final VgMyTextureLoader mTextureLoader;
    private final VgMyGeometryManager mGeometryManager;
    private final VgIRouteCallbackRefPtr mRouteCallback;
    private final VgMyBasicApplicationController mController;
    /**
     * At most one node per point type; setting a type again replaces its node.
     */
    private final Map<RoutePoint, VgIRoutingNodeRefPtr> mRoutePoints = new EnumMap<>(RoutePoint.class);
    /**
     * The same object is handed out by editRoutingRequestParameters until a reset replaces it.
     */
    private VgIRouteRequestParameters mRequestParameters = new VgIRouteRequestParameters();
    private VgMyRouteStyler.RouteStyle mRouteStyle = VgMyRouteStyler.RouteStyle.eClassic;
    private boolean mAvoidStairs;
    private float mRouteWidth;
    private float mRouteMarkerHeight;
    private VgIRouteConstRefPtr mRoute;
    private boolean mVisible;

    public VgMyRoutingHelper(VgMySurfaceView pSurfaceView, VgMyTextureLoader pTextureLoader, VgMyGeometryManager pGeometryManager,
                             VgIRouteCallbackRefPtr pRouteCallback, VgMyBasicApplicationController pController) {
        mSurfaceView = pSurfaceView;
        mTextureLoader = pTextureLoader;
        mGeometryManager = pGeometryManager;
        mRouteCallback = pRouteCallback;
        mController = pController;
    }

    @Override
    public boolean setRoutePoint(RoutePoint pType, String pName) {
        // Null or empty names are rejected, and any point already set for that type stays as it
        // was.
        if (!isPlaceRoutable(pName)) {
            return false;
        }
        mRoutePoints.put(pType, new VgIRoutingNodeRefPtr());
        return true;
    }

    @Override
    public boolean setRoutePoint(RoutePoint pType, VgPosition pPos) {
        // A null position is rejected, and any earlier point for that type is kept.
        if (pPos == null) {
            return false;
        }
        mRoutePoints.put(pType, new VgIRoutingNodeRefPtr());
        return true;
    }

    @Override
    public VgIRoutingNodeRefPtr getRoutePoint(RoutePoint pType) {
        return mRoutePoints.get(pType);
    }

    @Override
    public boolean isRoutePointSet(RoutePoint pType) {
        // This only checks for the type's key, so computeRoute's check passes once both keys are
        // put, whatever node they hold.
        return mRoutePoints.containsKey(pType);
    }

    @Override
    public void resetRoutePoint(RoutePoint pType) {
        mRoutePoints.remove(pType);
    }

    @Override
    public VgIRouteRequestParameters editRoutingRequestParameters() {
        // Callers change this object in place; the changes count for later requests until
        // resetRoutingRequestParameters.
        return mRequestParameters;
    }

    @Override
    public void resetRoutingRequestParameters() {
        // A reference taken before the reset keeps pointing at the old object, so changes through
        // it no longer reach this helper.
        mRequestParameters = new VgIRouteRequestParameters();
    }

    @Override
    public void setAvoidStairs(boolean pAvoidStairs) {
        mAvoidStairs = pAvoidStairs;
    }

    /**
     * Asks for the route between the start and the end; the answer goes to the route callback.
     * Without both points the request fails at once.
     */
    @Override
    public void computeRoute(boolean pRefreshDisplay) {
        // eSuccess only when both eStart and eEnd are set; for example, with only eStart set the
        // status is eError.
        VgRouteRequestStatus status = isRoutePointSet(RoutePoint.eStart) && isRoutePointSet(RoutePoint.eEnd)
                ? VgRouteRequestStatus.eSuccess : VgRouteRequestStatus.eError;
        // The callback is called on the caller's thread, before this method returns, and with no
        // route object; it is skipped when the callback holds nothing.
        if (mRouteCallback.get() != null) {
            mRouteCallback.get().notifyRouteComputed(status, null);
        }
    }

    @Override
    public void setRouteStyle(VgMyRouteStyler.RouteStyle pStyle, boolean pRedraw) {
        mRouteStyle = pStyle;
    }

    @Override
    public VgMyRouteStyler.RouteStyle getRouteStyle() {
        return mRouteStyle;
    }

    @Override
    public void setRouteMarkerHeight(float pHeight) {
        mRouteMarkerHeight = pHeight;
    }

    @Override
    public void setRouteWidth(float pWidth) {
        mRouteWidth = pWidth;
    }

    /**
     * Places are known only to the map database, which the stand-in engine does not load: no
     * position is known.
     */
    @Override
    public VgPosition getPositionOfPlace(String pName) {
        return null;
    }

    @Override
    public String getLayerNameForPosition(VgPosition pPosition) {
        return null;
    }

    @Override
    public boolean isPlaceRoutable(String pName) {
        // Any name with at least one character counts as routable; for example, "" and null do
        // not.
        return pName != null && !pName.isEmpty();
    }

    @Override
    public boolean createRouteObjects(VgIRouteConstRefPtr pRoute) {
        mRoute = pRoute;
        // Storing null still clears the kept route, but it is reported as false.
        return pRoute != null;
    }

    @Override
    public void clear() {
        mRoute = null;
        // The start and end points go too, so both must be set again before the next computeRoute
        // can succeed.
        mRoutePoints.clear();
    }

    @Override
    public void show() {
        // Only the flag changes here.
        mVisible = true;
    }

    @Override
    public void hide() {
        mVisible = false;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void release() {
        clear();
    }
}
