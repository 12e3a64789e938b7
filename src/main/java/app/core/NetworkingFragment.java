/*
 * Drives a networking screen that shows the user's own profile header, navigation buttons with
 * count badges and a short list of suggested profiles, and adapts it to login state, connectivity
 * and networking permission. The refresh, profile and badge event handlers, onResume and the
 * opt-in callback all lead into refreshNetworkingState, which chooses the logged-out, offline or
 * online layout and, when networking is enabled, calls loadContactsIfNeeded. That method either
 * re-renders the current contacts list or calls fetchContacts, whose background task merges cached
 * recommendations with random search results into contacts and recommendedByUserId before
 * renderContactList draws them on the main thread. A stored "last_networking_update" timestamp
 * limits how often a reload happens, and loadingContacts stops loads from overlapping. The status
 * bar icon colour follows the scroll position, compared against the measured search area height
 * and the top inset.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.widget.NestedScrollView;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.components.MultiStateLayout;
import com.garvivan.mwcapp.components.NetworkingSwitch;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.SearchProfilesResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestAuthorities;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlinx.coroutines.flow.MutableSharedFlow;
import org.koin.core.qualifier.StringQualifier;

import core.BonaClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetworkingFragment extends EventBusActivity implements NetworkingSwitch.OptInCallback {
    /**
     * True while a fetch or re-render is in progress; loadContactsIfNeeded returns at once while
     * it is set. onResume clears it when the pending task was cancelled, so a later refresh can
     * start a new load.
     */
    private boolean loadingContacts = false;
    private LinearLayout contactsLayout;
    private BadgeSyncController networkingViewModel;
    /**
     * Profiles shown in the list. fetchContacts resets it to an empty list, and the background
     * task later replaces it with the filled list.
     */
    private List<RestProfile> contacts;
    /**
     * Progress dialog opened for MessageEvent type 2; dismissDialog closes it.
     */
    private Dialog dialog = null;
    /**
     * Combined height of the search layout and the networking-enabled layout, measured once after
     * layout; part of the scroll threshold for the status bar colour.
     */
    private int searchLayoutsHeight = 0;
    /**
     * Top system bar inset taken from onApplyInsets; stays 0 until the first insets arrive.
     */
    private int statusBarHeight = 0;
    /**
     * Maps a userId to true when the profile came from the recommendation cache and to false when
     * it came from random search. It is written on the background thread and read in
     * renderContactList, so every access synchronizes on the map; fetchContacts adds to it but
     * does not clear it.
     */
    private HashMap<String, Boolean> recommendedByUserId = new HashMap<>();
    protected CustomMWCTextView myProfileName;
    protected CustomMWCTextView myProfileJobTitle;
    protected CustomMWCTextView myProfileCompany;
    protected View contactsLoadingLayout;
    ProgressBar photoProgress;
    LinearLayout normalLayout;
    MultiStateLayout multiStateLayout;
    private Lazy<MutableSharedFlow<Object>> sendbirdMessagesFlow;
    /**
     * Receives whether networking is usable (access allowed and enabled by the user) from
     * onResume, onOptIn and the BadgeEvent handler.
     */
    private Lazy<MutableSharedFlow<Object>> networkingFlow;
    private Lazy<NoopContinuation> networkingSignal;
    private CardView seeAllCard;
    private NestedScrollView scrollView;
    private ImageView premiumBadge;
    private FrameLayout circleBackground;
    private ScreenNavigator router;
    private View bottomSpace;

    /**
     * OnScroll lets the scroll position choose the icon colour on each scroll; Light and Dark fix
     * it, but only when applyStatusBarMode runs from setupViews, so those two must be set before
     * the view is created.
     */
    public enum StatusBarMode {
        OnScroll, Light, Dark
    }

    /**
     * All subscribers run on the main thread because each of them touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkingRefreshEvent event) {
        refreshNetworkingState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileUpdateEvent event) {
        refreshNetworkingState();
        updatePremiumVisuals();
    }

    /**
     * Re-evaluates the screen, publishes the current availability, then starts a PreloadTask that
     * reads the recommendation cache off the main thread and redraws the existing list. onOptIn
     * posts this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BadgeEvent event) {
        refreshNetworkingState();
        networkingFlow.getValue().emit(authorities.getCanAccessNetworking() && UserProfile.getInstance().isNetworkingEnabled(), networkingSignal.getValue());
        new PreloadTask().execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

        // Type 2 replaces any showing dialog with a new progress dialog; types 0 and 1 only close
        // it; any other type leaves the dialog as it is. Every event is logged afterwards.
        switch (event.getType()) {
            case 0 : {
                dismissDialog();
                break;
            }

            case 2 : {
                dismissDialog();
                dialog = DialogUtils.showProgressDialog(getContext());
                dialog.show();
                break;
            }

            case 1 : {
                dismissDialog();
                break;
            }
        }
        Log.d("FAV_TG", event.toString());

    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    NetworkingSwitch networkingSwitch;
    View rootView;
    /**
     * Supplies the follower and meeting counts read by the badge methods.
     */
    private Lazy<BadgeCountManager> countsProvider = ServiceLocator.inject(BadgeCountManager.class);
    private Lazy<AppConfig> configProvider = ServiceLocator.inject(AppConfig.class);
    private Lazy<AppControllers> repositoryProvider = ServiceLocator.inject(AppControllers.class);
    private boolean resumed = false;
    /**
     * Captured at construction and read again in onResume; most visibility choices use this cached
     * copy.
     */
    private RestAuthorities authorities = SessionHolder.INSTANCE.getSessionManager().getAuthorities();
    /**
     * Profile to open once networking turns out to be available; only the one-argument constructor
     * sets it.
     */
    private String targetUserId = null;
    /**
     * The current contacts fetch, kept so onPause can cancel it and onResume can see whether it
     * was cancelled.
     */
    private AsyncTaskBase pendingTask = null;
    private ImageView myProfileImage;
    private ImageView myProfileTeamMemberImage;
    private StatusBarMode statusBarMode = StatusBarMode.OnScroll;
    private WindowInsetsControllerCompat insetsController;

    /**
     * Looks up the two shared flows by string qualifier and the signal lazily; the navigator is
     * resolved at once through getValue.
     */
    public NetworkingFragment() {
        this.sendbirdMessagesFlow = (Lazy) ServiceLocator.injectQualified(MutableSharedFlow.class, new StringQualifier("sendbirdMessagesSharedFlow"));
        this.networkingFlow = (Lazy) ServiceLocator.injectQualified(MutableSharedFlow.class, new StringQualifier("networkingSharedFlow"));
        this.networkingSignal = ServiceLocator.inject(NoopContinuation.class);
        this.router = ServiceLocator.inject(ScreenNavigator.class).getValue();

    }

    /**
     * Same lookups as the default constructor, plus the user id that openEntryPointDelayed opens
     * after a delay.
     */
    public NetworkingFragment(String uidFromAttendeeToProfile) {
        this.sendbirdMessagesFlow = (Lazy) ServiceLocator.injectQualified(MutableSharedFlow.class, new StringQualifier("sendbirdMessagesSharedFlow"));
        this.networkingFlow = (Lazy) ServiceLocator.injectQualified(MutableSharedFlow.class, new StringQualifier("networkingSharedFlow"));
        this.networkingSignal = ServiceLocator.inject(NoopContinuation.class);
        this.router = ServiceLocator.inject(ScreenNavigator.class).getValue();
        targetUserId = uidFromAttendeeToProfile;
    }

    /**
     * The insets controller must exist before setupViews, because applyStatusBarMode there uses
     * it. The layout starts in LOADING, and every branch of refreshNetworkingState later switches
     * it to NORMAL.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = requireActivity().getWindow();
        insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // The observer is not kept in a field; syncStatusBarWithScroll is passed to it as its
        // callback.
        new TabShownObserver(this, FeatureConfig.getNetworkingCount(), this::syncStatusBarWithScroll);

        rootView = inflater.inflate(R.layout.fragment_networking, container, false);
        scrollView = rootView.findViewById(R.id.scroll_view);
        premiumBadge = rootView.findViewById(R.id.premium);
        circleBackground = rootView.findViewById(R.id.circleBackground);
        contactsLayout = rootView.findViewById(R.id.networking_contacts_layout);
        multiStateLayout = rootView.findViewById(R.id.multi_state_layout);
        seeAllCard = rootView.findViewById(R.id.seeAllContainer);
        contactsLoadingLayout = rootView.findViewById(R.id.networking_contacts_loading_layout);
        networkingSwitch = rootView.findViewById(R.id.networking_switch);
        networkingSwitch.setOptInListener(this);
        rootView.findViewById(R.id.networking_badge_messaging).setVisibility(View.GONE);
        normalLayout = rootView.findViewById(R.id.fragment_networking_normal);
        multiStateLayout.setContentView(normalLayout);
        multiStateLayout.setState(LayoutState.LOADING);
        setupViews();
        updatePremiumVisuals();
        // Running fetchContacts here fills contacts before onResume's refresh calls
        // loadContactsIfNeeded, which reads contacts.size().
        fetchContacts();
        // Must be assigned before observeMessageBadge below and before onResume, both of which use
        // it.
        networkingViewModel = (BadgeSyncController) ServiceLocator.injectQualified(BadgeSyncController.class, null).getValue();
        this.observeMessageBadge();
        ViewCompat.setOnApplyWindowInsetsListener(rootView, this::onApplyInsets);
        return rootView;
    }

    /**
     * Cancels an unfinished fetch; onLoaded checks isCancelled, so the cancelled result is not
     * rendered. loadingContacts stays set until onResume resets it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (pendingTask != null && !pendingTask.isCancelled() && !pendingTask.isFinished()) {
            pendingTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Authorities are read again on every resume, so the emitted availability and the later
        // visibility choices use the current session values.
        this.authorities = SessionHolder.INSTANCE.getSessionManager().getAuthorities();
        networkingFlow.getValue().emit(authorities.getCanAccessNetworking() && UserProfile.getInstance().isNetworkingEnabled(), networkingSignal.getValue());
        // From now on updateNetworkingUi re-enables the switch dialogs.
        resumed = true;
        networkingViewModel.refreshProfileAndBadge();
        if (pendingTask != null && pendingTask.isCancelled()) {
            loadingContacts = false;
        }
        refreshNetworkingState();
        updateProfileHeader();
        updatePremiumVisuals();
    }

    private void setupViews() {
        // The search bar, the search field and the search icon share one listener, so all three
        // open the same search destination.
        final View.OnClickListener listenerSearch = this::onSearchClicked;
        final View.OnClickListener listenerMessaging = this::onMessagingClicked;
        final View.OnClickListener listenerMeetings = this::onMeetingsClicked;
        final View.OnClickListener listenerContacts = this::onMyContactsClicked;
        final View.OnClickListener listenerFollowers = this::onFollowersClicked;
        rootView.findViewById(R.id.materialSearchBar).setOnClickListener(listenerSearch);
        rootView.findViewById(R.id.search).setOnClickListener(listenerSearch);
        rootView.findViewById(R.id.iconSearch).setOnClickListener(listenerSearch);
        setupListeners();
        rootView.findViewById(R.id.networking_button_messaging).setOnClickListener(listenerMessaging);
        rootView.findViewById(R.id.networking_button_meetings).setOnClickListener(listenerMeetings);
        rootView.findViewById(R.id.networking_button_mycontacts).setOnClickListener(listenerContacts);
        rootView.findViewById(R.id.networking_button_followers).setOnClickListener(listenerFollowers);
        rootView.findViewById(R.id.networking_enabled_layout).setOnClickListener(this::onNetworkingEnabledClicked);
        // Opens the Toggles destination, which the search listener also uses, here with no
        // arguments.
        rootView.findViewById(R.id.networking_contacts_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isActivityAlive()) {
                    router.navigate(getActivity(), new Destination.Toggles());
                }
            }
        });

        myProfileImage = rootView.findViewById(R.id.networking_my_profile_image);
        myProfileTeamMemberImage = rootView.findViewById(R.id.networking_my_profile_team_member);
        photoProgress = rootView.findViewById(R.id.networking_photo_progress);
        myProfileName = rootView.findViewById(R.id.networking_my_profile_name);
        myProfileJobTitle = rootView.findViewById(R.id.networking_my_profile_job_title);
        myProfileCompany = rootView.findViewById(R.id.networking_my_profile_company_name);
        FrameLayout container = rootView.findViewById(R.id.root_layout);
        // Binds the common header views of the current event state into the root container.
        EntityViews.bindHeaderDefault(repositoryProvider.getValue().getCommonState().getEventState(), container);
        updateNetworkingUi();
        applyStatusBarMode();
        initBottomSpace();
    }

    /**
     * Collects the event connection parameters flow; each emitted value shows or hides the bottom
     * spacer through updateBottomSpace.
     */
    private void initBottomSpace() {
        bottomSpace = rootView.findViewById(R.id.bottom_space);
        SendbirdMessageCollector.collectFlow(
                repositoryProvider.getValue().getCommonState().getEventConnectionParams(),
                (connectionParams) -> updateBottomSpace((SessionDetailInfo) connectionParams)
        );
    }

    private void updateBottomSpace(SessionDetailInfo connectionParams) {
        // The spacer is shown only while isDapActive is true and is removed from layout otherwise.
        if (connectionParams.isDapActive()) {
            bottomSpace.setVisibility(View.VISIBLE);
        } else {
            bottomSpace.setVisibility(View.GONE);
        }
    }

    /**
     * Both steps need the inflated views: one measures the search area, the other reacts to
     * scrolling.
     */
    private void setupListeners() {
        measureSearchLayouts();
        setupScrollListener();
    }

    /**
     * Aligns the search field, the "see all" card, the switch and the header with the stored
     * networking flag and the access rights.
     */
    private void updateNetworkingUi() {
        final UserProfile profile = UserProfile.getInstance();

        updateProfileHeader();
        // setChecked runs with the switch dialogs off, and they are turned back on only after the
        // first onResume, so matching the switch to the stored value does not go through them.
        networkingSwitch.setEnableDialogs(false);
        if (UserProfile.getInstance().isNetworkingEnabled()) {
            rootView.findViewById(R.id.search).setVisibility(View.VISIBLE);
            seeAllCard.setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.search).setVisibility(View.GONE);
            seeAllCard.setVisibility(View.GONE);
        }
        networkingSwitch.setChecked(UserProfile.getInstance().isNetworkingEnabled());
        if (resumed) {
            networkingSwitch.setEnableDialogs(true);
        }
        // The full header and a possible profile jump need both the user's opt-in and the access
        // right; otherwise the message tells "disabled" apart from "not allowed".
        if (profile.isNetworkingEnabled() && authorities.getCanAccessNetworking()) {
            showNetworkingAvailable();
            openEntryPointDelayed();
        } else {
            showNetworkingUnavailable(authorities.getCanAccessNetworking());
        }
    }

    /**
     * Reuses the current list unless the interval has passed or the list is empty. With a refresh
     * time of 300000 ms and a last update at 1000000, a call at 1200000 gives 1000000 < 900000,
     * false, and re-renders; a call at 1400000 gives 1000000 < 1100000, true, and fetches. With no
     * stored value the default 0 makes the check true.
     */
    private void loadContactsIfNeeded() {
        if (loadingContacts) {
            return;
        }

        boolean enoughTimePassedForReload = Preferences.getLong("last_networking_update", 0L) < (new Date()).getTime() - configProvider.getValue().getRefreshTimeMillis();

        if (enoughTimePassedForReload || contacts.size() == 0) {
            fetchContacts();
        } else {
            // The re-render runs synchronously with loadingContacts set for its duration and
            // cleared afterwards.
            loadingContacts = true;
            int contactsRenderedCount = renderContactList();
            seeAllCard.setVisibility(View.VISIBLE);
            contactsLoadingLayout.setVisibility(View.GONE);
            if (contacts.size() == 0 || contactsRenderedCount == 0) {
                rootView.findViewById(R.id.networking_offline_text).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.networking_offline_text)).setText(StringResources.getString("networking.contacts.no_contacts"));
                contactsLayout.setVisibility(View.GONE);
            }
            loadingContacts = false;
        }
    }


    /**
     * A count above 99 shows the maximum label, 1 to 99 is formatted with Locale.US, and 0 or less
     * hides and clears the badge. For example 150 gives the maximum label and 42 gives "42".
     */
    private void updateMessagesBadge(Integer count) {
        Log.d("TAG_SND", "SND _ Collect " + count);
        if(count>0){
            final String result = count > 99 ? StringResources.getString("networking.badgecount.maximum") : String.format(Locale.US,"%d", count);

            ((TextView) rootView.findViewById(R.id.networking_badge_messaging)).setText(result);
            rootView.findViewById(R.id.networking_badge_messaging).setVisibility(View.VISIBLE);
        }else {
            rootView.findViewById(R.id.networking_badge_messaging).setVisibility(View.GONE);
            ((TextView) rootView.findViewById(R.id.networking_badge_messaging)).setText("");
        }
    }

    /**
     * Same thresholds as the messaging badge, using the follower count from countsProvider.
     */
    private void updateFollowersBadge(){
        int followersCount = countsProvider.getValue().getFollowersCount();

        if(followersCount>0){
            final String result = followersCount > 99 ? StringResources.getString("networking.badgecount.maximum") : String.format(Locale.US,"%d", followersCount);

            ((TextView) rootView.findViewById(R.id.networking_badge_followers)).setText(result);
            rootView.findViewById(R.id.networking_badge_followers).setVisibility(View.VISIBLE);
        }else{
            rootView.findViewById(R.id.networking_badge_followers).setVisibility(View.GONE);
            ((TextView) rootView.findViewById(R.id.networking_badge_followers)).setText("");
        }
    }

    /**
     * Same thresholds as the messaging badge, using the meeting count from countsProvider.
     */
    private void updateMeetingsBadge(){
        int meetingsCount = countsProvider.getValue().getMeetingsCount();

        if(meetingsCount>0){
            final String result = meetingsCount > 99 ? StringResources.getString("networking.badgecount.maximum") : String.format(Locale.US,"%d", meetingsCount);

            ((TextView) rootView.findViewById(R.id.networking_badge_meeting)).setText(result);
            rootView.findViewById(R.id.networking_badge_meeting).setVisibility(View.VISIBLE);
        }else{
            rootView.findViewById(R.id.networking_badge_meeting).setVisibility(View.GONE);
            ((TextView) rootView.findViewById(R.id.networking_badge_meeting)).setText("");
        }
    }

    /**
     * Fills the header from the UserProfile singleton; the name joins three name parts, and job
     * title and company go through setTextOrHide.
     */
    private void updateProfileHeader() {
        Integer placeHolderDrawableRes = R.drawable.ic_placeholder_nopic;
        final UserProfile profile = UserProfile.getInstance();

        myProfileName.setText(UiHelpers.joinThreeParts(profile.getFirstName(), profile.getLastName(), profile.getLastName2()));
        UiHelpers.setTextOrHide(myProfileJobTitle, profile.getJobTitle());
        UiHelpers.setTextOrHide(myProfileCompany, profile.getCompanyName());
        // When connected, the photo is loaded, the image cache is cleared, and the photo is loaded
        // again below; when offline only the second load runs.
        if (NetworkChecker.isConnected()) {
            ImageLoader.loadWithProgress(profile.getPhotoUrl(), myProfileImage, placeHolderDrawableRes, placeHolderDrawableRes, photoProgress);
            ImageLoader.clearCache(getContext());
        }
        ImageLoader.loadWithProgress(profile.getPhotoUrl(), myProfileImage, placeHolderDrawableRes, placeHolderDrawableRes, photoProgress);
        // The team member icon shows only when the exhibitor id is found in the local database and
        // converts to a model. The lookup runs synchronously on the calling thread, and when the
        // exhibitor id is null the icon's visibility is left unchanged.
        if(profile.getExhibitorId()!=null){
            Exhibitor exhibitorEntity =  MainDatabaseHolder
                    .instance
                    .getDatabase()
                    .exhibitorDao()
                    .getById(profile.getExhibitorId());

            com.garvivan.mwcapp.domainentities.entities.Exhibitor eModel = exhibitorEntity==null?null:ExhibitorConverter.toExhibitor(exhibitorEntity, true);
            if(eModel!=null){
                myProfileTeamMemberImage.setVisibility(View.VISIBLE);
            }else{
                myProfileTeamMemberImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks one of three states: logged out (header hidden, switch off), offline (connection
     * message, header hidden, profile still refreshed) or online (full networking UI plus a
     * possible contacts load).
     */
    private void refreshNetworkingState() {
        if (!UserProfile.isLoggedIn()) {
            setHeaderVisible(false);
            networkingSwitch.setEnabled(false);
            multiStateLayout.setState(LayoutState.NORMAL);
            contactsLoadingLayout.setVisibility(View.GONE);
            return;
        }

        if (!NetworkChecker.isConnected()) {

            rootView.findViewById(R.id.networking_offline_text).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.networking_offline_text)).setText(StringResources.getString("network.error.connection"));
            setHeaderVisible(false);
            networkingSwitch.setEnabled(false);
            multiStateLayout.setState(LayoutState.NORMAL);
            updateProfileHeader();
            contactsLoadingLayout.setVisibility(View.GONE);

        } else {
            rootView.findViewById(R.id.networking_offline_text).setVisibility(View.GONE);
            setHeaderVisible(true);
            networkingSwitch.setEnabled(true);
            multiStateLayout.setState(LayoutState.NORMAL);
            updateNetworkingUi();
            // Only the user's flag is checked here; fetchContacts also checks the access right
            // before loading.
            if(UserProfile.getInstance().isNetworkingEnabled()){
                loadContactsIfNeeded();
            }

        }
    }

    /**
     * Does nothing without a target. Otherwise it takes the activity now, posts the profile
     * opening 300 ms later on a Handler bound to the calling thread's looper, and then sends a
     * back press to that activity. targetUserId is not cleared, so each call while networking is
     * available schedules this again.
     */
    private void openEntryPointDelayed() {
        if (targetUserId != null) {
            final AppCompatActivity activity = getAppCompatActivity();
            Handler handler = new Handler();
            handler.postDelayed(() -> openEntryPoint(activity), 300);
            if (activity != null & isActivityAlive()) {
                activity.onBackPressed();
            }
        }
    }

    private void openEntryPoint(AppCompatActivity activity) {
        ProfileNavigator.openProfile(activity, targetUserId);
    }

    /**
     * Shows or hides the header options, the contacts title, the contacts container and the "see
     * all" card together.
     */
    private void setHeaderVisible(final boolean isVisible) {
        final int visibility = isVisible ? View.VISIBLE : View.GONE;
        rootView.findViewById(R.id.networking_header_options_layout).setVisibility(visibility);
        rootView.findViewById(R.id.networking_title_contacts).setVisibility(visibility);
        rootView.findViewById(R.id.networking_contacts_layout_all).setVisibility(visibility);
        seeAllCard.setVisibility(visibility);
    }

    /**
     * Does nothing unless the activity is alive. The timestamp is stored when the fetch starts,
     * not when it succeeds, so a failed search still counts toward the refresh interval. The list
     * and its views are cleared first; without opt-in and access they stay empty and hidden.
     */
    private void fetchContacts() {
        if (isActivityAlive()) {
            Preferences.putLong("last_networking_update", (new Date()).getTime());
            contacts = new ArrayList<>();
            contactsLayout.setVisibility(View.GONE);
            seeAllCard.setVisibility(View.GONE);

            contactsLayout.removeAllViews();

            if (UserProfile.getInstance().isNetworkingEnabled() && authorities.getCanAccessNetworking()) {
                contactsLoadingLayout.setVisibility(View.VISIBLE);
                loadingContacts = true;
                pendingTask = new AsyncTaskBase<Void, Void, Void>() {

                    // Upper bound on the total number of suggested profiles, recommendations
                    // included.
                    int maxResults = 10;

                    @Override
                    protected Void runInBackground(Void... params) {
                        // Refreshes the recommendation cache and waits 600 ms on the background
                        // thread before reading it.
                        RecommendationCache.refresh();
                        SystemClock.sleep(600);
                        AppConfig appConfig = configProvider.getValue();
                        int maxRecommendations = appConfig.getRecommendationNetworkingNumber();
                        ArrayList<RestProfile> contacts = new ArrayList<>();

                        List<RestProfile> cachedProfiles = RecommendationCache.getProfiles();
                        if (cachedProfiles != null && !cachedProfiles.isEmpty()) {
                            // First pass takes up to maxRecommendations cached profiles, skipping
                            // the current user and existing contacts, and marks them recommended.
                            // With maxRecommendations 3 and a cache of five where the second is
                            // the current user, it takes the first, third and fourth and stops.
                            for (int i = 0, recommendationsCount = 0; canContinueLoop(i, cachedProfiles, contacts, recommendationsCount, maxRecommendations, maxResults); i++) {
                                RestProfile profile = cachedProfiles.get(i);
                                if (isNotCurrentUser(profile) && isNotInContacts(profile)) {
                                    contacts.add(profile);
                                    synchronized (recommendedByUserId) { recommendedByUserId.put(profile.getUserId(), true); }
                                    recommendationsCount++;
                                }
                            }
                        }

                        // Second pass fills the remaining slots up to maxResults from random
                        // search results, skipping the current user, ids already taken
                        // (case-insensitive), existing contacts and excluded ids; these are marked
                        // not recommended. After three recommendations at most seven come from
                        // here, and when the response fails only the recommendations remain.
                        BonaResponse<SearchProfilesResponse> response = BonaClient.searchRandomProfiles(true);
                        if (response.isSuccess()) {
                            List<RestProfile> searchResults = response.getResponseData().getResult();
                            for (int i = 0; i < searchResults.size() && contacts.size() < maxResults; i++) {
                                RestProfile profile = searchResults.get(i);
                                if (isNotCurrentUser(profile) && !containsProfile(contacts, profile) && isNotInContacts(profile)) {
                                    if (!ProfileNavigator.isExcluded(profile.getUserId())) {
                                        contacts.add(profile);
                                        synchronized (recommendedByUserId) { recommendedByUserId.put(profile.getUserId(), false); }
                                    }
                                }
                            }
                        }

                        // Replaces the field from the background thread; onLoaded then reads it on
                        // the main thread.
                        NetworkingFragment.this.contacts = contacts;
                        return null;
                    }

                    @Override
                    protected void onLoaded(Void result) {
                        // Set before refreshNetworkingState below, so its call to
                        // loadContactsIfNeeded returns early instead of starting another fetch.
                        // Because the cancelled branch skips the reset at the end, the flag stays
                        // set until onResume clears it.
                        loadingContacts = true;
                        if (isActivityAlive() && !isCancelled()) {

                            int contactsRenderedCount = renderContactList();
                            seeAllCard.setVisibility(View.VISIBLE);
                            contactsLoadingLayout.setVisibility(View.GONE);
                            // Re-checks for a dead activity or a cancelled task after each
                            // main-thread step before touching more views.
                            if (!isActivityAlive() || isCancelled()) {
                                return;
                            }
                            refreshNetworkingState();
                            if (!isActivityAlive() || isCancelled()) {
                                return;
                            }
                            // Shows the empty-list message only if the screen is still logged in,
                            // online and enabled; otherwise refreshNetworkingState has already set
                            // the right text.
                            if (UserProfile.isLoggedIn() && NetworkChecker.isConnected() && UserProfile.getInstance().isNetworkingEnabled() && (contacts.size() == 0 || contactsRenderedCount == 0)) {
                                rootView.findViewById(R.id.networking_offline_text).setVisibility(View.VISIBLE);
                                ((TextView) rootView.findViewById(R.id.networking_offline_text)).setText(StringResources.getString("networking.contacts.no_contacts"));
                                contactsLayout.setVisibility(View.GONE);
                            }
                            loadingContacts = false;
                        }
                    }
                };
                pendingTask.execute();
            }
        }
    }

    // Runs while cached profiles remain and neither the result nor the recommendation limit is reached
    private static boolean canContinueLoop(int index, List<RestProfile> cachedProfiles, ArrayList<RestProfile> contacts, int recommendationsCount, int maxRecommendations, int maxResults) {
        return index < cachedProfiles.size() && contacts.size() < maxResults && recommendationsCount < maxRecommendations;
    }

    /**
     * Compares ids case-insensitively and scans the whole list even after a match.
     */
    private boolean containsProfile(List<RestProfile> searchResults, RestProfile profile) {
        boolean contains = false;
        for (RestProfile current : searchResults) {
            if (current.getUserId().equalsIgnoreCase(profile.getUserId())) {
                contains = true;
            }
        }
        return contains;
    }

    /**
     * Reads the user's contact ids from UserProfile and compares them with the profile id
     * case-insensitively.
     */
    private boolean isNotInContacts(RestProfile profile) {
        boolean contains = false;
        final List<String> contacts = UserProfile.getInstance().getContacts();
        for (String contact : contacts) {
            if (profile.getUserId().equalsIgnoreCase(contact)) {
                contains = true;
            }
        }
        return !contains;
    }

    /**
     * Case-insensitive id comparison with the logged-in user.
     */
    private boolean isNotCurrentUser(RestProfile profile) {
        return !UserProfile.getInstance().getUserId().equalsIgnoreCase(profile.getUserId());
    }

    /**
     * Rebuilds the list from scratch; each non-null profile gets a row plus a separator 1 px high,
     * and the recommended marker shows only when the map holds true for that id (a missing id
     * counts as false). The layout itself is shown only when logged in, opted in and allowed. The
     * return value is contacts.size(), so null entries are counted as rendered too.
     */
    private int renderContactList() {
        contactsLayout.removeAllViews();

        for (int i = 0; i < contacts.size(); i++) {
            final RestProfile profile = contacts.get(i);
            if (profile != null && isActivityAlive()) {
                View view = ListItemViews.addProfileItemFull(getActivity(), contactsLayout, profile, (v) ->
                        onContactClicked(profile, v), true);
                boolean recommended;
                synchronized (recommendedByUserId) { recommended = Boolean.TRUE.equals(recommendedByUserId.get(profile.getUserId())); }
                if (recommended) {
                    view.findViewById(R.id.item_recommended).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.item_recommended).setVisibility(View.GONE);
                }
                View vSeparator = new View(getActivity());
                android.widget.TableRow.LayoutParams params = new android.widget.TableRow.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                vSeparator.setLayoutParams(params);
                vSeparator.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.gray_separator_networking, MwcApplication.requireInstance().getTheme()));
                contactsLayout.addView(vSeparator);
            }
        }
        if (UserProfile.isLoggedIn() && UserProfile.getInstance().isNetworkingEnabled() && authorities != null && authorities.getCanAccessNetworking()) {
            contactsLayout.setVisibility(View.VISIBLE);
        } else {
            contactsLayout.setVisibility(View.GONE);
        }

        return contacts.size();
    }

    /**
     * Nothing changes while authorities is null. Without networking access the switch area becomes
     * INVISIBLE, so it keeps its space in the layout; premium visuals add the badge and the photo
     * mask background.
     */
    private void updatePremiumVisuals() {
        if (authorities != null) {
            if (!authorities.getCanAccessNetworking()) {
                rootView.findViewById(R.id.networking_enabled_switch_layout).setVisibility(View.INVISIBLE);
            } else {
                rootView.findViewById(R.id.networking_enabled_switch_layout).setVisibility(View.VISIBLE);
            }

            if (authorities != null && authorities.getHasPremiumVisuals()) {
                premiumBadge.setVisibility(View.VISIBLE);
                circleBackground.setBackgroundResource(R.drawable.photo_mask);
            } else {
                premiumBadge.setVisibility(View.GONE);
                circleBackground.setBackground(null);
            }
        }
    }

    /**
     * The message key depends on the access right: allowed but disabled by the user, or not
     * allowed at all. It also hides the header, the loader and all three search views.
     */
    private void showNetworkingUnavailable(boolean canAccessNetworking) {
        rootView.findViewById(R.id.networking_offline_text).setVisibility(View.VISIBLE);
        String networkingNotAvailableText = canAccessNetworking ? "network.error.networking.disabled" : "network.error.networking.not_allowed";
        ((TextView) rootView.findViewById(R.id.networking_offline_text)).setText(StringResources.getString(networkingNotAvailableText));
        setHeaderVisible(false);
        contactsLoadingLayout.setVisibility(View.GONE);
        rootView.findViewById(R.id.materialSearchBar).setVisibility(View.GONE);
        rootView.findViewById(R.id.search).setVisibility(View.GONE);
        rootView.findViewById(R.id.iconSearch).setVisibility(View.GONE);
    }

    /**
     * Refreshes the follower and meeting badges and shows the header and the search views; the
     * messaging badge is updated separately from its flow.
     */
    private void showNetworkingAvailable()
    {
        updateFollowersBadge();
        updateMeetingsBadge();
        setHeaderVisible(true);
        rootView.findViewById(R.id.materialSearchBar).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.search).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.iconSearch).setVisibility(View.VISIBLE);
    }

    /**
     * Emits with a new NoopContinuation rather than the injected one, then posts BadgeEvent so the
     * BadgeEvent handler refreshes the screen and starts a preload.
     */
    @Override
    public void onOptIn() {
        networkingFlow.getValue().emit(authorities.getCanAccessNetworking() && UserProfile.getInstance().isNetworkingEnabled(), new NoopContinuation());
        EventBus.getDefault().post(new BadgeEvent());
    }

    private void onContactClicked(RestProfile profile, View view) {
        if (isActivityAlive()) {
            ProfileNavigator.openProfile(getAppCompatActivity(), profile.getUserId());
        }
    }

    /**
     * A logged-out user is sent to the preferences destination instead of the networking toggle.
     */
    private void onNetworkingEnabledClicked(View v) {
        if (isActivityAlive()) {
            if (UserProfile.isLoggedIn()) {
                router.navigate(getActivity(), new Destination.NetworkingToggle());
            } else {
                router.navigate(getActivity(), new Destination.Preferences());
            }
        }
    }

    private void onSearchClicked(View v) {
        router.navigate(getActivity(), new Destination.Toggles(true, false));
    }

    /**
     * Messaging opens only when the config flag allows it; otherwise an error dialog is shown.
     */
    private void onMessagingClicked(View v) {
        if (isActivityAlive()) {
            if (configProvider.getValue().isNetworkingSendbirdEnabled()) {
            router.navigate(getActivity(),new Destination.ScanResult(null));
            } else {
                DialogFactory.create(getActivity(), StringResources.getString("sendbird.error.general.message")).show();
            }
        }
    }

    private void onMeetingsClicked(View v) {
        if (isActivityAlive()) {
            router.navigate(getActivity(), new Destination.Counter(null, null));
        }
    }

    private void onMyContactsClicked(View v) {
        if (isActivityAlive()) {
            router.navigate(getActivity(), Destination.MyContacts.INSTANCE);
        }
    }

    private void onFollowersClicked(View v) {
        if (isActivityAlive()) {
            router.navigate(getActivity(), Destination.MyFollowersScreen.INSTANCE);
        }
    }


    /**
     * Each emitted badge count from the controller's flow updates the messaging badge.
     */
    private void observeMessageBadge() {
        SendbirdMessageCollector collector = SendbirdMessageCollector.INSTANCE;
        SendbirdMessageCollector.collectFlow(
                this.networkingViewModel.getBadgeCountFlow(),
                (value) -> updateMessagesBadge((Integer) value)
        );
    }

    /**
     * Touches the recommendation cache on a background thread, then redraws the current contacts
     * if the activity still exists; it does not change contacts itself.
     */
    private class PreloadTask extends AsyncTaskBase<Void, Void, Void> {
        private PreloadTask() {
        }

        @Override
        protected Void runInBackground(Void... params) {
            RecommendationCache.getProfiles();
            return null;
        }

        @Override
        protected void onLoaded(Void result) {
            super.onLoaded(result);
            if (NetworkingFragment.this.getActivity() != null && !NetworkingFragment.this.getActivity().isDestroyed()) {
                renderContactList();
            }
        }
    }

    /**
     * Waits for the first layout pass in which either view has a nonzero height, stores the sum
     * and removes the listener, so the measurement happens once; for example 120 + 56 stores 176.
     */
    private void measureSearchLayouts() {

        final View searchLayout = rootView.findViewById(R.id.search_layout);
        final View layout = rootView.findViewById(R.id.networking_enabled_layout);

        searchLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (searchLayout.getHeight() == 0 && layout.getHeight() == 0) {
                    return;
                }

                searchLayoutsHeight = searchLayout.getHeight() + layout.getHeight();
                searchLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void setupScrollListener() {

        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateStatusBarAppearance(scrollY);
    }

    /**
     * In OnScroll mode the threshold is the search height plus half the inset: 176 + 48 / 2 = 200,
     * so scrollY 201 sets a light status bar appearance (dark icons) and 200 does not. Light and
     * Dark modes ignore scrolling.
     */
    private void updateStatusBarAppearance(int scrollY) {
        if (statusBarMode == StatusBarMode.OnScroll) {
            boolean shouldUseDarkIcons = scrollY > (searchLayoutsHeight + statusBarHeight / 2);
            insetsController.setAppearanceLightStatusBars(shouldUseDarkIcons);
        }
    }

    /**
     * Pads the content by the top system bar inset so it starts below the status bar, and passes
     * the insets on unconsumed.
     */
    private WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets) {
        statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        View content = rootView.findViewById(R.id.fragment_networking_normal);
        ViewKt.updatePadding(content, 0, statusBarHeight, 0, 0);
        return insets;
    }

    /**
     * Reapplies the scroll-based colour from the current scroll offset without waiting for a
     * scroll event.
     */
    private void syncStatusBarWithScroll() {
        updateStatusBarAppearance(scrollView.getScrollY());
    }

    private void applyStatusBarMode() {
        if (statusBarMode == StatusBarMode.Light) {
            insetsController.setAppearanceLightStatusBars(true);
        } else if (statusBarMode == StatusBarMode.Dark) {
            insetsController.setAppearanceLightStatusBars(false);
        }
    }

    /**
     * Only stores the mode; Light and Dark are applied in applyStatusBarMode, and OnScroll on the
     * next scroll or sync.
     */
    public void setStatusBarMode(StatusBarMode mode) {
        statusBarMode = mode;
    }
}
