/*
 * Shows one session in a speaker's list of sessions, taken from a SessionHome. The constructor
 * inflates the row layout into this view, finds its children, wires the click handlers and fills
 * them from the session. A tap on the row posts the session id on the default EventBus. A tap on
 * the star either toggles the favourite through GetSessionsFactory and then flips the session's
 * own flag and redraws the star, or, for a user who is not logged in, asks a hosting
 * SpeakerDetailActivity to open the login screen.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.SpeakerDetailActivity;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.constants.EntityConstants;
import net.norlanex.mwc.events.UIThreadOnClickEventSpeakerSession;
import net.norlanex.mwc.provideraccess.GetSessionsFactory;
import net.norlanex.mwc.provideraccess.beans.SessionHome;
import net.norlanex.mwc.utils.MOCAUtils;
import net.norlanex.mwc.utils.UiUtils;

public class SpeakerDetailSessionsView extends RelativeLayout implements View.OnClickListener {

    /**
     * The row's only data; setFavourite changes its favourite flag in place, so any other holder
     * of the same object sees the new value.
     */
    private final SessionHome sessionDayEventHome;
    private LinearLayout divider;
    private TextView sessionsNameTextView;
    private TextView sessionsLocationTextView;
    private TextView sessionsTimeTextView;
    private ImageView calendarIcon;
    private TextView calendarDay;
    private RelativeLayout clickableLayoutSession;
    private ImageButton notesIcon;
    private ImageButton favIcon;
    private Context context;
    private UiUtils uiUtils;

    /**
     * When lastItem is true the divider is hidden, for the final row of a list.
     */
    public SpeakerDetailSessionsView(Context context, SessionHome sessionDayEventHome, boolean lastItem) {
        super(context);
        this.context = context;

        this.sessionDayEventHome = sessionDayEventHome;
        // init runs after the session field is assigned because setData, called at its end, reads
        // it.
        init(context, lastItem);
    }

    private void init(Context c, boolean lastItem) {
        uiUtils = new UiUtils(c);

        // With this view as root, inflate attaches the layout to it and returns the root, so
        // layout is this view and the cast holds.
        RelativeLayout layout = (RelativeLayout) ((LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.sessions_today_container, this);

        clickableLayoutSession = (RelativeLayout) layout.findViewById(R.id.session_clickable_layout);

        calendarIcon = (ImageView)layout.findViewById(R.id.card_row_icon_session);
        calendarDay = (TextView)layout.findViewById(R.id.num_day_icon_session);
        sessionsNameTextView = (TextView) layout.findViewById(R.id.card_row_session_name);

        sessionsLocationTextView = (TextView) layout.findViewById(R.id.card_session_location_hall);
        sessionsTimeTextView = (TextView) layout.findViewById(R.id.card_session_time);
        divider = (LinearLayout) layout.findViewById(R.id.divider_exhibitors);

        favIcon = (ImageButton) layout.findViewById(R.id.fav_image_st);
        favIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user reaches the factory; anyone else is sent towards login
                // instead.
                if (UserProfile.isLoggedIn()) {
                    toogleIcon();
                }
                else {
                    // From any other context the tap does nothing.
                    if(getContext() instanceof SpeakerDetailActivity){
                        ((SpeakerDetailActivity) getContext()).goToLoginScreen();
                    }
                }
            }
        });
        notesIcon = (ImageButton) layout.findViewById(R.id.notes_icon_st);

        if(lastItem){
            // INVISIBLE rather than GONE keeps the divider's space in the layout.
            divider.setVisibility(INVISIBLE);
        }

        clickableLayoutSession.setOnClickListener(this);


        // Called last because it writes into every view found above.
        setData();
    }

    private void setData() {

        sessionsNameTextView.setText(sessionDayEventHome.getName());

        // A null or empty location hides its text view with GONE, which also drops its space; any
        // other value is shown and the view is made visible again explicitly.
        if(sessionDayEventHome.getLocation()== null || sessionDayEventHome.getLocation().isEmpty()){
            sessionsLocationTextView.setVisibility(View.GONE);
        } else{
            sessionsLocationTextView.setVisibility(View.VISIBLE);
            sessionsLocationTextView.setText(sessionDayEventHome.getLocation());
        }
        sessionsTimeTextView.setText(sessionDayEventHome.getStartTime() + " - " + sessionDayEventHome.getEndTime());
        // This getDrawable overload with a theme argument needs API level 21 or later.
        calendarIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_agenda_calendar,null));
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so the
        // session colour must be a form it accepts, such as #RRGGBB.
        calendarIcon.setBackgroundColor(Color.parseColor(sessionDayEventHome.getColor()));
        calendarDay.setText(uiUtils.getTextNumberFromInt(sessionDayEventHome.getDay()));
        setFavouriteIcon(favIcon);
        setNotes();
    }

    private void setNotes() {
        if (sessionDayEventHome.isNotes()) {
            notesIcon.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the notes icon's slot when the session has no notes.
            notesIcon.setVisibility(INVISIBLE);
        }
    }

    /**
     * The factory gets this view's context before it toggles the favourite for this session id.
     * Any exception is printed and the local flag is then left as it was.
     */
    private void toogleIcon() {
        try {
            GetSessionsFactory.getInstance().setContext(context);
            GetSessionsFactory.getInstance().toggleFavourite(sessionDayEventHome.getId());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        setFavourite();
    }

    /**
     * Flips the in-memory flag, reports like or unlike to MOCAUtils for the new state, then
     * redraws the star; it does not call GetSessionsFactory itself.
     */
    public void setFavourite() {
        if (sessionDayEventHome.isFavourite()) {
            sessionDayEventHome.setFavourite(false);
            MOCAUtils.track("unlike", EntityConstants.SESSION, sessionDayEventHome.getId());
        } else {
            sessionDayEventHome.setFavourite(true);
            MOCAUtils.track("like", EntityConstants.SESSION, sessionDayEventHome.getId());

        }
        setFavouriteIcon(favIcon);
    }

    /**
     * Picks the on or off drawable from the current flag; both calls in this class pass favIcon.
     */
    public void setFavouriteIcon(ImageButton iconFav) {
        if (sessionDayEventHome.isFavourite()) {
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_on, null));
        } else {
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_off, null));
        }
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new UIThreadOnClickEventSpeakerSession(sessionDayEventHome.getId()));

    }
}
