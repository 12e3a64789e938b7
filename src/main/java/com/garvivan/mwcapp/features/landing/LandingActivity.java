/*
 * Hosts the app's tabbed home screen: a view pager of main tabs bound to a tab bar, a toolbar that
 * can collapse the tabs into an expanded search field, and a count badge on the networking tab.
 * onCreate, onNewIntent and onStart route launch intents, push extras and mwcaction deep links to
 * a tab, to the navigator, or to both. A handled deep link replaces the intent with an empty one
 * so it is not handled twice. Every page change goes through one listener, which records
 * currentTab and savedTabIndex, sends logged-out users to login from the networking tab, logs
 * screens and sets the DAB. onResume runs the privacy consent flow, then the notification
 * permission flow, and re-applies the current page.
 */
package com.garvivan.mwcapp.features.landing;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.activities.BaseCompatActivity;
import com.garvivan.mwcapp.beans.MapLinkItem;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.components.ConditionallySwipeableViewPager;
import com.garvivan.mwcapp.components.MwcSearchLayout;

import java.util.List;
import java.util.Locale;

import app.core.Analytics;
import app.core.AnalyticsLogger;
import app.core.AnalyticsScreen;
import app.core.AppConfig;
import app.core.AppControllers;
import app.core.AttendeeController;
import app.core.CountListener;
import app.core.BadgeCountManager;
import app.core.BadgeEvent;
import app.core.DefaultDemographics;
import app.core.Destination;
import app.core.DialogFactory;
import app.core.DialogUtils;
import app.core.FeatureConfig;
import kotlin.Lazy;
import app.core.LocationPermissionHelper;
import app.core.MainTabPagerAdapter;
import app.core.MarketHelper;
import org.koin.core.qualifier.StringQualifier;
import app.core.NetworkChecker;
import kotlin.Unit;
import app.core.ParamsBuilder;
import app.core.Preferences;
import app.core.ProfileLoadTask;
import app.core.ProfileUpdateEvent;
import common.AppResumeTracker;
import app.core.ReservedStub;
import app.core.ScreenAnalytics;
import app.core.ScreenCommand;
import app.core.ScreenNavigator;
import app.core.SendbirdChat;
import app.core.SendbirdChatHelper;
import app.core.SendbirdConnectionManager;
import app.core.SendbirdMessageCollector;
import app.core.ServiceLocator;
import app.core.StringResources;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.core.ToolbarStateEvent;
import app.core.UiHelpers;
import app.core.WindowInsetsHelper;

import org.greenrobot.eventbus.ThreadMode;
import kotlinx.coroutines.flow.MutableSharedFlow;

public class LandingActivity extends BaseCompatActivity {
    public View networkingTabView;
    public TabLayout tabLayout;
    public ConditionallySwipeableViewPager viewPager;
    public ImageView toolbarLogo;
    public MwcSearchLayout searchLayout;
    public MainTabPagerAdapter pagerAdapter;
    /**
     * Resolved lazily on the first getValue, which updateNetworkingBadge calls when a refresh
     * actually runs.
     */
    public final Lazy<BadgeCountManager> badgeCountProvider = ServiceLocator.inject(BadgeCountManager.class);
    public final Lazy<SendbirdChatHelper> preferenceStore = ServiceLocator.inject(SendbirdChatHelper.class);
    /**
     * Mirrors the last ToolbarStateEvent; false means the tabs are collapsed and the options menu
     * shows the expanded search. It is saved across recreation in onSaveInstanceState.
     */
    public boolean isTabLayoutVisible = true;
    /**
     * Query typed in the expanded search. It is put back into the search field when the menu is
     * rebuilt and is saved with the instance state.
     */
    public String searchText = null;
    /**
     * Set only when back is pressed on the home tab with the tabs shown, so onPause can tell a
     * back-exit from other pauses.
     */
    public boolean exitOnBack = false;
    /**
     * Pager index of the tab the activity treats as selected; it starts on the event stream tab.
     */
    public int currentTab = FeatureConfig.getEventStreamCount();
    /**
     * Resolved eagerly at construction, unlike the Lazy fields, so the locator must already be
     * ready when the activity is created.
     */
    public ScreenNavigator navigator = ServiceLocator.inject(ScreenNavigator.class).getValue();
    public Toolbar toolbar = null;
    public Lazy<MutableSharedFlow> sendbirdMessagesFlow = ServiceLocator.injectNamed(MutableSharedFlow.class, new StringQualifier("sendbirdMessagesSharedFlow"));
    /**
     * Kept so onPause can dismiss the consent dialog; onResume shows it again while the policy
     * flag is still unset.
     */
    public AlertDialog consentDialog = null;
    /**
     * Starts false; handleLaunchIntent overwrites it only when the launch intent carries
     * show_new_event_message.
     */
    public MutableLiveData<Boolean> showNewEventMessage;
    public Lazy<AppConfig> appConfig;
    public SendbirdConnectionManager syncManager;
    /**
     * Notification-denial dialog, kept so that a second denial result does not stack another copy
     * on screen.
     */
    public AlertDialog permissionDialog;
    public Lazy<AttendeeController> accountStatus;
    public Lazy<AnalyticsLogger> analyticsTracker;
    public final Lazy<AppControllers> loggerFactory;
    public ScreenAnalytics logger;

    /**
     * Shows the pending count on the networking tab's badge. The count is fetched only when the
     * device is online and networking is enabled; otherwise the badge is hidden. The listener
     * writes into whatever networkingTabView is current when the count arrives, so a view rebuilt
     * by setupTabCustomViews in the meantime still gets the value.
     */
    public final void updateNetworkingBadge() {
        if (NetworkChecker.isConnected() && UserProfile.getInstance().isNetworkingEnabled()) {
            this.badgeCountProvider.getValue().getBadgeCount(new CountListener() {
                @Override
                public void onProgress(int count) {
                    String message;
                    // Counts above 99 use the localized maximum label instead of digits. For
                    // example, 150 shows that label, while 99 shows "99".
                    if (count > 99) {
                        message = StringResources.getString("networking.badgecount.maximum");
                    } else {
                        message = String.format(Locale.US, "%d", Integer.valueOf(count));
                    }
                    // networkingTabView stays null until setupTabCustomViews finds a tab at the
                    // networking index.
                    if (LandingActivity.this.networkingTabView != null) {
                        TextView badge = (TextView) LandingActivity.this.networkingTabView.findViewById(R.id.custom_tab_badge);
                        // A count of zero makes the badge INVISIBLE rather than gone, so the
                        // tab layout does not shift. Non-zero counts set it VISIBLE.
                        if (count == 0) {
                            badge.setText("");
                            badge.setVisibility(View.INVISIBLE);
                        } else {
                            badge.setText(message);
                            badge.setVisibility(View.VISIBLE);
                            // Labels longer than two characters get the smaller size. "7" and "99"
                            // use 8, and the maximum label uses 6 if it has three or more
                            // characters. The sizes are in sp, the unit of setTextSize(float).
                            if (message.length() > 2) {
                                badge.setTextSize(6.0f);
                            } else {
                                badge.setTextSize(8.0f);
                            }
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    Log.e(LandingActivity.class.toString(), "Sendbird count error: " + e);
                }
            });
        } else {
            // Without a fetch the badge is hidden, but its text is left as it was.
            View view = this.networkingTabView;
            if (view != null) {
                view.findViewById(R.id.custom_tab_badge).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sticky, so an event posted before this activity registers is still delivered. Changing the
     * adapter makes the tab bar rebuild its tabs, which drops their custom views, so the views are
     * recreated before the badge refresh. The sticky copy is then removed so it is not delivered
     * again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ReservedStub inboxUpdatedEvent) {
        this.pagerAdapter.notifyDataSetChanged();
        setupTabCustomViews();
        scheduleBadgeUpdate();
        EventBus.getDefault().removeStickyEvent(ReservedStub.class);
    }

    /**
     * Receives counts from the Sendbird message flow collected in onResume. The value itself is
     * unused and only triggers a refresh.
     */
    public final void onPendingCountChanged(Integer integer) {
        scheduleBadgeUpdate();
    }

    /**
     * Each call posts its own refresh 1500 ms later on the calling thread's looper. Calls are not
     * merged, so three events give three fetches. The subscribers here run on the main thread, so
     * the Handler binds to the main looper.
     */
    public final void scheduleBadgeUpdate() {
        new Handler().postDelayed(() -> updateNetworkingBadge(), 1500L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BadgeEvent badgeEvent) {
        scheduleBadgeUpdate();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileUpdateEvent profileUpdateEvent) {
        super.onEvent(profileUpdateEvent);
        scheduleBadgeUpdate();
    }

    /**
     * Collapses or restores the tab bar. Collapsing shrinks its height to 0, blanks the logo,
     * disables tab taps and shows the up button; restoring grows it to the theme's action bar size
     * and reverses the rest. isImmediate skips the 300 ms animation, which onCreate uses when
     * restoring saved state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToolbarStateEvent event) {
        this.isTabLayoutVisible = event.isTabLayoutVisible();
        // Rebuilds the options menu so that onCreateOptionsMenu swaps between collapsed and
        // expanded search to match the new state.
        supportInvalidateOptionsMenu();
        TypedValue outValue = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.actionBarSize, outValue, true);
        // Converts the actionBarSize dimension to pixels. For example, 56dp on a screen with
        // density 3.0 gives 168 px, the target height when the tabs come back.
        int toolbarHeight = TypedValue.complexToDimensionPixelSize(outValue.data, getResources().getDisplayMetrics());
        if (!event.isTabLayoutVisible()) {
            if (!event.isImmediate()) {
                // Animates from the current measured height, so a collapse that interrupts a
                // running slide starts from wherever the bar is.
                ValueAnimator slideUpAnimator = ValueAnimator.ofFloat(this.tabLayout.getMeasuredHeight(), 0.0f);
                slideUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animatedValue = ((Float) animation.getAnimatedValue()).floatValue();
                        ViewGroup.LayoutParams layoutParams = LandingActivity.this.tabLayout.getLayoutParams();
                        layoutParams.height = (int) animatedValue;
                        LandingActivity.this.tabLayout.setLayoutParams(layoutParams);
                    }
                });
                slideUpAnimator.setDuration(300L);
                slideUpAnimator.start();
            } else {
                ViewGroup.LayoutParams layoutParams = this.tabLayout.getLayoutParams();
                layoutParams.height = 0;
                this.tabLayout.setLayoutParams(layoutParams);
            }
            this.toolbarLogo.setImageResource(R.color.transparent);
            setTabLayoutEnabled(this.tabLayout, false);
            // Swiping stays off in both states; tabs change only through taps or setCurrentItem.
            this.viewPager.setPagingEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        } else {
            if (!event.isImmediate()) {
                ValueAnimator slideDownAnimator = ValueAnimator.ofFloat(this.tabLayout.getMeasuredHeight(), toolbarHeight);
                slideDownAnimator.addUpdateListener(animation -> applyAnimatedHeight(animation));
                slideDownAnimator.setDuration(300L);
                slideDownAnimator.start();
            } else {
                ViewGroup.LayoutParams layoutParams = this.tabLayout.getLayoutParams();
                layoutParams.height = toolbarHeight;
                this.tabLayout.setLayoutParams(layoutParams);
            }
            this.toolbarLogo.setImageResource(R.drawable.vector_mwc_logo);
            setTabLayoutEnabled(this.tabLayout, true);
            this.viewPager.setPagingEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
    }

    /**
     * Writes each animated value into the tab bar's height, and setLayoutParams triggers the
     * relayout. The slide-down animation uses this method.
     */
    public final void applyAnimatedHeight(ValueAnimator animation) {
        float animatedValue = ((Float) animation.getAnimatedValue()).floatValue();
        ViewGroup.LayoutParams layoutParams = this.tabLayout.getLayoutParams();
        layoutParams.height = (int) animatedValue;
        this.tabLayout.setLayoutParams(layoutParams);
    }

    /**
     * loggerFactory must be assigned before logger, because logger is created from it. Field
     * initializers, including pageChangeListener, run before this body.
     */
    public LandingActivity() {
        this.showNewEventMessage = new MutableLiveData<>(false);
        this.appConfig = ServiceLocator.inject(AppConfig.class);
        this.syncManager = ServiceLocator.inject(SendbirdConnectionManager.class).getValue();
        this.permissionDialog = null;
        this.accountStatus = ServiceLocator.inject(AttendeeController.class);
        this.analyticsTracker = ServiceLocator.inject(AnalyticsLogger.class);
        this.loggerFactory = ServiceLocator.inject(AppControllers.class);
        this.logger = this.loggerFactory.getValue().createTracker("LandingActivity");
        this.resetTabPending = false;
        this.savedTabIndex = 0;
    }

    /**
     * True between sending a logged-out user to login from the networking tab and the next
     * onPageSelected. That call then runs restoreSavedTab instead of the normal handling.
     */
    public Boolean resetTabPending;

    /**
     * Tab to go back to when restoreSavedTab runs; it is updated on every normal page selection.
     */
    public Integer savedTabIndex;

    /**
     * Central handler for page changes. onResume also calls it directly with the current item, so
     * analytics, resume state, the DAB and the login check are re-applied whenever the screen
     * returns.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Networking tab needs a login: remember the previous tab and open the login screen
        public final void onTabSelected(int position) {
            if (LandingActivity.this.currentTab != FeatureConfig.getNetworkingCount()) {
                LandingActivity landingActivity = LandingActivity.this;
                landingActivity.savedTabIndex = Integer.valueOf(landingActivity.currentTab);
                LandingActivity.this.currentTab = position;
                LandingActivity.this.resetTabPending = true;
                LandingActivity.this.navigator.navigate(LandingActivity.this, new Destination.Preferences(true, false, null));
                LandingActivity.this.overridePendingTransition(R.anim.bottom_up, R.anim.bottom_down);
                return;
            }
            LandingActivity.this.currentTab = FeatureConfig.getEventStreamCount();
            LandingActivity.this.savedTabIndex = Integer.valueOf(LandingActivity.this.currentTab);
            updateTabView(LandingActivity.this.currentTab);
            LandingActivity.this.viewPager.setCurrentItem(FeatureConfig.getEventStreamCount(), false);
        }

        // Resets every tab's custom view to its inactive look through the adapter; tabs without a
        // custom view are skipped.
        public final void updateAllTabViews() {
            for (int i = 0; i < LandingActivity.this.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = LandingActivity.this.tabLayout.getTabAt(i);
                if (tab != null) {
                    View view = tab.getCustomView();
                    if (view != null) {
                        LandingActivity.this.pagerAdapter.updateInactiveTab(view, i);
                    }
                }
            }
        }

        // Marks one tab as selected after resetting the rest, so exactly one custom view shows the
        // selected look. Nothing changes if that tab has no custom view.
        public final void updateTabView(int position) {
            TabLayout.Tab tab = LandingActivity.this.tabLayout.getTabAt(position);
            if (tab != null) {
                View view = tab.getCustomView();
                if (view != null) {
                    updateAllTabViews();
                    LandingActivity.this.pagerAdapter.updateSelectedTab(view, position);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Every page change re-expands the app bar and clears the toolbar menu before the new
            // page is handled.
            LandingActivity.this.resetAppBarLayout();
            // Any page other than networking, or networking when logged in, takes the normal path.
            // A logged-out selection of the networking tab goes to onTabSelected.
            if (position != FeatureConfig.getNetworkingCount() || UserProfile.isLoggedIn()) {
                // After login returns, onResume re-enters here with the pending flag set, and the
                // saved tab is selected instead of this position being recorded.
                if (LandingActivity.this.resetTabPending.booleanValue()) {
                    LandingActivity.this.restoreSavedTab();
                } else {
                    LandingActivity.this.currentTab = position;
                    LandingActivity landingActivity = LandingActivity.this;
                    landingActivity.savedTabIndex = Integer.valueOf(landingActivity.currentTab);
                    updateTabView(LandingActivity.this.currentTab);
                    if (LandingActivity.this.currentTab == FeatureConfig.getEventStreamCount()) {
                        Analytics.trackScreen("home_screen", getClass());
                    } else if (LandingActivity.this.currentTab == FeatureConfig.getNetworkingCount()) {
                        ((NotificationManager) LandingActivity.this.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(Preferences.getInt("notification_id_chat", 0));
                        Preferences.putInt("notification_id_chat", 0);
                        Preferences.putString("lines_chat_messages", "");
                        AppResumeTracker.setState(AppResumeTracker.Source.PUSH_ACTIVITY_NETWORKING);
                        Analytics.trackScreen("nwk_home", getClass());
                    } else if (LandingActivity.this.currentTab == FeatureConfig.getMyEventCount()) {
                        LandingActivity.this.analyticsTracker.getValue().logScreen(AnalyticsScreen.MyEvent.INSTANCE, getClass().getName());
                    } else if (LandingActivity.this.currentTab == FeatureConfig.getSessionCount()) {
                        Analytics.trackScreen("age_list", getClass());
                    } else if (LandingActivity.this.currentTab == FeatureConfig.getExhibitorCount()) {
                        Analytics.trackScreen("exh_list", getClass());
                    } else if (LandingActivity.this.currentTab == FeatureConfig.getMapCount()) {
                        Analytics.trackScreen("map_home_screen", getClass());
                    }
                    // The networking tab sets its own resume source above; every other tab uses
                    // the activity's source.
                    if (position != FeatureConfig.getNetworkingCount()) {
                        AppResumeTracker.setState(LandingActivity.this.getResumeSource());
                    }
                }
                // The DAB is hidden on the map and event stream tabs and shown on every other tab,
                // for example sessions.
                LandingActivity.this.setDabVisible((LandingActivity.this.currentTab == FeatureConfig.getMapCount() || LandingActivity.this.currentTab == FeatureConfig.getEventStreamCount()) ? false : true);
                return;
            }
            onTabSelected(position);
        }
    };

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.viewPager.addOnPageChangeListener(listener);
    }

    public void removePageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.viewPager.removeOnPageChangeListener(listener);
    }

    /**
     * Wires up the toolbar, pager and tab bar, and restores the collapsed-search state. It then
     * picks the first tab from tabToOpen and forwards push extras to the navigator. Last, it
     * handles the deep link and other launch extras through handleLaunchIntent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        ((AppBarLayout) findViewById(R.id.appbar)).setStateListAnimator(AnimatorInflater.loadStateListAnimator(this, R.animator.animator_elevator));
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The adapter is sized by the configured maximum number of tabs; the tab indices used
        // throughout this class come from FeatureConfig.
        this.pagerAdapter = new MainTabPagerAdapter(this, this.appConfig.getValue().getMainTabsPosition().getMaxNumberTabs(), getSupportFragmentManager());
        this.viewPager = (ConditionallySwipeableViewPager) findViewById(R.id.viewpager);
        this.viewPager.setAdapter(this.pagerAdapter);
        // Swiping between tabs is off; tabs are selected through the tab bar or from code.
        this.viewPager.setPagingEnabled(false);
        // One page on each side of the current one stays alive; other tab fragments may be
        // destroyed.
        this.viewPager.setOffscreenPageLimit(1);
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        this.toolbarLogo = (ImageView) findViewById(R.id.toolbar_logo);
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The DAB sits above the tab bar and the bottom inset, so each tab takes its own taps.
        this.tabLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> findViewById(R.id.dab_layout).setPadding(0, 0, 0, ((View) v.getParent()).getHeight() - top));
        // setupWithViewPager builds plain tabs from the adapter; the notify call and
        // setupTabCustomViews after it replace them with the adapter's custom views.
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.pagerAdapter.notifyDataSetChanged();
        setupTabCustomViews();
        if (savedInstanceState != null) {
            // Restoring saved state replays the toolbar event with isImmediate true, so a
            // collapsed search comes back without animation.
            this.isTabLayoutVisible = savedInstanceState.getBoolean("isTabLayoutVisible");
            this.searchText = savedInstanceState.getString("currentSearchText");
            onEvent(new ToolbarStateEvent(this.isTabLayoutVisible, true));
        } else {
            this.isTabLayoutVisible = true;
            this.searchText = null;
        }
        if (getIntent() != null) {
            String tabToOpen = getIntent().getStringExtra("tabToOpen");
            if (tabToOpen == null) {
                tabToOpen = "eventStream";
            }
            // A missing tabToOpen and any unknown value both open the event stream; "discover"
            // maps to the my-event tab.
            switch (tabToOpen) {
                case "discover":
                    this.viewPager.setCurrentItem(FeatureConfig.getMyEventCount(), false);
                    break;
                case "eventStream":
                    this.viewPager.setCurrentItem(FeatureConfig.getEventStreamCount(), false);
                    break;
                case "exhibitor":
                    this.viewPager.setCurrentItem(FeatureConfig.getExhibitorCount(), false);
                    break;
                case "maps":
                    this.viewPager.setCurrentItem(FeatureConfig.getMapCount(), false);
                    break;
                case "networking":
                    this.viewPager.setCurrentItem(FeatureConfig.getNetworkingCount(), false);
                    break;
                case "sessions":
                    this.viewPager.setCurrentItem(FeatureConfig.getSessionCount(), false);
                    break;
                default:
                    this.viewPager.setCurrentItem(FeatureConfig.getEventStreamCount(), false);
                    break;
            }
            // Push extras are checked in order, and only the first match navigates. The GSMA inbox
            // opens even when logged out; every other push first needs login, then is checked for
            // chat, meetings list, meeting request and followers.
            if (getIntent().getStringExtra("intentFromPush") != null) {
                if (getIntent().getStringExtra("pushGSMAInbox") != null) {
                    this.navigator.navigate(this, Destination.GsmaInboxScreen.INSTANCE);
                } else if (!UserProfile.isLoggedIn()) {
                    this.navigator.navigate(this, new Destination.Preferences());
                } else if (getIntent().getStringExtra("pushChatMessage") != null) {
                    // Chat pushes open the channel only when Sendbird networking is enabled;
                    // otherwise a general error dialog is shown.
                    if (this.appConfig.getValue().isNetworkingSendbirdEnabled()) {
                        this.navigator.navigate(this, new Destination.ScanResult(getIntent().getStringExtra("channel_url")));
                    } else {
                        DialogFactory.createMessageDialog(this, StringResources.getString("sendbird.error.general.message")).show();
                    }
                } else if (getIntent().getBooleanExtra("pushMeetingsList", false)) {
                    this.navigator.navigate(this, new Destination.Counter(null, null));
                } else if (getIntent().getStringExtra("pushMeetingRequest") != null) {
                    // A missing meetingId arrives as -1.
                    this.navigator.navigate(this, new Destination.Delay(getIntent().getLongExtra("meetingId", -1L)));
                } else if (getIntent().getStringExtra("pushFollowers") != null) {
                    this.navigator.navigate(this, Destination.MyFollowersScreen.INSTANCE);
                }
            }
        } else {
            ConditionallySwipeableViewPager conditionallySwipeableViewPager = this.viewPager;
            if (conditionallySwipeableViewPager != null) {
                conditionallySwipeableViewPager.setCurrentItem(FeatureConfig.getEventStreamCount(), false);
            }
        }
        WindowInsetsHelper.applyTopBottomPadding(null, findViewById(R.id.bottom_inset));
        // Runs after the tab choice above, so a deep link can move the pager again. A handled deep
        // link then empties the intent, and onStart no longer finds data on it.
        handleLaunchIntent(getIntent());
    }

    /**
     * Second chance after the consent dialog is rejected: accepting records the policy as shown,
     * and rejecting finishes the activity.
     */
    public final void showHuaweiPrivacyDialog() {
        DialogUtils.showCustomYesNoDialog(this, StringResources.getString("landing.privacy_policy.huawei.title"), StringResources.getString("landing.privacy_policy.huawei.message"), StringResources.getString("landing.privacy_policy.huawei.accept"), StringResources.getString("landing.privacy_policy.reject"), (dialog, which) -> onHuaweiAccept(dialog, which), (dialog, which) -> onHuaweiReject(dialog, which));
    }

    public final void showNetworkingOffAlert() {
        DialogUtils.showAlert(this, "common.alert.title_info", "networking.message.advice_networking_off_message", "common.alert.button_OK");
    }

    /**
     * Clears the pending flag before selecting, so the onPageSelected that the selection may
     * trigger takes the normal path. If that tab is already selected, the tab bar fires no change
     * and only currentTab is updated.
     */
    public final void restoreSavedTab() {
        this.resetTabPending = false;
        this.currentTab = this.savedTabIndex.intValue();
        TabLayout.Tab tab = this.tabLayout.getTabAt(this.currentTab);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001 is the code used by requestNotificationPermission. A first result other than
        // PERMISSION_GRANTED means the notification permission was refused.
        if (requestCode == 1001 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Any refusal sets notification_dialog_shown, so shouldShowNotificationPrompt stops
            // onResume from requesting again. The denial dialog is created only when none is
            // already showing.
            AlertDialog alertDialog = this.permissionDialog;
            if (alertDialog == null || !alertDialog.isShowing()) {
                Preferences.putBoolean("notification_dialog_shown", true);
                this.permissionDialog = createNotificationDenialDialog();
                this.permissionDialog.show();
            }
        }
    }

    public final void markPrivacyPolicyShown() {
        Preferences.putBoolean("privacy_policy_dialog_shown", true);
    }

    public final boolean isPrivacyPolicyShown() {
        return Preferences.getBoolean("privacy_policy_dialog_shown", false);
    }

    /**
     * Gives every tab a fresh custom view from the adapter and keeps the networking tab's view for
     * badge updates. It must run after any adapter change, because the tab bar then rebuilds its
     * tabs.
     */
    public final void setupTabCustomViews() {
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(i);
            View tabView = this.pagerAdapter.createTabView(i);
            if (i == FeatureConfig.getNetworkingCount()) {
                this.networkingTabView = tabView;
            }
            tab.setCustomView(tabView);
        }
    }

    /**
     * The runtime notification permission exists from Android 13 (TIRAMISU). On older versions, or
     * when the permission is already granted, nothing happens. The result arrives in
     * onRequestPermissionsResult with code 1001.
     */
    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1001);
        }
    }

    /**
     * True until a refusal of the notification permission has been recorded.
     */
    public final boolean shouldShowNotificationPrompt() {
        return !Preferences.getBoolean("notification_dialog_shown", false);
    }

    public final void onHuaweiReject(DialogInterface dialog, int which) {
        finish();
    }

    public final void onHuaweiAccept(DialogInterface dialog, int which) {
        dialog.dismiss();
        markPrivacyPolicyShown();
    }

    /**
     * Returns Unit to fit the Kotlin callback type of the consent dialog; rejecting consent leads
     * to the second privacy dialog.
     */
    public final Unit onConsentRejected() {
        showHuaweiPrivacyDialog();
        return null;
    }

    /**
     * Accepting consent records it and then moves on to the notification prompt, unlike accepting
     * the second dialog.
     */
    public final Unit onConsentAccepted() {
        markPrivacyPolicyShown();
        maybeShowPermissionPrompt();
        return null;
    }

    public final void maybeShowPermissionPrompt() {
        if (shouldShowNotificationPrompt()) {
            requestNotificationPermission();
        }
    }

    /**
     * Not cancelable, so the user must pick a button. The positive button opens this app's system
     * details page; the negative button only closes the dialog.
     */
    public final AlertDialog createNotificationDenialDialog() {
        return new AlertDialog.Builder(this).setTitle(StringResources.getString("android.permission.response.denial.title")).setMessage(StringResources.getString("android.permission.response.notification.denial.message")).setCancelable(false).setPositiveButton(StringResources.getString("android.permission.response.denial.positive"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + LandingActivity.this.getPackageName()));
                ContextCompat.startActivity(LandingActivity.this, intent, new Bundle());
                dialog.dismiss();
            }
        }).setNegativeButton(StringResources.getString("android.permission.response.denial.negative"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
    }

    /**
     * Stores the dialog so onPause can dismiss it.
     */
    public final void showConsentDialog() {
        this.consentDialog = MarketHelper.INSTANCE.showPrivacyPolicyDialog(this, this.appConfig.getValue(), () -> onConsentAccepted(), () -> onConsentRejected());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isTabLayoutVisible", this.isTabLayoutVisible);
        outState.putString("currentSearchText", this.searchText);
    }

    // Stores the id of this link and tells whether it equals the previously stored one
    public final boolean isDuplicateLastId(Uri data) {
        // Links with fewer than two path segments carry no id, never count as duplicates, and
        // store nothing. For /from/42 the id is "42". It is saved before the comparison, so the
        // same link twice in a row is skipped the second time, while 42, 43, 42 opens all three.
        // The comparison ignores case.
        if (data.getPathSegments().size() < 2) {
            return false;
        }
        String freshId = data.getPathSegments().get(1);
        String lastId = Preferences.getString("LAST_ID", "0");
        Preferences.putString("LAST_ID", freshId);
        return freshId.equalsIgnoreCase(lastId);
    }

    /**
     * Reads fromLogin from the current intent's extras. It is false when there are no extras,
     * including after a deep link has replaced the intent.
     */
    public final boolean isFromLogin() {
        return getIntent().getExtras() != null && getIntent().getExtras().getBoolean("fromLogin", false);
    }

    public final void openMapTab(boolean smoothScroll) {
        this.viewPager.setCurrentItem(FeatureConfig.getMapCount(), smoothScroll);
    }

    /**
     * Treats the tab bar's first child as the strip holding the tab views and toggles clickability
     * on each of them, so taps are ignored while the search is expanded.
     */
    public final void setTabLayoutEnabled(TabLayout tabLayout, boolean enabled) {
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        tabStrip.setEnabled(enabled);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setClickable(enabled);
        }
    }

    /**
     * Returns the first path segment as an integer, or null when the list is empty or the segment
     * is not a number. For example, agenda/55 gives 55 and agenda/abc gives null.
     */
    public static Integer parseFirstSegmentId(List<String> segments) {
        try {
            return Integer.valueOf(Integer.parseInt(segments.get(0)));
        } catch (Exception e) {
            return null;
        }
    }

    public final void trackDeepLinkHost(String host) {
        // Logs one from_deeplink event with the host as deeplinkHost.
        Analytics.trackEvent("from_deeplink", ParamsBuilder.empty().putString("deeplinkHost", host).getValues());
    }

    /**
     * Handles deep link data, then the networking-disabled alert, then the new-event-message flag.
     * onCreate and onNewIntent call it.
     */
    public final void handleLaunchIntent(Intent intent) {
        if (intent != null) {
            if (intent.getData() != null) {
                handleDeepLink(intent.getData(), false);
            }
            if (intent.getBooleanExtra("showNetworkingDisabled", false)) {
                showNetworkingOffAlert();
                // Removed from the activity's current intent so the alert does not show again for
                // the same intent.
                getIntent().removeExtra("showNetworkingDisabled");
            }
            if (intent.hasExtra("show_new_event_message")) {
                this.showNewEventMessage.setValue(Boolean.valueOf(intent.getBooleanExtra("show_new_event_message", false)));
            }
        }
    }

    /**
     * Chooses a map action from the first path segment, compared in lower case. "poi" opens a
     * point of interest, "from" opens a route link unless it repeats the last id, and no segment
     * or any other value just opens the map tab.
     */
    public final void handleMapDeepLink(Uri deepLinkUri, boolean smoothScroll) {
        List<String> segments = deepLinkUri.getPathSegments();
        if (segments.isEmpty()) {
            openMapTab(smoothScroll);
            return;
        }
        String mapMode = segments.get(0).toLowerCase(Locale.ROOT);
        if (mapMode.equals("poi")) {
            openPoiMap(smoothScroll, deepLinkUri);
        } else if (mapMode.equals("from")) {
            if (!isDuplicateLastId(deepLinkUri)) {
                openMapLink(smoothScroll, deepLinkUri);
            }
        } else {
            openMapTab(smoothScroll);
        }
    }

    /**
     * Handles only the mwcaction scheme. Each host selects a tab, a destination or both. Hosts
     * whose feature checks fail, such as mapping while mapping is disabled, fall through to the
     * last branch and open the event stream. Once a branch runs, the intent is replaced with an
     * empty one, dropping its data and extras so onStart does not repeat the link.
     */
    public void handleDeepLink(Uri uri, boolean smoothScroll) {
        if (!"mwcaction".equals(uri.getScheme())) {
            return;
        }
        String host = uri.getHost();
        // Logged before the null check, so a link without a host is still recorded here but not
        // tracked in analytics.
        this.logger.logEvent("landingDeepLinkReceived", "Host: " + host);
        List<String> pathSegments = uri.getPathSegments();
        if (host == null) {
            return;
        }
        trackDeepLinkHost(host);
        if (host.equals("networking") || host.equals("sdg")) {
            this.viewPager.setCurrentItem(FeatureConfig.getNetworkingCount(), smoothScroll);
        } else if (host.startsWith("agenda")) {
            Integer eventId = parseFirstSegmentId(pathSegments);
            if (eventId == null) {
                this.navigator.navigate(this, new Destination.EventFilter());
            } else {
                this.navigator.navigate(this, new Destination.Scheduled(eventId.intValue(), false, false));
            }
        } else if (host.equals("journey")) {
            // An incomplete profile goes to preferences with a command that opens the journey
            // afterwards.
            boolean isProfileFlowCompleted = this.accountStatus.getValue().isProfileComplete();
            if (isProfileFlowCompleted) {
                this.navigator.navigate(this, Destination.MyJourneyScreen.INSTANCE);
            } else {
                this.navigator.navigate(this, new Destination.Preferences(false, null, new ScreenCommand(Destination.MyJourneyScreen.INSTANCE)));
            }
        } else if (host.equals("settings")) {
            this.viewPager.setCurrentItem(FeatureConfig.getEventStreamCount(), smoothScroll);
            if (UserProfile.isLoggedIn()) {
                this.navigator.navigate(this, new Destination.BadgeScreen());
            } else {
                this.navigator.navigate(this, new Destination.Preferences());
            }
            // Settings is requested right after the badge or login screen, so both navigations are
            // issued in that order.
            this.navigator.navigate(this, new Destination.SettingsScreen());
        } else if (host.equals("exhibitor")) {
            try {
                // A missing or non-numeric last segment throws NumberFormatException and falls
                // back to the exhibitor tab.
                String exhibitorId = uri.getLastPathSegment();
                long id = Long.valueOf(exhibitorId).longValue();
                this.navigator.navigate(this, new Destination.TimedItem(id));
            } catch (NumberFormatException e) {
                this.viewPager.setCurrentItem(FeatureConfig.getExhibitorCount(), smoothScroll);
            }
        } else if (host.equals("login")) {
            this.viewPager.setCurrentItem(FeatureConfig.getEventStreamCount(), smoothScroll);
            this.navigator.navigate(this, new Destination.Preferences());
        } else if (host.equals("reset_password")) {
            this.viewPager.setCurrentItem(FeatureConfig.getEventStreamCount(), smoothScroll);
            this.navigator.navigate(this, new Destination.OpenUrl(this.appConfig.getValue().getRegistrationForgotpasswordUrl()));
        } else if (host.equals("speakers")) {
            this.viewPager.setCurrentItem(FeatureConfig.getMyEventCount(), smoothScroll);
            this.navigator.navigate(this, new Destination.UpcomingFilter());
        } else if (host.equals("my_favourites")) {
            this.viewPager.setCurrentItem(FeatureConfig.getEventStreamCount(), smoothScroll);
            this.navigator.navigate(this, Destination.MyFavourites.INSTANCE);
        } else if (host.equals("mapping") && this.appConfig.getValue().isMappingEnabled() && this.appConfig.getValue().isMapTabbarEnabled()) {
            handleMapDeepLink(uri, smoothScroll);
        } else if (host.equals("foods") && this.appConfig.getValue().isEventActive()) {
            this.viewPager.setCurrentItem(FeatureConfig.getMyEventCount(), smoothScroll);
            this.navigator.navigate(this, Destination.FoodScreen.INSTANCE);
        } else if (host.equals("transports") && this.appConfig.getValue().isEventActive()) {
            this.viewPager.setCurrentItem(FeatureConfig.getMyEventCount(), smoothScroll);
            this.navigator.navigate(this, Destination.TransportScreen.INSTANCE);
        } else if (host.equals("final_confirmation")) {
            this.viewPager.setCurrentItem(FeatureConfig.getEventStreamCount(), smoothScroll);
        } else if (host.equals("my_badge")) {
            this.viewPager.setCurrentItem(FeatureConfig.getEventStreamCount(), smoothScroll);
            this.navigator.navigate(this, new Destination.BadgeScreen());
        } else if (host.equals("mwl_tv") && this.appConfig.getValue().isEventActive()) {
            this.viewPager.setCurrentItem(FeatureConfig.getEventStreamCount(), smoothScroll);
        } else if (host.equals("promoted_exhibitors")) {
            this.navigator.navigate(this, new Destination.OpenUri(uri, new Destination.PromotedExhibitorsScreen()));
        } else if (host.equals("book_meeting")) {
            // The data is cleared first because the early returns below skip the final setIntent.
            getIntent().setData(null);
            AttendeeController accountStatus = this.accountStatus.getValue();
            if (!accountStatus.isProfileComplete()) {
                this.navigator.navigate(this, new Destination.Preferences(false, false, new DefaultDemographics()));
                return;
            }
            if (!accountStatus.isAttendeeAccessible()) {
                showNetworkingOffAlert();
                return;
            }
            // A profile that is complete and accessible but not verified gets no navigation.
            if (accountStatus.hasVerifiedAccess()) {
                this.navigator.navigate(this, new Destination.Options(null, false, true));
            }
        } else {
            this.viewPager.setCurrentItem(FeatureConfig.getEventStreamCount(), smoothScroll);
        }
        // The early returns above (non-mwcaction scheme, null host, book_meeting checks) skip this
        // step.
        setIntent(new Intent());
    }

    /**
     * Handles mapping/from links. For mapping/from/77/gate the id is 77 and the from value is
     * "gate"; for mapping/from/77 the from value is empty. The map tab is switched before the id
     * is parsed, so a non-numeric id still opens the map, and the error is only printed.
     */
    public final void openMapLink(boolean smoothScroll, Uri uri) {
        try {
            String uniqueMapPoiId = uri.getPathSegments().get(1);
            String fromValue = "";
            if (uri.getPathSegments().size() > 2) {
                fromValue = uri.getLastPathSegment();
            }
            this.viewPager.setCurrentItem(FeatureConfig.getMapCount(), smoothScroll);
            LocationPermissionHelper.INSTANCE.getPermissionLiveData().postValue(MapLinkItem.Companion.from(Long.valueOf(uniqueMapPoiId), true, fromValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles mapping/poi links: the second segment is the point id, passed with the route flag
     * false. A missing segment or non-numeric id is caught and printed, and the tab switch happens
     * before parsing.
     */
    public final void openPoiMap(boolean smoothScroll, Uri uri) {
        try {
            String uniquePOIId = uri.getPathSegments().get(1);
            this.viewPager.setCurrentItem(FeatureConfig.getMapCount(), smoothScroll);
            // postValue hands the item to LiveData observers on the main thread later, even when
            // called from the main thread.
            LocationPermissionHelper.INSTANCE.getPermissionLiveData().postValue(MapLinkItem.Companion.from(Long.valueOf(uniquePOIId), false, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent first lets later getIntent reads, such as onBackPressed's
        // fromScreen or isFromLogin, see the new launch.
        setIntent(intent);
        handleLaunchIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Handles deep link data still on the intent. After any handled mwcaction link the intent
        // is empty, so the usual path is a profile refresh.
        if (getIntent() != null && getIntent().getData() != null) {
            handleDeepLink(getIntent().getData(), false);
        } else {
            this.accountStatus.getValue().refreshProfile();
        }
    }

    @Override
    public void onResume() {
        // Steps run in order: the consent or permission prompt, the profile reload after login,
        // re-applying the current page, Sendbird count collection or SDK start, and the
        // fixed-screen redirect.
        super.onResume();
        if (!isPrivacyPolicyShown()) {
            showConsentDialog();
        } else {
            maybeShowPermissionPrompt();
        }
        // Only after coming from login: reloads the profile and refreshes the badge.
        if (UserProfile.isLoggedIn() && isFromLogin()) {
            new ProfileLoadTask(this, false).execute(new Void[0]);
            scheduleBadgeUpdate();
        }
        // Calling the listener directly re-applies the page logic, including the login-return
        // check through resetTabPending.
        this.pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
        // When Sendbird is not ready, the connection manager is told of an error and asked to
        // start the SDK, and no counts are collected on this resume.
        if (SendbirdChat.isReady()) {
            SendbirdMessageCollector.INSTANCE.collectFlow(this.sendbirdMessagesFlow.getValue(), count -> onPendingCountChanged((Integer) count));
        } else {
            this.syncManager.notifyError();
            this.syncManager.initializeSdk();
        }
        if (this.appConfig.getValue().shouldShowFixedScreen()) {
            this.navigator.navigate(this, Destination.CloseText.INSTANCE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // With the tabs collapsed, hides the collapsed search item, shows the expanded one, binds
        // its field to searchText and focuses it with the keyboard. Any failure, such as a missing
        // item or action view, is caught and printed, leaving the menu as built.
        if (!this.isTabLayoutVisible) {
            try {
                menu.findItem(R.id.action_search_collapsed).setVisible(false);
                MenuItem searchExpandedMenuItem = menu.findItem(R.id.action_search_expanded);
                searchExpandedMenuItem.setVisible(true);
                this.searchLayout = (MwcSearchLayout) searchExpandedMenuItem.getActionView().findViewById(R.id.mwcSearchLayout);
                this.searchLayout.setup(this.searchText, new MwcSearchLayout.SearchListener() {
                    @Override
                    public void onClear() {
                    }

                    @Override
                    public void onQueryChanged(String query) {
                        LandingActivity.this.searchText = query;
                    }
                });
                UiHelpers.focusAndShowKeyboard(this.searchLayout.getMwcEditText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Always true, so the menu is displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_search_collapsed) {
            // On the networking tab, search needs login and a connection and opens the toggles
            // destination; on any other tab the omnisearch opens.
            if (this.tabLayout.getSelectedTabPosition() == FeatureConfig.getNetworkingCount()) {
                if (UserProfile.isLoggedIn()) {
                    if (!NetworkChecker.isConnected()) {
                        DialogUtils.showNoConnectionDialog(this);
                    } else {
                        this.navigator.navigate(this, new Destination.Toggles());
                    }
                } else {
                    DialogUtils.showLoginRequired(this, false);
                }
            } else {
                this.navigator.navigate(this, Destination.Omnisearch.INSTANCE);
            }
            return true;
        } else if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            onBackPressed();
            return true;
        }
    }

    /**
     * Back first returns to a fromScreen destination if one was passed, then collapses the search,
     * then goes to the home tab. Only on the home tab with the tabs shown does it leave the
     * activity.
     */
    @Override
    public void onBackPressed() {
        Destination landingFallback = (Destination) getIntent().getParcelableExtra("fromScreen");
        if (landingFallback != null) {
            getIntent().removeExtra("fromScreen");
            // Sets tabToOpen so that a relaunch from this intent starts on the event stream.
            getIntent().putExtra("tabToOpen", "eventStream");
            this.navigator.navigate(this, landingFallback);
        } else if (!this.isTabLayoutVisible) {
            UiHelpers.hideKeyboard(this.tabLayout);
            // Posted through the bus, so the subscriber in this class restores the tabs with
            // animation.
            EventBus.getDefault().post(new ToolbarStateEvent(true, false));
            this.searchText = null;
        } else if (this.currentTab != FeatureConfig.getEventStreamCount()) {
            this.viewPager.setCurrentItem(FeatureConfig.getEventStreamCount());
            this.exitOnBack = false;
        } else {
            this.exitOnBack = true;
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the resume source only after a back-exit, then clears the flag for the next
        // pause.
        if (this.exitOnBack) {
            this.exitOnBack = false;
            AppResumeTracker.setState(AppResumeTracker.Source.NONE);
        }
        // Dismissed on each pause; the policy flag stays unset, so onResume shows the consent
        // dialog again.
        AlertDialog alertDialog = this.consentDialog;
        if (alertDialog != null && alertDialog.isShowing()) {
            this.consentDialog.dismiss();
        }
    }

    /**
     * Expands the app bar at once, clears its activated state, sets its height param to 0 and
     * empties the toolbar menu. Every page selection calls it.
     */
    public final void resetAppBarLayout() {
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.setExpanded(true, false);
        appBarLayout.setActivated(false);
        ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).height = 0;
        this.toolbar.getMenu().clear();
    }
}
