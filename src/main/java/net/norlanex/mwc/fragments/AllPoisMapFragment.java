/*
 * Extends the advanced map fragment so that layer toggles and route starts also send analytics
 * events. Each override runs the superclass behaviour first and then reports to
 * GoogleAnalyticsHelper.
 */
package net.norlanex.mwc.fragments;

import android.location.Location;

import net.norlanex.mwc.mapping.advancedmap.AdvancedMapFragment;
import net.norlanex.mwc.mapping.advancedmap.IMapLayerDataProvider;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;

/**
 *
 * Advanced map fragment that tracks map layer and route analytics events
 *
 */
public class AllPoisMapFragment extends AdvancedMapFragment {
    /* (non-Javadoc)
     * @see net.norlanex.mwc.mapping.advancedmap.AdvancedMapFragment#onClickDrawerDataProvider(net.norlanex.mwc.mapping.advancedmap.IMapLayerDataProvider)
     */
    @Override
    protected void onClickDrawerDataProvider(IMapLayerDataProvider dp) {
        super.onClickDrawerDataProvider(dp);
        // Visibility is read only after the superclass handler has run, so any change that handler
        // makes is what gets reported as on or off, labelled with the layer title.
        if (dp.getVisibility()){
            GoogleAnalyticsHelper.trackEvent("Mapping", "map_layer_on", dp.getTitle());

        }else {
            GoogleAnalyticsHelper.trackEvent("Mapping", "map_layer_off", dp.getTitle());
        }
    }

    /* (non-Javadoc)
     * @see net.norlanex.mwc.mapping.advancedmap.AdvancedMapFragment#startRoute(android.location.Location, java.lang.String, boolean)
     */
    @Override
    public void startRoute(Location loc, String id, boolean hasToAsk) {
        super.startRoute(loc, id, hasToAsk);
        // Analytics fire only when hasToAsk is true; calls with false still start the route but
        // send nothing.
        if(hasToAsk) {
            sendAnalyticsStartRoute(id);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see net.norlanex.mwc.mapping.advancedmap.AdvancedMapFragment#startRoute(java.lang.String,
     * java.lang.String, boolean)
     */
    @Override
    public void startRoute(String id, String label, boolean hasToAsk) {
        super.startRoute(id, label, hasToAsk);
        if(hasToAsk){
            sendAnalyticsStartRoute(label);
        }
    }
    /* (non-Javadoc)
     * @see net.norlanex.mwc.mapping.advancedmap.AdvancedMapFragment#sendAnalyticsStartRoute(java.lang.String)
     */
    @Override
    public void sendAnalyticsStartRoute(String label) {
        // The label argument is ignored here: every route start sends the same category and action
        // with no label.
        GoogleAnalyticsHelper.trackEvent("Mapping", "map_route_calc");

    }
}
