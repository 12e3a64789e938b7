/*
 * Renders one location row of a session detail. It inflates a row layout into itself and shows a
 * hall image chosen from the building icon code along with the POI name. It hides the divider on
 * the last row. Tapping the map container posts a UIThreadOnClickEventLocationSession for this
 * location on the default EventBus.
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
import net.norlanex.mwc.events.UIThreadOnClickEventLocationSession;
import net.norlanex.mwc.provideraccess.beans.SessionLocation;
import net.norlanex.mwc.utils.UiUtils;

public class SessionDetailLocationView extends LinearLayout {

    private LinearLayout sessionLocationContainer;
    private Context context;
    private final UiUtils uiUitils;
    private final SessionLocation standSituation;
    private LinearLayout sessionLocationContainerToMap;
    private LinearLayout divider;
    private ImageView hallView;


    public SessionDetailLocationView(Context context, SessionLocation standSituation, boolean lastItem) {
        super(context);
        this.context = context;
        uiUitils = new UiUtils(context);
        this.standSituation = standSituation;
        initStantdSituation(context, standSituation, lastItem);
    }

    private void initStantdSituation(Context context, final SessionLocation standSituation, boolean lastItem) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root attaches the row, and the returned container is
        // this view itself.
        sessionLocationContainer = (LinearLayout) inflater.inflate(R.layout.session_detail_row_location, this);

        sessionLocationContainerToMap = (LinearLayout) sessionLocationContainer.findViewById(R.id.session_location_container_to_map);

            ImageView iconLocation = (ImageView) sessionLocationContainer.findViewById(R.id.session_detail_iconLocation);

            hallView = (ImageView) sessionLocationContainer.findViewById(R.id.image_view_inicialStand);
            // UiUtils.getHallDrawable maps the location's building icon code to the drawable shown
            // for the hall.
            hallView.setImageResource(UiUtils.getHallDrawable(context, standSituation.getBuildingIconCode()));
            sessionLocationContainerToMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted only while the hall image is visible, so a hidden hall image
                // turns the tap into a no-op.
                if (hallView != null && hallView.getVisibility() == View.VISIBLE)
                    EventBus.getDefault().post(new UIThreadOnClickEventLocationSession(standSituation));
            }
        });

        divider = (LinearLayout) sessionLocationContainer.findViewById(R.id.location_divider);
        // The last row omits its divider so the list does not end with a separator line.
        if (lastItem)
            divider.setVisibility(View.GONE);
        TextView hallTxt  = (TextView) sessionLocationContainer.findViewById(R.id.session_detail_locations_layout_stand_text);
        hallTxt.setText(standSituation.getPoiName());


    }
}
