/*
 * Builds and fills the info bubble shown for a selected map marker, switching between an exhibitor
 * layout and a POI layout that shows a waiting time and its trend. getView inflates the layout,
 * stores its subviews in fields and wires the close and route buttons, so it must run before
 * onDataChanged, which reads those fields. onDataChanged finds the POI for the marker id, first
 * among the map markers and then among the last POIs loaded by LoadWaitingTimesIntentService, and
 * picks a layout. It also sets what a click on the bubble opens. hideExtended hides the bubble at
 * once and again 100 ms later.
 */
package net.norlanex.mwc.mapping.advancedmap.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.ExhibitorDetailActivity;
import net.norlanex.mwc.activities.SmartFoodActivity;
import net.norlanex.mwc.activities.SmartTransportActivity;
import net.norlanex.mwc.beans.PoiWithWaitingTime;
import net.norlanex.mwc.mapping.advancedmap.AdvancedMapFragment;
import net.norlanex.mwc.mapping.advancedmap.AdvancedMapMarker;
import net.norlanex.mwc.mapping.advancedmap.services.LoadWaitingTimesIntentService;
import net.norlanex.mwc.mapping.visioglobemwc.blocks.VgMyBubbleView;

public class PoiWithWaitingTimeBubbleAdapter extends AdvancedMapBubbleAdapter {

    //Exhibitor
    protected View exhibitorLayout;
    protected TextView exhibitorTitle;
    protected View exhibitorDetailIcon;

    //POI
    protected View poiLayout;
    protected TextView poiTitle;
    protected View poiWaitingTimeLayout;
    protected TextView poiWaitingTime;
    protected ImageView poiWaitingTrend;

    /**
     * Kept as fields so that onDataChanged can hide or show the two "from" buttons after getView
     * has wired them.
     */
    private View buttonExhibitorRouteFrom = null;
    private View buttonPoiRouteFrom = null;
    private View buttonExhibitorRouteTo = null;
    private View buttonPoiRouteTo = null;

    public PoiWithWaitingTimeBubbleAdapter(Context context) {
        super(context);
    }

    public PoiWithWaitingTimeBubbleAdapter(Context context, VgMyBubbleView myBubbleView) {
        super(context, myBubbleView);
    }

    /**
     * Any exception while finding or wiring subviews, such as a missing id making
     * setOnClickListener throw, makes this return null instead of the view.
     */
    @Override
    public View getView(final Activity activity, String objectId) {
        try {
            view = activity.getLayoutInflater().inflate(R.layout.mwc_common_poi_with_waiting_time_bubble, null);
            exhibitorLayout = view.findViewById(R.id.mwc_common_exhibitor_wt_bubble);
            poiLayout = view.findViewById(R.id.mwc_common_poi_wt_bubble);
            exhibitorTitle = (TextView) view.findViewById(R.id.mwc_common_exhibitor_wt_bubble_title);
            poiTitle = (TextView) view.findViewById(R.id.mwc_common_poi_wt_bubble_title);
            poiWaitingTimeLayout = view.findViewById(R.id.mwc_common_poi_wt_bubble_time);
            poiWaitingTime = (TextView) view.findViewById(R.id.mwc_common_poi_wt_bubble_time_text);
            poiWaitingTrend = (ImageView) view.findViewById(R.id.mwc_common_poi_wt_bubble_time_evolution);
            exhibitorDetailIcon = view.findViewById(R.id.mwc_common_exhibitor_detail_icon);
            View lImageClose = view.findViewById(R.id.mwc_common_poi_wt_bubble_close);
            lImageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideExtended();
                }
            });
            // Each layout variant has its own "from" and "to" buttons, so both "from" buttons
            // start ROUTE_FROM and both "to" buttons start ROUTE_TO.
            buttonExhibitorRouteFrom = view.findViewById(R.id.mwc_common_exhibitor_wt_bubble_map_icon_from);
            buttonExhibitorRouteFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startRoute(ROUTE_FROM);
                }
            });
            buttonPoiRouteFrom = view.findViewById(R.id.mwc_common_poi_wt_bubble_map_icon_from);
            buttonPoiRouteFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startRoute(ROUTE_FROM);
                }
            });
            buttonExhibitorRouteTo = view.findViewById(R.id.mwc_common_exhibitor_wt_bubble_map_icon_to);
            buttonExhibitorRouteTo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startRoute(ROUTE_TO);
                }
            });
            buttonPoiRouteTo = view.findViewById(R.id.mwc_common_poi_wt_bubble_map_icon_to);
            buttonPoiRouteTo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startRoute(ROUTE_TO);
                }
            });
            return view;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Always returns null; the bubble built by getView is updated in place and made visible.
     */
    @Override
    public View onDataChanged(final String objectId) {
        view.setVisibility(View.VISIBLE);

        // We will try to get a POI to extract the waiting time. If it doesn't exist, we will consider that it is an exhibitor
        PoiWithWaitingTime poi = null;
        List<AdvancedMapMarker> list = AdvancedMapFragment.getAllMarkers(true);
        for (AdvancedMapMarker marker : list) {
            if (objectId.equals(marker.getId())) {
                // Only a SimpleObjectMarker carries an object, and that object is cast to
                // PoiWithWaitingTime, so a matching marker must hold that type or the cast throws.
                if (marker instanceof SimpleObjectMarker) {
                    poi = (PoiWithWaitingTime) ((SimpleObjectMarker) marker).getObject();
                    break;
                }
            }
        }
        // The fallback also runs when the marker's POI has no waiting time, so a matching service
        // entry replaces it; with no match, poi keeps the marker's value, which may be null. For
        // example, id "12" is parsed to 12 and compared with each getPoi().getId(), while an id
        // such as "A3" throws NumberFormatException and the lookup is skipped.
        if (poi == null || poi.getWaitingTime() == null) {
            // The POI is not in the markers list, we will try to get it from the last POIs loaded.
            try {
                int poiId = Integer.valueOf(objectId);
                if (LoadWaitingTimesIntentService.getLastPois() != null) {
                    for (PoiWithWaitingTime p : LoadWaitingTimesIntentService.getLastPois()) {
                        if (poiId == p.getPoi().getId()) {
                            poi = p;
                            break;
                        }
                    }
                }
            } catch (NumberFormatException e) {
                // The POI is not a number, consider that it is an exhibitor
            }
        }

        String lTitle;
        if (poi != null) {
            lTitle = poi.getPoi().getName();
            setLastPlaceTitle(lTitle);
            // The detail icon is shown only for the FOOD and TRANSPORT type codes, the two codes
            // that openPoi can open.
            if (poi.getWaitingTime() == null) {
                // The POI is not a queue, consider that it is an exhibitor
                exhibitorLayout.setVisibility(View.VISIBLE);
                poiLayout.setVisibility(View.GONE);
                exhibitorTitle.setText(lTitle);
                poiWaitingTimeLayout.setVisibility(View.INVISIBLE);
                if (poi.getPoi().getPoiCategory().getPoiType().getCode().equals("FOOD") || poi.getPoi().getPoiCategory().getPoiType().getCode().equals("TRANSPORT")) {
                    exhibitorDetailIcon.setVisibility(View.VISIBLE);
                } else {
                    exhibitorDetailIcon.setVisibility(View.GONE);
                }
            } else {
                // A time of -1 marks a queue with no current value: the bubble shows the
                // placeholder string and the unknown trend icon.
                if (poi.getWaitingTime().getTime() == -1) {
                    // The POI is a queue but there isn't any waiting time available
                    exhibitorLayout.setVisibility(View.GONE);
                    poiLayout.setVisibility(View.VISIBLE);
                    poiTitle.setText(lTitle);
                    poiWaitingTimeLayout.setVisibility(View.VISIBLE);
                    poiWaitingTime.setText(context.getString(R.string.poi_waiting_time));
                    poiWaitingTrend.setImageDrawable(context.getResources().getDrawable(R.drawable.wt_unknown));
                } else {
                    // The POI is a queue with all the data
                    exhibitorLayout.setVisibility(View.GONE);
                    poiLayout.setVisibility(View.VISIBLE);
                    poiTitle.setText(lTitle);
                    poiWaitingTimeLayout.setVisibility(View.VISIBLE);
                    // The "%01d" format prints the number in decimal with no padding beyond one
                    // digit, so 7 gives "7" and 15 gives "15".
                    poiWaitingTime.setText(String.format("%01d", poi.getWaitingTime().getTime()));
                    // The constant goes first in each comparison, so a null trend code matches
                    // nothing and falls through to the unknown icon.
                    if ("DOWN".equals(poi.getWaitingTime().getTrend().getCode())) {
                        poiWaitingTrend.setImageDrawable(context.getResources().getDrawable(R.drawable.wt_icon_down, null));
                    } else if ("UP".equals(poi.getWaitingTime().getTrend().getCode())) {
                        poiWaitingTrend.setImageDrawable(context.getResources().getDrawable(R.drawable.wt_icon_up, null));
                    } else if ("EQUAL".equals(poi.getWaitingTime().getTrend().getCode())) {
                        poiWaitingTrend.setImageDrawable(context.getResources().getDrawable(R.drawable.wt_icon_same, null));
                    } else {
                        poiWaitingTrend.setImageDrawable(context.getResources().getDrawable(R.drawable.wt_unknown, null));
                    }
                }
            }

            // A final copy is needed because the anonymous listener can only capture final or
            // effectively final locals.
            final PoiWithWaitingTime poiToClick = poi;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPoi(poiToClick);
                }
            });
        } else {

            // If there isn't any POI with the given ID, manage this marker as an exhibitor
            exhibitorLayout.setVisibility(View.VISIBLE);
            // Here no POI matched the id, so the detail icon is always shown and the title comes
            // from the exhibitor lookup.
            exhibitorDetailIcon.setVisibility(View.VISIBLE);
            poiLayout.setVisibility(View.GONE);
            lTitle = getActualExhibitorTitle(objectId);
            setLastPlaceTitle(lTitle);
            exhibitorTitle.setText(lTitle);
            String externalId=null;
            // Any failure in the external id lookup is swallowed and leaves externalId null, in
            // which case clicking the bubble does nothing.
            try {
                externalId = getActualExhibitorExternalId(objectId);
            }catch (Exception e){

            }
            final String externalIdString = externalId;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(externalIdString!=null) {
                        Intent lIntent = new Intent(context, ExhibitorDetailActivity.class);
                        // The external id must be a decimal number; otherwise Long.parseLong
                        // throws when the bubble is clicked, not when it is filled.
                        lIntent.putExtra("idExhibitor", Long.parseLong(externalIdString));
                        context.startActivity(lIntent);
                    }
                }
            });

        }
        // Only the "from" buttons depend on whether the user is inside the map; the "to" buttons
        // keep the visibility they were given by the layout.
        if (AdvancedMapFragment.isUserInsideMap()) {
            buttonExhibitorRouteFrom.setVisibility(View.GONE);
            buttonPoiRouteFrom.setVisibility(View.GONE);
        } else {
            buttonExhibitorRouteFrom.setVisibility(View.VISIBLE);
            buttonPoiRouteFrom.setVisibility(View.VISIBLE);
        }
        return null;
    }

    /**
     * Launches the detail screen that matches the type of the given POI
     */
    protected void openPoi(PoiWithWaitingTime poi) {
        // The bubble is clicked. We must detect the type
        try {
            // A switch on a null String throws NullPointerException, which the catch below logs
            // along with any other failure. Type codes other than TRANSPORT and FOOD open nothing.
            switch (poi.getPoi().getPoiCategory().getPoiType().getCode()) {
                case "TRANSPORT":
                    Intent lIntentTransport = new Intent(context, SmartTransportActivity.class);
                    lIntentTransport.putExtra("transportId", poi.getPoi().getId());
                    lIntentTransport.putExtra("fromMaps", true);
                    context.startActivity(lIntentTransport);
                    break;
                case "FOOD":
                    Intent lIntent = new Intent(context, SmartFoodActivity.class);
                    lIntent.putExtra("shopId", poi.getPoi().getId());
                    lIntent.putExtra("fromMaps", true);
                    context.startActivity(lIntent);
                    break;
            }
        } catch (Exception e) {
            Log.e("ERROR", "openPoi()", e);
        }
    }

    @Override
    public int getWidth() {
        // A fixed value, whichever of the two layouts is showing.
        return 240;
    }

    /**
     * Called by the close button. new Handler() binds to the calling thread's Looper, so this must
     * be called from a thread that has one, such as the UI thread.
     */
    public void hideExtended() {
        super.hide();
        view.setVisibility(View.GONE);
        Handler h = new Handler();
        // The delayed task hides the bubble a second time and sets the view to GONE again, 100 ms
        // after the first hide.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
                view.setVisibility(View.GONE);
            }
        }, 100);
    }
}
