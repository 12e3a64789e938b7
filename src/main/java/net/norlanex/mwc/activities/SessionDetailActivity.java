/*
 * Shows the details of one session. On every resume it asks the session-detail factory for the
 * session named by the "idSession" extra, and the screen is filled only when a
 * UIThreadSessionDetailEvent is handled. That handler stores the session and renders it with
 * setUI, or hands sessions that carry a CBA id to CBAEventDetailActivity. The other
 * onEventMainThread handlers turn location, speaker, presentation and favourite-icon events into
 * map, speaker-detail, download or login flows. Two copies of the icon bar, one in the content and
 * one pinned, share one click handler, while a scroll listener fades the header title and shows
 * the pinned bar. Most handlers read session, so they depend on a detail event having arrived
 * first.
 */
package net.norlanex.mwc.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.StateMachine;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.components.CustomScrollView;
import net.norlanex.mwc.components.ExpandableTextView;
import net.norlanex.mwc.components.SessionDetailLocationView;
import net.norlanex.mwc.components.SessionDetailPresentationForListView;
import net.norlanex.mwc.components.SessionDetailSpeakerForListView;
import net.norlanex.mwc.enums.States;
import net.norlanex.mwc.events.EventStickyClickedSessionFavoriteOrNote;
import net.norlanex.mwc.events.UIThreadOnClickEventLocationSession;
import net.norlanex.mwc.events.UIThreadOnClickFavouriteIcon;
import net.norlanex.mwc.events.UIThreadOnclickEventSessionDetailSpeaker;
import net.norlanex.mwc.events.UIThreadOnclickEventSessionPresentation;
import net.norlanex.mwc.events.UIThreadSessionDetailEvent;
import net.norlanex.mwc.provideraccess.GetSessionDetailFactory;
import net.norlanex.mwc.provideraccess.GetSessionsFactory;
import net.norlanex.mwc.provideraccess.beans.SessionDetail;
import net.norlanex.mwc.provideraccess.beans.SessionDownloadable;
import net.norlanex.mwc.provideraccess.beans.SessionLocation;
import net.norlanex.mwc.provideraccess.beans.SessionSpeaker;
import net.norlanex.mwc.providers.PoiProvider;
import net.norlanex.mwc.utils.DateConversion;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.MOCAUtils;
import net.norlanex.mwc.utils.NetworkingUtils;
import net.norlanex.mwc.utils.NotSignedInDialog;
import net.norlanex.mwc.utils.ScrollViewListener;
import net.norlanex.mwc.utils.UiUtils;
import net.norlanex.mwc.utils.Utils;

/**
 * Implements OnClickListener so the back container and all eight toolbar buttons route to the
 * single onClick below, which tells them apart by view id.
 */
public class SessionDetailActivity extends BusActivity implements View.OnClickListener {
    /**
     * Request code passed to requestPermissions for storage and matched in
     * onRequestPermissionsResult; any other code is ignored there.
     */
    private static final int REQUEST_PERMISSIONS = 1;
    private RelativeLayout searchToolBar;
    private FrameLayout sideMenu;
    private TextView textProgramme;
    private LinearLayout icons_tool_bar_scroll_in;
    private LinearLayout icons_tool_bar_scroll_out;
    private ExpandableTextView sessionDescription;
    private LinearLayout presentationsContainer;
    private LinearLayout presentationsLayoutTop;
    private LinearLayout speakersContainer;
    private LinearLayout speakersLayoutTop;
    private LinearLayout locationsLayout;
    private TextView sessionDatelayout;
    private TextView sessionTimeLapse;
    private TextView sessionNameLayout;
    private TextView titleHeader;

    private View detailImageLayout;
    private ImageView sessionImage;
    private ProgressBar sessionProgress;

    private ImageButton iconFavIn;
    private ImageButton iconNotesIn;
    private ImageButton iconShareIn;
    private ImageButton iconAddCalendarIn;
    private ImageButton iconFavOut;
    private ImageButton iconNotesOut;
    private ImageButton iconShareOut;
    private ImageButton iconAddCalendarOut;
    /**
     * Current alpha of the collapsed header title. It lives in a field because each scroll
     * callback moves it 0.1 from its last value, and the listener resets it to 0 near the top.
     */
    private float alphaTitleGone;

    /**
     * Session being shown; null until the first detail event arrives, and replaced on each later
     * one.
     */
    private SessionDetail session;
    /**
     * Presentation click waiting for the storage permission answer; set when a request is made,
     * then downloaded and cleared when the permission is granted.
     */
    private UIThreadOnclickEventSessionPresentation pendingEventClickDownloadable = null;

    private UiUtils uiUtils;
    private Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_detail);
        uiUtils = new UiUtils(this);
        utils = new Utils(this);
        // Header and toolbar views are looked up here, before the scroll listener is attached,
        // because the listener reads titleHeader and sessionNameLayout.
        createViewsToolBarTop();
        createViewsHeader();
        speakersContainer = (LinearLayout) findViewById(R.id.session_detail_speaker_list_container);
        speakersLayoutTop = (LinearLayout) findViewById(R.id.session_detail_speakers_layout_top);
        presentationsContainer = (LinearLayout) findViewById(R.id.session_detail_presentations_list_container);
        presentationsLayoutTop = (LinearLayout) findViewById(R.id.session_detail_presentations_layout_top);
        textProgramme = (TextView) findViewById(R.id.session_detail_programme_title);

        detailImageLayout = findViewById(R.id.session_detail_image_layout);
        sessionImage = (ImageView) findViewById(R.id.session_detail_image);
        sessionProgress = (ProgressBar) findViewById(R.id.session_detail_image_progress);

        // Both icon bars must be created before their click listeners are set, since
        // setOnClicksToolBarIn and setOnClicksToolBarOut use the buttons found here.
        createViewsIconsToolBarIn();
        createViewsIconsToolBarOut();
        locationsLayout = (LinearLayout) findViewById(R.id.sessions_detail_locations_layout);
        setOnClicksToolBarIn();
        setOnClicksToolBarOut();

        CustomScrollView scroll = (CustomScrollView) findViewById(R.id.session_detail_scroll);
        // Title starts fully transparent and only fades in once the session name scrolls under the
        // toolbar.
        alphaTitleGone = 0.0f;
        scroll.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView,
                                        int x, int y, int oldx, int oldy) {
                changeTitleVisual();
                changeIconsBarVisual();
                // At scroll y 0 or 1 the title is forced invisible whatever the stepped fade
                // reached, since each callback moves alpha by only 0.1 and a fast scroll back to
                // the top could leave it partly shown.
                if (y < 2) {
                    titleHeader.setAlpha(0.0f);
                    alphaTitleGone = 0.0f;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Long idSess = Long.valueOf(getIntent().getLongExtra("idSession", -1));
        // Reloaded on every resume, not only on create, so the screen is rebuilt after returning
        // from notes or login. A missing extra falls back to -1, which is passed to the factory
        // unchanged.
        getDataSessionDetail(getIntent().getLongExtra("idSession", -1L));
    }

    @Override
    protected void onPause() {
        // Records leaving this view in analytics before the activity pauses.
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    /**
     * Compares the y position of the session name in the window (status bar excluded) with the
     * toolbar height. While the name is above the toolbar's bottom, each scroll callback adds 0.1
     * alpha to the title; otherwise it subtracts 0.1. Starting from 0, roughly ten callbacks bring
     * the title to full opacity.
     */
    private void changeTitleVisual() {
        int bottom = UiUtils.getLocationInWindowWithoutStatusBar(sessionNameLayout)[1];
        int toolBarHeight = Math.round(getResources().getDimension(R.dimen.toolbar_height));
        if (bottom < toolBarHeight) {//gone
            if (alphaTitleGone < 1.0f) {
                alphaTitleGone = alphaTitleGone + 0.1f;
                titleHeader.setAlpha(alphaTitleGone);
            }
        } else {
            if (alphaTitleGone > 0.0f) {
                alphaTitleGone = alphaTitleGone - 0.1f;
                titleHeader.setAlpha(alphaTitleGone);
            }
        }


    }

    /**
     * Shows the pinned icon bar once the on-screen top of the in-content bar has moved above the
     * pinned bar's relative top, and hides it otherwise, so the buttons stay reachable after the
     * in-content bar scrolls away.
     */
    private void changeIconsBarVisual() {
        int[] location = new int[2];
        location[0] = 0;
        location[1] = 0;
        icons_tool_bar_scroll_in.getLocationOnScreen(location);
        if (location[1] < uiUtils.getRelativeTop(icons_tool_bar_scroll_out)) {
            icons_tool_bar_scroll_out.setVisibility(View.VISIBLE);
        } else {
            icons_tool_bar_scroll_out.setVisibility(View.GONE);
        }
    }

    /**
     * The factory gets this activity as its context before the request. The result is not returned
     * here; the screen is filled when the detail event is handled. Any exception is printed and
     * the screen stays unfilled.
     */
    private void getDataSessionDetail(long idSession) {
        try {
            GetSessionDetailFactory.getInstance().setContext(this);
            GetSessionDetailFactory.getInstance().getSessionDetail(idSession);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a non-null session whose speaker and downloadable lists are non-null, since size()
     * is called on both. The speakers section is hidden when its list is empty.
     */
    private void setUI() {

        if (session.getSpeakers().size() > 0) {
            addSpeakers();
        } else {
            speakersLayoutTop.setVisibility(View.GONE);
        }

        // Presentations need both at least one downloadable and a logged-in user. Otherwise the
        // list and its header are both hidden.
        if ((session.getDownloadables().size() > 0) && (UserProfile.isLoggedIn())) {
            addPresentations();
        } else {
            presentationsContainer.setVisibility(View.GONE);
            presentationsLayoutTop.setVisibility(View.GONE);
        }
        setLocations(session);
        setData();
        // Lets UiUtils recolour the children of the bottom layout once all sections are in place.
        uiUtils.changeColorBackgroundChildLinearLayout((LinearLayout) findViewById(R.id.bottom_layout_session));
    }

    private void setData() {
        sessionNameLayout.setText(session.getName());
        DateConversion dc = new DateConversion(this);
        // The stored event day is read with the "dd-MM-yyyy" pattern and reformatted for display
        // by DateConversion.
        String eventDay = dc.formatLikeMonday1Jan(session.getEventDay(), "dd-MM-yyyy");
        sessionDatelayout.setText(eventDay);

        sessionTimeLapse.setText(session.getRunningTimeFrom() + " - " + session.getRunningTimeTo());
        // A null or empty description falls back to a placeholder string, so the expandable view
        // never shows blank.
        if ((session.getFullDescription() != null) && !(session.getFullDescription().equalsIgnoreCase(""))) {
            sessionDescription.setText(session.getFullDescription());
        } else {
            sessionDescription.setText(getString(R.string.sessions_session_detail_description_empty));
        }

        titleHeader.setText(session.getName());
        textProgramme.setText(session.getTrack());
        // The track colour must be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise
        // it throws IllegalArgumentException and the exception leaves setUI.
        textProgramme.setBackgroundColor(Color.parseColor(session.getTrackColour()));

        //image
        if (session.getImage() != null) {
            // Loads the image through UiUtils with a progress bar and a thumbnail fallback;
            // without an image the whole image block is hidden.
            uiUtils.setImage(session.getImage(), sessionImage, sessionProgress, R.drawable.thumb_exhibitor, false);
        } else {
            detailImageLayout.setVisibility(View.GONE);
        }
        //icons

        setFavouriteIcon(iconFavIn);
        setFavouriteIcon(iconFavOut);

        // As with the favourite pair above, both notes icons are set from the same session flag so
        // the two bars always match.
        setNotesIcon(iconNotesIn);
        setNotesIcon(iconNotesOut);
    }

    /**
     * Rebuilds the location rows from scratch; an empty or null list leaves the layout empty. Each
     * row gets true when lastIndexOf of its entry is the last index. With distinct entries that is
     * only the final one, for example the third of three.
     */
    private void setLocations(SessionDetail session) {
        locationsLayout.removeAllViews();
        if (session.getLocations() != null) {
            for (SessionLocation situation : session.getLocations()) {
                if (session.getLocations().lastIndexOf(situation)
                        == session.getLocations().size() - 1) {
                    locationsLayout.addView(new SessionDetailLocationView(this, situation, true));
                } else {
                    locationsLayout.addView(new SessionDetailLocationView(this, situation, false));
                }
            }
        }
    }

    private void addPresentations() {
        // Cleared first because a detail event arrives on every resume, and rows would otherwise
        // pile up.
        presentationsContainer.removeAllViews();
        for(SessionDownloadable presentation: session.getDownloadables()) {
            if (session.getDownloadables().lastIndexOf(presentation) == session.getDownloadables().size() - 1) {
                presentationsContainer.addView(new SessionDetailPresentationForListView(this, presentation, true));
            } else {
                presentationsContainer.addView(new SessionDetailPresentationForListView(this, presentation, false));
            }
        }
    }

    /**
     * Groups consecutive speakers that share a role under one inflated container titled with that
     * role. A new container starts whenever the role differs from the previous speaker's, and each
     * container is added when the next one starts, the last one after the loop. Roles A, A, B, A
     * give three groups, A(2), B(1) and A(1), since only adjacent equal roles merge. getRole must
     * be non-null because equals is called on it.
     */
    private void addSpeakers() {

        speakersContainer.removeAllViews();
        String currentRole = null;
        ViewGroup currentViewGroup = null;
        ViewGroup currentView = null;

        for (SessionSpeaker keySpeaker : session.getSpeakers()) {
            if (!keySpeaker.getRole().equals(currentRole)) {
                if (currentViewGroup != null) {
                    speakersContainer.addView(currentViewGroup);
                }
                currentRole = keySpeaker.getRole();
                // Inflated with attachToRoot false, so each group is added to speakersContainer
                // only when complete, keeping groups in list order.
                currentViewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.session_detail_speaker_list_container, speakersContainer, false);
                ((TextView) currentViewGroup.findViewById(R.id.session_detail_speakers_title)).setText(currentRole);
                currentView = (ViewGroup) currentViewGroup.findViewById(R.id.speakers_container);
            }

            // The last-item flag is judged against the whole speaker list, not the current role
            // group, so only the final speaker overall gets true.
            if (session.getSpeakers().lastIndexOf(keySpeaker) == session.getSpeakers().size() - 1) {
                currentView.addView(new SessionDetailSpeakerForListView(this, keySpeaker, true));
            } else {
                currentView.addView(new SessionDetailSpeakerForListView(this, keySpeaker, false));
            }
        }
        // Adds the group still open when the loop ends; with no speakers nothing was inflated and
        // nothing is added.
        if (currentViewGroup != null) {
            speakersContainer.addView(currentViewGroup);
        }
    }

    //-EVENTS------------------------------------------------------------------------------------------
    ///////////////////            GET DATA RESPONSE /////////////////////////////////////////
    public void onEventMainThread(UIThreadSessionDetailEvent uiThreadSessionDetailEvent) {

        // Each detail event replaces session. A null session closes the screen without showing
        // anything.
        session = uiThreadSessionDetailEvent.getSessionDetail();
        if (session != null) {

            // A non-null CBA id ends this screen and forwards the session id and CBA id to
            // CBAEventDetailActivity; the normal UI is not built.
            if (session.getCbaSession() != null) {
                //CBAs, open CBAEventDetailActivity
                finish();
                Intent intent = new Intent(this, CBAEventDetailActivity.class);
                intent.putExtra("idSession", session.getId());
                intent.putExtra("idCBA", session.getCbaSession());
                startActivity(intent);
            }else {

                // Records entering the detail view in analytics, labelled with the session name,
                // before rendering.
                GoogleAnalyticsHelper.trackEnterView("age_detail", session.getName());
                setUI();
            }
        } else {
            finish();
        }

    }

    //////////////////////////////////    Location Events      ///////////////////////////////
    public void onEventMainThread(UIThreadOnClickEventLocationSession uiThreadSessionDetailEvent) {
        // Opens the map for the clicked location carried by the event.
        changeIdHallSession(uiThreadSessionDetailEvent.getStandSituation());
    }

    private void changeIdHallSession(SessionLocation standSituation) {

        // For that building code the origin id on the event's location object is overwritten in
        // place with a fixed value before the map intent is built.
        if ("M8".equals(standSituation.getBuildingCode())){
            standSituation.setOriginId("hallm8");
        }

        // Take the coordinates of the location from the POI provider.
        SessionLocation location = checkPoi(standSituation);

        // The map intent uses the origin id and name from the event and the coordinates copied in
        // by checkPoi. CLEAR_TOP closes activities above an existing map screen in the task
        // instead of stacking another.
        Intent intent = MappingActivity.makeIntentForOpeningVenue(
                this,
                location.getOriginId(),
                location.getPoiName(),
                location.getLatitude(),
                location.getLongitude(),
                location.getAltitude(),
                true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Queries PoiProvider at a URI built from the poi id and copies latitude, longitude and
     * altitude onto the given location, which is also returned. With several rows, the last row's
     * values remain. A null cursor leaves the coordinates as they were, and an exception while
     * reading is printed, keeping whatever was set before it.
     */
    private SessionLocation checkPoi(SessionLocation situation){
        String uriString = "content://" + PoiProvider.AUTHORITY + "/poi/" + situation.getPoiId();
        Cursor cursor = getContentResolver().query(Uri.parse(uriString), null, null, null, null);

        if (cursor != null) {
            double latitude = 0;
            double longitude = 0;
            double altitude = 0;
            cursor.moveToFirst();
            try {
                do {
                    latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                    longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                    altitude = cursor.getDouble(cursor.getColumnIndex("altitude"));
                    situation.setLatitude(latitude);
                    situation.setLongitude(longitude);
                    situation.setAltitude(altitude);
                } while (cursor.moveToNext());
            }catch (Exception ex){
                ex.printStackTrace();
            }
            // Reached after both the normal path and the catch, so the cursor is closed in either
            // case.
            cursor.close();
        }

        return situation;
    }

    //////////////// LOGIN ///////////////////////////////////

    public void onEventMainThread(UIThreadOnClickFavouriteIcon uiThreadOnClickFavouriteIcon) {
        // A favourite-icon event from a child view means the user isn't signed in, so the login
        // prompt is shown.
        goToLoginScreen();
    }

    public void onEventMainThread(UIThreadOnclickEventSessionDetailSpeaker uiThreadOnclickEventSessionDetailSpeaker) {
        //open speaker detail
        Intent intent = new Intent(this, SpeakerDetailActivity.class);
        // Passes the speaker id together with the current session id; CLEAR_TOP reuses an existing
        // speaker screen in the task.
        intent.putExtra("idSpeaker", uiThreadOnclickEventSessionDetailSpeaker.getIdSpeaker());
        intent.putExtra("idSession", session.getId());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    //-------------------------------------------------------------------------------------------
    //TOOL BAR TOP

    private void createViewsToolBarTop() {
        // The back container in the header uses the shared click handler; the title found here is
        // the one faded by scrolling.
        searchToolBar = (RelativeLayout) findViewById(R.id.header_detail_session);
        sideMenu = (FrameLayout) searchToolBar.findViewById(R.id.back_container);
        sideMenu.setOnClickListener(this);
        titleHeader = (TextView) searchToolBar.findViewById(R.id.session_detail_header_title_gone);

    }

    private void createViewsHeader() {

        sessionNameLayout = (TextView) findViewById(R.id.session_detail_name_layout);
        sessionDatelayout = (TextView) findViewById(R.id.session_detail_date_layout);
        sessionTimeLapse = (TextView) findViewById(R.id.session_detail_time_layout);
        sessionDescription = (ExpandableTextView) findViewById(R.id.expandable_session_description_layout);
    }

    private void createViewsIconsToolBarOut() {
        icons_tool_bar_scroll_out = (LinearLayout) findViewById(R.id.icons_tool_bar_scroll_out_sessions);
        // The pinned bar starts hidden and is shown only by changeIconsBarVisual during scrolling.
        icons_tool_bar_scroll_out.setVisibility(View.GONE);
        //regular toolbar
        iconNotesOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_notes_detail_fade_session);
        iconFavOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_fav_detail_fade_session);
        iconShareOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_share_detail_fade_session);
        iconAddCalendarOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_add_meeting_calendar_fade);
    }

    private void createViewsIconsToolBarIn() {
        icons_tool_bar_scroll_in = (LinearLayout) findViewById(R.id.icons_tool_bar_scroll_in_sessions);
        // The in-content bar is always visible and scrolls with the content.
        icons_tool_bar_scroll_in.setVisibility(View.VISIBLE);
        //regular toolbar
        iconNotesIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_notes_detail_session);
        iconFavIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_fav_detail_session);
        iconShareIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_share_detail_session);
        iconAddCalendarIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_add_meeting_calendar);
    }

    public void onEventMainThread(UIThreadOnclickEventSessionPresentation uiThreadOnclickEventSessionPresentation) {
        // The analytics label joins the session name and downloadable name with an underscore.
        GoogleAnalyticsHelper.trackEvent("Agenda", "age_downloadable_tap", session.getName() + "_" + uiThreadOnclickEventSessionPresentation.getName());
        // Downloading needs WRITE_EXTERNAL_STORAGE. Without it the click is stored and a runtime
        // request is made, and the download happens in onRequestPermissionsResult. Only the latest
        // click is kept, so a second tap before the answer replaces the first.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            pendingEventClickDownloadable = uiThreadOnclickEventSessionPresentation;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSIONS);

        }else{
            utils.downloadFile(uiThreadOnclickEventSessionPresentation.getUrl(),
                    uiThreadOnclickEventSessionPresentation.getName());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch(requestCode){
            case REQUEST_PERMISSIONS:{
                // An empty grantResults, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    utils.downloadFile(pendingEventClickDownloadable.getUrl(),
                            pendingEventClickDownloadable.getName());
                    pendingEventClickDownloadable = null;
                }else{
                    //Some of the requested permissions were not granted
                    //Check whether the user denied them and requested to be never asked again.  We'll have to setup an alert dialog directing the user to the OS settings page of the app.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // When a rationale could still be shown, no dialog appears and the
                            // stored click waits until a later request replaces it.
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                            // set dialog message
                            alertDialogBuilder
                                    .setTitle(R.string.storage_request_permissions_final_denial_title)
                                    .setMessage(R.string.storage_request_permissions_final_denial_message)
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.storage_request_permissions_final_denial_response_positive,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    // Opens this app's system details page through a
                                                    // "package:" URI built from its own package name.
                                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                    Uri uri = Uri.parse("package:" + getPackageName());
                                                    intent.setData(uri);
                                                    startActivity(intent);
                                                }
                                            })
                                    .setNegativeButton(R.string.storage_request_permissions_final_denial_response_negative,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                }
                                            });
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();


                    }
                }
            }

        }
    }

    //-------------------------------------------------------------------------------------------
    //BACK
    @Override
    public void onBackPressed() {
        // Back only finishes this activity, the same as the header back button.
        returnHomeAgenda();
    }

    private void returnHomeAgenda() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each button exists in both bars with different ids but the same action, so every branch
        // checks both ids.
        if (v.getId() == R.id.back_container) {
            returnHomeAgenda();
        } else if (v.getId() == R.id.ic_notes_detail_session || v.getId() == R.id.ic_notes_detail_fade_session) {
            // Notes require the StateMachine signed state. The intent carries the entity type
            // "session", its id and its name; otherwise the login dialog is shown.
            if (StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED)) {
                Intent intent = new Intent(this, NotesActivity.class);
                intent.putExtra("entity", "session");
                intent.putExtra("entityId", session.getId());
                intent.putExtra("entityName", session.getName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            } else {
                goToLoginScreen();
            }
        } else if (v.getId() == R.id.ic_fav_detail_session || v.getId() == R.id.ic_fav_detail_fade_session) {
            if (StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED)) {
                // Favouriting needs the same signed check as notes; unsigned users get the login
                // dialog instead.
                toogleIcon();
            } else {
                goToLoginScreen();
            }
        } else if (v.getId() == R.id.ic_share_detail_session || v.getId() == R.id.ic_share_detail_fade_session) {
            // Subject is the share prefix, a space and the session name. The body adds a space and
            // the share URL string with the id appended directly, so id 42 yields that string
            // followed by "42".
            String sessionName = getString(R.string.session_share_text).concat(" ").concat(session.getName());
            String sessionUrl = getString(R.string.session_share_url) + session.getId();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, sessionName);
            sendIntent.putExtra(Intent.EXTRA_TEXT, sessionName.concat(" ").concat(sessionUrl));
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            GoogleAnalyticsHelper.trackEvent("Agenda", "age_detail_share");

        } else if (v.getId() == R.id.ic_add_meeting_calendar|| v.getId() == R.id.ic_add_meeting_calendar_fade) {

            // Asks for confirmation first. On yes, the meeting is added with the session's start
            // and end times as longs and its full description; no just cancels.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.info));

            alertDialogBuilder
                    .setMessage(R.string.add_to_calendar_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.add_to_calendar_response_yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            GoogleAnalyticsHelper.trackEvent("Agenda", "age_addtodevice", session.getName());
                            NetworkingUtils.addMeetingToCalendar(
                                    session.getName(),
                                    session.getRunningTimeFromLong(),
                                    session.getRunningTimeToLong(),
                                    session.getFullDescription(),
                                    SessionDetailActivity.this
                            );
                        }
                    })
                    .setNegativeButton(R.string.add_to_calendar_response_no, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Builds an intent back to this activity for the current session and hands it to
     * NotSignedInDialog with this activity; session must already be loaded.
     */
    private void goToLoginScreen() {
        Intent intent = new Intent(this, SessionDetailActivity.class);
        intent.putExtra("idSession", session.getId());
        NotSignedInDialog notSignedInDialog = new NotSignedInDialog(this, intent);
        notSignedInDialog.loginDialog();
    }

    /**
     * Saves the toggle through the factory, then flips the in-memory flag and icons. If the
     * factory call threw, the exception is printed and nothing else changes. The sticky
     * event stays on the bus, so a subscriber registering later still receives it.
     */
    private void toogleIcon() {

        try {
            GetSessionsFactory.getInstance().setContext(this);
            GetSessionsFactory.getInstance().toggleFavourite(session.getId());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        setFavourite();

        //Bus EventBus
        EventBus.getDefault().postSticky(new EventStickyClickedSessionFavoriteOrNote());
    }

    /**
     * Flips the local flag and tracks "like" or "unlike" with MOCAUtils. The analytics label ends
     * with the new state, so a favourite session becomes false, tracks "unlike" and is labelled
     * name + "_off". Both favourite icons are then refreshed.
     */
    public void setFavourite() {
        if (session.isFavourite()) {
            session.setFavourite(false);
            MOCAUtils.track("unlike", "session", session.getId());
        } else {
            session.setFavourite(true);
            MOCAUtils.track("like", "session", session.getId());
        }

        GoogleAnalyticsHelper.trackEvent("Agenda", "age_fav_button_tap", session.getName() + "_" + (session.isFavourite()? "on" : "off"));
        setFavouriteIcon(iconFavIn);
        setFavouriteIcon(iconFavOut);
    }

    /**
     * Chooses the on or off favourite drawable from session.isFavourite; getDrawable is called
     * with a null theme.
     */
    public void setFavouriteIcon(ImageButton iconFav) {
        if (session.isFavourite()) {
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_fav_on, null));
        } else {
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_fav_off, null));
        }
    }

    /**
     * Despite its parameter name, this sets the notes icon, choosing on or off from
     * session.isHasNotes.
     */
    public void setNotesIcon(ImageButton iconFav) {
        if (session.isHasNotes()) {
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_note_on, null));
        } else {
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_note_off, null));
        }
    }

    /**
     * All four pinned buttons use this activity's onClick, so they behave exactly like their
     * in-content copies.
     */
    private void setOnClicksToolBarOut() {
        //regular toolbar
        iconNotesOut.setOnClickListener(this);
        iconFavOut.setOnClickListener(this);
        iconShareOut.setOnClickListener(this);
        iconAddCalendarOut.setOnClickListener(this);
    }

    /**
     * All four in-content buttons go to the same onClick as the pinned ones.
     */
    private void setOnClicksToolBarIn() {
        //regular toolbar
        iconNotesIn.setOnClickListener(this);
        iconFavIn.setOnClickListener(this);
        iconShareIn.setOnClickListener(this);
        iconAddCalendarIn.setOnClickListener(this);
    }
}
