/*
 * Shows the agenda sessions of one exhibitor, whose id comes from the "idCBA" intent extra, as a
 * list of rows grouped by event day. Loading happens in two asynchronous rounds over the event
 * bus. setData asks for the exhibitor detail. Its handler styles the header once and then asks for
 * the note of every session, and each note event adds one row to listLayout. onResume repeats the
 * request when a note or favourite sticky event is waiting, which rebuilds the list but leaves the
 * styled header alone. A scroll listener fades a second title into the toolbar as the page title
 * scrolls under it.
 */
package net.norlanex.mwc.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.norlanex.mwc.R;
import net.norlanex.mwc.components.CBAEventListRowView;
import net.norlanex.mwc.components.CustomScrollView;
import net.norlanex.mwc.events.EventStickyAddedCBAEventNote;
import net.norlanex.mwc.events.EventStickyClickedExhibitorFavoriteOrNote;
import net.norlanex.mwc.events.UIThreadExhibitorDetailEvent;
import net.norlanex.mwc.events.UIThreadSessionNoteEvent;
import net.norlanex.mwc.provideraccess.GetExhibitorDetailFactory;
import net.norlanex.mwc.provideraccess.GetSessionDetailFactory;
import net.norlanex.mwc.provideraccess.beans.ExhibitorDetail;
import net.norlanex.mwc.provideraccess.beans.SessionDetail;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.ScrollViewListener;
import net.norlanex.mwc.utils.UiUtils;

public class CBAEventsActivity extends BusActivity implements View.OnClickListener {

    private RelativeLayout background;

    private TextView cbaNameLayout;

    //TextView for title of the header when change visual of header

    private TextView titleHeader;

    private FrameLayout back;

    private ImageView headerImageFeature;

    private UiUtils uiUtils;

    private LinearLayout listLayout;

    /**
     * Current alpha of titleHeader. It is kept in a field because the fade moves in steps across
     * scroll callbacks rather than being computed from the scroll offset.
     */
    private float alphaTitleGone;

    private ProgressBar iconProgress;

    /**
     * Day of the last row added. setListData resets it to an empty string so that the next row
     * always starts a new day group.
     */
    private String oldEventDay;

    /**
     * Exhibitor id, -1 when the intent carries no "idCBA" extra. It is reused for every exhibitor
     * request and passed on to each row view.
     */
    private Long cbaId;

    //Set to true once the header has been styled, so it is only set up the first time the data arrives

    private boolean headerLoaded = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cba_events);

        uiUtils = new UiUtils(this);

        cbaId = getIntent().getLongExtra("idCBA", -1);

        createViews();

        // setData must run after createViews, because the handlers it triggers write into the
        // views that createViews looks up.
        setData();

        final CustomScrollView scroll = (CustomScrollView) findViewById(R.id.cba_events_scroll);

        alphaTitleGone = 0f;

        //Add scroll listener to the scrollview

        scroll.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {

                changeTitleVisual();

                // Near the very top (y of 0 or 1) the toolbar title is hidden at once instead of
                // being stepped down by changeTitleVisual, and the stored alpha restarts from
                // zero.
                if (y < 2) {
                    titleHeader.setAlpha(0.0f);
                    alphaTitleGone = 0f;
                }
            }
        });

    }

    @Override
    protected void onPause() {
        // Closes the analytics view that onEventMainThread opens with trackEnterView each time the
        // exhibitor detail arrives.
        GoogleAnalyticsHelper.trackExitView();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Reload the data if the bus has a sticky event

        EventStickyAddedCBAEventNote stickyEventNote = EventBus.getDefault().getStickyEvent(EventStickyAddedCBAEventNote.class);
        // Better check that an event was actually posted before
        if (stickyEventNote != null) {
            // A note was added elsewhere, so the exhibitor detail is requested again. Its handler
            // clears the rows and rebuilds them with the new note text.
            setData();

            // Removing the sticky event keeps the next onResume from reloading again for the same
            // change.
            EventBus.getDefault().removeStickyEvent(stickyEventNote);
        }

        EventStickyClickedExhibitorFavoriteOrNote stickyEventFavourite = EventBus.getDefault().getStickyEvent(EventStickyClickedExhibitorFavoriteOrNote.class);
        // Better check that an event was actually posted before
        if (stickyEventFavourite != null) {

            // Same reload for a favourite or note change on an exhibitor. The two checks are
            // independent, so when both sticky events are present setData runs twice.
            setData();

            EventBus.getDefault().removeStickyEvent(stickyEventFavourite);
        }
    }

    //Method ONLY to change title visual when scroll up with the scroll

    private void changeTitleVisual() {
        // Compares the page title's vertical position, measured without the status bar, with the
        // toolbar height. Once the title is above the toolbar's bottom edge, the toolbar title
        // fades in. Steps are +0.2 in and -0.1 out per scroll callback, so from 0 it takes about
        // five callbacks to reach full alpha and about ten to fade back out.
        if (UiUtils.getLocationInWindowWithoutStatusBar(cbaNameLayout)[1] < Math.round(getResources().getDimension(R.dimen.toolbar_height))) {
            if (alphaTitleGone < 1.0f) {
                alphaTitleGone += 0.2f;
                titleHeader.setAlpha(alphaTitleGone);
            }
        } else {
            if (alphaTitleGone > 0.0f) {
                alphaTitleGone -= 0.1f;
                titleHeader.setAlpha(alphaTitleGone);
            }
        }
    }

    //Request the exhibitor detail; the result arrives through the bus

    private void setData() {
        // Any exception from the factory is only printed, and the list is left as it was.
        try {
            GetExhibitorDetailFactory.getInstance().setContext(this);
            GetExhibitorDetailFactory.getInstance().getExhibitorDetail(cbaId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Bus asyncronous event to set data in UI

    public void onEventMainThread(UIThreadExhibitorDetailEvent uIThreadExhibitorDetailEvent) {

        ExhibitorDetail exhibitorDetail = uIThreadExhibitorDetailEvent.getExhibitorDetail();

        // Tracked on every delivery, including the reloads triggered from onResume.
        GoogleAnalyticsHelper.trackEnterView("pme_agenda", exhibitorDetail.getExhibitorName());

        // The header needs the exhibitor's colors and logo only once. Later deliveries skip it and
        // only rebuild the list.
        if (!headerLoaded) {
            setHeaderView(exhibitorDetail);
        }

        setListData(exhibitorDetail);
    }

    private void setHeaderView(ExhibitorDetail exhibitorDetail) {
        String backgroundColor = exhibitorDetail.getPartnerAppBC();
        String textColor = exhibitorDetail.getPartnerAppFC();

        //Set colors to the background and text

        background.setBackgroundColor(UiUtils.getColorSafely(backgroundColor, Color.WHITE));

        Window window = getWindow();

        // setStatusBarColor only takes effect while the window draws the system bar backgrounds,
        // so the flag is added first. The status bar gets a shaded form of the same background
        // color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(uiUtils.shadeColor(UiUtils.getColorSafely(backgroundColor, Color.WHITE)));

        cbaNameLayout.setTextColor(UiUtils.getColorSafely(textColor, Color.BLACK));

        titleHeader.setTextColor(UiUtils.getColorSafely(textColor, Color.BLACK));

        ImageView backArrow = (ImageView) findViewById(R.id.back_detail);
        backArrow.setColorFilter(UiUtils.getColorSafely(textColor, Color.BLACK));

        // The back container gets its click listener only here, so it does not respond until the
        // first exhibitor detail has arrived.
        back.setOnClickListener(this);

        uiUtils.setImage(exhibitorDetail.getUrlCompanyIcon(), headerImageFeature, iconProgress, R.drawable.thumb_cba, false);

        headerLoaded = true;
    }

    private void setListData(ExhibitorDetail exhibitorDetail) {

        // Clearing the rows and resetting oldEventDay makes a reload rebuild the list from scratch
        // rather than append duplicate rows.
        listLayout.removeAllViews();

        oldEventDay = "";

        boolean lastItem = false;

        ArrayList<SessionDetail> sessionDetailList = exhibitorDetail.getCbaSessions();

        for (int i = 0; i < sessionDetailList.size(); i++) {

            SessionDetail sessionDetail = sessionDetailList.get(i);

            // Only the final session is sent with lastItem true. For example, with three sessions,
            // indices 0 and 1 pass false and index 2 passes true, and the flag comes back through
            // the note event to the row view.
            if (i == sessionDetailList.size() - 1) {
                lastItem = true;
            }

            try {
                //Request the note of each session; the rows are added when it arrives through the bus

                GetSessionDetailFactory.getInstance().setContext(this);
                GetSessionDetailFactory.getInstance().getNote(sessionDetail, exhibitorDetail.getExhibitorName(), lastItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly. The toolbar back container also reaches this method
        // through onClick.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back container is registered with this listener, in setHeaderView.
        switch (v.getId()) {
            case R.id.back_container:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void createViews() {
        //Initialize views

        background = (RelativeLayout) findViewById(R.id.cba_events_background);
        createHeaderView();
        creatListView();
    }

    private void creatListView() {
        listLayout = (LinearLayout) findViewById(R.id.cba_events_layout);
    }

    private void createHeaderView() {
        back = (FrameLayout) findViewById(R.id.back_container);
        cbaNameLayout = (TextView) findViewById(R.id.cba_events_name_layout);
        titleHeader = (TextView) findViewById(R.id.exhibitor_detail_header_title_gone);
        headerImageFeature = (ImageView) findViewById(R.id.cba_events_header_logo_view);
        iconProgress = (ProgressBar) findViewById(R.id.cba_events_header_logo_progress);
        // Both title views start with the same fixed string. titleHeader is the toolbar copy that
        // changeTitleVisual fades in and out.
        cbaNameLayout.setText(R.string.cba_events_title);
        titleHeader.setText(R.string.cba_events_title);
    }

    //Bus asyncronous event to add the sessions one by one

    public void onEventMainThread(UIThreadSessionNoteEvent uiThreadSessionNoteEvent) {

        String exhibitorName = uiThreadSessionNoteEvent.getExhibitorName();

        String sessionName;

        SessionDetail sessionDetail = uiThreadSessionNoteEvent.getSessionDetail();

        // A session with notes shows the note after its name, e.g. name "Keynote" and note "bring
        // badge" give "Keynote: bring badge".
        if (sessionDetail.isHasNotes()) {
            sessionName = sessionDetail.getName() + ": " + uiThreadSessionNoteEvent.getNoteText();
        } else {
            sessionName = sessionDetail.getName();
        }

        boolean lastItem = uiThreadSessionNoteEvent.isLastItem();

        // A row opens a new day group (passing true) when it is the first after a reset or when
        // its day differs from the previous row's, ignoring case. Sessions on days A, A, B give
        // rows with true, false, true. Only the previous row is compared, so the grouping follows
        // the order in which note events arrive.
        if (oldEventDay.equalsIgnoreCase("") || (!sessionDetail.getEventDay().equalsIgnoreCase(oldEventDay))) {
            oldEventDay = sessionDetail.getEventDay();
            listLayout.addView(new CBAEventListRowView(this, sessionDetail, sessionName, true, lastItem, cbaId, exhibitorName));
        } else {
            listLayout.addView(new CBAEventListRowView(this, sessionDetail, sessionName, false, lastItem, cbaId, exhibitorName));
        }
    }
}
