/*
 * Shows one programme as a coloured button inside this LinearLayout, built from a
 * ProgramButtonTextAndColor. The constructor inflates the layout into this view, sets the button
 * text and recolours its background shape; a tap posts the programme text on the default EventBus
 * and logs an Agenda analytics event with the same text.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.events.UIThreadOnclickEventSessionsProgrammesButtonsHomeEvent;
import net.norlanex.mwc.provideraccess.beans.ProgramButtonTextAndColor;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.UiUtils;

public class TrackButtonView extends LinearLayout implements View.OnClickListener{

    private final ProgramButtonTextAndColor trackProgramme;
    private LinearLayout trackContainer;
    private LinearLayout divider;
    private final UiUtils uiUitils;
    private Context context;
    private Button btnRowTrack;
    private ImageView hallView;

    public TrackButtonView(Context context, final ProgramButtonTextAndColor trackProgramme) {
        super(context);
        this.context = context;
        uiUitils = new UiUtils(context);
        this.trackProgramme = trackProgramme;
        // Runs after trackProgramme is set because it reads its text and colour.
        initStantdSituation();
    }

    private void initStantdSituation() {
        trackContainer = (LinearLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.track_programme_agenda_home, this);
        btnRowTrack = (Button) trackContainer.findViewById(R.id.card_agenda_row_btn);
        btnRowTrack.setOnClickListener(this);
        btnRowTrack.setText(trackProgramme.getText());

        // The cast needs the button's background in the layout to be a GradientDrawable; any other
        // drawable throws ClassCastException.
        GradientDrawable bgShape = (GradientDrawable) btnRowTrack.getBackground();
		String color = trackProgramme.getColor();
        // Only an exact #FFFFFF, in any letter case, switches the label to the style3blackcolor
        // resource; "#ffffff" matches, "#FFFFFFFF" does not.
        if(color.equalsIgnoreCase("#FFFFFF")){
            btnRowTrack.setTextColor(getResources().getColor(R.color.style3blackcolor));
        }
        // Color.parseColor throws IllegalArgumentException on text it cannot parse.
        bgShape.setColor(Color.parseColor(color));


    }



    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new UIThreadOnclickEventSessionsProgrammesButtonsHomeEvent(trackProgramme.getText()));
        GoogleAnalyticsHelper.trackEvent("Agenda",
                "age_slnd_tap_programme",trackProgramme.getText());
    }
}
