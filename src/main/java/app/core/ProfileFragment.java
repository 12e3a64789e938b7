/*
 * Shows the signed-in user's own profile: header, biography, three interest groups, location and
 * links, team-member mark, sorted interest list and digital badge. onCreateView looks up every
 * view and then either binds the profile or shows a login-retry error state. onResume refreshes
 * authorities, starts a background profile fetch and rebinds at once from the cached UserProfile
 * singleton and the local database. It then updates premium visuals and, after a short delay,
 * opens the edit screen if the arguments asked for it. Bus events rebind the same way, and onPause
 * cancels any fetch still running.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;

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
import com.garvivan.mwcapp.domainentities.entities.EventLookAndFeel;
import com.garvivan.mwcapp.domainentities.entities.Interest;
import com.garvivan.mwcapp.features.eventsAttended.views.EventsAttendedView;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.ProfileResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestAuthorities;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import core.BonaClient;
import kotlin.Lazy;

public class ProfileFragment extends EventBusActivity {
   /**
    * Resolved from the service locator at construction. It serves every navigation from this
    * screen, including those from anonymous listeners through getNavigator.
    */
   public ScreenNavigator navigator = (ScreenNavigator)ServiceLocator.inject(ScreenNavigator.class).getValue();
   public View rootView;
   public TextView nameText;
   public TextView jobTitleText;
   public TextView companyNameText;
   public ImageView profileImage;
   public ImageView teamMemberImage;
   public View headerView;
   public MultiStateLayout stateLayout;
   public ProfileLoadTask loadTask;
   /**
    * Captured at construction and refreshed in onResume; updatePremiumVisuals reads the session
    * again rather than this field.
    */
   public RestAuthorities authorities = SessionHolder.INSTANCE.getSessionManager().getAuthorities();
   public ImageView premiumImage;
   public FrameLayout circleBackground;
   /**
    * Lazy AppConfig that supplies the transport flag and the parent ids used to split the
    * profile's interests into groups.
    */
   public Lazy profileSettings = ServiceLocator.inject(AppConfig.class);
   public NestedScrollView scrollView;
   public Toolbar toolbar;
   public MutableLiveData originScreen = new MutableLiveData(null);
   /**
    * Holds the GO_TO_EDIT argument set in onCreateView. showEditIfRequested reads it and resets it
    * to false, so each true value opens the editor at most once.
    */
   public MutableLiveData goToEdit = new MutableLiveData(null);
   public boolean isResumed = false;
   public EventsAttendedView eventsAttendedView;
   public ViewGroup teamMemberContainer;
   public ImageView digitalBadgeButton;
   /**
    * Both Lazy fields resolve AppControllers. This one feeds the event state to the header in
    * onCreateView; themeConfig supplies the common state for each interest item in bindProfile.
    */
   public final Lazy lookAndFeelConfig;
   public final Lazy themeConfig;

   public ProfileFragment() {
      this.lookAndFeelConfig = ServiceLocator.inject(AppControllers.class);
      this.themeConfig = ServiceLocator.inject(AppControllers.class);
   }

   /**
    * The three bus handlers run on the main thread because bindProfile touches views; each one
    * just rebinds from the current UserProfile singleton.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onEvent(ProfileRefreshEvent event) {
      this.bindProfile();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onEvent(ProfileUpdateEvent event) {
      this.bindProfile();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onEvent(BadgeEvent event) {
      this.bindProfile();
   }

   /**
    * Fills each profile section from the UserProfile singleton and the local database. Lists are
    * cleared before items are added, so it can run repeatedly, but the view fields from
    * onCreateView must already be set.
    */
   private void bindProfile() {
      // Turns the options menu back on, since showLoginRetry turns it off.
      this.setHasOptionsMenu(true);
      UserProfile userProfile = UserProfile.getInstance();
      this.getAppCompatActivity().setTitle(UiHelpers.joinThreeParts(userProfile.getFirstName(), userProfile.getLastName(), userProfile.getLastName2()));
      this.rootView.findViewById(R.id.my_profile_button_your_badge).setOnClickListener(v -> {});
      // Look and feel of the current event. When none is stored or it has no banner link, both
      // badge views below end up hidden.
      EventLookAndFeel eventLookAndFeel = LookAndFeelMapper.toEntity(MainDatabaseHolder.instance.getDatabase().eventLookAndFeelDao().find(CurrentEvent.now()));
      boolean canShowBadge = ((AppConfig)this.profileSettings.getValue()).isTransportEnabled();
      boolean hasDapBanner = eventLookAndFeel != null && eventLookAndFeel.getDapBannerLink() != null;
      // The digital badge section needs the transport setting and a banner link, while the banner
      // button below needs only the link.
      if (canShowBadge && hasDapBanner) {
         this.rootView.findViewById(R.id.digital_badge).setVisibility(View.VISIBLE);
      } else {
         this.rootView.findViewById(R.id.digital_badge).setVisibility(View.GONE);
      }

      if (hasDapBanner) {
         this.digitalBadgeButton.setVisibility(View.VISIBLE);
         ImageLoader.load(this.digitalBadgeButton, eventLookAndFeel.getDapBannerLink());
         this.digitalBadgeButton.setOnClickListener(v -> this.onDigitalBadgeClick(v));
      } else {
         this.digitalBadgeButton.setVisibility(View.GONE);
      }

      ExpandableTextView aboutDescription = (ExpandableTextView)this.rootView.findViewById(R.id.my_profile_about_description);
      aboutDescription.setGravityText(Gravity.START);
      // TextUtils.isEmpty treats a null and an empty biography alike, so both show the localized
      // no-data message.
      if (!TextUtils.isEmpty(userProfile.getBiography())) {
         aboutDescription.setText(userProfile.getBiography());
      } else {
         aboutDescription.setText(StringResources.getString("common.section_more.no_data_message_return"));
      }

      this.bindHeader();
      ViewGroup aorLayout = (ViewGroup)this.rootView.findViewById(R.id.my_profile_aor);
      // Keeps only the profile's interests under the configured parent id, and an empty result
      // hides the whole section. The next two blocks repeat this for two more parent ids.
      List aorInterests = InterestConverter.toDisplayableInterests(userProfile.getInterests(), ((AppConfig)this.profileSettings.getValue()).getInterestParentAor());
      if (aorInterests.size() > 0) {
         aorLayout.setVisibility(View.VISIBLE);
         ExpandableFlowLayout aorList = (ExpandableFlowLayout)aorLayout.findViewById(R.id.my_profile_aor_list);
         // Removes items added by a previous bind, so repeated events don't duplicate them.
         ListItemViews.removeViewsFrom(aorList, 0);
         Iterator aorIterator = aorInterests.iterator();

         while(aorIterator.hasNext()) {
            DisplayableInterest interest = (DisplayableInterest)aorIterator.next();
            ListItemViews.addInterestItem(this.getContext(), aorList, interest);
         }

         // Each bind leaves the list collapsed.
         aorList.setExpanded(false);
      } else {
         aorLayout.setVisibility(View.GONE);
      }

      ViewGroup cmaLayout = (ViewGroup)this.rootView.findViewById(R.id.my_profile_cma);
      List cmaInterests = InterestConverter.toDisplayableInterests(userProfile.getInterests(), ((AppConfig)this.profileSettings.getValue()).getInterestParentCma());
      if (cmaInterests.size() > 0) {
         cmaLayout.setVisibility(View.VISIBLE);
         ExpandableFlowLayout cmaList = (ExpandableFlowLayout)cmaLayout.findViewById(R.id.my_profile_cma_list);
         ListItemViews.removeViewsFrom(cmaList, 0);
         Iterator cmaIterator = cmaInterests.iterator();

         while(cmaIterator.hasNext()) {
            DisplayableInterest interest = (DisplayableInterest)cmaIterator.next();
            ListItemViews.addInterestItem(this.getContext(), cmaList, interest);
         }

         cmaList.setExpanded(false);
      } else {
         cmaLayout.setVisibility(View.GONE);
      }

      ViewGroup jfuLayout = (ViewGroup)this.rootView.findViewById(R.id.my_profile_jfu);
      List jfuInterests = InterestConverter.toDisplayableInterests(userProfile.getInterests(), ((AppConfig)this.profileSettings.getValue()).getInterestParentJfu());
      if (jfuInterests.size() > 0) {
         jfuLayout.setVisibility(View.VISIBLE);
         ExpandableFlowLayout jfuList = (ExpandableFlowLayout)jfuLayout.findViewById(R.id.my_profile_jfu_list);
         ListItemViews.removeViewsFrom(jfuList, 0);
         Iterator jfuIterator = jfuInterests.iterator();

         while(jfuIterator.hasNext()) {
            DisplayableInterest interest = (DisplayableInterest)jfuIterator.next();
            ListItemViews.addInterestItem(this.getContext(), jfuList, interest);
         }

         jfuList.setExpanded(false);
      } else {
         jfuLayout.setVisibility(View.GONE);
      }

      // Database lookups run only for ids that are set; a missing id leaves the value null. The
      // county is used only in the condition below, and its id is looked up as a string.
      Country country = userProfile.getCountryId() != null ? CountryMapper.toCountry(MainDatabaseHolder.instance.getDatabase().countryDao().getById(userProfile.getCountryId())) : null;
      County county = userProfile.getCountyId() != null ? CountyMapper.toCounty(MainDatabaseHolder.instance.getDatabase().countyDao().findByStringId(String.valueOf(userProfile.getCountyId()))) : null;
      // The location row is set only if a location or link field is set. Otherwise it keeps
      // whatever state it had.
      if (country != null || !TextUtils.isEmpty(userProfile.getTown()) || county != null || !TextUtils.isEmpty(userProfile.getTwitter()) || !TextUtils.isEmpty(userProfile.getCompanyWebsite())) {
         String town = userProfile.getTown();
         String countryName = country != null ? country.getName() : null;
         // Joins town and country name with a dash, or uses whichever is present. Town "A" with
         // country "B" gives "A - B", an empty town with country "B" gives "B", and neither gives
         // an empty string.
         String location = TextUtils.isEmpty(town) ? (countryName != null ? countryName : "") : (TextUtils.isEmpty(countryName) ? town : town + " - " + countryName);
         UiHelpers.setTextOrHide((CustomMWCTextView)this.rootView.findViewById(R.id.locationText), location);
      }
         // The Twitter row is visible only for a non-empty handle.
         if (TextUtils.isEmpty(userProfile.getTwitter())) {
            this.rootView.findViewById(R.id.twitterLayout).setVisibility(View.GONE);
         } else {
            this.rootView.findViewById(R.id.twitterLayout).setVisibility(View.VISIBLE);
            ((CustomMWCTextView)this.rootView.findViewById(R.id.twitterText)).setText(userProfile.getTwitter());
            this.rootView.findViewById(R.id.twitterText).setOnClickListener(new View.OnClickListener() {
               public void onClick(View v) {
                  // The handle is read from the singleton at click time, not at bind time.
                  String tag = userProfile.getTwitter();
                  String url;
                  // A handle starting with "@" has each occurrence of the localized at-symbol
                  // string replaced by the base URL; any other handle gets the base URL prefixed.
                  if (tag.substring(0, 1).equals("@")) {
                     url = tag.replace(StringResources.getString("common.connector_word.at_symbol"), StringResources.getString("common.twitter.url_twitter"));
                  } else {
                     url = String.format(Locale.US, "%s%s", StringResources.getString("common.twitter.url_twitter"), tag);
                  }

                  UiHelpers.openLink(ProfileFragment.this.getContext(), url);
               }
            });
         }

         // Hidden when both fields are empty, and also hidden below when only a Twitter handle is
         // set, so the row shows only when a website exists.
         if (TextUtils.isEmpty(userProfile.getCompanyWebsite()) && TextUtils.isEmpty(userProfile.getTwitter())) {
            this.rootView.findViewById(R.id.websiteLayout).setVisibility(View.GONE);
         } else {
            View websiteLayout = this.rootView.findViewById(R.id.websiteLayout);
            if (!TextUtils.isEmpty(userProfile.getCompanyWebsite())) {
               websiteLayout.setVisibility(View.VISIBLE);
               websiteLayout.setOnClickListener(new View.OnClickListener() {
                  public void onClick(View v) {
                     UiHelpers.openLink(ProfileFragment.this.getContext(), userProfile.getCompanyWebsite());
                  }
               });
               ((CustomMWCTextView)websiteLayout.findViewById(R.id.websiteText)).setText(userProfile.getCompanyWebsite());
            } else {
               websiteLayout.setVisibility(View.GONE);
            }
         }

         // The team-member mark shows only if the exhibitor id resolves to a stored exhibitor.
         if (userProfile.getExhibitorId() != null) {
            if (ExhibitorConverter.convert(MainDatabaseHolder.instance.getDatabase().exhibitorDao().getById(userProfile.getExhibitorId()), true) != null) {
               this.teamMemberImage.setVisibility(View.VISIBLE);
            } else {
               this.teamMemberImage.setVisibility(View.GONE);
            }
         } else {
            this.teamMemberImage.setVisibility(View.GONE);
         }

         // Passes the exhibitor id through even when it is null.
         EntityViews.bindExhibitorItem(this.teamMemberContainer, userProfile.getExhibitorId());
         // These five parent ids, the profile's interest ids and the current event scope the
         // database query for the full interest list.
         long interestParentAoi = ((AppConfig)this.profileSettings.getValue()).getInterestParentAoi();
         long interestParentAor = ((AppConfig)this.profileSettings.getValue()).getInterestParentAor();
         long interestParentJfu = ((AppConfig)this.profileSettings.getValue()).getInterestParentJfu();
         long interestIdPasstype = ((AppConfig)this.profileSettings.getValue()).getInterestParentPasstype();
         long interestParentCma = ((AppConfig)this.profileSettings.getValue()).getInterestParentCma();
         ViewGroup interestsLayout = (ViewGroup)this.rootView.findViewById(R.id.my_profile_interests);
         List interestsFromProfileList = InterestMapper.toInterests(MainDatabaseHolder.instance.getDatabase().interestDao().findProfileInterests(interestParentAoi, interestParentAor, interestParentJfu, interestIdPasstype, interestParentCma, ProfileInterestMapper.toIds(userProfile.getInterests()), CurrentEvent.now()));
         View myProfileInterestsMoreButton = interestsLayout.findViewById(R.id.my_profile_interests_more_button);
         // Only the label depends on whether interests were found; the button opens the
         // all-interests screen either way.
         if (interestsFromProfileList.isEmpty()) {
            ((TextView)myProfileInterestsMoreButton.findViewById(R.id.my_profile_interests_more_button_text)).setText(StringResources.getString("profile.detail.interests.more_empty"));
         } else {
            ((TextView)myProfileInterestsMoreButton.findViewById(R.id.my_profile_interests_more_button_text)).setText(StringResources.getString("profile.detail.interests.more"));
         }

         InterestsLayout allMyInterest = (InterestsLayout)interestsLayout.findViewById(R.id.my_profile_interests_container);
         allMyInterest.configure(false, 4, false, null);
         myProfileInterestsMoreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               Analytics.logEventWithParams("more_interests_click", ParamsBuilder.empty().putString("screen", "my_profile").getValues());
               ProfileFragment.getNavigator(ProfileFragment.this).navigate(ProfileFragment.this.getContext(), Destination.AllInterests.INSTANCE);
            }
         });
         // Sorts by label ignoring case, then by id.
         Collections.sort(interestsFromProfileList, new Comparator() {
            public int compareInterests(Interest lhs, Interest rhs) {
               int labelComparison = lhs.getLabel().compareToIgnoreCase(rhs.getLabel());
               // Labels equal apart from case fall back to id order: "Cloud" with id 9 and "cloud"
               // with id 4 put id 4 first.
               return labelComparison == 0 ? Long.compare(lhs.getId(), rhs.getId()) : labelComparison;
            }

            public int compare(Object lhs, Object rhs) {
               return this.compareInterests((Interest)lhs, (Interest)rhs);
            }
         });
         // Clears earlier items, then adds the list in sorted order.
         ListItemViews.removeViewsFrom(allMyInterest, 0);
         Iterator interestIterator = interestsFromProfileList.iterator();

         while(interestIterator.hasNext()) {
            Interest interest = (Interest)interestIterator.next();
            ListItemViews.addRecommendedInterestItem(this.getContext(), 1, allMyInterest, interest, null, "my_profile", () -> {}, ((AppControllers)this.themeConfig.getValue()).getCommonState());
         }

   }

   /**
    * Reads the authorities fresh from the session. When they are null, the premium badge and photo
    * mask keep their previous state.
    */
   private void updatePremiumVisuals() {
      RestAuthorities authorities = SessionHolder.INSTANCE.getSessionManager().getAuthorities();
      if (authorities != null) {
         if (authorities.getHasPremiumVisuals()) {
            this.premiumImage.setVisibility(View.VISIBLE);
            this.circleBackground.setBackgroundResource(R.drawable.photo_mask);
         } else {
            this.premiumImage.setVisibility(View.GONE);
            this.circleBackground.setBackground(null);
         }
      }

   }

   /**
    * Sets name, job title, company, photo and attendance badges from the singleton; bindProfile
    * calls it on every bind.
    */
   private void bindHeader() {
      UserProfile userProfile = UserProfile.getInstance();
      this.nameText.setText(UiHelpers.joinThreeParts(userProfile.getFirstName(), userProfile.getLastName(), userProfile.getLastName2()));
      UiHelpers.setTextOrHide(this.jobTitleText, userProfile.getJobTitle());
      UiHelpers.setTextOrHide(this.companyNameText, userProfile.getCompanyName());
      Integer placeholderId = R.drawable.ic_placeholder_nopic;
      // When online, the photo is loaded, the image cache cleared and the photo loaded again
      // below. Offline, only the second load runs, with the placeholder drawable.
      if (NetworkChecker.isOnline()) {
         ImageLoader.loadWithPlaceholder(this.profileImage, userProfile.getPhotoUrl(), placeholderId);
         ImageLoader.clearCache(this.getContext());
      }

      ImageLoader.loadWithPlaceholder(this.profileImage, userProfile.getPhotoUrl(), placeholderId);
      // A null attendance list leaves the badges from the last bind in place.
      if (userProfile.getFlagAttendances() != null) {
         this.eventsAttendedView.setAttendanceBadges(userProfile.getFlagAttendances());
      }

   }

   public final void onDigitalBadgeClick(View v) {
      this.navigator.navigate(this.getContext(), Destination.DigitalBadge.INSTANCE);
      Analytics.logEvent("profile_db_click");
   }

   /**
    * Unboxes the LiveData value, so it relies on onCreateView having set it. Resetting to false
    * before navigating keeps a later resume from opening the editor again, and this path marks the
    * edit as first-time.
    */
   public final void showEditIfRequested() {
      if ((Boolean)this.goToEdit.getValue()) {
         this.goToEdit.setValue(false);
         this.openEditScreen(true);
      }

   }

   public final void scrollToTop() {
      this.scrollView.scrollTo(0, 0);
   }

   /**
    * Shows the loading state and starts a background fetch. The task reference is kept so that
    * onPause can cancel it.
    */
   public final void loadProfile() {
      this.stateLayout.setState(LayoutState.LOADING);
      this.loadTask = new ProfileLoadTask();
      this.loadTask.execute(new Void[0]);
   }

   /**
    * The scroll to top is posted so it runs after pending layout. The retry button leads to
    * preferences, and 0 is View.VISIBLE. The menu and title are cleared so the error state shows
    * no profile actions.
    */
   public final void showLoginRetry() {
      this.scrollView.post(() -> this.scrollToTop());
      this.stateLayout.setTextById(R.id.fragment_common_retry_title, StringResources.getString("network.error.login"));
      this.stateLayout.setOnClickListenerById(R.id.fragment_common_retry_button, new View.OnClickListener() {
         public void onClick(View v) {
            ProfileFragment.getNavigator(ProfileFragment.this).navigate(ProfileFragment.this.getActivity(), new Destination.Preferences());
         }
      });
      this.stateLayout.setVisibilityById(R.id.fragment_common_retry_button, 0);
      this.stateLayout.setState(LayoutState.ERROR);
      this.setHasOptionsMenu(false);
      this.getAppCompatActivity().setTitle("");
   }

   /**
    * Receives true from the requested first-time path and false from the edit menu action.
    */
   public final void openEditScreen(Boolean isFirstTimeEditing) {
      this.navigator.navigate(this.getContext(), new Destination.Flag(isFirstTimeEditing));
   }

   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      super.onCreateOptionsMenu(menu, inflater);
      inflater.inflate(R.menu.menu_my_profile, menu);
      // Links the toolbar title to the scroll position of the content, using the name view.
      ToolbarTitleHelper.bindScrollTitle(this.toolbar, (NestedScrollView)this.rootView.findViewById(R.id.scroll_view), this.nameText);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = inflater.inflate(R.layout.activity_me, container, false);
      this.toolbar = (Toolbar)this.rootView.findViewById(R.id.toolbar);
      // getArguments must be non-null here. ORIGIN_SCREEN defaults to 1 and GO_TO_EDIT to false.
      this.originScreen.setValue(this.getArguments().getInt("ORIGIN_SCREEN", 1));
      this.goToEdit.setValue(this.getArguments().getBoolean("GO_TO_EDIT", false));
      this.getAppCompatActivity().setSupportActionBar(this.toolbar);
      this.getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
      this.getAppCompatActivity().getSupportActionBar().setHomeButtonEnabled(false);
      this.getAppCompatActivity().setTitle("");
      this.toolbar.setTitleTextColor(ContextCompat.getColor(this.getContext(), R.color.white));
      this.rootView.findViewById(R.id.my_profile_buttons).setVisibility(View.GONE);
      this.digitalBadgeButton = (ImageView)this.rootView.findViewById(R.id.digitalBadgebutton);
      this.headerView = this.rootView.findViewById(R.id.my_profile_header);
      this.profileImage = (ImageView)this.rootView.findViewById(R.id.my_profile_image);
      this.teamMemberImage = (ImageView)this.rootView.findViewById(R.id.my_profile_team_member);
      this.nameText = (TextView)this.rootView.findViewById(R.id.my_profile_name);
      this.jobTitleText = (TextView)this.rootView.findViewById(R.id.my_profile_job_title);
      this.companyNameText = (TextView)this.rootView.findViewById(R.id.my_profile_company_name);
      this.stateLayout = (MultiStateLayout)this.rootView.findViewById(R.id.multi_state_layout);
      this.stateLayout.setContentViewId(R.id.normal_layout);
      this.premiumImage = (ImageView)this.rootView.findViewById(R.id.premium);
      this.circleBackground = (FrameLayout)this.rootView.findViewById(R.id.circleBackground);
      this.scrollView = (NestedScrollView)this.rootView.findViewById(R.id.scroll_view);
      this.eventsAttendedView = (EventsAttendedView)this.rootView.findViewById(R.id.eventsAttendedView);
      this.teamMemberContainer = (ViewGroup)this.rootView.findViewById(R.id.profile_team_member);
      // Every view field above must be set before this call, since both branches use them.
      if (UserProfile.isLoggedIn()) {
         this.bindProfile();
      } else {
         this.showLoginRetry();
      }

      this.setHasOptionsMenu(true);
      ViewGroup mainContent = (ViewGroup)this.rootView.findViewById(R.id.main_content);
      EntityViews.bindHeaderDefault(((AppControllers)this.lookAndFeelConfig.getValue()).getCommonState().getEventState(), mainContent);
      WindowInsetsHelper.applyViewInsets(this.rootView.findViewById(R.id.appbar), this.rootView.findViewById(R.id.bottom_inset));
      return this.rootView;
   }

   /**
    * Edit needs a network connection and otherwise shows the no-connection dialog. Both edit
    * outcomes and settings count as handled; any other item goes to the superclass.
    */
   public boolean onOptionsItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      boolean handled;
      if (itemId != R.id.action_edit) {
         if (itemId != R.id.action_settings) {
            handled = super.onOptionsItemSelected(item);
         } else {
            this.navigator.navigate(this.getContext(), new Destination.Selection2());
            handled = true;
         }
      } else {
         if (!NetworkChecker.isOnline()) {
            DialogUtils.showNoConnectionDialog(this.getContext());
         } else {
            this.openEditScreen(false);
         }

         handled = true;
      }

      return handled;
   }

   /**
    * The three static helpers let the inner task and the anonymous listeners reach the state
    * layout, the navigator and the retry path.
    */
   public static MultiStateLayout getStateLayout(ProfileFragment fragment) {
      return fragment.stateLayout;
   }

   public static ScreenNavigator getNavigator(ProfileFragment fragment) {
      return fragment.navigator;
   }

   public static void triggerLoginRetry(ProfileFragment fragment) {
      fragment.showLoginRetry();
   }

   /**
    * Cancels any fetch still in flight, allowing interruption, and drops the reference.
    */
   public void onPause() {
      super.onPause();
      if (this.loadTask != null) {
         this.loadTask.cancel(true);
         this.loadTask = null;
      }

   }

   /**
    * Refreshes authorities and starts the server fetch, then rebinds from the cached profile
    * without waiting for the result. After 150 ms, a main-thread post checks whether the edit
    * screen was requested.
    */
   public void onResume() {
      super.onResume();
      this.authorities = SessionHolder.INSTANCE.getSessionManager().getAuthorities();
      this.loadProfile();
      this.isResumed = true;
      this.bindProfile();
      this.updatePremiumVisuals();
      (new Handler(Looper.getMainLooper())).postDelayed(() -> this.showEditIfRequested(), 150L);
   }

   /**
    * Fetches the profile in the background and settles the screen state from the response.
    */
   public class ProfileLoadTask extends VarargsCommand<Void, BonaResponse> {
      public BonaResponse doInBackground(Void... params) {
         return BonaClient.fetchMyProfile();
      }

      /**
       * Success stores the server profile and shows content. A failure while still logged in shows
       * the cached content, and a failure when not logged in switches to the login-retry state.
       */
      public void handleResponse(BonaResponse result) {
         if (result.isSuccess()) {
            ProfileFragment.getStateLayout(ProfileFragment.this).setState(LayoutState.NORMAL);
            UserProfile.updateFromServer((ProfileResponse)result.getResponseData());
         } else if (UserProfile.isLoggedIn()) {
            ProfileFragment.getStateLayout(ProfileFragment.this).setState(LayoutState.NORMAL);
         } else {
            ProfileFragment.triggerLoginRetry(ProfileFragment.this);
         }

      }

      public void onPostExecute(BonaResponse result) {
         this.handleResponse(result);
      }
   }
}
