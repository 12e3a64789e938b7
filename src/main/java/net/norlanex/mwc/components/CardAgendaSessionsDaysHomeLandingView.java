/*
 * Builds one landing-screen row for a session from a SessionHome: name, optional location, time
 * range, day number, a coloured calendar block and, when showFavourite is set, a favourite button.
 * Tapping the row posts a UIThreadOnClickEventLandingSession with the session id on the default
 * EventBus. Tapping the favourite button reads the signed state from the StateMachine singleton.
 * When signed in, toogleIcon asks GetSessionsFactory to toggle the favourite, and only if that
 * call throws nothing does setFavSession flip the flag, swap the icon and track the change;
 * otherwise a login dialog is raised. The SessionHome passed in is the caller's object and its
 * favourite flag is changed in place.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.AgendaHomeActivity;
import net.norlanex.mwc.beans.StateMachine;
import net.norlanex.mwc.enums.States;
import net.norlanex.mwc.events.UIThreadOnClickEventLandingSession;
import net.norlanex.mwc.provideraccess.GetSessionsFactory;
import net.norlanex.mwc.provideraccess.beans.SessionHome;
import net.norlanex.mwc.utils.DateConversion;
import net.norlanex.mwc.utils.MOCAUtils;
import net.norlanex.mwc.utils.NotSignedInDialog;
import net.norlanex.mwc.utils.Utils;

public class CardAgendaSessionsDaysHomeLandingView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private final SessionHome sessionHome;
    private final Utils utils;
    private RelativeLayout clickableLayoutSession;
    private FrameLayout calendarBackground;
    private TextView dayTxt;
    private TextView sessionsNameTextView;
    private TextView sessionsLocationTextView;
    private TextView sessionsTimeTextView;
    private LinearLayout divider;
    private final boolean logued;
    private final boolean showFavourite;
    private ImageButton favouriteBtn;



    public CardAgendaSessionsDaysHomeLandingView(Context context, SessionHome sessionHome, boolean lastItem, boolean logued, boolean showFavourite) {
        super(context);
        this.context =  context;
        this.sessionHome = sessionHome;
        this.logued = logued;
        this.showFavourite = showFavourite;

        // utils has to be created before init, since setData uses it for the day number.
        utils = new Utils(context);

        init(context, lastItem);
    }

    private void init(Context context, boolean lastItem) {


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RelativeLayout rootView = (RelativeLayout) inflater.inflate(
                R.layout.landing_sessions_today_row_container,
                this);

        // references inside layout
        clickableLayoutSession= (RelativeLayout) rootView.findViewById(R.id.session_clickable_layout);
        calendarBackground = (FrameLayout) rootView.findViewById(R.id.row_icon_session_container);
        // dayTxt is found on this view rather than on rootView, which gives the same result
        // because inflation returned this card as the root.
        dayTxt = (TextView) findViewById(R.id.num_day_icon_session);
        sessionsNameTextView = (TextView) rootView.findViewById(R.id.card_row_session_name);
        sessionsLocationTextView = (TextView) rootView.findViewById(R.id.card_session_location_hall);
        sessionsTimeTextView = (TextView) rootView.findViewById(R.id.card_session_time);
        divider = (LinearLayout) rootView.findViewById(R.id.divider_exhibitors);

        // The button is looked up and shown only when showFavourite is set. Otherwise favouriteBtn
        // stays null, so setFavSession must only be reached from this listener.
        if(showFavourite) {
            favouriteBtn = (ImageButton) rootView.findViewById(R.id.fav_image);
            favouriteBtn.setVisibility(View.VISIBLE);

            if (sessionHome.isFavourite()) {
                //FAVOURITE ON
                favouriteBtn.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fav_on, null));
            } else {
                //FAVOURITE OFF
                favouriteBtn.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fav_off, null));
            }

            /*Favourite button*/
            favouriteBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The sign-in check happens at tap time, so a sign-in made after the card was
                    // built is honoured.
                    if (StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED)) {
                        toogleIcon(sessionHome);
                    } else {
                        goToLogin();
                    }
                }
            });
        }

        // last activation
        if(lastItem){
            // INVISIBLE keeps the divider's space on the last row, so its height matches the other
            // rows.
            divider.setVisibility(INVISIBLE);
        }

        clickableLayoutSession.setOnClickListener(this);

        setData();

    }


    /**
     * Sets data on SessionHome card view
     */
    private void setData(){
        sessionsNameTextView.setText(sessionHome.getName());

        // A null or empty location hides the line with GONE so it takes no space; any other value
        // shows and fills it.
        if(sessionHome.getLocation()!=null && !sessionHome.getLocation().isEmpty()) {
            sessionsLocationTextView.setVisibility(VISIBLE);
            sessionsLocationTextView.setText(sessionHome.getLocation());
        }else{
            sessionsLocationTextView.setVisibility(GONE);
        }

        // Start and end times are formatted together into one hour-and-minute range by
        // DateConversion.
        sessionsTimeTextView.setText(DateConversion.formatHourAndMinutesRange(sessionHome.getStartTime(),sessionHome.getEndTime()));

        dayTxt.setText(utils.getDayString(sessionHome.getDay()));
        // The colour is applied only when it is non-null and non-empty, otherwise the block keeps
        // the layout's background; Color.parseColor throws IllegalArgumentException on a string it
        // cannot parse, and that would leave setData and the constructor.
        if(sessionHome.getColor()!=null && !"".equalsIgnoreCase(sessionHome.getColor())) {
            calendarBackground.setBackgroundColor(Color.parseColor(sessionHome.getColor()));
        }

    }


    @Override
    public void onClick(View v) {

        // Only the session id is carried by the event.
        EventBus.getDefault().post(
                new UIThreadOnClickEventLandingSession(sessionHome.getId()));
    }

    private void toogleIcon(SessionHome sessionHome) {
        // Any exception from the toggle is printed, and then nothing else changes.
        try {

            Log.d("toggleicon", String.valueOf(sessionHome.getId()));
            // The context is set on the shared factory before every toggle, so toggleFavourite
            // always runs with this card's context.
            GetSessionsFactory.getInstance().setContext(context);
            GetSessionsFactory.getInstance().toggleFavourite(sessionHome.getId());

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Reached only when the toggle did not throw, so the local flag and icon change only after
        // the factory call went through.
        setFavSession(sessionHome);
    }

    private void setFavSession(SessionHome sessionHome) {
        // The branch follows the local flag: a favourite becomes off with ic_fav_off and an unlike
        // track, and a non-favourite becomes on with ic_fav_on and a like track, both tagged with
        // the session id.
        if (sessionHome.isFavourite()) {
            sessionHome.setFavourite(false);
            // FAVOURITE OFF
            favouriteBtn.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fav_off, null));

            MOCAUtils.track("unlike","session",sessionHome.getId());


        } else {

            //FAVOURITE ON
            sessionHome.setFavourite(true);
            favouriteBtn.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fav_on, null));
            MOCAUtils.track("like","session",sessionHome.getId());


        }

    }

    private void goToLogin(){
        // The intent targets AgendaHomeActivity and is handed to NotSignedInDialog before
        // loginDialog is called.
        Intent intent = new Intent(context, AgendaHomeActivity.class);
        NotSignedInDialog notSignedInDialog = new NotSignedInDialog(context,intent);
        notSignedInDialog.loginDialog();
    }
}
