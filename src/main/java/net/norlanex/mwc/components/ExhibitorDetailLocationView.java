/*
 * Builds one row showing an exhibitor's stand location. It inflates a row layout into itself,
 * shows a hall icon chosen from the location's building icon code, and sets the POI name as text.
 * Tapping the map container posts an EventBus event with the location, but only while the hall
 * icon is visible. Setup runs entirely in the constructor from the given ExhibitorLocation.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.events.UIThreadOnClickEventLocationExhibitor;
import net.norlanex.mwc.provideraccess.beans.ExhibitorLocation;
import net.norlanex.mwc.utils.UiUtils;

public class ExhibitorDetailLocationView extends LinearLayout {

    private LinearLayout exhibitorLocationContainer;
    private LinearLayout exhibitorLocationContainerToMap;
    private final UiUtils uiUitils;
    private Context context;
    private ImageView hallView;
    private LinearLayout divider;
    /**
     * Stored on the view, while the click listener uses the final constructor parameter captured
     * by the anonymous class.
     */
    private ExhibitorLocation standSituation;

    public ExhibitorDetailLocationView(Context context, ExhibitorLocation standSituation, boolean dividerLast) {
        super(context);
        this.context = context;
        this.uiUitils = new UiUtils(context);
        this.standSituation = standSituation;
        initStantdSituation(context, standSituation, dividerLast);
    }


    private void initStantdSituation(Context context, final ExhibitorLocation standSituation, boolean dividerLast) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        exhibitorLocationContainer = (LinearLayout) inflater.inflate(R.layout.exhibitor_detail_row_location, this);
        // Inflating with this as root returns this row, so these lookups search the views just
        // attached to it.
        exhibitorLocationContainerToMap = (LinearLayout) exhibitorLocationContainer.findViewById(R.id.location_container_tomap);
        hallView = (ImageView) exhibitorLocationContainer.findViewById(R.id.image_view_inicialStand);
        divider = (LinearLayout) exhibitorLocationContainer.findViewById(R.id.location_divider);
        ImageView arrow = (ImageView) exhibitorLocationContainer.findViewById(R.id.exhibitor_detail_iconLocation);

        exhibitorLocationContainerToMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of this check, code that hides the hall icon also turns off the
                // tap-through to the map.
                if (hallView != null && hallView.getVisibility() == VISIBLE) {
                    EventBus.getDefault().post(new UIThreadOnClickEventLocationExhibitor(standSituation));
                }
            }
        });


        // The listener reads hallView only when tapped, so setting the image after registering it
        // is fine.
        hallView.setImageResource(UiUtils.getHallDrawable(context, standSituation.getBuildingIconCode()));

        TextView hallTxt = (TextView) exhibitorLocationContainer.findViewById(R.id.exhibitor_detail_locations_layout_stand_text);
        // The text shows the POI name from the location bean, next to the hall icon.
        hallTxt.setText(standSituation.getPoiName());


    }
}
