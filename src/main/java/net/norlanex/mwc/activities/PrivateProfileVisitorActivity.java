/*
 * Shows the logged-in visitor's own networking profile, read from the UserProfile singleton, and
 * lets the visitor toggle the days they attend. Each onResume looks up every view again, restores
 * the networking switch, hooks the scroll listener that fades the header title, and refills every
 * section, so each section clears its container before adding children. Attending-day taps arrive
 * as events; they change the shared attendingDays list, write it back to the profile, and start a
 * save task. Interest rows are built only when a first-level interests event arrives after the
 * request made in setData.
 */
package net.norlanex.mwc.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.FirstLevelProfileVisitorAdapter;
import net.norlanex.mwc.asynctask.SaveMyUserProfileAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.components.AttendingDayView;
import net.norlanex.mwc.components.CustomScrollView;
import net.norlanex.mwc.components.ExpandableFlowLayout;
import net.norlanex.mwc.components.ExpandableTextView;
import net.norlanex.mwc.components.NetworkingSwitch;
import net.norlanex.mwc.entityobjects.AttendingDay;
import net.norlanex.mwc.entityobjects.Interest;
import net.norlanex.mwc.entityobjects.NetworkingListable;
import net.norlanex.mwc.entityobjects.Skills;
import net.norlanex.mwc.entityobjects.VisitorSubEntityIntKey;
import net.norlanex.mwc.entityobjects.VisitorVisitorRole;
import net.norlanex.mwc.events.UIThreadGetFirstLevelInterestsFiltersEvent;
import net.norlanex.mwc.events.UIThreadOnClickEventAttendingDayLayout;
import net.norlanex.mwc.provideraccess.FirstLevelInterestsFactory;
import net.norlanex.mwc.utils.EventDaysHelper;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.ScrollViewListener;
import net.norlanex.mwc.utils.UiUtils;
import net.norlanex.mwc.utils.Utils;
import net.norlanex.mwc.utils.VisitorRolesHelper;

public class PrivateProfileVisitorActivity extends NetworkConnectionAwareActivity implements View.OnClickListener {
    private ImageView visitorPhoto, visitorPhotoLinkedIn, questionButton;
    private ProgressBar visitorProgress;
    private LinearLayout visitorSkillsLayout, visitorRolesLayout;
    private TextView visitorName, visitorCompany, visitorJobTitle, visitorReasonAttending;
    private boolean expand = false;
    private LinearLayout mFirstLevelViews;
    private ExpandableTextView visitorBiography;
    private LinearLayout visitorBiographyDivider, rootView;
    private TextView county;
    private TextView country;
    private TextView town;
    private ExpandableFlowLayout visitorRole;
    private TextView web;
    private TextView twitter;
    private Utils utils;
    private ExpandableFlowLayout visitorSkills;
    private LinearLayout visitorReasonAttendingLayout;
    private NetworkingSwitch enabledNetworking;
    /**
     * Holds the list taken from the profile in setAttengingDays; day events add and remove entries
     * in it, and saveAttendingDays stores it back on the profile.
     */
    private List<VisitorSubEntityIntKey> attendingDays;
    ArrayList<AttendingDay> eventDays;
    private FrameLayout back;
    /**
     * Current alpha of the header title. changeTitleVisual moves it in 0.1 steps, and the scroll
     * listener resets it to 0 near the top.
     */
    private float alphaTitleGone;
    private TextView titleHeader;
    private FrameLayout editProfileButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_visitor_private);
        rootView = (LinearLayout) findViewById(R.id.bottom_layout);
        // Used by onClick to open the Twitter and website addresses.
        utils = new Utils(this);
    }

    @Override
    public boolean mustBeLogged() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        GoogleAnalyticsHelper.trackEnterView("nwk_my_profile");
        // Runs on every resume, not once in onCreate. It also sets the networking switch from the
        // profile before setData fills the other views.
        findViewsById();
        CustomScrollView scroll = (CustomScrollView) findViewById(R.id.private_detail_scroll);
        // The counter starts again at 0 on each resume. The title's real alpha only changes on
        // later scroll callbacks.
        alphaTitleGone = 0.0f;
        scroll.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                changeTitleVisual();
                // Within 2 pixels of the top, the title is forced fully transparent, which clears
                // any fractional alpha left by the 0.1 steps.
                if (y < 2) {
                    titleHeader.setAlpha(0f);
                    alphaTitleGone = 0.0f;
                }
            }
        });

        setData();

        // Dialogs are turned on only after the switch has been set from the profile and all data
        // is filled. onPause turns them off again.
        enabledNetworking.setEnableDialogs(true);
    }

    @Override
    protected void onPause() {
        enabledNetworking.setEnableDialogs(false);
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }



    /**
     * Fills every section from UserProfile.getInstance(). Text fields with null or empty values
     * are hidden, except the biography, which shows a placeholder instead.
     */
    private void setData() {
        // Only asks for the first-level interests; the rows are added later in
        // updateFirstLeverAdapter. Any exception is printed and swallowed so the rest of the
        // profile still fills.
        try {
            FirstLevelInterestsFactory.getInstance().setContext(PrivateProfileVisitorActivity.this);
            FirstLevelInterestsFactory.getInstance().getFirstLevelInterestsFilters();
        } catch (Exception e) {
            e.printStackTrace();
        }

        UiUtils uiUtils = new UiUtils(this);
        final UserProfile loggedUserProfile = UserProfile.getInstance();
        uiUtils.setImage(loggedUserProfile.getPhotoUrl(), visitorPhoto, visitorProgress, R.drawable.thumb_contact, true);

        // The LinkedIn badge shows only when the profile holds a non-empty LinkedIn token.
        if (loggedUserProfile.getTokenLinkedIn() != null && !loggedUserProfile.getTokenLinkedIn().equalsIgnoreCase("")) {
            visitorPhotoLinkedIn.setVisibility(View.VISIBLE);
        } else {
            visitorPhotoLinkedIn.setVisibility(View.GONE);
        }

        // The name is built from the non-empty parts, e.g. first "Ana" and last "Ruiz" give "Ana
        // Ruiz". The same string goes to both the body and the fading header title.
        String nameUser = "";
        if (loggedUserProfile.getFirstNames() != null && !loggedUserProfile.getFirstNames().equalsIgnoreCase(""))
            nameUser = nameUser.concat(loggedUserProfile.getFirstNames());
        if (loggedUserProfile.getLastNames() != null && !loggedUserProfile.getLastNames().equalsIgnoreCase(""))
            nameUser = nameUser.concat(" ").concat(loggedUserProfile.getLastNames());
        uiUtils.setVisibleTextView(visitorName, nameUser);
        uiUtils.setVisibleTextView(titleHeader, nameUser);

        if (loggedUserProfile.getJobTitle() != null && !loggedUserProfile.getJobTitle().equalsIgnoreCase("")) {
            visitorJobTitle.setText(loggedUserProfile.getJobTitle());
            visitorJobTitle.setVisibility(View.VISIBLE);
        } else
            visitorJobTitle.setVisibility(View.GONE);

        if (loggedUserProfile.getCompanyName() != null && !loggedUserProfile.getCompanyName().equalsIgnoreCase("")) {
            visitorCompany.setText(loggedUserProfile.getCompanyName());
            visitorCompany.setVisibility(View.VISIBLE);
        } else
            visitorCompany.setVisibility(View.GONE);

        if (loggedUserProfile.getBiography() != null && !loggedUserProfile.getBiography().equalsIgnoreCase(""))
            visitorBiography.setText(loggedUserProfile.getBiography());
        else
            visitorBiography.setText(getResources().getString(R.string.profile_visitor_public_description_empty));

        if (loggedUserProfile.getReasonForAttending() != null && !loggedUserProfile.getReasonForAttending().equalsIgnoreCase("")) {
            visitorReasonAttending.setText(loggedUserProfile.getReasonForAttending());
            visitorReasonAttendingLayout.setVisibility(View.VISIBLE);
        } else {
            visitorReasonAttendingLayout.setVisibility(View.GONE);
        }

        uiUtils.setVisibleTextView(county, loggedUserProfile.getCounty());
        uiUtils.setVisibleTextView(town, loggedUserProfile.getTown());
        uiUtils.setVisibleTextView(country, loggedUserProfile.getCountryName());
        uiUtils.setVisibleTextView(web, loggedUserProfile.getWebsite());
        // setVisibleTextView decides visibility from the raw website value. A visible view is then
        // relabelled with a fixed string, and onClick reads the real address from the profile
        // rather than from this text.
        if (web.getVisibility() != View.GONE){
            web.setText(getResources().getString(R.string.official_website));
        }
        uiUtils.setVisibleTextView(twitter, loggedUserProfile.getTwitter());
        if (twitter.getVisibility() != View.GONE){
            twitter.setText(getResources().getString(R.string.follow_me));
        }
        // Days, roles and skills come last; each rebuilds its own container.
        setAttengingDays();
        setRoles();
        setSkills();
    }

    /**
     * Builds one AttendingDayView per event day. Each view gets the strings for the days the
     * visitor attends, the day itself, and its id.
     */
    private void setAttengingDays() {
        LinearLayout attendingDaysLayout = (LinearLayout) findViewById(R.id.days_attending_layout_private);
        eventDays = EventDaysHelper.getListOfAllEventDays(this);

        attendingDays = UserProfile.getInstance().getAttendingDays();
        // Collects the related ids of the attended days so the helper can turn them into day
        // strings.
        ArrayList<Long> attendingIds = new ArrayList<>();
        for (int i = 0; i < attendingDays.size(); i++) {
            attendingIds.add(attendingDays.get(i).getRelatedId());
        }
        // Cleared first because this runs on every resume; without it the day views would pile up.
        attendingDaysLayout.removeAllViews();
        ArrayList<String> days = EventDaysHelper.getListOfAllEventDaysStrings(this, attendingIds);
        // Iterates over all event days, not just the attended ones, so unattended days also get a
        // view.
        for (AttendingDay anEventDays : eventDays) {
            attendingDaysLayout.addView(new AttendingDayView(this, anEventDays, days, true, anEventDays.getId()));
        }
    }

    /**
     * Fades the header title in while the name's top edge is above the toolbar's bottom, and fades
     * it out otherwise, by 0.1 per scroll callback. For example, ten callbacks with the name under
     * the toolbar take alpha from 0 to about 1; the guards stop further steps once it reaches 1 or
     * 0.
     */
    private void changeTitleVisual() {
        if (UiUtils.getLocationInWindowWithoutStatusBar(visitorName)[1] < Math.round(this.getResources().getDimension(R.dimen.toolbar_height))) {
            if (alphaTitleGone < 1f) {
                alphaTitleGone += .1f;
                titleHeader.setAlpha(alphaTitleGone);
            }
        } else {
            if (alphaTitleGone > 0f) {
                alphaTitleGone -= .1f;
                titleHeader.setAlpha(alphaTitleGone);
            }
        }
    }

    /**
     * Looks up all views, wires this activity as the click listener for back, edit, roles, skills,
     * Twitter, web and the help button, then syncs the switch.
     */
    private void findViewsById() {
        View headerLayout = findViewById(R.id.header_detail_networking);
        back = (FrameLayout) headerLayout.findViewById(R.id.back_container);
        back.setOnClickListener(this);
        titleHeader = (TextView) headerLayout.findViewById(R.id.public_profile_detail_header_title_gone);
        editProfileButton = (FrameLayout) headerLayout.findViewById(R.id.header_bar_edit_profile_button);
        editProfileButton.setOnClickListener(this);
        visitorPhoto = (ImageView) findViewById(R.id.private_profile_header_image_view);
        visitorPhotoLinkedIn = (ImageView) findViewById(R.id.private_profile_linkedin_header_image_view);
        visitorProgress = (ProgressBar) findViewById(R.id.visitor_private_photo_progress);
        visitorName = (TextView) findViewById(R.id.visitor_private_detail_name_layout);
        visitorJobTitle = (TextView) findViewById(R.id.visitor_private_detail_job_title_one_line_layout);
        visitorCompany = (TextView) findViewById(R.id.visitor_private_detail_job_title_two_line_layout);
        visitorBiography = (ExpandableTextView) findViewById(R.id.expandable_description_layout_private);
        visitorBiographyDivider = (LinearLayout) findViewById(R.id.section_divider);
        visitorReasonAttendingLayout = (LinearLayout) findViewById(R.id.layout_reason_private);
        visitorReasonAttending = (TextView) findViewById(R.id.profile_private_reason_for_attending_data);
        mFirstLevelViews = (LinearLayout) findViewById(R.id.layout_first_level_views);
        visitorRole = (ExpandableFlowLayout) findViewById(R.id.list_role_item_predicate_layout_profile_private);
        visitorRolesLayout = (LinearLayout) findViewById(R.id.layout_role_private);
        visitorRole.setOnClickListener(this);
        visitorSkills = (ExpandableFlowLayout) findViewById(R.id.list_skills_item_predicate_layout_profile_private);
        visitorSkillsLayout = (LinearLayout) findViewById(R.id.layout_skills_private);
        visitorSkills.setOnClickListener(this);
        county = (TextView) findViewById(R.id.visitor_private_detail_address_layout_county);
        country = (TextView) findViewById(R.id.visitor_private_detail_address_layout_layout_country);
        town = (TextView) findViewById(R.id.visitor_private_detail_address_layout_town);
        web = (TextView) findViewById(R.id.visitor_private_detail_contact_layout_web);
        twitter = (TextView) findViewById(R.id.visitor_private_detail_contact_layout_twitter);
        twitter.setOnClickListener(this);
        web.setOnClickListener(this);
        enabledNetworking = (NetworkingSwitch) findViewById(R.id.networking_enabled_iv);
        questionButton = (ImageView) findViewById(R.id.profile_question_mark);
        questionButton.setOnClickListener(this);
        toggleNetworkingSwitch();
    }

    /**
     * Copies the profile's networking flag onto the switch.
     */
    private void toggleNetworkingSwitch() {
        if (UserProfile.getInstance().isNetworkingEnabled()) {
            enabledNetworking.setChecked(true);
        } else {
            enabledNetworking.setChecked(false);
        }
    }

    /**
     * An empty skill list hides the whole skills section. Otherwise the chips are rebuilt and the
     * layout starts collapsed.
     */
    private void setSkills() {
        List<Skills> skills = UserProfile.getInstance().getSkills();
        visitorSkills.removeAllViews();
        if (skills.size() == 0) {
            visitorSkillsLayout.setVisibility(View.GONE);
        } else {
            visitorSkillsLayout.setVisibility(View.VISIBLE);
            addItems(visitorSkills, skills);
            visitorSkills.setExpanded(false);
        }
    }

    /**
     * Same pattern as setSkills, but the visitor-role entries are converted by VisitorRolesHelper
     * before their names are shown.
     */
    private void setRoles() {
        List<VisitorVisitorRole> roles = UserProfile.getInstance().getRoles();
        visitorRole.removeAllViews();
        if (roles.size() == 0) {
            visitorRolesLayout.setVisibility(View.GONE);
        } else {
            visitorRolesLayout.setVisibility(View.VISIBLE);
            addItems(visitorRole, VisitorRolesHelper.convertFromVisitorVisitorRolesToVisitorRoles(roles));
            visitorRole.setExpanded(false);
        }

    }

    /**
     * Inflates one chip per item and sets its text to the item's getName().
     */
    private void addItems(ExpandableFlowLayout flowLayout, List<? extends NetworkingListable> items) {
        final LayoutInflater layoutInflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < items.size(); i++) {
            // rootView is passed only to supply layout params; attachToRoot is false, so the view
            // can then be added to flowLayout.
            View view = layoutInflater.inflate(R.layout.items_profile_skins_layout, rootView, false);
            TextView textSkill = (TextView) view.findViewById(R.id.text_skills_text);
            textSkill.setText(items.get(i).getName());
            flowLayout.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_bar_edit_profile_button:
                // Opens the edit screen. When the user comes back, onResume refills this screen
                // with the updated profile.
                Intent intent = new Intent(PrivateProfileVisitorActivity.this, EditProfileActivity.class);
                startActivity(intent);
                break;
            case R.id.back_container:
                finish();
                break;
            case R.id.visitor_private_detail_contact_layout_twitter:
                // Builds the Twitter address from the stored handle. A handle that does not start
                // with "@" first gets the at_symbol resource in front; then every at_symbol is
                // replaced by the twitter_com resource. So "@name" and "name" both end up as
                // twitter_com + "name". An empty handle is passed on unchanged.
                String url;
                url = UserProfile.getInstance().getTwitter();
                if (!url.equalsIgnoreCase("")) {
                    if (!url.substring(0, 1).equals("@"))
                        url = getString(R.string.at_symbol) + url;
                    url = url.replace(getString(R.string.at_symbol), getString(R.string.twitter_com));
                }
                utils.viewWeb(url);
                break;
            case R.id.visitor_private_detail_contact_layout_web:
                utils.viewWeb(UserProfile.getInstance().getWebsite());
                break;
            case R.id.list_role_item_predicate_layout_profile_private:
                // Each tap flips the roles flow layout between collapsed and expanded; the skills
                // case below does the same for skills.
                visitorRole.setExpanded(visitorRole.isExpanded() ? false : true);
                break;
            case R.id.list_skills_item_predicate_layout_profile_private:
                visitorSkills.setExpanded(visitorSkills.isExpanded() ? false : true);
                break;
            // No action is taken here for the switch.
            case R.id.networking_enabled_iv:
                break;
            case R.id.profile_question_mark:
                startActivity(new Intent(this, NetworkingHelpActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Handles a tap on an attending-day view. The view's tag holds the day's related id.
     * isDaySelected gives the state before the tap, so a selected day is removed and tracked as
     * "_off", and an unselected day is added and tracked as "_on". Both branches end by saving.
     */
    public void onEventMainThread(UIThreadOnClickEventAttendingDayLayout event) {
        View view = event.getView();
        boolean selected = event.isDaySelected();
        if (selected) {
            //Google Analytics//
            GoogleAnalyticsHelper.trackEvent("Networking", "nwk_toggle_attending_days", event.getDate() + "_off");

            removeAttendingDay((Long) view.getTag());
        } else {
            //Google Analytics//
            GoogleAnalyticsHelper.trackEvent("Networking", "nwk_toggle_attending_days", event.getDate() + "_on");

            VisitorSubEntityIntKey attendingDay = addAttendingDay((Long) view.getTag());
            attendingDays.add(attendingDay);
        }
        saveAttendingDays();
    }

    /**
     * Creates a new attending-day record owned by the current user. seqNo is 0 and the modified
     * date is the current time in milliseconds.
     */
    private VisitorSubEntityIntKey addAttendingDay(Long relatedId) {
        Long currentTime = new Date().getTime();
        VisitorSubEntityIntKey attendingDay = new VisitorSubEntityIntKey();
        attendingDay.setSeqNo(0L);
        attendingDay.setOwnerId(UserProfile.getInstance().getId());
        attendingDay.setRelatedId(relatedId);
        attendingDay.setModifiedDate(currentTime);
        return attendingDay;
    }

    /**
     * Removes every entry with the given related id, duplicates included. Iterator.remove avoids a
     * ConcurrentModificationException, and Objects.equals also matches when both ids are null.
     */
    private void removeAttendingDay(Long relatedId) {
        Iterator<VisitorSubEntityIntKey> attendingDayIterator = attendingDays.iterator();
        while (attendingDayIterator.hasNext()) {
            VisitorSubEntityIntKey attendingDay = attendingDayIterator.next();
            if (Objects.equals(attendingDay.getRelatedId(), relatedId)) {
                attendingDayIterator.remove();
            }
        }
    }

    /**
     * Puts the edited list back on the profile before the save task runs, because the task is
     * started with no arguments.
     */
    private void saveAttendingDays() {
        UserProfile.getInstance().setAttendingDays(attendingDays);
        (new SaveMyUserProfileAsyncTask()).execute();
    }

    /**
     * Rebuilds the interest rows: one view per first-level interest, built by a single adapter
     * that also gets the user's own interests.
     */
    private void updateFirstLeverAdapter(List<Interest> interests) {
        final FirstLevelProfileVisitorAdapter adapter = new FirstLevelProfileVisitorAdapter(PrivateProfileVisitorActivity.this, rootView);
        mFirstLevelViews.removeAllViews();
        for (int i = 0; i < interests.size(); i++) {
            mFirstLevelViews.addView(adapter.getView(interests.get(i), UserProfile.getInstance().getInterests()));
        }
    }

    /**
     * Receives the loaded first-level interests and renders them into mFirstLevelViews.
     */
    public void onEventMainThread(UIThreadGetFirstLevelInterestsFiltersEvent event) {
        updateFirstLeverAdapter(event.getInterests());
    }
}
