/*
 * Renders one session as a list row: optional date header, a day number over a track-coloured
 * tile, the session name, joined location names, time span, a favourite star and a notes marker.
 * Construction inflates the layout, hooks the row and the star to one click handler, then fills
 * the views from sessionDetail. A row tap opens CBAEventDetailActivity. A star tap toggles the
 * favourite through GetSessionsFactory when signed in, or shows the not-signed-in dialog
 * otherwise. The local flag and sessionDetail change only after the factory call succeeds.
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
import net.norlanex.mwc.activities.CBADigitalBagActivity;
import net.norlanex.mwc.activities.CBAEventDetailActivity;
import net.norlanex.mwc.beans.StateMachine;
import net.norlanex.mwc.enums.States;
import net.norlanex.mwc.provideraccess.GetSessionsFactory;
import net.norlanex.mwc.provideraccess.beans.SessionDetail;
import net.norlanex.mwc.provideraccess.beans.SessionLocation;
import net.norlanex.mwc.utils.DateConversion;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.NotSignedInDialog;
import net.norlanex.mwc.utils.Utils;

public class CBAEventListRowView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private FrameLayout dateLayout;
    private TextView dateText;
    private FrameLayout calendarBackground;
    private ImageView calendarIcon;
    private TextView dayTxt;
    private TextView sessionsNameTextView;
    private TextView sessionsLocationTextView;
    private TextView sessionsTimeTextView;
    private RelativeLayout clickableLayoutSession;
    private SessionDetail sessionDetail;
    private ImageView favIcon;
    private ImageView notesIcon;
    /**
     * Name shown in the row, passed in separately rather than read from sessionDetail.
     */
    private String sessionName;
    private boolean showDate;
    /**
     * Mirrors sessionDetail's favourite flag; copied in setData and flipped together with it in
     * setFavourite.
     */
    private boolean isFavourite;
    private LinearLayout divider;
    /**
     * Sent as idCBA when opening the detail screen; the login path uses
     * sessionDetail.getCbaSession() instead.
     */
    private Long cbaId;
    private String exhibitorName;
    private final Utils utils;

    public CBAEventListRowView(Context context, SessionDetail sessionDetail, String sessionName, boolean showDate, boolean lastItem, Long cbaId, String exhibitorName) {
        super(context);
        this.context = context;
        this.showDate = showDate;
        this.sessionDetail = sessionDetail;
        this.sessionName = sessionName;
        this.cbaId = cbaId;
        this.exhibitorName = exhibitorName;
        utils = new Utils(context);
        init(context,lastItem);
    }

    private void init(Context context, boolean lastItem) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout viewLayout = (RelativeLayout) inflater.inflate(R.layout.cba_event_list_row, this);

        dateLayout = (FrameLayout) viewLayout.findViewById(R.id.cba_event_date_layout);
        dateText = (TextView) viewLayout.findViewById(R.id.cba_event_date);
        clickableLayoutSession = (RelativeLayout) viewLayout.findViewById(R.id.cba_event_session_clickable_layout);

        calendarIcon = (ImageView) viewLayout.findViewById(R.id.cba_event_card_row_icon_session);
        calendarBackground = (FrameLayout) viewLayout.findViewById(R.id.cba_event_row_icon_session_container);
        dayTxt = (TextView) findViewById(R.id.cba_event_num_day_icon_session);

        sessionsNameTextView = (TextView) viewLayout.findViewById(R.id.cba_event_card_row_session_name);
        sessionsLocationTextView = (TextView) viewLayout.findViewById(R.id.cba_event_card_session_location_hall);
        sessionsTimeTextView = (TextView) viewLayout.findViewById(R.id.cba_event_card_session_time);
        divider = (LinearLayout) viewLayout.findViewById(R.id.cba_event_divider);

        favIcon = (ImageView) viewLayout.findViewById(R.id.cba_event_card_session_row_fav_image);
        notesIcon = (ImageView) viewLayout.findViewById(R.id.cba_event_card_session_row_notes_icon);
        // INVISIBLE rather than GONE keeps the divider's space, so the last row has the same
        // height as the others.
        if(lastItem){
            divider.setVisibility(INVISIBLE);
        }

        // Both listeners go to onClick, which tells them apart by view id.
        clickableLayoutSession.setOnClickListener(this);
        favIcon.setOnClickListener(this);

        setData();
    }

    private void setData() {
        isFavourite = sessionDetail.isFavourite();
        if(showDate){
            dateLayout.setVisibility(VISIBLE);
            DateConversion dc = new DateConversion(context);
            // The header expects eventDay in dd-MM-yyyy form and shows it through DateConversion's
            // formatter.
            String time = dc.formatLike1January2015(sessionDetail.getEventDay(),"dd-MM-yyyy" );
            dateText.setText(time);
        } else {
            dateLayout.setVisibility(GONE);
        }
        sessionsNameTextView.setText(sessionName);
        String location = "";
        // Joins POI names with commas; for example, locations "Hall 1" and "Hall 2" give "Hall 1,
        // Hall 2". With no locations the label is hidden below.
        for (SessionLocation sessionLocation : sessionDetail.getLocations()) {
            if (location.equals("")) {
                location = location + sessionLocation.getPoiName();
            } else location = location + ", " + sessionLocation.getPoiName();
        }
        if (location.equals(""))
            sessionsLocationTextView.setVisibility(GONE);
        else {
            sessionsLocationTextView.setVisibility(VISIBLE);
            sessionsLocationTextView.setText(location);
        }

        sessionsTimeTextView.setText(sessionDetail.getRunningTimeFrom() + " - " + sessionDetail.getRunningTimeTo());
        // Takes the text before the first dash as the day, so "07" becomes 7 and shows as "7". A
        // null eventDay shows 0, and a non-numeric prefix makes parseInt throw.
        Integer day = 0;
        if(sessionDetail.getEventDay() != null){
            day = Integer.parseInt(sessionDetail.getEventDay().split("-")[0]);
        }
        dayTxt.setText(String.valueOf( day ));

        // The colour must be a string Color.parseColor accepts, such as "#RRGGBB"; when it is null
        // or empty the tile keeps its layout background.
        if (sessionDetail.getTrackColour() != null && !"".equalsIgnoreCase(sessionDetail.getTrackColour()))
            calendarBackground.setBackgroundColor(Color.parseColor(sessionDetail.getTrackColour()));
        if (isFavourite) {
            favIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fav_on,null));
        } else {
            favIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fav_off,null));
        }
        if (sessionDetail.isHasNotes()) {
            notesIcon.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the notes icon's slot, so rows with and without notes line up.
            notesIcon.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.cba_event_session_clickable_layout){
            // Logs the tap under the exhibitor name, then opens the detail screen with the session
            // id and cbaId as extras.
            GoogleAnalyticsHelper.trackEvent("PromotedExhibitor","pe_agenda_detail", exhibitorName);
            Intent intent =  new Intent(context, CBAEventDetailActivity.class);
            intent.putExtra("idSession", sessionDetail.getId());
            intent.putExtra("idCBA", cbaId);
            context.startActivity(intent);
        } else if (v.getId() == R.id.cba_event_card_session_row_fav_image) {
            // Only the SIGNED state may change favourites; any other state routes to the login
            // dialog.
            if (StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED)) {
                toogleIcon();
            } else {
                goToLoginScreen();
            }
        }

    }


    private void goToLoginScreen() {
        // The dialog receives an intent to the digital bag screen that carries the session's own
        // CBA id.
        Intent intent = new Intent(context, CBADigitalBagActivity.class);
        intent.putExtra("idCBA", sessionDetail.getCbaSession());
        NotSignedInDialog notSignedInDialog = new NotSignedInDialog(context, intent);
        notSignedInDialog.loginDialog();
    }

    private void toogleIcon() {
        try {
            // The factory singleton is given this view's context before the favourite is toggled
            // by session id.
            GetSessionsFactory.getInstance().setContext(context);
            GetSessionsFactory.getInstance().toggleFavourite(sessionDetail.getId());
        } catch (Exception e) {
            // On any failure the method returns before setFavourite, so the star and isFavourite
            // keep their previous state.
            e.printStackTrace();
            return;
        }
        setFavourite();
    }

    /**
     * Flips the local flag and sessionDetail together and redraws the star. It makes no factory
     * call, so calling it outside toogleIcon changes only what is shown.
     */
    public void setFavourite() {
        if (isFavourite) {
            isFavourite = false;
            sessionDetail.setFavourite(false);
        } else {
            isFavourite = true;
            sessionDetail.setFavourite(true);
        }
        setFavouriteIcon();
    }

    /**
     * Draws the star from isFavourite alone, using the same two drawables as setData.
     */
    public void setFavouriteIcon() {
        if (isFavourite) {
            favIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_on,null));
        } else {
            favIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_off,null));
        }
    }

}
