/*
 * Base for the bubble shown over a selected map place: subclasses build its view and refresh it on
 * selection, while this class starts routes from the bubble and looks up marker and exhibitor text
 * through static AdvancedMapFragment methods. The bubble view, set by the second constructor or
 * setVgMyBubbleView, must be present before hide or startRoute is called. Callers store the last
 * selected place id and title; the title becomes the route name in the update broadcast.
 */
package net.norlanex.mwc.mapping.advancedmap.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;

import com.visioglobe.libVisioMove.VgPosition;
import com.visioglobe.libVisioMove.VgPositionToolbox;
import com.visioglobe.libVisioMove.VgSRSConstRefPtr;

import net.norlanex.mwc.mapping.advancedmap.AdvancedMapFragment;
import net.norlanex.mwc.mapping.advancedmap.AdvancedMapMarker;
import net.norlanex.mwc.mapping.visioglobemwc.blocks.VgMyBubbleView;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyRouteCreator;

public abstract class AdvancedMapBubbleAdapter {

    /**
     * Values for startRoute's flag: false routes from the marker, true routes to it; startRoute
     * compares its argument against ROUTE_FROM when it is called.
     */
    public static boolean ROUTE_FROM = false;
    public static boolean ROUTE_TO = true;

    protected View view = null;
    protected VgMyBubbleView bubbleView = null;
    protected Context context = null;

    /**
     * Set only through the setters below; this class itself reads only lastPlaceTitle, when
     * broadcasting a route name.
     */
    private String lastPlaceID = null;
    private String lastPlaceTitle = null;

    public AdvancedMapBubbleAdapter(Context context) {
        this.context = context;
    }

    public AdvancedMapBubbleAdapter(Context context, VgMyBubbleView myBubbleView) {
        this.context = context;
        this.bubbleView = myBubbleView;
    }

    public VgMyBubbleView getBubbleView() {
        return this.bubbleView;
    }

    public void setVgMyBubbleView(VgMyBubbleView myBubbleView) {
        this.bubbleView = myBubbleView;
    }

    /**
     * Throws NullPointerException if no bubble view was set, as after the one-argument
     * constructor.
     */
    public void hide() {
        bubbleView.hide();
    }

    /**
     * Start a route to or from the selected marker.
     *
     * @param fromOrTo: Indicate if it routes to or from the selected marker
     *                  true => route to the marker (end)
     *                  false => route from the marker (start)
     */
    public void startRoute(boolean fromOrTo) {

        // Example: startRoute(ROUTE_TO) passes true, which differs from ROUTE_FROM, so the route
        // point becomes eEnd.
        final VgMyRouteCreator.RoutePoint  finalRP = ( (fromOrTo== ROUTE_FROM)? VgMyRouteCreator.RoutePoint.eStart: VgMyRouteCreator.RoutePoint.eEnd);

        // All route work runs inside this task queued on the surface view; the bubble is hidden at
        // the end of the task even when no route creator exists.
        bubbleView.mSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (bubbleView.mRouteCreator != null) {

                    boolean result = false;

                    // Compute the route when a menu item is selected
                    if (bubbleView.type) {
                        // When type is true, the bubble's place id is used as the route point
                        // directly.
                        result = bubbleView.mRouteCreator.setRoutePoint(finalRP, bubbleView.mPlaceId);
                        // The route is computed whether or not setRoutePoint succeeded; only the
                        // broadcast below depends on the result.
                        bubbleView.mRouteCreator.computeRoute(false);
                    } else if (!bubbleView.type) {

                        // Otherwise the bubble's position is converted with the engine's position
                        // toolbox, matched to the nearest marker, and that marker's latitude,
                        // longitude and altitude are turned back into a route point.
                        VgPositionToolbox lPosToolbox = getBubbleView().mSurfaceView.getApplication().editEngine().getPositionToolbox();
                        VgPosition markerPositionLocal = getBubbleView().mPosition;
                        VgPosition markerPositionLatLon = new VgPosition(markerPositionLocal);

                        lPosToolbox.convert(markerPositionLatLon, VgSRSConstRefPtr.getNull());

                        AdvancedMapMarker marker = AdvancedMapFragment.getNearestMarker(AdvancedMapFragment.getLocation(markerPositionLatLon));

                        Log.i("POSITION", marker.getLatitude() + "," + marker.getLongitude() + "," + marker.getAltitude());
                        result = bubbleView.mRouteCreator.setRoutePoint(finalRP,
                                AdvancedMapFragment.getVgPosition(marker.getLatitude(),
                                marker.getLongitude(),
                                marker.getAltitude()));

                        bubbleView.mRouteCreator.computeRoute(false);
                    }

                    // If finalRP = RoutePoint.eEnd => route to
                    // then it is required and have a result => broadcast
                    if (result && finalRP == VgMyRouteCreator.RoutePoint.eEnd) {

                        // Sent locally so map listeners can show the route; extraRouteName is null
                        // if setLastPlaceTitle was never called.
                        Intent i = new Intent("updateRoute");
                        if(result) i.putExtra("extraRouteName", AdvancedMapBubbleAdapter.this.getLastPlaceTitle());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                    }
                }
                bubbleView.hide();
            }
        });
    }

    /**
     * Method to get the Bubble view
     */
    public abstract View getView(Activity activity, String visioGlobePlaceID);

    /**
     * Notification of item selected/changed
     */
    public abstract View onDataChanged(String visioGlobePlaceID);

    /**
     * These lookups keep no state; each forwards the place id to the matching static
     * AdvancedMapFragment method.
     */
    public String getActualExhibitorTitle(String visioGlobePlaceID) {
        return AdvancedMapFragment.getActualExhibitorTitle(visioGlobePlaceID);
    }
    public String getActualMarkerTitle(String visioGlobePlaceID) {
        return AdvancedMapFragment.getActualMarkerTitle(visioGlobePlaceID);
    }
    public String getActualMarkerExternalId(String visioGlobePlaceID) {
        return AdvancedMapFragment.getActualMarkerExternalId(visioGlobePlaceID);
    }
    public String getActualExhibitorExternalId(String visioGlobePlaceID) {
        return AdvancedMapFragment.getActualExhibitorExternalId(visioGlobePlaceID);
    }

    public String getActualMarkerSnippet(String visioGlobePlaceID) {
        return AdvancedMapFragment.getActualMarkerSnippet(visioGlobePlaceID);
    }

    public String getLastPlaceID() {
        return lastPlaceID;
    }

    public void setLastPlaceID(String id) {
        lastPlaceID = id;
    }

    public String getLastPlaceTitle() {
        return lastPlaceTitle;
    }

    public void setLastPlaceTitle(String title) {
        lastPlaceTitle = title;
    }

    /**
     * Fixed bubble width of 260 unless a subclass overrides it.
     */
    public int getWidth() {
        return 260;
    }
}
