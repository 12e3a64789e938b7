/*
 * Shows one speaker's detail screen. onResume binds the views and asks GetSpeakerDetailFactory for
 * the speaker whose id came in the "idSpeaker" extra; nothing is returned there, and the screen is
 * filled only when a UIThreadSpeakerDetailEvent reaches onEventMainThread, which stores
 * speakerDetail and calls setUI. Scrolling fades a header title in step by step and shows a second
 * icon bar once the in-content bar has scrolled past it. Favourite and notes actions need the
 * signed state from StateMachine, otherwise a login dialog is opened that carries an intent back
 * to this screen; speakerDetail stays null until the event arrives, so the click paths check it
 * before use.
 */
package net.norlanex.mwc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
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
import net.norlanex.mwc.components.CustomScrollView;
import net.norlanex.mwc.components.ExpandableTextView;
import net.norlanex.mwc.components.SpeakerDetailSessionsView;
import net.norlanex.mwc.enums.States;
import net.norlanex.mwc.events.EventStickyClickedSpeakerFavoriteOrNote;
import net.norlanex.mwc.events.UIThreadOnClickEventSpeakerSession;
import net.norlanex.mwc.events.UIThreadSpeakerDetailEvent;
import net.norlanex.mwc.provideraccess.GetSpeakerDetailFactory;
import net.norlanex.mwc.provideraccess.GetSpeakersHomeFactory;
import net.norlanex.mwc.provideraccess.beans.SessionHome;
import net.norlanex.mwc.provideraccess.beans.SpeakerDetail;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.MOCAUtils;
import net.norlanex.mwc.utils.NotSignedInDialog;
import net.norlanex.mwc.utils.ScrollViewListener;
import net.norlanex.mwc.utils.UiUtils;
import net.norlanex.mwc.utils.Utils;

/**
 * Activity which displays a speaker detail
 */
public class SpeakerDetailActivity extends BusActivity implements View.OnClickListener {

    private long idSession;
    private UiUtils uiUtils;
    private FrameLayout sideMenu;
    private RelativeLayout searchToolBar;
    private SpeakerDetail speakerDetail;
    private Utils utils;

    private ImageView speakerPhoto;
    private ProgressBar speakerProgress;
    private TextView speakerNameLayout;
    private TextView speakerJobTitle;
    private ExpandableTextView speakerDescription;
    private LinearLayout speakerKeynotes;
    private TextView titleHeader;
    private LinearLayout icons_tool_bar_scroll_in;
    private LinearLayout icons_tool_bar_scroll_out;
    private ImageButton iconNotesIn;
    private ImageButton iconNotesOut;
    private ImageButton iconFavIn;
    private ImageButton iconFavOut;
    private ImageButton iconShareIn;
    private ImageButton iconShareOut;

    /**
     * Current alpha of the header title, moved up or down by 0.1 per scroll callback in
     * changeTitleVisual and forced back to 0 at the top of the scroll.
     */
    private float alphaTitleGone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaker_detail);
        uiUtils = new UiUtils(this);
        utils = new Utils(this);

        CustomScrollView scroll = (CustomScrollView) findViewById(R.id.speaker_detail_scroll);

        // Initialize at 0 the animation variable (transparent)
        alphaTitleGone = 0;

        // Runs on every scroll change; both visual updates recompute from the views' current
        // positions rather than from the y delta.
        scroll.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView customScrollView, int x, int y, int oldx, int oldy) {
                // Make the title Speaker visible if the Y scroll has passed
                changeTitleVisual();
                changeIconsBarVisual();

                // Reset the title when the scroll is back at the top
                if (y < 2) {
                    // Because the fade moves only 0.1 per callback, a fast scroll back to the top
                    // can fire fewer than ten callbacks and leave the title partly visible; this
                    // snaps it fully transparent and resets the counter to match.
                    titleHeader.setAlpha(0);
                    alphaTitleGone = 0;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Views are looked up on every resume, before the data request, so that setUI and the
        // scroll listener find every field bound by the time the speaker event arrives.
        createViewsToolBarTop();
        createViewsHeader();
        createViewsIconsToolBarIn();
        createViewsIconsToolBarOut();

        // Both notes buttons, in-content and fixed bar, get their listener here and are matched by
        // id in onClick; a missing "idSpeaker" extra makes the request below use -1.
        findViewById(R.id.ic_notes_detail_speaker).setOnClickListener(this);
        findViewById(R.id.ic_notes_detail_fade_speaker).setOnClickListener(this);

        // We get the data from the intent
        getDataSessionDetail(getIntent().getLongExtra("idSpeaker", -1));

    }

    @Override
    protected void onPause() {
        // Pairs with trackEnterView, which is called only once speaker data has arrived.
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    //Change the title position related with the speaker name textView
    private void changeTitleVisual() {
        // Make the title Speaker visible if the Y scroll has passed
        if (UiUtils.getLocationInWindowWithoutStatusBar(speakerNameLayout)[1] <
                Math.round(getResources().getDimension(R.dimen.toolbar_height))) {
            // When the name TextView's top, measured without the status bar, is above the toolbar
            // height, the name is hidden under the toolbar and the title gains 0.1 alpha per
            // callback, so about ten callbacks take it from 0 to fully visible; otherwise it loses
            // 0.1 per callback until it reaches 0.
            if (alphaTitleGone < 1) {
                alphaTitleGone = alphaTitleGone + 0.1f;
                titleHeader.setAlpha(alphaTitleGone);
            }
        } else {
            if (alphaTitleGone > 0) {
                alphaTitleGone = alphaTitleGone - 0.1f;
                titleHeader.setAlpha(alphaTitleGone);
            }
        }
    }

    /**
     * Show icons bar on the top from the steam scroll view
     */
    private void changeIconsBarVisual() {
        // Reads the in-content bar's screen y and compares it with what uiUtils.getRelativeTop
        // gives for the fixed bar; once the in-content bar has scrolled above that point the fixed
        // bar is shown, and it is hidden again when scrolling back.
        int[] location = new int[]{0, 0};
        icons_tool_bar_scroll_in.getLocationOnScreen(location);
        //if scroll view y location is  less than actionBar height
        if (location[1] < uiUtils.getRelativeTop(icons_tool_bar_scroll_out)) {
            icons_tool_bar_scroll_out.setVisibility(View.VISIBLE);
        } else {
            icons_tool_bar_scroll_out.setVisibility(View.GONE);
        }

    }

    /**
     * Request an {@link GetSpeakerDetailFactory}
     */
    private void getDataSessionDetail(long id) {
        // The factory is a shared instance, so the context is set before each request; exceptions
        // are only printed, which leaves the screen unfilled.
        try {
            GetSpeakerDetailFactory.getInstance().setContext(this);
            GetSpeakerDetailFactory.getInstance().getSpeakerDetail(id);
        } catch (Exception e) {
            // TODO Tratar amb el controller
            e.printStackTrace();
        }

    }

    /**
     * Init the top header
     */
    private void createViewsToolBarTop() {
        // titleHeader is looked up inside the header layout and is the view both the scroll fade
        // and setUI write to.
        searchToolBar = (RelativeLayout) findViewById(R.id.header_detail_speaker);
        sideMenu = (FrameLayout) searchToolBar.findViewById(R.id.back_container);
        sideMenu.setOnClickListener(this);
        titleHeader = (TextView) searchToolBar.findViewById(R.id.speaker_detail_header_title_gone);
    }

    /**
     * Init the header views
     */
    private void createViewsHeader() {
        speakerPhoto = (ImageView) findViewById(R.id.photo_speaker);
        speakerProgress = (ProgressBar) findViewById(R.id.speaker_detail_photo_progress);
        speakerNameLayout = (TextView) findViewById(R.id.speaker_detail_name_layout);
        speakerJobTitle = (TextView) findViewById(R.id.speaker_detail_job_title_layout);
        speakerDescription = (ExpandableTextView) findViewById(R.id.expandable_speaker_description_layout);
        speakerKeynotes = (LinearLayout) findViewById(R.id.speaker_detail_presentations_layout_top);
    }

    /**
     * Init the icons on the bottom of the header (when scroll is out)
     */
    private void createViewsIconsToolBarOut() {

        icons_tool_bar_scroll_out = (LinearLayout) findViewById(R.id.icons_tool_bar_scroll_out_speakers);
        // Starts hidden; only changeIconsBarVisual makes it visible.
        icons_tool_bar_scroll_out.setVisibility(View.GONE);
        // No listener is set here for the notes button; onResume sets it by id.
        iconNotesOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_notes_detail_fade_speaker );

        iconFavOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_fav_detail_fade_speaker );
        iconFavOut.setOnClickListener(this);

        iconShareOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_share_detail_fade_speaker );
        iconShareOut.setOnClickListener(this);

    }

    /**
     * Init the icons on the bottom of the header (when scroll is IN)
     */
    private void createViewsIconsToolBarIn() {

        icons_tool_bar_scroll_in = (LinearLayout) findViewById(R.id.icons_tool_bar_scroll_in_speakers);
        // The in-content bar is visible from the start and is the one whose position drives the
        // fixed bar.
        icons_tool_bar_scroll_in.setVisibility(View.VISIBLE);
        iconNotesIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_notes_detail_speaker);

        iconFavIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_fav_detail_speaker);
        iconFavIn.setOnClickListener(this);

        iconShareIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_share_detail_speaker);
        iconShareIn.setOnClickListener(this);


    }

    /**
     * Finish the view after press the back mobile button
     */
    @Override
    public void onBackPressed() {
        // The back key and the back_container view both end in returnLastScreen.
        returnLastScreen();
    }

    /**
     * Finish the activity
     */
    private void returnLastScreen() {
        finish();
    }

    /**
     * Manage the click on the different views: back, favourite, notes and share
     */
    @Override
    public void onClick(View view) {

        // Back, notes and share are matched by view id, while favourite is matched by reference to
        // the two bound buttons.
        if (view.getId() == R.id.back_container) {
            returnLastScreen();
        } else if (view.equals(iconFavIn) || view.equals(iconFavOut)) {
            // toogleIcon itself returns early when speakerDetail is still null, so a signed user
            // tapping before data arrives gets no effect.
            if (StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED)) {
                toogleIcon();
            } else goToLoginScreen();
        } else if (view.getId() == R.id.ic_notes_detail_speaker || view.getId() == R.id.ic_notes_detail_fade_speaker) {
            if (StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED)) {
                // Notes cannot open until the speaker is loaded, since the entity id and name come
                // from speakerDetail.
                if (speakerDetail == null) {
                    return;
                }
                Intent intent = new Intent(this, NotesActivity.class);
                intent.putExtra("entity", "speaker");
                intent.putExtra("entityId", speakerDetail.getId());
                intent.putExtra("entityName", speakerDetail.getFirstNames() + " " + speakerDetail.getLastNames());
                // If a NotesActivity already exists in the task, the activities above it are
                // cleared and it is brought forward.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                goToLoginScreen();
            }
        } else if ((view.getId() == R.id.ic_share_detail_speaker
                || view.getId() == R.id.ic_share_detail_fade_speaker) && speakerDetail != null) {
            // The message is the share text resource, a space and the full name; the URL is the
            // share URL resource with the speaker id appended directly, e.g. id 42 gives the
            // resource followed by "42"; the subject gets the message alone and the body gets
            // message, space and URL.
            String shareMessage = getString(R.string.speaker_share_text).concat(" ").concat(speakerDetail.getFirstNames() + " " + speakerDetail.getLastNames());
            String shareUrl = getString(R.string.speaker_share_url) + speakerDetail.getId();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareMessage);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage.concat(" ").concat(shareUrl));
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            // Analytics label is the speaker's full name.
            GoogleAnalyticsHelper.trackEvent("Speakers", "spe_detail_share",
                    speakerDetail.getFirstNames() + " " + speakerDetail.getLastNames());
        }
    }

    /** Show the notSigned dialog, passing the intent (speakerDetail) to launch afterwards.
     */
    public void goToLoginScreen() {
        // This intents will be launched if it's necessary.
        Intent intentFutureReceptor = new Intent(this, SpeakerDetailActivity.class);
        // Uses the loaded speaker's id when present and falls back to the incoming extra, so the
        // relaunch intent is correct even before data arrives; it is -1 if neither exists.
        intentFutureReceptor.putExtra("idSpeaker", speakerDetail != null ? speakerDetail.getId() : getIntent().getLongExtra("idSpeaker", -1));

        // The dialog receives the intent that reopens this speaker's screen after login.
        NotSignedInDialog notSignedInDialog = new NotSignedInDialog(this, intentFutureReceptor);
        notSignedInDialog.loginDialog();
    }

    /**  Get the speaker detail object from listener (when the activity get the data) on the UI Thread  */
    public void onEventMainThread(UIThreadSpeakerDetailEvent event) {
        // EventBus calls onEventMainThread handlers on the main thread, so views can be updated
        // directly; the event's detail is used without a null check.
        speakerDetail = event.getSpeakerDetail();
        GoogleAnalyticsHelper.trackEnterView("spe_detail", speakerDetail.getFirstNames() + " " + speakerDetail.getLastNames());
        setUI();
    }


    /**
     * Fills every view from speakerDetail; it can run again for each new event, so each step
     * replaces earlier content rather than adding to it.
     */
    private void setUI() {
        /** Set ui elements **/
        uiUtils.changeColorBackgroundChildLinearLayout((LinearLayout) findViewById(R.id.bottom_layout_speaker));

        /** set speaker's image  **/
        uiUtils.setImage(speakerDetail.getMugShotUrl(), speakerPhoto,speakerProgress,R.drawable.thumb_contact, false);

        /** Set all textviews  **/
        speakerNameLayout.setText(speakerDetail.getFirstNames() + " " + speakerDetail.getLastNames());
        // Four cases: title and company give "Title at <b>Company</b>" with the company in bold,
        // company only gives the bold company, title only gives plain text, and neither clears the
        // line; both getters must return non-null for isEmpty to work.
        if (!speakerDetail.getJobTitle().isEmpty() && !speakerDetail.getCompanyName().isEmpty()) {
            speakerJobTitle.setText(Html.fromHtml(speakerDetail.getJobTitle().concat(" at <b>").concat(speakerDetail.getCompanyName()).concat("</b>")));
        } else if (speakerDetail.getJobTitle().isEmpty() && !speakerDetail.getCompanyName().isEmpty()) {
            speakerJobTitle.setText(Html.fromHtml("<b>".concat(speakerDetail.getCompanyName()).concat("</b>")));
        } else if (!speakerDetail.getJobTitle().isEmpty() && speakerDetail.getCompanyName().isEmpty()) {
            speakerJobTitle.setText(speakerDetail.getJobTitle());
        }else{
            speakerJobTitle.setText("");
        }
        speakerDescription.setText(speakerDetail.getFullDescription());
        titleHeader.setText(speakerDetail.getFirstNames() + " " + speakerDetail.getLastNames());
        setKeyNotesLayout();

        // Set Icons
        setFavouriteIcon(iconFavIn);
        // Both bars get the same icons so whichever one is visible matches the data.
        setFavouriteIcon(iconFavOut);
        setNotesIcon(iconNotesIn);
        setNotesIcon(iconNotesOut);
    }

    private void setKeyNotesLayout() {
        // Clears earlier rows so a repeated setUI does not duplicate the session list.
        speakerKeynotes.removeAllViews();
        for (SessionHome sessionHome : speakerDetail.getSessions()) {
            // A row is flagged as last when the last index of its session equals the final
            // position; if the same session (by equals) appears twice, e.g. [A, B, A], both A rows
            // get true.
            if (speakerDetail.getSessions().lastIndexOf(sessionHome) == speakerDetail.getSessions().size() - 1) {
                speakerKeynotes.addView(new SpeakerDetailSessionsView(this, sessionHome, true));
            } else {
                speakerKeynotes.addView(new SpeakerDetailSessionsView(this, sessionHome, false));
            }

        }
    }


    public void onEventMainThread(UIThreadOnClickEventSpeakerSession event) {
        // A session row click carrying -1 closes this screen; any other id opens
        // SessionDetailActivity with it under "idSession".
        if (event.getIdSessionSpeaker() != -1) {
            Intent intent = new Intent(this, SessionDetailActivity.class);
            intent.putExtra("idSession", event.getIdSessionSpeaker());
            startActivity(intent);
        } else {
            finish();
        }
    }

    /**
     * Set the favourite oposite picture on icon and change the logic value
     */
    private void toogleIcon() {
        // Favourite taps before the speaker is loaded are ignored.
        if (speakerDetail == null) {
            return;
        }
        try {
            // The factory is a shared instance given this context before toggling the favourite by
            // speaker id.
            GetSpeakersHomeFactory.getInstance().setContext(this);
            GetSpeakersHomeFactory.getInstance().toggleFavourite(speakerDetail.getId());
            // The local flag and both icons flip only after the factory call above succeeds.
            setFavourite();
            // Posted sticky so the bus keeps the latest instance for subscribers that register
            // later, such as a screen resumed after this one.
            EventBus.getDefault().postSticky(new EventStickyClickedSpeakerFavoriteOrNote());
        } catch (Exception e) {
            // TODO Tratar amb el controller
            e.printStackTrace();
        }

    }

    public void setFavourite() {
        // Flips the local flag and records "unlike" or "like" for the speaker id; the analytics
        // label then reads the new state, e.g. "First Last_on" after liking.
        if (speakerDetail.isFavourite()) {
            speakerDetail.setFavourite(false);
           MOCAUtils.track("unlike","speaker",speakerDetail.getId());
        } else {
            speakerDetail.setFavourite(true);
            MOCAUtils.track("like","speaker",speakerDetail.getId());
        }
        GoogleAnalyticsHelper.trackEvent("Speakers", "spe_fav_button_tap",
                new StringBuilder().append(speakerDetail.getFirstNames()).append(" ").append(speakerDetail.getLastNames())
                        .append("_").append(speakerDetail.isFavourite() ? "on" : "off").toString());
        setFavouriteIcon(iconFavIn);
        setFavouriteIcon(iconFavOut);

    }

    //Set the icon
    public void setFavouriteIcon(ImageButton iconFav) {
        // Chooses the on or off favourite drawable from the current flag; setUI and setFavourite
        // call it for both bars.
        if (speakerDetail.isFavourite()) {
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_fav_on,null));
        } else {
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_fav_off,null));
        }
    }

    //Set the icon
    public void setNotesIcon(ImageButton iconNotes) {
        // Notes icon follows isHasNotes and is set only from setUI, so it reflects the state when
        // the speaker data was delivered.
        if (speakerDetail.isHasNotes()) {
            iconNotes.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_note_on,null));
        } else {
            iconNotes.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_note_off,null));
        }
    }

}
