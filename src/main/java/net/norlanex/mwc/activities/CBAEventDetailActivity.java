/*
 * Shows the detail screen for an agenda session that belongs to a CBA exhibitor, loading its data
 * in two asynchronous steps. onResume asks GetSessionDetailFactory for the session named in the
 * intent; the reply arrives as a UIThreadSessionDetailEvent, which stores it in the shared session
 * field and then asks GetExhibitorDetailFactory for the exhibitor, whose
 * UIThreadExhibitorDetailEvent reply fills the screen in that exhibitor's colours. The session
 * reply must come first, because setData and most click handlers read session. A session with no
 * CBA link is handed to SessionDetailActivity instead. Scrolling fades a header title and swaps
 * between two copies of one action icon bar, both served by a single click handler.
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
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import net.norlanex.mwc.events.EventStickyClickedExhibitorFavoriteOrNote;
import net.norlanex.mwc.events.UIThreadExhibitorDetailEvent;
import net.norlanex.mwc.events.UIThreadOnClickEventLocationSession;
import net.norlanex.mwc.events.UIThreadOnClickFavouriteIcon;
import net.norlanex.mwc.events.UIThreadOnclickEventSessionDetailSpeaker;
import net.norlanex.mwc.events.UIThreadOnclickEventSessionPresentation;
import net.norlanex.mwc.events.UIThreadSessionDetailEvent;
import net.norlanex.mwc.provideraccess.GetExhibitorDetailFactory;
import net.norlanex.mwc.provideraccess.GetSessionDetailFactory;
import net.norlanex.mwc.provideraccess.GetSessionsFactory;
import net.norlanex.mwc.provideraccess.beans.ExhibitorDetail;
import net.norlanex.mwc.provideraccess.beans.SessionDetail;
import net.norlanex.mwc.provideraccess.beans.SessionDownloadable;
import net.norlanex.mwc.provideraccess.beans.SessionLocation;
import net.norlanex.mwc.provideraccess.beans.SessionSpeaker;
import net.norlanex.mwc.providers.PoiProvider;
import net.norlanex.mwc.utils.DateConversion;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.NetworkingUtils;
import net.norlanex.mwc.utils.NotSignedInDialog;
import net.norlanex.mwc.utils.ScrollViewListener;
import net.norlanex.mwc.utils.UiUtils;
import net.norlanex.mwc.utils.Utils;

/**
 * Besides the view-bound listeners, it reacts to EventBus events through the onEventMainThread
 * methods, which greenrobot EventBus dispatches on the main thread by the type of their single
 * parameter.
 */
public class CBAEventDetailActivity extends BusActivity implements View.OnClickListener {

    /**
     * Intent extra holding the session id as a long; onResume reads it with -1 as the default when
     * it is absent.
     */
    public static final String EXTRA_SESSION_ID = "idSession";
    /**
     * Intent extra holding the exhibitor id used by setUI; read as a long with -1 as the default.
     */
    public static final String EXTRA_CBA_ID = "idCBA";

    private LinearLayout speakersContainer;
    private LinearLayout speakersLayoutTop;
    private LinearLayout presentationsContainer;
    private LinearLayout presentationsLayoutTop;
    private LinearLayout locationsLayout;
    private TextView sessionNameLayout;
    private TextView sessionDatelayout;
    private ExpandableTextView sessionDescription;
    private ImageView sessionImage;
    /**
     * Null until the first UIThreadSessionDetailEvent arrives; onClick refuses every button except
     * back while it is still null.
     */
    private SessionDetail session;
    private UiUtils uiUtils;
    private Utils utils;
    private ProgressBar sessionProgress;
    private RelativeLayout background;
    private View detailDivider;
    /**
     * The icon bar that scrolls with the content; its position decides whether the fixed copy
     * below is shown.
     */
    private LinearLayout icons_tool_bar_scroll_in;
    /**
     * Fixed copy of the icon bar, hidden at start and made visible once the scrolling copy has
     * moved above it.
     */
    private LinearLayout icons_tool_bar_scroll_out;
    /**
     * Current alpha of the collapsed header title, stepped by 0.1 per scroll callback and kept
     * here because the view's own alpha is only written, never read back.
     */
    private float alphaTitleGone;
    private TextView titleHeader;
    private ImageView backArrow;
    private TextView sessionTimeLapse;
    private ImageButton iconNotesOut;
    private ImageButton iconFavOut;
    private ImageButton iconShareOut;
    private ImageButton iconAddCalendarOut;
    private ImageButton iconNotesIn;
    private ImageButton iconFavIn;
    private ImageButton iconShareIn;
    private ImageButton iconAddCalendarIn;
    /**
     * Request code shared by requestPermissions and onRequestPermissionsResult so the result can
     * be matched to the storage request.
     */
    private static final int REQUEST_PERMISSIONS = 1;
    /**
     * Holds a download click while the storage permission dialog is open, so the download can be
     * started once permission is granted.
     */
    private UIThreadOnclickEventSessionPresentation pendingEventClickDownloadable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All findViewById calls below depend on this layout being set first.
        setContentView(R.layout.activity_cba_event_detail);
        uiUtils = new UiUtils(this);
        utils = new Utils(this);
        createViewsToolBarTop();
        createViewsHeader();
        // The icon bars must be bound before setOnClicksToolBarIn and setOnClicksToolBarOut run,
        // or those calls would hit null buttons.
        createViewsIconsToolBarIn();
        createViewsIconsToolBarOut();


        speakersContainer = (LinearLayout)findViewById(R.id.cba_events_detail_speaker_list_container);
        speakersLayoutTop = (LinearLayout)findViewById(R.id.cba_events_detail_speakers_layout_top);
        presentationsContainer = (LinearLayout)findViewById(R.id.cba_events_detail_presentations_list_container);
        presentationsLayoutTop = (LinearLayout)findViewById(R.id.cba_events_detail_presentations_layout_top);

        locationsLayout = (LinearLayout)findViewById(R.id.cba_events_detail_locations_layout);
        sessionImage = (ImageView)findViewById(R.id.cba_events_detail_image);
        sessionProgress = (ProgressBar)findViewById(R.id.cba_events_detail_image_progress);
        setOnClicksToolBarIn();
        setOnClicksToolBarOut();
        CustomScrollView scroll = (CustomScrollView) findViewById(R.id.cba_event_detail_scroll);
        // The title starts fully transparent so it only fades in once the session name scrolls
        // under the toolbar.
        alphaTitleGone = 0.0f;
        scroll.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                changeTitleVisual();
                changeIconsBarVisual();
                // Near the very top, force the title fully transparent and reset the counter, so
                // partial fades left over from fast scrolling do not linger.
                if (y < 2){
                    titleHeader.setAlpha(0f);
                    alphaTitleGone = 0.0f;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen refetches the session and rebuilds the
        // whole view chain with fresh favourite and notes state.
        getDataSessionDetail(getIntent().getLongExtra(EXTRA_SESSION_ID, -1));
    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    /**
     * Fades the collapsed title in while the session name's top edge sits above the toolbar's
     * height, and out otherwise. Each scroll callback moves alpha by 0.1, so ten callbacks with
     * the name hidden take it from 0.0 to about 1.0; the bounds checks stop further steps once it
     * reaches either end.
     */
    private void changeTitleVisual() {
        if (UiUtils.getLocationInWindowWithoutStatusBar(sessionNameLayout)[1] < Math.round(getResources().getDimension(R.dimen.toolbar_height))) {
            if(alphaTitleGone < 1.0f){
                alphaTitleGone = alphaTitleGone + 0.1f;
                titleHeader.setAlpha(alphaTitleGone);
            }
        } else {
            if(alphaTitleGone > 0.0f) {
                alphaTitleGone = alphaTitleGone - 0.1f;
                titleHeader.setAlpha(alphaTitleGone);
            }
        }
    }

    /**
     * Shows the fixed icon bar once the scrolling bar's on-screen y is above the fixed bar's top
     * from getRelativeTop, giving the effect of the bar sticking in place.
     */
    private void changeIconsBarVisual() {
        int[] location = {0, 0};
        icons_tool_bar_scroll_in.getLocationOnScreen(location);
        if (location[1] < uiUtils.getRelativeTop(icons_tool_bar_scroll_out)) {
            icons_tool_bar_scroll_out.setVisibility(View.VISIBLE);
        } else {
            icons_tool_bar_scroll_out.setVisibility(View.GONE);
        }
    }

    /**
     * Only starts the fetch; the result is delivered later to
     * onEventMainThread(UIThreadSessionDetailEvent), and any exception is printed and leaves the
     * screen unfilled.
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
     * Second fetch step, run only after session is known: requests the exhibitor whose colours and
     * icon style the page, with the reply arriving in
     * onEventMainThread(UIThreadExhibitorDetailEvent).
     */
    private void setUI() {
        //getCBADetail
        try {
            GetExhibitorDetailFactory.getInstance().setContext(this);
            GetExhibitorDetailFactory.getInstance().getExhibitorDetail(getIntent().getLongExtra(EXTRA_CBA_ID, -1L));
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Applies a background colour to the children of the bottom layout through UiUtils.
        uiUtils.changeColorBackgroundChildLinearLayout((LinearLayout) findViewById(R.id.bottom_layout_cba_event));

    }

    /**
     * Exhibitor reply; relies on session already having been set by the session reply, since
     * setData reads both.
     */
    public void onEventMainThread(UIThreadExhibitorDetailEvent uIThreadExhibitorDetailEvent) {

        ExhibitorDetail exhibitorDetail = uIThreadExhibitorDetailEvent.getExhibitorDetail();
        setData(exhibitorDetail);

    }

    /**
     * Fills every view from the exhibitor's colour strings and the session data. Colours that
     * getColorSafely cannot use fall back to white for the background and black for text, arrow
     * and divider.
     */
    private void setData(ExhibitorDetail exhibitorDetail) {
        String backgroundColor = exhibitorDetail.getPartnerAppBC();
        String textColor = exhibitorDetail.getPartnerAppFC();

        background.setBackgroundColor(UiUtils.getColorSafely(backgroundColor, Color.WHITE));

        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws its own system bar
        // backgrounds, so the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar uses a shade of the page background rather than the same colour.
        window.setStatusBarColor(uiUtils.shadeColor(UiUtils.getColorSafely(backgroundColor, Color.WHITE)));

        backArrow.setColorFilter(UiUtils.getColorSafely(textColor, Color.BLACK));
        sessionNameLayout.setTextColor(UiUtils.getColorSafely(textColor, Color.BLACK));
        titleHeader.setTextColor(UiUtils.getColorSafely(textColor, Color.BLACK));
        sessionDatelayout.setTextColor(UiUtils.getColorSafely(textColor, Color.BLACK));
        sessionTimeLapse.setTextColor(UiUtils.getColorSafely(textColor, Color.BLACK));
        detailDivider.setBackgroundColor(UiUtils.getColorSafely(textColor, Color.BLACK));

        sessionNameLayout.setText(session.getName());
        DateConversion dc = new DateConversion(this);
        // The event day string is passed together with the pattern dd-MM-yyyy that DateConversion
        // is given for it.
        String eventDay  = dc.formatLikeMonday1Jan(session.getEventDay(), "dd-MM-yyyy");

        sessionDatelayout.setText(eventDay);
        sessionTimeLapse.setText(session.getRunningTimeFrom() + " - " + session.getRunningTimeTo());

        // A null or empty description gets a placeholder string so the expandable view is never
        // blank.
        if (session.getFullDescription() != null && !session.getFullDescription().equalsIgnoreCase("")) {
            sessionDescription.setText(session.getFullDescription());
        } else {
            sessionDescription.setText(getString(R.string.sessions_session_detail_description_empty));
        }
        titleHeader.setText(session.getName());
        // Both copies of each icon are updated, since either bar can be the one on screen.
        setFavouriteIcon(iconFavIn);
        setFavouriteIcon(iconFavOut);
        setNotesIcon(iconNotesIn);
        setNotesIcon(iconNotesOut);
        uiUtils.setImage(exhibitorDetail.getUrlCompanyIcon(), sessionImage, sessionProgress, R.drawable.thumb_exhibitor_cba, false);

        setLocations(session);

        // The speakers header is hidden when there are no speakers; the list container itself is
        // left as it is.
        if(session.getSpeakers().size()>0) {
            addSpeakers();
        } else {
            speakersLayoutTop.setVisibility(View.GONE);
        }
        // Presentations need both at least one downloadable and a logged-in user; otherwise the
        // header and list are both hidden.
        if(session.getDownloadables().size()>0 && UserProfile.isLoggedIn()) {
            presentationsContainer.setVisibility(View.VISIBLE);
            presentationsLayoutTop.setVisibility(View.VISIBLE);
            addPresentations();
        } else {
            presentationsContainer.setVisibility(View.GONE);
            presentationsLayoutTop.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the location rows from scratch; removeAllViews keeps repeated calls from onResume
     * from stacking duplicates. The boolean passed to each row is true only for the entry whose
     * index is the list's last, so the final row can be drawn differently. A null location list
     * leaves the layout empty.
     */
    private void setLocations(SessionDetail session) {
        locationsLayout.removeAllViews();
        if(session.getLocations() != null){
            for(SessionLocation situation: session.getLocations()){
                if (session.getLocations().lastIndexOf(situation) == session.getLocations().size() - 1) {
                    locationsLayout.addView(new SessionDetailLocationView(this, situation, true));
                } else {
                    locationsLayout.addView(new SessionDetailLocationView(this, situation, false));
                }
            }
        }
    }

    /**
     * Same pattern as setLocations: clears the list, then adds one row per downloadable, flagging
     * the last one with true.
     */
    private void addPresentations() {
        presentationsContainer.removeAllViews();
        for(SessionDownloadable presentation: session.getDownloadables()){
            if (session.getDownloadables().lastIndexOf(presentation) == session.getDownloadables().size() - 1) {
                presentationsContainer.addView(new SessionDetailPresentationForListView(this, presentation, true));
            } else {
                presentationsContainer.addView(new SessionDetailPresentationForListView(this, presentation, false));
            }
        }
    }

    /**
     * Groups speakers into titled sections by role, in list order, starting a new section each
     * time the role differs from the previous speaker's. For roles A, A, B, A this builds three
     * sections: A with two speakers, B with one, and A with one. Since currentRole starts null,
     * the first speaker always opens a section.
     */
    private void addSpeakers() {
        speakersContainer.removeAllViews();
        ViewGroup currentViewGroup = null;
        ViewGroup currentView = null;
        String currentRole = null;
        for (SessionSpeaker keySpeaker : session.getSpeakers()) {
            if(!keySpeaker.getRole().equals(currentRole)) {
                // A finished section is attached only when the next role begins, so sections land
                // in the container in the same order as the speakers.
                if (currentViewGroup != null) {
                    speakersContainer.addView(currentViewGroup);
                }
                currentRole = keySpeaker.getRole();
                // Inflated with attachToRoot false so it gets the container's layout params
                // without being added yet; it is added once its speakers are in.
                currentViewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.session_detail_speaker_list_container, speakersContainer, false);
                ((TextView)currentViewGroup.findViewById(R.id.session_detail_speakers_title)).setText(currentRole);
                currentView = (ViewGroup)currentViewGroup.findViewById(R.id.speakers_container);
            }
            // Only the speaker at the list's last index gets true, marking the final row of the
            // whole list, not of each section.
            if (session.getSpeakers().lastIndexOf(keySpeaker) == session.getSpeakers().size() - 1){
                currentView.addView(new SessionDetailSpeakerForListView(this, keySpeaker,true));
            } else {
                currentView.addView(new SessionDetailSpeakerForListView(this, keySpeaker,false));
            }
        }
        // The loop only attaches a section when a new role starts, so the last open section has to
        // be added here.
        if (currentViewGroup != null) {
            speakersContainer.addView(currentViewGroup);
        }
    }


    /**
     * Session reply: a null session closes the screen; a session without a CBA id is reopened in
     * SessionDetailActivity with the same id, so this screen only shows CBA sessions.
     */
    public void onEventMainThread(UIThreadSessionDetailEvent uiThreadSessionDetailEvent) {


        session = uiThreadSessionDetailEvent.getSessionDetail();

        if (session != null) {
            GoogleAnalyticsHelper.trackEnterView("age_detail", session.getName());
            if(session.getCbaSession() == null) {
                // finish is called before startActivity, so the generic screen replaces this one
                // instead of stacking above it.
                finish();
                Intent intent = new Intent(this, SessionDetailActivity.class);
                intent.putExtra(EXTRA_SESSION_ID, session.getId());
                startActivity(intent);
            } else {
                setUI();
            }
        } else {
            finish();
        }
    }


    /**
     * A location row was tapped: open the venue map at that stand.
     */
    public void onEventMainThread(UIThreadOnClickEventLocationSession uiThreadSessionDetailEvent) {
        changeIdHallSession(uiThreadSessionDetailEvent.getStandSituation());
    }

    /**
     * Rewrites the origin id for building M8 before the map opens, then fills in coordinates from
     * the POI provider and opens MappingActivity. CLEAR_TOP reuses an existing map screen in the
     * task instead of stacking a new one.
     */
    private void changeIdHallSession(SessionLocation standSituation) {
        if("M8".equals(standSituation.getBuildingCode())){
            standSituation.setOriginId("hallm8");
        }
        SessionLocation location = checkPoi(standSituation);

        Intent intent = MappingActivity.makeIntentForOpeningVenue(this, location.getOriginId(), location.getPoiName(), location.getLatitude(), location.getLongitude(), location.getAltitude(), true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Looks up the POI by id through PoiProvider and copies latitude, longitude and altitude onto
     * the given location, which is then returned. With several rows the last one wins; with a null
     * cursor the location comes back unchanged. Read errors are printed and whatever fields were
     * already set are kept.
     */
    private SessionLocation checkPoi(SessionLocation situation) {
        Cursor cursor = getContentResolver().query(Uri.parse("content://" + PoiProvider.AUTHORITY + "/poi/" + situation.getPoiId()), null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            try{
                do {
                    double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                    double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                    double altitude = cursor.getDouble(cursor.getColumnIndex("altitude"));
                    situation.setLatitude(latitude);
                    situation.setLongitude(longitude);
                    situation.setAltitude(altitude);
                } while(cursor.moveToNext());
            } catch(Exception e){
                e.printStackTrace();
            }
            // The cursor is closed after the try block, so it is released whether or not reading a
            // row threw.
            cursor.close();
        }
        return situation;
    }


    /**
     * A favourite icon tapped elsewhere on this screen always leads to the login prompt.
     */
    public void onEventMainThread(UIThreadOnClickFavouriteIcon uiThreadOnClickFavouriteIcon) {
        goToLoginScreen();
    }

    /**
     * Opens the tapped speaker, passing the current session id as well.
     */
    public void onEventMainThread(UIThreadOnclickEventSessionDetailSpeaker uiThreadOnclickEventSessionDetailSpeaker) {
        Intent intent = new Intent(this, SpeakerDetailActivity.class);
        intent.putExtra("idSpeaker", uiThreadOnclickEventSessionDetailSpeaker.getIdSpeaker());
        intent.putExtra(EXTRA_SESSION_ID, session.getId());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Binds the top toolbar; the back container uses this activity's onClick, which always lets
     * back through.
     */
    private void createViewsToolBarTop() {

        RelativeLayout toolBar = (RelativeLayout) findViewById(R.id.header_detail_cba_event);
        FrameLayout backButton = (FrameLayout) toolBar.findViewById(R.id.back_container);
        backButton.setOnClickListener(this);
        titleHeader = (TextView) toolBar.findViewById(R.id.session_detail_header_title_gone);
        backArrow = (ImageView) findViewById(R.id.back_detail_session);
        detailDivider = findViewById(R.id.cba_event_detail_divider);

    }

    private void createViewsHeader() {

        background = (RelativeLayout) findViewById(R.id.cba_event_detail_background);
        sessionNameLayout = (TextView) findViewById(R.id.cba_event_detail_name_layout);
        sessionDatelayout = (TextView) findViewById(R.id.cba_event_detail_date_layout);
        sessionTimeLapse= (TextView) findViewById(R.id.cba_event_detail_time_layout);
        sessionDescription = (ExpandableTextView) findViewById(R.id.expandable_cba_event_description_layout);

    }

    private void createViewsIconsToolBarOut() {
        icons_tool_bar_scroll_out = (LinearLayout) findViewById(R.id.icons_tool_bar_scroll_out_cba_events);
        icons_tool_bar_scroll_out.setVisibility(View.GONE);
        iconNotesOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_notes_detail_fade_session);
        iconFavOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_fav_detail_fade_session);
        iconShareOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_share_detail_fade_session);
        iconAddCalendarOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_add_meeting_calendar_fade);
    }

    private void createViewsIconsToolBarIn() {
        icons_tool_bar_scroll_in = (LinearLayout) findViewById(R.id.icons_tool_bar_scroll_in_cba_events);
        icons_tool_bar_scroll_in.setVisibility(View.VISIBLE);
        iconNotesIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_notes_detail_session);
        iconFavIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_fav_detail_session);
        iconShareIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_share_detail_session);
        iconAddCalendarIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_add_meeting_calendar);
    }

    /**
     * Presentation tapped: logs the tap, then downloads at once if storage write permission is
     * held, else parks the event and asks for permission; onRequestPermissionsResult finishes the
     * job.
     */
    public void onEventMainThread(UIThreadOnclickEventSessionPresentation uiThreadOnclickEventSessionPresentation) {
        GoogleAnalyticsHelper.trackEvent("Agenda","age_downloadable_tap",session.getName()+"_"+uiThreadOnclickEventSessionPresentation.getName());
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            pendingEventClickDownloadable = uiThreadOnclickEventSessionPresentation;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
        } else {
            utils.downloadFile(uiThreadOnclickEventSessionPresentation.getUrl(), uiThreadOnclickEventSessionPresentation.getName());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode == REQUEST_PERMISSIONS) {
            // An empty grantResults means the request was interrupted and is treated like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    utils.downloadFile(pendingEventClickDownloadable.getUrl(), pendingEventClickDownloadable.getName());
                    // Cleared after use so a later grant does not repeat this download.
                    pendingEventClickDownloadable = null;
            } else {
                // After a denial, no rationale to show means the system will no longer show the
                // prompt, so the dialog points the user to the app's settings page instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setTitle(R.string.storage_request_permissions_final_denial_title)
                            .setMessage(R.string.storage_request_permissions_final_denial_message)
                            .setCancelable(false)
                            .setPositiveButton(R.string.storage_request_permissions_final_denial_response_positive,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            // The package: URI makes the settings screen open on
                                            // this app's own details page.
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

    @Override
    public void onBackPressed() {
        returnHomeAgenda();
    }

    private void returnHomeAgenda() {
        finish();
    }

    @Override
    public void onClick(View v) {

        // Until the session has loaded, every button but back is ignored, since each action below
        // reads session.
        if (session == null && v.getId() != R.id.back_container) {
            return;
        }
        if (v.getId() == R.id.back_container) {
            returnHomeAgenda();

        } else if (v.getId() == R.id.ic_notes_detail_session || v.getId() == R.id.ic_notes_detail_fade_session) {
            // Notes and favourites need a signed-in user; otherwise the login prompt opens.
            if(StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED)){
                Intent intent = new Intent(this,NotesActivity.class);

                intent.putExtra("entity", "session");
                intent.putExtra("entityId",session.getId());
                intent.putExtra("entityName",session.getName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }else {
                goToLoginScreen();
            }

        } else if (v.getId() == R.id.ic_fav_detail_session || v.getId() == R.id.ic_fav_detail_fade_session) {
            if(StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED)){
                toogleIcon();
            }else {
                goToLoginScreen();
            }

        } else if (v.getId() == R.id.ic_share_detail_session || v.getId() == R.id.ic_share_detail_fade_session) {
            String shareMessage = getString(R.string.session_share_text).concat(" ").concat(session.getName());
            // The share link is the configured base URL with the session id appended.
            String shareUrl =  getString(R.string.session_share_url) + session.getId();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareMessage);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage.concat(" ").concat(shareUrl));
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            // Logged after startActivity, so the event is recorded once the share chooser is
            // launched, not when sharing completes.
            GoogleAnalyticsHelper.trackEvent("Agenda","age_detail_share");
        } else if (v.getId() == R.id.ic_add_meeting_calendar || v.getId() == R.id.ic_add_meeting_calendar_fade) {
            // Asks for confirmation before adding the session to the device calendar, using its
            // start and end times as longs.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // set title
            alertDialogBuilder.setTitle(getString(R.string.info));
            // set dialog message
            alertDialogBuilder
                    .setMessage(R.string.add_to_calendar_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.add_to_calendar_response_yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    GoogleAnalyticsHelper.trackEvent("Agenda", "age_addtodevice", session.getName());

                                    NetworkingUtils.addMeetingToCalendar(session.getName(),
                                                session.getRunningTimeFromLong(),
                                                session.getRunningTimeToLong(),
                                                session.getFullDescription(),
                                                CBAEventDetailActivity.this);                                }
                            })
                    .setNegativeButton(R.string.add_to_calendar_response_no,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Builds an intent that would reopen this screen with the same session and CBA ids and hands
     * it to NotSignedInDialog along with showing its login dialog.
     */
    private void goToLoginScreen() {
        Intent intent = new Intent(this, CBAEventDetailActivity.class);
        intent.putExtra(EXTRA_SESSION_ID, session.getId());
        intent.putExtra(EXTRA_CBA_ID, session.getCbaSession());
        NotSignedInDialog notSignedInDialog = new NotSignedInDialog(this,intent);
        notSignedInDialog.loginDialog();
    }

    /**
     * Saves the favourite toggle through GetSessionsFactory first; if that throws, the method
     * returns before changing the local flag, so the icon keeps matching what was stored.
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
        // Posted sticky, so EventBus keeps it for subscribers that register later, letting screens
        // opened afterwards notice the change.
        EventBus.getDefault().postSticky(new EventStickyClickedExhibitorFavoriteOrNote());
    }

    /**
     * Flips the in-memory favourite flag, logs on or off, and repaints both icon copies to match.
     */
    public void setFavourite() {
        if (session.isFavourite()){
            session.setFavourite(false);
        }else {
            session.setFavourite(true);
        }
        GoogleAnalyticsHelper.trackEvent("Agenda","age_fav_button_tap", session.getName() + "_"+(session.isFavourite()?"on":"off"));


        setFavouriteIcon(iconFavIn);
        setFavouriteIcon(iconFavOut);
    }

    /**
     * Chooses the filled or empty star from the session's current favourite flag.
     */
    public void setFavouriteIcon(ImageButton iconFav){
        if(session.isFavourite()){
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_fav_on, null));
        }else{
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_fav_off, null));
        }
    }

    /**
     * Same idea for notes: the icon shows whether the session already has notes.
     */
    public void setNotesIcon(ImageButton iconFav){
        if(session.isHasNotes()){
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_note_on, null));
        }else{
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_note_off, null));
        }
    }

    /**
     * Both bars route to onClick, which tells the copies apart only by view id.
     */
    private void setOnClicksToolBarOut() {
        iconNotesOut.setOnClickListener(this);
        iconFavOut.setOnClickListener(this);
        iconShareOut.setOnClickListener(this);
        iconAddCalendarOut.setOnClickListener(this);
    }

    private void setOnClicksToolBarIn() {
        iconNotesIn.setOnClickListener(this);
        iconFavIn.setOnClickListener(this);
        iconShareIn.setOnClickListener(this);
        iconAddCalendarIn.setOnClickListener(this);
    }

}
