/*
 * Shows another visitor's public profile and lets the user act on it: add or remove them as a
 * contact, message them, request a meeting or edit notes. The profile arrives either whole as the
 * "visitor" intent extra or as a "visitorId" string that MyGetUserProfileAsyncTask loads. Both
 * paths end in setData, which fills every section from the shared visitor field and can run again
 * after notes change or a reload. A scroll listener fades a title into the header and shows a
 * second, pinned icon bar once the inline bar scrolls away. First-level interests and contact
 * details arrive through the onEventMainThread handlers.
 */
package net.norlanex.mwc.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.FirstLevelProfileVisitorAdapter;
import net.norlanex.mwc.asynctask.GetUserProfileAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.components.AttendingDayView;
import net.norlanex.mwc.components.CustomScrollView;
import net.norlanex.mwc.components.ExpandableFlowLayout;
import net.norlanex.mwc.components.ExpandableTextView;
import net.norlanex.mwc.entityobjects.AttendingDay;
import net.norlanex.mwc.entityobjects.Interest;
import net.norlanex.mwc.entityobjects.NetworkingListable;
import net.norlanex.mwc.entityobjects.Skills;
import net.norlanex.mwc.entityobjects.Visitor;
import net.norlanex.mwc.entityobjects.VisitorInterest;
import net.norlanex.mwc.entityobjects.VisitorRole;
import net.norlanex.mwc.entityobjects.VisitorSubEntityIntKey;
import net.norlanex.mwc.events.EventStickyClickedContactFavorite;
import net.norlanex.mwc.events.UIThreadContactDetailEvent;
import net.norlanex.mwc.events.UIThreadGetFirstLevelInterestsFiltersEvent;
import net.norlanex.mwc.provideraccess.FirstLevelInterestsFactory;
import net.norlanex.mwc.provideraccess.GetVisitorsHomeFactory;
import net.norlanex.mwc.provideraccess.beans.VisitorContact;
import net.norlanex.mwc.providers.CountryProvider;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.UserProfileResponse;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.EventDaysHelper;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.MOCAUtils;
import net.norlanex.mwc.utils.NetworkingUtils;
import net.norlanex.mwc.utils.NotConnectionLandingDialog;
import net.norlanex.mwc.utils.ProgressDialogFragment;
import net.norlanex.mwc.utils.RequestLinkedinRelationDialog;
import net.norlanex.mwc.utils.ScrollViewListener;
import net.norlanex.mwc.utils.UiUtils;
import net.norlanex.mwc.utils.Utils;
import net.norlanex.mwc.utils.VisitorRolesHelper;

public class PublicProfileVisitorActivity extends NetworkConnectionAwareActivity implements View.OnClickListener {

    /**
     * Current alpha of the header title. It moves by 0.1 on each scroll event, so the fade follows
     * how many scroll events happen, not how far the content moves.
     */
    private float alphaTitleGone;

    private TextView visitorName;
    private TextView visitorJobTitle;
    private TextView visitorCompany;


    private ExpandableTextView visitorBiography;
    private LinearLayout visitorReasonAttendingLayout;
    private TextView visitorReasonAttending;

    private LinearLayout visitorRolesLayout;
    private ExpandableFlowLayout visitorRole;

    private LinearLayout visitorSkillsLayout;
    private ExpandableFlowLayout visitorSkills;

    private TextView county;
    private TextView country;
    private TextView town;

    private TextView web;
    private TextView twitter;

    private ImageView visitorPhoto;
    private ProgressBar visitorProgress;
    private ImageView visitorPhotoLinkedIn;

    /**
     * Shared state for the whole screen. It is set from the intent, from the async load or from a
     * contact-detail event. Every section, icon and click action reads it, so it must be set
     * before setData runs.
     */
    private VisitorContact visitor;

    /**
     * The "In" icons sit in the bar that scrolls with the content, and the "Out" icons sit in the
     * pinned copy. setFavouriteIcon and setNotesIcon update both so the two bars always match.
     */
    private ImageButton iconNotesIn;
    private ImageButton iconFavIn;

    private ImageButton iconNotesOut;
    private ImageButton iconFavOut;

    private LinearLayout rootView;
    private LinearLayout icons_tool_bar_scroll_in;
    private LinearLayout icons_tool_bar_scroll_out;

    private TextView titleHeader;

    private UiUtils uiUtils;
    private Utils utils;

    private Dialog progressDialog;
    private LinearLayout mFirstLevelViews;
    private LinearLayout attendingDaysLayout;
    private boolean expand = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up and the icon bars are wired before either data path runs, because
        // setData writes straight into these fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_visitor_public);

        rootView = (LinearLayout) findViewById(R.id.bottom_layout);

        uiUtils = new UiUtils(this);
        utils = new Utils(this);

        findViews();
        createViewsIconsToolBarIn();
        createViewsIconsToolBarOut();

        // A full VisitorContact in the intent takes priority and renders at once without a network
        // call. With neither extra, no data loads and the views keep their layout defaults.
        if (getIntent().getSerializableExtra("visitor") != null) {
            visitor = (VisitorContact) getIntent().getSerializableExtra("visitor");
            setData();
        } else if( getIntent().getStringExtra("visitorId")!=null) {
            // The id arrives as a string and is parsed to long. The progress dialog stays up until
            // MyGetUserProfileAsyncTask.onPostExecute dismisses it.
            long visitorId = Long.parseLong(getIntent().getStringExtra("visitorId"));
            progressDialog = new ProgressDialogFragment(this).progressDialog();
            progressDialog.show();
            MyGetUserProfileAsyncTask getUserProfileAsyncTask = new MyGetUserProfileAsyncTask();
            getUserProfileAsyncTask.execute(visitorId);
        }

        final CustomScrollView scroll = (CustomScrollView) findViewById(R.id.visitor_public_detail_scroll);

        alphaTitleGone = 0F;

        utils = new Utils(this);

        // Every scroll event updates the title fade and the pinned bar together.
        scroll.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x,
                                        int y, int oldx, int oldy) {
                changeTitleVisual();

                changeIconsBarVisual();

                // Near the top the title header is hidden again
                if (y < 2) {
                    titleHeader.setAlpha(0f);
                    alphaTitleGone = 0f;
                }
            }
        });
    }


    @Override
    public boolean mustBeLogged() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView("nwk_visitor_detail");
    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    /**
     * Compares the name's top in the window, not counting the status bar, with the toolbar height.
     * While the name is under the toolbar, each call adds 0.1 up to about 1; otherwise each call
     * removes 0.1. For example, three scroll events with the name hidden give an alpha of about
     * 0.3.
     */
    private void changeTitleVisual(){
        if (UiUtils.getLocationInWindowWithoutStatusBar(visitorName)[1] < Math.round(getResources().getDimension(R.dimen.toolbar_height))) {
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
     * Shows the pinned icon bar once the inline bar's on-screen top goes above the pinned bar's
     * top position, and hides it again when the inline bar comes back below it.
     */
    private void changeIconsBarVisual(){
        int[] location = new int[2];
        icons_tool_bar_scroll_in.getLocationOnScreen(location);
        if (location[1] < uiUtils.getRelativeTop(icons_tool_bar_scroll_out)){
            icons_tool_bar_scroll_out.setVisibility(View.VISIBLE);
        } else {
            icons_tool_bar_scroll_out.setVisibility(View.GONE);
        }
    }

    private void findViews() {
        View header = findViewById(R.id.header_detail_visitor);
        FrameLayout back = (FrameLayout) header.findViewById(R.id.back_container);
        back.setOnClickListener(this);

        titleHeader = (TextView) header.findViewById(R.id.public_profile_detail_header_title_gone);

        // The edit button is hidden with INVISIBLE rather than GONE, so it keeps its space in the
        // header layout.
        FrameLayout headerBarButton = (FrameLayout) header.findViewById(R.id.header_bar_edit_profile_button);
        headerBarButton.setVisibility(View.INVISIBLE);

        visitorPhoto = (ImageView) findViewById(R.id.public_profile_header_image_view);
        visitorProgress = (ProgressBar) findViewById(R.id.visitor_public_photo_progress);
        visitorPhotoLinkedIn = (ImageView) findViewById(R.id.public_profile_linkedin_header_image_view);

        visitorName = (TextView) findViewById(R.id.visitor_public_detail_name_layout);
        visitorJobTitle = (TextView) findViewById(R.id.visitor_public_detail_job_title_one_line_layout);
        visitorCompany = (TextView) findViewById(R.id.visitor_public_detail_job_title_two_line_layout);

        visitorBiography = (ExpandableTextView) findViewById(R.id.expandable_description_layout_public);
        visitorReasonAttendingLayout = (LinearLayout) findViewById(R.id.layout_reason);
        visitorReasonAttending = (TextView) findViewById(R.id.profile_public_reason_for_attending_data);
        mFirstLevelViews=(LinearLayout)findViewById(R.id.layout_first_level_views);
        visitorRole = (ExpandableFlowLayout) findViewById(R.id.list_role_item_predicate_layout_profile_public);
        visitorRolesLayout = (LinearLayout) findViewById(R.id.layout_role);
        // Tapping the role or skills flow layout toggles it between collapsed and expanded in
        // onClick.
        visitorRole.setOnClickListener(this);

        visitorSkills = (ExpandableFlowLayout) findViewById(R.id.list_skills_item_predicate_layout_profile_public);
        visitorSkillsLayout = (LinearLayout) findViewById(R.id.layout_skills);
        visitorSkills.setOnClickListener(this);


        county = (TextView) findViewById(R.id.visitor_public_detail_address_layout_county);
        country = (TextView) findViewById(R.id.visitor_public_detail_address_layout_layout_country);
        town = (TextView) findViewById(R.id.visitor_public_detail_address_layout_town);

        web = (TextView) findViewById(R.id.visitor_public_detail_contact_layout_web);
        twitter = (TextView) findViewById(R.id.visitor_public_detail_contact_layout_twitter);
        twitter.setOnClickListener(this);
        web.setOnClickListener(this);
        attendingDaysLayout= (LinearLayout)findViewById(R.id.days_attending_layout);
    }

    private void createViewsIconsToolBarOut() {
        icons_tool_bar_scroll_out = (LinearLayout) findViewById(R.id.icons_tool_bar_scroll_out_profile_public);
        // The pinned bar starts hidden; only changeIconsBarVisual shows it.
        icons_tool_bar_scroll_out.setVisibility(View.GONE);

        // Buttons in this bar use ids ending in "_fade". onClick handles each one in the same case
        // as its inline twin, so both bars do the same things.
        ImageButton iconNewMeetingOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_meeting_detail_fade);
        ImageButton iconMessageOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_message_detail_fade);
        iconNotesOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_notes_detail_fade);
        iconFavOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_set_contact_detail_fade);

        iconNewMeetingOut.setOnClickListener(this);
        iconMessageOut.setOnClickListener(this);
        iconFavOut.setOnClickListener(this);
        iconNotesOut.setOnClickListener(this);
    }


    private void createViewsIconsToolBarIn() {
        icons_tool_bar_scroll_in = (LinearLayout) findViewById(R.id.icons_tool_bar_scroll_in_profile_public);
        icons_tool_bar_scroll_in.setVisibility(View.VISIBLE);

        ImageButton iconNewMeeting = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_meeting_detail);
        ImageButton iconMessage = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_message_detail);
        iconNotesIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_notes_detail);
        iconFavIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_set_contact_detail);

        iconNewMeeting.setOnClickListener(this);
        iconMessage.setOnClickListener(this);
        iconFavIn.setOnClickListener(this);
        iconNotesIn.setOnClickListener(this);
    }

    private void setData() {
//        charger first level
        try {
            FirstLevelInterestsFactory.getInstance().setContext(this);
            FirstLevelInterestsFactory.getInstance().getFirstLevelInterestsFilters();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Visitor visitor = this.visitor.getVisitor();


        visitorName.setText(UiUtils.getCompletName(visitor.getFirstNames(), visitor.getLastNames()));

        titleHeader.setText(UiUtils.getCompletName(visitor.getFirstNames(), visitor.getLastNames()));

        visitorJobTitle.setText(visitor.getJobTitle());
        visitorCompany.setText(visitor.getCompanyName());

        // An empty or missing biography shows a fixed placeholder string instead of blank text.
        if(visitor.getBiography()!=null&&!visitor.getBiography().equalsIgnoreCase(""))
            visitorBiography.setText(visitor.getBiography());
        else
            visitorBiography.setText(getResources().getString(R.string.profile_visitor_public_description_empty));

        // The reason-for-attending section is removed from the layout entirely when there is no
        // text.
        if(visitor.getReasonForAttending()!=null&&!visitor.getReasonForAttending().equalsIgnoreCase(""))
        {
            visitorReasonAttendingLayout.setVisibility(View.VISIBLE);
            visitorReasonAttending.setText(visitor.getReasonForAttending());

        }
        else
            visitorReasonAttendingLayout.setVisibility(View.GONE);

        UiUtils uiUtils = new UiUtils(this);
        uiUtils.setImage(visitor.getPhotoUrl(), visitorPhoto, visitorProgress, R.drawable.thumb_contact, false);

        // The LinkedIn badge shows whenever the visitor has any LinkedIn id.
        if (visitor.getIdLinkedIn() != null) {
            visitorPhotoLinkedIn.setVisibility(View.VISIBLE);
        } else {
            visitorPhotoLinkedIn.setVisibility(View.GONE);
        }

        uiUtils.setVisibleTextView(county, visitor.getCounty());
        uiUtils.setVisibleTextView(town, visitor.getTown());
        // With no country id, an empty string is passed so the country line is handled the same
        // way as a missing county or town.
        if (visitor.getCountryId()==null) {
            uiUtils.setVisibleTextView(country, "");
        } else {
            uiUtils.setVisibleTextView(country, getCountryName(visitor.getCountryId()));
        }

        // setVisibleTextView decides visibility from the raw value. A visible web or Twitter line
        // then has its text replaced by a fixed label, while the real address stays in visitor for
        // onClick to open.
        uiUtils.setVisibleTextView(web, visitor.getWebsite());
        if (web.getVisibility() != View.GONE) {
            web.setText(getResources().getString(R.string.official_website));
        }

        uiUtils.setVisibleTextView(twitter, visitor.getTwitter());
        if (twitter.getVisibility() != View.GONE) {
            twitter.setText(getResources().getString(R.string.follow_me));
        }

        setRoles();
        setSkills();

        setFavouriteIcon(iconFavIn);
        setFavouriteIcon(iconFavOut);
        setNotesIcon();

        // Gathers the related ids of the visitor's attending days so they can be turned into day
        // strings.
        ArrayList<Long> attendingIds=new ArrayList<>();
        for(int i=0;i<visitor.getAttendingDays().size();i++)
        {
            attendingIds.add(visitor.getAttendingDays().get(i).getRelatedId());
        }
        ArrayList<String> days=EventDaysHelper.getListOfAllEventDaysStrings(this,attendingIds);
        ArrayList<AttendingDay> daysEvent = EventDaysHelper.getListOfAllEventDays(this);
         // setData can run more than once, so old day views are cleared first. One
         // AttendingDayView is added for every event day, not just the attended ones, and each is
         // given the visitor's day strings.
         attendingDaysLayout.removeAllViews();
        for (AttendingDay ad : daysEvent) {
            attendingDaysLayout.addView(new AttendingDayView(this, ad, days,false,null));
        }
    }

    /**
     * The note icon shows whether notes exist for this visitor. onActivityResult changes that flag
     * after the notes screen returns.
     */
    private void setNotesIcon() {
        if (visitor.isHasNotes()) {
            iconNotesIn.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_note_on, null));
            iconNotesOut.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_note_on, null));
        } else {
            iconNotesIn.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_note_off, null));
            iconNotesOut.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_note_off, null));
        }
    }

    private String getCountryName(long countryId) {
        String s = "";
        try {
            Uri uri = Uri.parse("content://" + CountryProvider.AUTHORITY + "/" + "getCountryById" + "/" + countryId);

            Cursor cursor = getContentResolver().query(uri, null, null,
                    null, null);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        if (!cursor.getString(0).isEmpty()) {
                            return cursor.getString(0);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception ex) {
        }
        return s;
    }


    /**
     * Skills are cleared and rebuilt on each setData call. The section is hidden only when the
     * list is non-null and empty. A null list leaves the section visible but empty, because
     * addItems skips null.
     */
    private void setSkills() {
        List<Skills> items = visitor.getVisitor().getSkills();
        this.visitorSkills.removeAllViews();
        if(items!=null&&items.size()==0){
            visitorSkillsLayout.setVisibility(View.GONE);
        }else {
            visitorSkillsLayout.setVisibility(View.VISIBLE);
            addItems(visitorSkills, items);
            visitorSkills.setExpanded(false);
        }
    }
    /**
     * Roles are converted to VisitorRole first so addItems can read their names. An empty result
     * hides the whole roles section. A filled one starts collapsed until the user taps it.
     */
    private void setRoles() {
        List<VisitorRole> items = VisitorRolesHelper.convertFromVisitorVisitorRolesToVisitorRoles(visitor.getVisitor().getRoles());
        this.visitorRole.removeAllViews();
        if(items.size()==0)
        {
            this.visitorRolesLayout.setVisibility(View.GONE);

        }else {
            this.visitorRolesLayout.setVisibility(View.VISIBLE);
            addItems(visitorRole, items);
            visitorRole.setExpanded(false);
        }
    }

    /**
     * Inflates one item layout per entry and sets its text from getName. rootView is given only so
     * the inflated item gets layout parameters. It is not attached there (attachToRoot is false)
     * but added to the flow layout instead.
     */
    private void addItems(ExpandableFlowLayout v, List<? extends NetworkingListable> items) {
        v.removeAllViews();
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                View itemView = vi.inflate(R.layout.items_profile_skins_layout, rootView, false);

                TextView textSkill = (TextView) itemView.findViewById(R.id.text_skills_text);
                textSkill.setText(items.get(i).getName()); // set item content in view

                v.addView(itemView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every action, even back, runs only when ConnectionUtils reports a connection. Otherwise
        // the offline dialog is shown and nothing else happens.
        if (ConnectionUtils.isOnline()) {
            switch (v.getId()) {
                case R.id.back_container:
                    finish();
                    break;

                case R.id.ic_set_contact_detail_fade:
                case R.id.ic_set_contact_detail:
                    // The LinkedIn request dialog appears only when adding a contact, and only if
                    // the user holds a non-empty LinkedIn token and the visitor has LinkedIn.
                    // Every other case, including removal, toggles directly without a request.
                    if (!visitor.isContact() &&
                            UserProfile.getInstance().getTokenLinkedIn() != null && !UserProfile.getInstance().getTokenLinkedIn().equals("") &&
                            visitor.isHasLinkedin()) {
                        handleLinkedinHandshake();
                    } else {
                        toggleContactCall(false);
                    }
                    // The local contact flag and both icons flip right away, before the server
                    // toggle or the dialog's choice has finished.
                    setFavourite();
                    break;

                case R.id.visitor_public_detail_contact_layout_twitter:
                    String url = this.visitor.getVisitor().getTwitter();
                    // A handle starting with "@" becomes a URL by replacing every at_symbol string
                    // with the twitter_com string. For example, "@name" becomes the twitter_com
                    // text followed by "name". A value without a leading "@" is opened as given.
                    if (url.substring(0, 1).equals("@")) {
                        url = url.replace(getString(R.string.at_symbol), getString(R.string.twitter_com));
                    }
                    utils.viewWeb(url);
                    GoogleAnalyticsHelper.trackEvent("Networking", "nwk_visitor_social_tap");
                    break;

                case R.id.visitor_public_detail_contact_layout_web:
                    utils.viewWeb(visitor.getVisitor().getWebsite());
                    GoogleAnalyticsHelper.trackEvent("Networking", "nwk_visitor_web_tap");
                    break;

                case R.id.ic_message_detail_fade:
                case R.id.ic_message_detail:
                    // Messaging and meeting requests both need the current user's networking to be
                    // enabled. Otherwise an informative dialog is shown instead.
                    if(UserProfile.getInstance().isNetworkingEnabled()) {
                        Intent intentMessages = new Intent(this, MessagingActivity.class);
                        intentMessages.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentMessages.putExtra("toVisitorId", visitor.getVisitor().getId());
                        // The visitor's id is sent both as the recipient and as the other party of
                        // the conversation.
                        intentMessages.putExtra("otherVisitorId", visitor.getVisitor().getId());
                        intentMessages.putExtra("fromVisitorId", UserProfile.getInstance().getId());
                        intentMessages.putExtra("visitorNetworkingEnabled", visitor.getVisitor().getNetworkingEnabled());

                        intentMessages.putExtra("EXTRA_SCREEN_TITLE", visitor.getVisitor().getFirstNames() + " " + visitor.getVisitor().getLastNames());
                        intentMessages.putExtra("EXTRA_SCREEN_AVATAR_URL", visitor.getVisitor().getPhotoUrl());
                        intentMessages.putExtra("EXTRA_IS_GSMA", false);
                        startActivity(intentMessages);
                    } else {
                        NetworkingUtils.displayInformativeDialog(this);
                    }
                    break;

                case R.id.ic_notes_detail_fade:
                case R.id.ic_notes_detail:
                    Intent intentNotes = new Intent(this, NetworkingNotesActivity.class);
                    intentNotes.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentNotes.putExtra("entityName", visitor.getVisitor().getFirstNames() +" "+ visitor.getVisitor().getLastNames());
                    intentNotes.putExtra("visitor", visitor.getVisitor());
                    // The result comes back in onActivityResult under NOTES_REQUEST, where the
                    // notes flag and icons are updated.
                    startActivityForResult(intentNotes, NOTES_REQUEST);
                    break;

                case R.id.ic_meeting_detail_fade:
                case R.id.ic_meeting_detail:
                   if(UserProfile.getInstance().isNetworkingEnabled()) {
                       Intent meetingIntent = new Intent(this, MeetingRequestActivity.class);
                       meetingIntent.putExtra("toVisitorId", visitor.getVisitor().getId());
                       meetingIntent.putExtra("fromVisitorId",UserProfile.getInstance().getId());
                       startActivity(meetingIntent);
                   } else {
                       NetworkingUtils.displayInformativeDialog(this);
                   }
                    break;

                case R.id.list_role_item_predicate_layout_profile_public:
                    visitorRole.setExpanded(!visitorRole.isExpanded());
                    break;
                case R.id.list_skills_item_predicate_layout_profile_public:
                    visitorSkills.setExpanded(!visitorSkills.isExpanded());
                    break;
            }
        } else {
            NotConnectionLandingDialog notConnectionLandingDialog = new NotConnectionLandingDialog(this);
            notConnectionLandingDialog.offlineDialog();
        }
    }

    /**
     * Posts a sticky EventStickyClickedContactFavorite, flips isContact, and tracks "like" or
     * "unlike" with MOCAUtils. It then records the new state as "on" or "off" and redraws both
     * favourite icons. Calling it twice returns to the starting state.
     */
    public void setFavourite() {
        EventBus.getDefault().postSticky(new EventStickyClickedContactFavorite());
        if (visitor.isContact()) {
            visitor.setContact(false);

            MOCAUtils.track("unlike", "visitor", visitor.getVisitor().getId());

        } else {
            visitor.setContact(true);

            MOCAUtils.track("like", "visitor", visitor.getVisitor().getId());

        }
        GoogleAnalyticsHelper.trackEvent("Networking", "nwk_add_contact", visitor.isContact()?"on":"off");
        setFavouriteIcon(iconFavIn);
        setFavouriteIcon(iconFavOut);
    }

    public void setFavouriteIcon(ImageButton iconFav) {
        if (visitor.isContact()) {
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_contact_on, null));
        } else {
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_contact_off, null));
        }
    }

    /**
     * On success, replaces the shared visitor and renders everything again. This handler dismisses
     * progressDialog, which is only created on the visitorId path. On failure, the screen keeps
     * its current data and only logs.
     */
    public void onEventMainThread(UIThreadContactDetailEvent event) {
        progressDialog.dismiss();
        if (event.isSuccess()) {
            visitor = event.getVisitorContact();
            setData();
        } else {
            Log.e("PublicProfileVisitor: ", "error retrieving visitor by Id");
        }
    }

    /**
     * Asks whether to send a LinkedIn connection request. The user's choice is passed on as the
     * flag for toggleContactCall.
     */
    private void handleLinkedinHandshake() {
        RequestLinkedinRelationDialog dialog = new RequestLinkedinRelationDialog();
        dialog.setContext(this);
        dialog.setCallback(new RequestLinkedinRelationDialog.LinkedInRequestCallback() {
            @Override
            public void onUserSelection(boolean shouldCreateLinkedinRequest) {
                PublicProfileVisitorActivity.this.toggleContactCall(shouldCreateLinkedinRequest);
            }
        });
        dialog.show(getFragmentManager(), "Dialog Fragment");
    }

    /**
     * Hands the server-side contact toggle to GetVisitorsHomeFactory, with its context set first.
     * Exceptions are only printed, so the local state flipped by setFavourite stays as it is.
     */
    private void toggleContactCall(boolean sendLinkedinFlag) {
        try {
            GetVisitorsHomeFactory.getInstance().setContext(this);
            GetVisitorsHomeFactory.getInstance().toggleContact(this.visitor.getVisitor(), sendLinkedinFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * NOTES_REQUEST is the request code for the notes screen. ACTION_CREATE_NOTE and
     * ACTION_DELETE_NOTE are the result codes read back from it.
     */
    private static final int NOTES_REQUEST=666;
    public static int ACTION_CREATE_NOTE=667;
    public static int ACTION_DELETE_NOTE=668;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code from the notes screen leaves the notes flag as it was, but the
        // profile is still rendered again.
        if (requestCode==NOTES_REQUEST){
            if (resultCode==ACTION_CREATE_NOTE){
                this.visitor.setHasNotes(true);
            } else if (resultCode==ACTION_DELETE_NOTE){
                this.visitor.setHasNotes(false);
            }
            setData();
        }
    }

    /**
     * Collects the related ids of a list. Null entries are skipped, and a null list gives an empty
     * list.
     */
    private static ArrayList<Long> getIntIDs(List<VisitorSubEntityIntKey> list) {
        ArrayList<Long> ids = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                VisitorSubEntityIntKey v = list.get(i);
                if (v != null) {
                    try {
                        ids.add(v.getRelatedId());
                    } catch (NumberFormatException e) {
                        Log.e("SAVEUSERINFO", "Exception converting id:" + v.getRelatedId());
                    }
                }
            }
        }
        return ids;
    }

    /**
     * Same id collection as getIntIDs, applied to VisitorInterest entries.
     */
    private static ArrayList<Long> convertFromVisitorInterestToIds(List<VisitorInterest> list) {
        ArrayList<Long> ids = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                VisitorInterest v = list.get(i);
                if (v != null) {
                    try {
                        ids.add(v.getRelatedId());
                    } catch (NumberFormatException e) {
                        Log.e("SAVEUSERINFO", "Exception converting id:" + v.getRelatedId());
                    }
                }
            }
        }
        return ids;
    }
    /**
     * Rebuilds the first-level interest rows, one view per interest from the event. The adapter
     * also gets the visitor's own interests, so visitor must already be set; setData sets it
     * before starting the load.
     */
    private void updateFirstLeverAdapter(List<Interest> data) {
        FirstLevelProfileVisitorAdapter adapter=new FirstLevelProfileVisitorAdapter(this,rootView);
        mFirstLevelViews.removeAllViews();
        for(int i=0;i<data.size();i++)
        {

            mFirstLevelViews.addView(adapter.getView(data.get(i),visitor.getVisitor().getInterests()));

        }

    }

    /**
     * Delivered when the load started in setData finishes. It only forwards the interest list to
     * updateFirstLeverAdapter.
     */
    public void onEventMainThread(UIThreadGetFirstLevelInterestsFiltersEvent event) {
        updateFirstLeverAdapter(event.getInterests());
    }
    /**
     * Loads a profile by id for the visitorId path. On success, the server response is turned into
     * a Visitor and wrapped in a VisitorContact, whose last flag is true only when the loaded
     * LinkedIn token is non-null, and then rendered. On failure, the activity closes and a generic
     * error toast is shown.
     */
    private class MyGetUserProfileAsyncTask extends GetUserProfileAsyncTask {

        @Override
        protected void onPostExecute(BonaResponse<UserProfileResponse> responseObj) {
            super.onPostExecute(responseObj);
            progressDialog.dismiss();
            if (responseObj.isSuccess()) {
                Visitor visitorInternal = new Visitor();
                visitorInternal.loadFromServer(responseObj.getResponseData());
                visitor = new VisitorContact(visitorInternal, false, false, visitorInternal.getTokenLinkedIn() == null ? false : true);
                setData();
            } else {
                PublicProfileVisitorActivity.this.finish();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.networking_dialog_generic_error_response_text), Toast.LENGTH_SHORT).show();
            }
        }

    }

}
