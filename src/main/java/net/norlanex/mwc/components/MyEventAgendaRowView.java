/*
 * Shows one session in the user's agenda as a row. The constructor inflates the row layout and
 * fills in the name, location, time range, day label and colour from a SessionHome, along with the
 * favourite and notes markers. Tapping the row opens SessionDetailActivity with the session id.
 * Tapping the favourite icon toggles the favourite through the shared GetSessionsFactory, then
 * flips the local flag and the icon. The SessionHome passed in is kept and changed in place, so
 * its favourite flag stays in step with the icon.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.SessionDetailActivity;
import net.norlanex.mwc.provideraccess.GetSessionsFactory;
import net.norlanex.mwc.provideraccess.beans.SessionHome;
import net.norlanex.mwc.utils.Utils;

public class MyEventAgendaRowView extends RelativeLayout implements View.OnClickListener {

    private Context context;

    private RelativeLayout clickableLayoutSession;
    private ImageView favIcon;
    private ImageView notesIcon;
    private ImageView calendarIcon;
    private FrameLayout calendarBackground;
    private TextView dayTxt;
    private TextView sessionsNameTextView;
    private TextView sessionsLocationTextView;
    private TextView sessionsTimeTextView;
    /**
     * Read by setData and changed by setFavourite; it is the caller's own object, so flag changes
     * are visible to the caller too.
     */
    private final SessionHome sessionDayEventHome;
    private final Utils utils;
    private LinearLayout divider;


    public MyEventAgendaRowView(Context context, SessionHome sessionHome, boolean dividerLast) {
        super(context);
        this.context = context;
        this.sessionDayEventHome = sessionHome;
        this.utils = new Utils(context);
        init(context, dividerLast);
    }

    private void init(Context context, boolean dividerLast) {


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout and returns this row, so view and this
        // are the same view.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.my_event_agenda_row, this);
        clickableLayoutSession = (RelativeLayout) view.findViewById(R.id.my_event_session_clickable_layout);
        calendarIcon = (ImageView) view.findViewById(R.id.my_event_card_row_icon_session);
        calendarBackground = (FrameLayout) view.findViewById(R.id.my_event_row_icon_session_container);
        // Looked up on this row rather than on view; after the inflate above both are the same
        // view, so the result is the same.
        dayTxt = (TextView) findViewById(R.id.my_event_num_day_icon_session);
        sessionsNameTextView = (TextView) view.findViewById(R.id.my_event_card_row_session_name);
        sessionsLocationTextView = (TextView) view.findViewById(R.id.my_event_card_session_location_hall);
        sessionsTimeTextView = (TextView) view.findViewById(R.id.my_event_card_session_time);
        divider = (LinearLayout) view.findViewById(R.id.my_event_divider);
        favIcon = (ImageView) view.findViewById(R.id.my_event_card_session_row_fav_image);
        notesIcon = (ImageView) view.findViewById(R.id.my_event_card_session_row_notes_icon);


        if (dividerLast) {
            // INVISIBLE, unlike GONE, keeps the divider's height, so the last row is as tall as
            // the others.
            divider.setVisibility(View.INVISIBLE);
        }
        // Both listeners go to onClick below, which tells the two targets apart by view id.
        clickableLayoutSession.setOnClickListener(this);
        favIcon.setOnClickListener(this);
        setData();
    }

    private void setData() {
        sessionsNameTextView.setText(sessionDayEventHome.getName());
        sessionsLocationTextView.setText(sessionDayEventHome.getLocation());
        // Start and end times are joined as they come from the bean, with " - " between them.
        sessionsTimeTextView.setText(sessionDayEventHome.getStartTime()+" - "+ sessionDayEventHome.getEndTime());
        dayTxt.setText (utils.getDayString(sessionDayEventHome.getDay()));
        // A null or empty colour leaves the layout's background in place; any other string is
        // passed to Color.parseColor, which throws IllegalArgumentException if it cannot parse it.
        if( sessionDayEventHome.getColor() != null && !"".equalsIgnoreCase(sessionDayEventHome.getColor())) {
            calendarBackground.setBackgroundColor(Color.parseColor(sessionDayEventHome.getColor()));

        }
        // Visibility is set here from the flag; later toggles change only the drawable, through
        // setFavouriteIcon.
        if (sessionDayEventHome.isFavourite()) {
            favIcon.setVisibility(VISIBLE);
        } else {
            favIcon.setVisibility(INVISIBLE);
        }

        if (sessionDayEventHome.isNotes()) {
            notesIcon.setVisibility(VISIBLE);
        } else {
            notesIcon.setVisibility(INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.my_event_session_clickable_layout) {
            Intent sessionDetailIntent = new Intent(context, SessionDetailActivity.class);
            // The key "idSession" has to match the key the detail activity reads.
            sessionDetailIntent.putExtra("idSession", sessionDayEventHome.getId());
            context.startActivity(sessionDetailIntent);
        } else if (v.getId() == R.id.my_event_card_session_row_fav_image) {
            toogleIcon();
        }
    }

    /**
     * Toggles the favourite in the store through the shared GetSessionsFactory, then flips the
     * local flag and icon. Exceptions are printed, and the local flag then stays as it was.
     */
    private void toogleIcon() {
        try {
            // The factory is a shared singleton, so its context is set right before each use.
            GetSessionsFactory.getInstance().setContext(context);
            GetSessionsFactory.getInstance().toggleFavourite(sessionDayEventHome.getId());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Reached only when toggleFavourite returns without throwing, so the local flag changes
        // only after the store call succeeds.
        setFavourite();

    }

    /**
     * Flips only the held SessionHome and the icon drawable; it does not write to the store.
     */
    public void setFavourite() {
        if (sessionDayEventHome.isFavourite()) {
            sessionDayEventHome.setFavourite(false);
        } else {
            sessionDayEventHome.setFavourite(true);
        }
        setFavouriteIcon();
    }

    /**
     * Picks the drawable from the current flag, passing a null theme to the two-argument
     * Resources.getDrawable; visibility is left as setData set it.
     */
    public void setFavouriteIcon() {
        if (sessionDayEventHome.isFavourite()) {
            favIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_on, null));
        } else {
            favIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_off, null));
        }
    }

}
