/*
 * Shows one attendee's profile: onCreate binds the views, fills the header early from intent
 * extras when the caller supplies them, and starts loadProfile for the user id. loadProfile
 * fetches the profile off the main thread and, on success, stores it in the profile field, then
 * populateProfile rebuilds every section from it. updateBlockButton runs at the end of
 * populateProfile and hides sections and buttons when the user is blocked or hidden. The block
 * button runs BlockUserTask, which replaces the stored blocked list and reloads the profile. The
 * profile and hasPremiumVisuals fields are shared by these steps, and onResume repopulates from
 * the cached profile once a load has succeeded.
 */
package com.garvivan.mwcapp.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.OneShotPreDrawListener;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.DisplayableInterest;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.components.ExpandableFlowLayout;
import com.garvivan.mwcapp.components.ExpandableTextView;
import com.garvivan.mwcapp.components.InterestsLayout;
import com.garvivan.mwcapp.components.MultiStateLayout;
import com.garvivan.mwcapp.domainentities.entities.Country;
import com.garvivan.mwcapp.domainentities.entities.County;
import com.garvivan.mwcapp.features.eventsAttended.views.EventsAttendedView;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.ProfileResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileMinimal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.SyncManager;
import app.core.AppConfig;
import app.core.AppControllers;
import app.core.AsyncTaskBase;
import core.BonaClient;
import app.core.BonaTypes;
import app.core.ComposeDialogBridge;
import app.core.CountryMapper;
import app.core.CountyMapper;
import app.core.DialogFactory;
import app.core.DialogModel;
import app.core.DialogRequester;
import app.core.EntityFlags;
import app.core.EntityType;
import app.core.EntityViews;
import app.core.ExhibitorConverter;
import app.core.InterestConverter;
import app.core.InterestMapper;
import app.core.ImageLoader;
import app.core.LayoutState;
import app.core.ListItemViews;
import app.core.MainDatabaseHolder;
import app.core.MeetingTypeDialog;
import app.core.ParamsBuilder;
import app.core.ProfileInterestMapper;
import app.core.ProfileMapper;
import app.core.ProfileMapperKt;
import app.core.ProfileNavigator;
import app.core.ScreenNavigator;
import app.core.SessionDetailInfo;
import app.core.SessionHolder;
import app.core.ServiceLocator;
import app.core.ToolbarTitleHelper;
import app.core.UiHelpers;
import app.core.Analytics;
import app.core.CurrentEvent;
import app.core.StringResources;
import app.core.WindowInsetsHelper;
import kotlin.Lazy;
import kotlin.Unit;

/**
 * Profile activity displays a profile.
 */
public class ProfileDetailActivity extends BaseCompatActivity {

    /**
     * Set only from a successful load whose response carries authorities, otherwise it keeps its
     * last value; populateProfile reads it to choose between the golden icon with the photo mask
     * and no decoration.
     */
    private boolean hasPremiumVisuals = false;

    /**
     * Static, so it is resolved once when the class is first initialised and shared by every
     * instance; loadProfile calls syncProfileAttributes on it on the worker thread after each
     * fetch.
     */
    private static SyncManager sessionStore = (SyncManager) ServiceLocator.lazy(SyncManager.class).getValue();
    /**
     * Resolved on first use; it supplies the five parent interest ids that populateProfile uses to
     * query and group the profile's interests.
     */
    private static final Lazy<AppConfig> interestConfig = ServiceLocator.lazy(AppConfig.class);

    private Toolbar toolbar;
    private View headerView;
    private ImageView photoView;
    private ImageView teamMemberImage;
    private TextView nameView;
    private TextView jobTitleView;
    private TextView companyNameView;
    private View recommendedView;
    private ImageView favoriteIcon;
    /**
     * Assigned in populateProfile; updateNotesTextColor dereferences it, so that method only works
     * after populateProfile has run at least once.
     */
    public ViewGroup notesLayout;
    private ImageView goldenIcon;
    private FrameLayout circleBackground;
    /**
     * onPause dismisses this fragment's dialog if it is showing and then clears the field.
     */
    private MeetingTypeDialog dialogFragment = null;
    private ViewGroup teamMemberLayout;
    private LinearLayout websiteContainer;
    private CustomMWCTextView websiteText;
    private LinearLayout twitterContainer;
    private CustomMWCTextView twitterText;

    private MutableLiveData attendeeListLiveData = new MutableLiveData<>(new ArrayList());
    private EventsAttendedView eventsAttendedView;
    private MultiStateLayout multiStateLayout;
    /**
     * Null until the first successful loadProfile; onResume, updateBlockButton and
     * openMeetingRequest check for null, while populateProfile and the click handlers expect it to
     * be set.
     */
    private RestProfile profile;
    /**
     * Passed to EntityViews.bindEntityClick together with the notes layout and the profile.
     */
    private ScreenNavigator notesRepository = (ScreenNavigator) ServiceLocator.lazy(ScreenNavigator.class).getValue();
    /**
     * Both this field and interestsViewModel resolve AppControllers: this one supplies the event
     * state for the header, the other supplies connection params, the resource provider and the
     * common state for the interest views.
     */
    private final Lazy<AppControllers> themeViewModel = ServiceLocator.lazy(AppControllers.class);
    private final Lazy<AppControllers> interestsViewModel = ServiceLocator.lazy(AppControllers.class);
    /**
     * Backs the Compose dialog host bound in onCreate and shows the meeting choice dialog; each
     * choice dismisses the dialog before it acts.
     */
    private final Lazy<DialogRequester> dialogViewModel = ServiceLocator.lazy(DialogRequester.class);
    private ComposeView composeHost;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Used as both the loading and the error image for the early header photo.
        Integer placeHolderImg = R.drawable.ic_placeholder_nopic;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_detail);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("");
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        // The name goes in the toolbar's own title, the one bindScrollTitle fades.
        toolbar.removeView(findViewById(R.id.toolbar_title));

        // May be null; then no request is started and multiStateLayout stays in the LOADING state
        // set below.
        final String userId = getIntent().getStringExtra(USER_ID);


        teamMemberLayout = findViewById(R.id.profile_team_member);
        websiteContainer = findViewById(R.id.social_media_website_container);
        websiteText = findViewById(R.id.website_text);
        twitterContainer = findViewById(R.id.social_media_twitter_container);
        twitterText = findViewById(R.id.twitter_text);
        goldenIcon = findViewById(R.id.icon_golden);
        circleBackground = findViewById(R.id.circleBackground);
        eventsAttendedView = findViewById(R.id.eventsAttendedView);
        headerView = findViewById(R.id.profile_header);
        photoView = (ImageView) findViewById(R.id.imageview_discover);
        teamMemberImage = (ImageView) findViewById(R.id.profile_team_member_image);
        nameView = (TextView) findViewById(R.id.profile_name);
        jobTitleView = (TextView) findViewById(R.id.profile_job_title);
        companyNameView = (TextView) findViewById(R.id.profile_company_name);
        recommendedView = findViewById(R.id.profile_recommended);
        recommendedView.setVisibility(View.GONE);
        favoriteIcon = (ImageView) findViewById(R.id.profile_button_favorite);
        multiStateLayout = findViewById(R.id.multi_state_layout);


        // Only the data layout shows in the NORMAL state. Retry reruns loadProfile with the userId
        // captured here, and the layout starts in LOADING until the first response arrives.
        multiStateLayout
                .setContentViewId(R.id.data_layout)
                .setTextById(R.id.error_layout_description, StringResources.getString("visitor.detail.error"))
                .setOnClickListenerById(R.id.error_layout_retry_button, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        loadProfile(userId);
                    }
                })
                .setState(LayoutState.LOADING);

        // With summary extras from the caller, the header is filled at once so it is not empty
        // during the fetch; populateProfile later overwrites these values with the loaded data.
        if (getIntent().getBooleanExtra(PROFILE_HAS_DATA, false)) {
            headerView.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlWithSize(getIntent().getStringExtra(PROFILE_PHOTO_URL), photoView, placeHolderImg, placeHolderImg);
            nameView.setText(
                    UiHelpers.joinThreeParts(
                            getIntent().getStringExtra(PROFILE_FIRST_NAME),
                            getIntent().getStringExtra(PROFILE_LAST_NAME),
                            getIntent().getStringExtra(PROFILE_LAST_NAME_2)
                    ));
            UiHelpers.setTextOrHide(jobTitleView, getIntent().getStringExtra(PROFILE_JOB_TITLE));
            UiHelpers.setTextOrHide(companyNameView, getIntent().getStringExtra(PROFILE_COMPANY_NAME));
            // A bare profile that carries only the user id, which is enough for the bookmark and
            // favorite checks before the full record exists.
            final RestProfileMinimal profile = new RestProfile();
            profile.setUserId(userId);
            // For a blocked profile the recommended view is not passed on, so it stays GONE as set
            // above.
            boolean isBlocked = getIntent().getBooleanExtra(PROFILE_BLOCKED, false);
            if (!isBlocked) {
                EntityViews.hideIfBookmarkedAsync(recommendedView, profile);
            }
            EntityViews.setFavoriteIconWithFlag(favoriteIcon, profile, true);
        } else {
            // Without extras the header stays hidden until populateProfile shows it.
            headerView.setVisibility(View.GONE);
        }

        if (userId != null) {
            loadProfile(userId);
            // Badges load on their own and do not wait for the profile request.
            eventsAttendedView.loadBadges(userId);

        }

        composeHost = findViewById(R.id.compose_dialog_host);
        // Connects the Compose host to the dialog requester so that the show calls made later in
        // this screen render here.
        ComposeDialogBridge.setDialogContent(composeHost, dialogViewModel.getValue());

        ViewGroup mainContent = findViewById(R.id.main_content);
        EntityViews.bindHeaderDefault(themeViewModel.getValue().getCommonState().getEventState(), mainContent);
        View appbar = findViewById(R.id.appbar);
        View bottomInset = findViewById(R.id.bottom_inset);
        // The app bar and the bottom spacer take the window insets as padding, so content clears
        // the system bars.
        WindowInsetsHelper.applyTopBottomPadding(appbar, bottomInset);
        WindowInsetsHelper.applyViewInsets(headerView, null);

    }


    /**
     * Runs a block or unblock request off the main thread. The caller sets LOADING before execute.
     * On success the returned list becomes the stored blocked list and the profile reloads, so
     * updateBlockButton sees the new state. On failure the content comes back with an error
     * dialog.
     */
    public class BlockUserTask extends AsyncTaskBase<Void, Void, BonaResponse> {

        private boolean block;
        private String userId;

        public BlockUserTask(boolean block, String userId) {
            this.block = block;
            this.userId = userId;
        }

        @Override
        public BonaResponse runInBackground(Void... param) {
            // block true calls fetchNetworkingByKey and false calls fetchNetworkingByName, each
            // with the same user id.
            if (block) {
                return BonaClient.fetchNetworkingByKey(userId);
            } else {
                return BonaClient.fetchNetworkingByName(userId);
            }
        }

        @Override
        public void onPostExecute(BonaResponse response) {
            super.onPostExecute(response);
            if (!ProfileDetailActivity.this.isAlive()) { // the result may arrive after the activity has been destroyed
                return;
            }
            if (response.isSuccess()) {
                // Replaces the blocked list held by UserProfile with the raw response data before
                // the reload.
                UserProfile.getInstance().setBlocked((List) response.getResponseData());
                // Keeps the spinner up during the reload; loadProfile then sets NORMAL or ERROR.
                multiStateLayout.setState(LayoutState.LOADING);
                loadProfile(userId);
            } else {
                // The profile is not reloaded here, so the block button keeps its earlier state.
                multiStateLayout.setState(LayoutState.NORMAL);
                DialogFactory.create(ProfileDetailActivity.this, StringResources.getString("visitor.detail.update.error")).show();
            }

        }
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }



    /**
     * Fills every section from the profile field, which must be non-null. It runs after each
     * successful load and again on every onResume. For that reason each list section removes its
     * old children before it adds new ones, and each section sets its own visibility in both
     * branches. A second call therefore rebuilds the screen and does not duplicate rows.
     */
    private void populateProfile() {
        Integer mediumPlaceHolderImg = R.drawable.ic_placeholder_nopic;

        if (hasPremiumVisuals) {
            goldenIcon.setVisibility(View.VISIBLE);
            circleBackground.setBackgroundResource(R.drawable.photo_mask);
        } else {
            goldenIcon.setVisibility(View.GONE);
            circleBackground.setBackground(null);
        }

        // The Twitter row shows only for a non-blank handle, so a handle of spaces hides it. Taps
        // go to openTwitterProfile, which reads the profile again at click time.
        if (profile.getTwitter() != null && !profile.getTwitter().trim().isEmpty()) {
            twitterContainer.setVisibility(View.VISIBLE);
            twitterText.setText(profile.getTwitter());
            twitterContainer.setClickable(true);
            twitterContainer.setFocusable(true);
            twitterContainer.setOnClickListener(this::openTwitterProfile);
        } else {
            twitterContainer.setVisibility(View.GONE);
        }

        // The website row follows the same non-blank rule as the Twitter row and opens through
        // openWebsite.
        if (profile.getCompanyWebsite() != null && !profile.getCompanyWebsite().trim().isEmpty()) {
            websiteContainer.setVisibility(View.VISIBLE);
            websiteText.setText(profile.getCompanyWebsite());
            websiteContainer.setClickable(true);
            websiteContainer.setFocusable(true);
            websiteContainer.setOnClickListener(this::openWebsite);
        } else {
            websiteContainer.setVisibility(View.GONE);
        }

        headerView.setVisibility(View.VISIBLE);

        setTitle(UiHelpers.joinThreeParts(profile.getFirstName(), profile.getLastName(), profile.getLastName2()));

        // These views are looked up on every call, which keeps the method usable whenever it is
        // called again.
        final ExpandableTextView aboutView = (ExpandableTextView) findViewById(R.id.profile_about_description);
        final ViewGroup buttonsView = (ViewGroup) findViewById(R.id.profile_buttons);
        notesLayout = (ViewGroup) findViewById(R.id.notes_layout);
        final ViewGroup interestsView = (ViewGroup) findViewById(R.id.profile_interests);
        final ViewGroup commonContactsView = (ViewGroup) findViewById(R.id.profile_common_contacts);



        ImageLoader.loadUrlWithSize(profile.getPhotoUrl(), photoView, mediumPlaceHolderImg, mediumPlaceHolderImg);
        nameView.setText(UiHelpers.joinThreeParts(profile.getFirstName(), profile.getLastName(), profile.getLastName2()));



        UiHelpers.setTextOrHide(jobTitleView, profile.getJobTitle());
        UiHelpers.setTextOrHide(companyNameView, profile.getCompanyName());


        // A null or empty biography shows a localized no-data message, so the about text is never
        // blank.
        if (!TextUtils.isEmpty(profile.getBiography())) {
            aboutView.setText(profile.getBiography());
        } else {
            aboutView.setText(StringResources.getString("common.section_more.no_data_message_return"));
        }

        final View chatButton = buttonsView.findViewById(R.id.profile_button_chat);
        final View meetingButton = buttonsView.findViewById(R.id.profile_button_meeting);
        final ViewGroup blockButton = ((ViewGroup)buttonsView.findViewById(R.id.profile_button_block));


        // Rebinds the favorite icon against the full profile, which replaces the id-only binding
        // made in onCreate.
        EntityViews.bindFavoriteButton(favoriteIcon, profile, true);
        EntityViews.bindEntityClick(notesLayout, profile, notesRepository);

        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The networking authority is checked at tap time, not at bind time, so the
                // current session decides each time; the meeting button does the same.
                if (SessionHolder.INSTANCE.getSessionManager().getAuthorities().getCanAccessNetworking()) {
                    BonaTypes.openChat(ProfileDetailActivity.this, profile.getUserId());
                } else {
                    showNetworkingDisabledDialog();
                }
            }
        });


        meetingButton.setOnClickListener(new View.OnClickListener() {

            // Returns Unit so it can serve as a Kotlin callback. cancelMeetingRequest and
            // confirmMeetingRequest both dismiss the dialog first and then open meeting creation
            // with priority false or true.
            private Unit cancelMeetingRequest() {
                dialogViewModel.getValue().dismissDialog();
                openMeetingRequest(false);
                return Unit.INSTANCE;
            }

            private Unit confirmMeetingRequest() {
                dialogViewModel.getValue().dismissDialog();
                openMeetingRequest(true);
                return Unit.INSTANCE;
            }

            @Override
            public void onClick(View v) {
                if (!SessionHolder.INSTANCE.getSessionManager().getAuthorities().getCanAccessNetworking()) {
                    showNetworkingDisabledDialog();
                } else {

                    // Casts the current connection params and assumes they are non-null. With
                    // booking disabled the request opens directly as non-priority. With booking
                    // enabled the user first picks between priority and normal.
                    SessionDetailInfo sessionDetailInfo = (SessionDetailInfo) interestsViewModel.getValue().getCommonState().getEventConnectionParams().getValue();
                    boolean userAttendingMOSC= sessionDetailInfo.isMeetingBookingEnabled();
                    if (!userAttendingMOSC){
                        openMeetingRequest(false);
                    }
                    else {
                        // ask whether the meeting request should be marked as priority
                        dialogViewModel.getValue().show(DialogModel.factory.createMeetingChoiceDialog(
                                interestsViewModel.getValue().getResourceProvider(),
                            ()->confirmMeetingRequest(),
                            ()->cancelMeetingRequest()));
                    }
                }
            }
        });

        blockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the spinner until BlockUserTask finishes. The current block state decides
                // the request: a user who is already blocked gets block=false, and any other user
                // gets block=true.
                multiStateLayout.setState(LayoutState.LOADING);
                if (ProfileNavigator.isBlocked(profile.getUserId())) {
                    Analytics.logEvent("nwk_contact_unblocked");
                    new BlockUserTask(false, profile.getUserId()).execute();
                } else {
                    Analytics.logEvent("nwk_contact_blocked");
                    new BlockUserTask(true, profile.getUserId()).execute();
                }
            }
        });


        // The country is looked up in the local database only when the profile has a country id;
        // otherwise it stays null.
        final Country country;
        if (profile.getCountryId() != null) {
            country = CountryMapper.toCountry(MainDatabaseHolder.instance.getDatabase().countryDao().getById(profile.getCountryId()));
        } else {
            country = null;
        }


        // The county id is converted to a long for findById, and a missing id skips the lookup.
        final County county;
        if (profile.getCountyId() != null) {
            county = CountyMapper.toCounty(MainDatabaseHolder.instance.getDatabase().countyDao().findById(profile.getCountyId().longValue()));
        } else {
            county = null;
        }


        // Show LOCATION
        if (country != null || !TextUtils.isEmpty(profile.getTown()) || county != null ||
                !TextUtils.isEmpty(profile.getTwitter()) || !TextUtils.isEmpty(profile.getCompanyWebsite())) {
            // Any one of the five fields shows the location row, but the text uses only town and
            // country. Town "Porto" with country "Portugal" gives "Porto - Portugal", a country
            // alone gives its name, and neither gives empty text. This method never hides the row;
            // updateBlockButton may hide it.
            final TextView location = (CustomMWCTextView) findViewById(R.id.profile_location);
            location.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            boolean hasTown = profile.getTown() != null && !profile.getTown().isEmpty();
            // The region part depends only on the country.
            boolean hasRegion = country != null ? true : false;
            if (hasTown) {
                sb.append(profile.getTown());
            }
            if (hasTown && hasRegion) {
                sb.append(" - ").append(country.getName());
            }
            if (!hasTown && hasRegion) {
                sb.append(country.getName());
            }
            location.setText(sb.toString());
        }

        // The team-member image shows only when an exhibitor record is found.
        // bindExhibitorItem is called even when the id is null.
        if (profile.getExhibitorId() != null) {
            // Only whether the converted exhibitor is null matters here; that alone decides
            // whether the team-member image shows.
            Object exhibitor = ExhibitorConverter.convert(MainDatabaseHolder.instance.getDatabase().exhibitorDao()
                    .getById(profile.getExhibitorId()), true);
            if (exhibitor != null) {
                teamMemberImage.setVisibility(View.VISIBLE);
            } else {
                teamMemberImage.setVisibility(View.GONE);
            }


        } else {
            teamMemberImage.setVisibility(View.GONE);
        }
        EntityViews.bindExhibitorItem(teamMemberLayout, profile.getExhibitorId());

        // Show INTEREST TAGS
        final long parentAreaOfInterestId = interestConfig.getValue().getInterestParentAoi();
        // The query takes these five parent ids, the ids of the profile's own interests and the
        // current event.
        final long parentAreasOfResponsibility = interestConfig.getValue().getInterestParentAor();
        final long parentJobFunctionId = interestConfig.getValue().getInterestParentJfu();
        final long parentPassTypeID = interestConfig.getValue().getInterestParentPasstype();
        final long parentCommittedAttendance = interestConfig.getValue().getInterestParentCma();

        List interestsEntities = MainDatabaseHolder.instance.getDatabase().interestDao().findProfileInterests(
                parentAreaOfInterestId,
                parentAreasOfResponsibility,
                parentJobFunctionId,
                parentPassTypeID,
                parentCommittedAttendance,
                ProfileInterestMapper.toIds(profile.getInterests()),
                CurrentEvent.now()
        );
        List interests = InterestMapper.toInterests(interestsEntities);

        // An empty result hides the whole interests section.
        if (!interests.isEmpty()) {
            interestsView.setVisibility(View.VISIBLE);
            final InterestsLayout interestContainer = (InterestsLayout) interestsView.findViewById(R.id.profile_interests_container);
            final View showAllButton = interestsView.findViewById(R.id.profile_interests_more_button);

            // Hands ListItemViews the container, its add and show-all buttons, the loaded
            // interests and the shared common state.
            ListItemViews.addRecommendedInterests(
                    this,
                    interestContainer,
                    interestsView.findViewById(R.id.profile_interests_add_button),
                    showAllButton,
                    interests,
                    "profile",
                    true,
                    4,
                    true,
                    "attendees",
                    this.interestsViewModel.getValue().getCommonState());


        } else {
            interestsView.setVisibility(View.GONE);
        }


        // Show COMMON CONTACTS
        final List<RestProfile> commonContacts = profile.getDetailedContacts();
        // A null or empty contacts list hides the section. Otherwise the header shows the count,
        // for example 3 contacts formatted into the in-common string.
        if (commonContacts != null && !commonContacts.isEmpty()) {
            commonContactsView.setVisibility(View.VISIBLE);

            ((TextView) commonContactsView.findViewById(R.id.common_contacts_header))
                    .setText(StringResources.getString("network.followers.in_common", commonContacts.size()));

            // Removes the children from index 2 onward and keeps the first two, so a repeated
            // populateProfile does not stack old contact rows.
            ListItemViews.removeViewsFrom(commonContactsView, 2);
            // A divider goes before every contact except the first, so 3 contacts give 3 rows and
            // 2 dividers.
            boolean first = true;
            for (final RestProfile contact : commonContacts) {
                if (!first) {
                    View.inflate(this, R.layout.generic_divider_gray, commonContactsView);
                }
                first = false;

                ListItemViews.addProfileItem(this, commonContactsView, contact, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the tapped contact in a new profile screen, with false passed as
                        // the flag.
                        ProfileNavigator.openProfile(ProfileDetailActivity.this, contact, false);
                    }
                });
            }
        } else {
            commonContactsView.setVisibility(View.GONE);
        }


        // The responsibility, committed-attendance and job-function sections follow one pattern.
        // The profile's interests are filtered by the matching parent id, the list is cleared from
        // index 0, one item is added per interest, and the list starts collapsed. With no matches
        // the section is hidden.
        final ViewGroup aorContainer = (ViewGroup) findViewById(R.id.profile_aor);
        List<DisplayableInterest> aorInterests = InterestConverter.toDisplayableInterests(profile.getInterests(), interestConfig.getValue().getInterestParentAor());
        if (aorInterests.size() > 0) {
            aorContainer.setVisibility(View.VISIBLE);
            ExpandableFlowLayout aorList = (ExpandableFlowLayout) aorContainer.findViewById(R.id.profile_aor_list);
            ListItemViews.removeViewsFrom(aorList, 0);
            for (DisplayableInterest interest : aorInterests) {
                ListItemViews.addInterestItem(this, aorList, interest);
            }
            aorList.setExpanded(false);
        } else {
            aorContainer.setVisibility(View.GONE);
        }



        // Same pattern as the responsibility section, keyed on the committed-attendance parent id.
        final ViewGroup cmaContainer = (ViewGroup) findViewById(R.id.profile_cma);
        List<DisplayableInterest> cmaInterests = InterestConverter.toDisplayableInterests(profile.getInterests(), interestConfig.getValue().getInterestParentCma());
        if (cmaInterests.size() > 0) {
            cmaContainer.setVisibility(View.VISIBLE);
            ExpandableFlowLayout cmaList = (ExpandableFlowLayout) cmaContainer.findViewById(R.id.profile_cma_list);
            ListItemViews.removeViewsFrom(cmaList, 0);
            for (DisplayableInterest interest : cmaInterests) {
                ListItemViews.addInterestItem(this, cmaList, interest);
            }
            cmaList.setExpanded(false);
        } else {
            cmaContainer.setVisibility(View.GONE);
        }


        // Same pattern, keyed on the job-function parent id.
        final ViewGroup jfuContainer = (ViewGroup) findViewById(R.id.profile_jfu);
        List<DisplayableInterest> jfuInterests = InterestConverter.toDisplayableInterests(profile.getInterests(), interestConfig.getValue().getInterestParentJfu());
        if (jfuInterests.size() > 0) {
            jfuContainer.setVisibility(View.VISIBLE);
            ExpandableFlowLayout jfuList = (ExpandableFlowLayout) jfuContainer.findViewById(R.id.profile_jfu_list);
            ListItemViews.removeViewsFrom(jfuList, 0);
            for (DisplayableInterest interest : jfuInterests) {
                ListItemViews.addInterestItem(this, jfuList, interest);
            }
            jfuList.setExpanded(false);
        } else {
            jfuContainer.setVisibility(View.GONE);
        }

        // Must run after the click listeners above are attached, because View.setOnClickListener
        // makes a view clickable again. That would undo the setClickable(false) applied here to
        // chat and meeting.
        updateBlockButton();
        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        // Bound once laid out, so the name's place on screen is known.
        OneShotPreDrawListener.add(scrollView, () -> ToolbarTitleHelper.bindScrollTitle(toolbar, scrollView, nameView));
        // notesLayout was assigned earlier in this method, so the color check can use it.
        updateNotesTextColor();
    }


    /**
     * For a blocked user this hides the about, location, interests, common-contacts and
     * recommended views and shows the unblock icon and text. Chat and meeting stay visible but
     * stop responding. Otherwise it shows the block label and, for a hidden profile, hides the
     * same sections and removes chat and meeting entirely.
     */
    private void updateBlockButton() {
        if (profile != null && ProfileNavigator.isBlocked(profile.getUserId())) {
            findViewById(R.id.profile_about).setVisibility(View.GONE);
            findViewById(R.id.profile_location).setVisibility(View.GONE);
            findViewById(R.id.profile_interests).setVisibility(View.GONE);
            findViewById(R.id.profile_common_contacts).setVisibility(View.GONE);
            findViewById(R.id.profile_recommended).setVisibility(View.GONE);
            ((ImageView)findViewById(R.id.profile_button_block_icon)).setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_vector_profile_blocked, MwcApplication.requireInstance().getTheme()));
            ((CustomMWCTextView)findViewById(R.id.profile_button_block_text)).setText(StringResources.getString("network.profile.unblock.button"));
            findViewById(R.id.profile_button_chat).setClickable(false);
            findViewById(R.id.profile_button_meeting).setClickable(false);

        } else {
            ((ImageView)findViewById(R.id.profile_button_block_icon)).setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_iconnetworkingblock, MwcApplication.requireInstance().getTheme()));
            ((CustomMWCTextView)findViewById(R.id.profile_button_block_text)).setText(StringResources.getString("network.profile.block.button"));
            // The full profile is passed here, so a matching bookmark can hide the recommended
            // view again after populateProfile.
            EntityViews.hideIfBookmarkedAsync(recommendedView, profile);

            if(profile != null && ProfileNavigator.isHidden(profile)){
                findViewById(R.id.profile_about).setVisibility(View.GONE);
                findViewById(R.id.profile_location).setVisibility(View.GONE);
                findViewById(R.id.profile_interests).setVisibility(View.GONE);
                findViewById(R.id.profile_common_contacts).setVisibility(View.GONE);
                findViewById(R.id.profile_button_chat).setClickable(false);
                findViewById(R.id.profile_button_chat).setVisibility(View.GONE);
                findViewById(R.id.profile_button_meeting).setClickable(false);
                findViewById(R.id.profile_button_meeting).setVisibility(View.GONE);
            }else{
                // Only the about section and the two buttons' clickability are restored in this
                // branch; each section's own code in populateProfile sets the other visibilities.
                findViewById(R.id.profile_about).setVisibility(View.VISIBLE);
                findViewById(R.id.profile_button_chat).setClickable(true);
                findViewById(R.id.profile_button_meeting).setClickable(true);
            }
        }
    }

    /**
     * Called from onResume on a new thread. It records a sync event with the recommended flag and
     * logs the detail event. The name parts are joined with single spaces, for example first, last
     * and second last name give "First Last Second".
     */
    private void recordAttendeeView() {
        boolean recommended = EntityFlags.hasProfile(profile.getUserId());
        recordSyncEvent(profile.getId(), EntityType.ATTENDEE, recommended);
        Analytics.logEventWithParams("nwk_attendee_detail", ParamsBuilder.empty()
                .putString("attendee_name", profile.getFirstName() + " " + profile.getLastName() + " " + profile.getLastName2())
                .putString("attendee_id", String.valueOf(profile.getId()))
                .putString("is_recommended", recommended ? "true" : "false")
                .getValues());
    }

    /**
     * Used as a method reference by the Twitter row; it reads the profile's handle at tap time.
     */
    public final void openTwitterProfile(View v) {
        UiHelpers.openTwitter(ProfileDetailActivity.this, profile.getTwitter());
    }

    /**
     * Used as a method reference by the website row; it reads the company website at tap time.
     */
    public final void openWebsite(View v) {
        UiHelpers.openWebUrl(ProfileDetailActivity.this, profile.getCompanyWebsite());
    }

    /**
     * The fetch and syncProfileAttributes both run on the worker thread before the result returns.
     * On the main thread a success stores the premium flag and the mapped profile, starts
     * syncAttendeeData on a new thread, populates the views and shows the content. Codes 501 and
     * 305 close the screen with a toast, and any other failure shows the error state with retry.
     */
    private void loadProfile(final String userId) {
        new AsyncTaskBase<Void, Void, BonaResponse>() {

            @Override
            public BonaResponse runInBackground(Void... param) {
                BonaResponse response = BonaClient.fetchNetworkingGroup(userId, true);
                sessionStore.syncProfileAttributes();
                return response;
            }

            @Override
            public void onPostExecute(BonaResponse response) {
                if (!ProfileDetailActivity.this.isAlive()) { // the result may arrive after the activity has been destroyed
                    return;
                }
                if (response.isSuccess()) {

                    // The premium flag changes only when authorities are present, so a response
                    // without them keeps the earlier value.
                    if(((ProfileResponse) response.getResponseData()).getAuthorities() != null){
                        hasPremiumVisuals = ((ProfileResponse) response.getResponseData()).getAuthorities().getHasPremiumVisuals();
                    }
                    profile = ProfileMapper.INSTANCE.toRestProfile((ProfileResponse) response.getResponseData());


                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            syncAttendeeData();
                        }
                    }).start();

                    // Runs after the profile field is assigned, because populateProfile reads it
                    // immediately.
                    populateProfile();

                    multiStateLayout.setState(LayoutState.NORMAL);

                } else if (response.getErrorData().getCode() == 501 || response.getErrorData().getCode() == 305) {

                    // The toast uses the application context, which outlives this activity as it
                    // finishes on the next line.
                    Toast.makeText(getApplicationContext(), StringResources.getString("errorcode.20305"), Toast.LENGTH_LONG).show();
                    ProfileDetailActivity.this.finish();
                } else {
                    multiStateLayout.setState(LayoutState.ERROR);
                }
            }

        }
                .execute();
    }


    /**
     * Does the same recording and analytics as recordAttendeeView, once for each successful load,
     * on the thread started in loadProfile.
     */
    private void syncAttendeeData() {
        boolean isRecommended = EntityFlags.hasProfile(profile.getUserId());
        recordSyncEvent(profile.getId(), EntityType.ATTENDEE, isRecommended);
        Map<String, String> params =
                ParamsBuilder.empty()
                        .putString("attendee_name", profile.getFirstName() + " " + profile.getLastName() + " " + profile.getLastName2())
                        .putString("attendee_id", String.valueOf(profile.getId()))
                        .putString("is_recommended", isRecommended ? "true" : "false")
                        .getValues();
        Analytics.logEventWithParams("nwk_attendee_detail",
                params
        );

    }

    /**
     * Does nothing until a profile is loaded. Otherwise it converts the profile to a contact and
     * opens meeting creation with the given priority and false for the other flag.
     */
    private void openMeetingRequest(boolean markAsPriority) {
        if (this.profile != null) {
            BonaTypes.openMeetingCreation(ProfileDetailActivity.this, ProfileMapperKt.toContact(this.profile), false, markAsPriority);
        }
    }

    /**
     * Compares the current note text with the localized placeholder. The placeholder itself shows
     * in teal and any other text, such as a saved note, shows in black.
     */
    public void updateNotesTextColor() {
        CustomMWCTextView notesLayoutText = notesLayout.findViewById(R.id.notes_layout_text);
        if (!notesLayoutText.getText().equals(StringResources.getString("notes.placeholder"))) {
            notesLayoutText.setTextColor(Color.BLACK);
        } else {
            notesLayoutText.setTextColor(ContextCompat.getColor(this, R.color.green_teal));
        }
    }

    private void showNetworkingDisabledDialog() {
        DialogFactory.create(this, StringResources.getString("network.error.networking.disabled")).show();
    }

    /**
     * Sets result code 101 with an empty intent before super finishes the activity, so the caller
     * receives it. The toolbar's up button also comes here, so both paths return 101.
     */
    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        setResult(101, result);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home or up item is handled here; every other item goes to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the fragment's dialog only if it exists and is showing, and then drops the
        // reference.
        if (dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
            dialogFragment.getDialog().dismiss();
            dialogFragment = null;
        }
    }

    @Override
    public void onResume() {
        // Logs the screen view on every resume, including the first one.
        super.onResume();
        Analytics.logScreen("network_attendee_detail", getClass());

        // On first launch the profile is still null and only loadProfile's result populates the
        // views. Later resumes record the view on a new thread and rebuild the views from the
        // cached profile without fetching it again.
        if (profile != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    recordAttendeeView();
                }
            }).start();
            populateProfile();

        }
    }



    /**
     * Intent extra keys. The caller passes USER_ID, and it may pass PROFILE_HAS_DATA with the
     * name, photo, job, company and blocked extras so onCreate can fill the header early.
     */
    public static final String PROFILE_HAS_DATA = "hasData";
    public static final String PROFILE_BLOCKED = "profileBlocked";
    public static final String PROFILE_PHOTO_URL = "profilePhotoUrl";
    public static final String PROFILE_FIRST_NAME = "profileFirstName";
    public static final String PROFILE_LAST_NAME = "profileLastName";
    public static final String PROFILE_LAST_NAME_2 = "profileLastName2";
    public static final String PROFILE_JOB_TITLE = "profileJobTitle";
    public static final String PROFILE_COMPANY_NAME = "profileCompanyName";
    public static final String USER_ID = "userId";
}
