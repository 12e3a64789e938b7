/*
 * Runs the landing screen: it sets up the layout and buttons, asks for location-related
 * permissions, and shows a list of tiles that a StateMachineTilesBuilder produces. On first
 * launch, onCreate shows a disclaimer; on later launches it asks again only for permissions that
 * an enabled feature still lacks. Three preference flags ("initial_dialog_shown",
 * "is_proximity_enabled", "is_indoor_location_enabled") are shared by the dialogs and
 * onRequestPermissionsResult, and each MOCAUtils status refresh follows the flag write it depends
 * on. Each onResume registers the builder on the default EventBus and asks it to build tiles; the
 * finished list arrives as UIThreadLandingTilesBuiltEvent, and drawTiles lays it out and may start
 * ads. Tile clicks arrive as onEventMainThread events and open the matching screens.
 */
package net.norlanex.mwc.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.beabloo.adserver.beablooads.views.AdView;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import net.norlanex.mwc.R;
import net.norlanex.mwc.asynctask.GetUpdatedProfileFailSilentlyAsyncTask;
import net.norlanex.mwc.beans.OmniSearchRequest;
import net.norlanex.mwc.beans.StateMachine;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.builders.StateMachineTilesBuilder;
import net.norlanex.mwc.builders.TilesBuilder;
import net.norlanex.mwc.events.EventLoginStatusChanged;
import net.norlanex.mwc.events.UIThreadLandingTilesBuiltEvent;
import net.norlanex.mwc.events.UIThreadOnClickEventLandingActionRequested;
import net.norlanex.mwc.events.UIThreadOnClickEventLandingBanner;
import net.norlanex.mwc.events.UIThreadOnClickEventLandingExhibitor;
import net.norlanex.mwc.events.UIThreadOnClickEventLandingExhibitorBtnMore;
import net.norlanex.mwc.events.UIThreadOnClickEventLandingPartnerApp;
import net.norlanex.mwc.events.UIThreadOnClickEventLandingSession;
import net.norlanex.mwc.events.UIThreadOnClickEventLandingSessionsBtnMore;
import net.norlanex.mwc.events.UIThreadOnClickEventLandingTwitterLink;
import net.norlanex.mwc.events.UIThreadOnClickEventSigninBanner;
import net.norlanex.mwc.events.UIThreadOnClickLandingExpandNetworkEvent;
import net.norlanex.mwc.provideraccess.beans.FtsEntity;
import net.norlanex.mwc.utils.ConnectionParams;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.FeatureConnectionRequiredDialog;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.MOCAUtils;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import net.norlanex.mwc.utils.UiUtils;
import net.norlanex.mwc.utils.Utils;

public class LandingActivity extends MenuActivity {

	/**
	 * Request code for the first-run request that covers both permission groups; its result branch
	 * sets or clears all three preference flags together.
	 */
	private static final int REQUEST_PERMISSIONS = 1;
	/**
	 * Request code for asking again for permissions of features that are already enabled; when
	 * everything is granted, its result branch only refreshes statuses and leaves the flags as
	 * they are.
	 */
	private static final int REQUEST_PERMISSIONS_DISABLED = 2;
	private static final String TAG = "LandingActicity";
	private LinearLayout cardsContainers;
	private RelativeLayout toolBar;
	private FrameLayout sideMenu;
	private FrameLayout searchIconBar;
	private FrameLayout loading;
	private AdView adView;
	/**
	 * True while ads are running on adView; drawTiles sets it before startAds, and onPause and
	 * createTiles clear it after stopAds, so ads are started at most once per drawn tile list.
	 */
	private boolean bannerStarted= false;
	private RelativeLayout contentLayout;
	/**
	 * Kept so that onDestroy can cancel the profile refresh started in onResume; each logged-in
	 * resume replaces it, so only the latest task is cancelled.
	 */
	GetUpdatedProfileFailSilentlyAsyncTask getUpdatedProfileAsyncTask;

	/**
	 * Registered on EventBus only between onResume and onPause; it posts the built tiles back as
	 * UIThreadLandingTilesBuiltEvent.
	 */
	private TilesBuilder tilesBuilder;
	private List<View> mTiles;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout is passed to setMenu rather than setContentView; every findViewById below
		// needs it to be in place first.
		setMenu(R.layout.activity_landing);

		loading = (FrameLayout) findViewById(R.id.loading_layout);
		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
		cardsContainers = (LinearLayout) findViewById(R.id.cards_container);
		toolBar = (RelativeLayout) findViewById(R.id.toolbarLanding);
		searchIconBar = (FrameLayout) findViewById(R.id.search_container);
		searchIconBar.setOnClickListener(this);

		// The menu toggle is looked up inside the toolbar view, not the whole window, so its id
		// only has to exist within the toolbar.
		sideMenu = (FrameLayout) toolBar.findViewById(R.id.toogleMenu_container);
		sideMenu.setOnClickListener(this);


		// Created here, before the first onResume, because onResume registers it on EventBus and
		// calls buildNewTiles on it.
		tilesBuilder = new StateMachineTilesBuilder(this, StateMachine.getInstance());

		// If the disclaimer was never answered, only the first-run dialog appears; otherwise only
		// missing permissions for features the user already enabled are requested.
		boolean hasShownProximityBeaconDisclaimer = SecurePreferencesUtil.getBoolean("initial_dialog_shown", false);
		if(!hasShownProximityBeaconDisclaimer){
			showBeaconsDisclaimer();
		} else {
			boolean isIndoorLocationEnabled = SecurePreferencesUtil.getBoolean("is_indoor_location_enabled", false);
			boolean isProximityEnabled = SecurePreferencesUtil.getBoolean("is_proximity_enabled", false);

			// Ver si tienen permisos.
			List<String> permissionsToRequest = new ArrayList<String>();
			// Example: with indoor enabled, proximity disabled and indoor permissions missing, the
			// list holds only the indoor permissions, and the proximity group is not checked.
			if(isIndoorLocationEnabled && !UiUtils.hasPermissions(MOCAUtils.getPermissionsForIndoorLocation()))
				permissionsToRequest.addAll(MOCAUtils.getPermissionsForIndoorLocation());
			if(isProximityEnabled && !UiUtils.hasPermissions(MOCAUtils.getPermissionsForProximityOrGeotracking()))
				permissionsToRequest.addAll(MOCAUtils.getPermissionsForProximityOrGeotracking());
			// The HashSet removes permissions shared by both groups so each is asked for once,
			// though their order is then unspecified; an empty list means no dialog appears.
			if(!permissionsToRequest.isEmpty())
				showPermissionsDisclaimer(new ArrayList<String>(new HashSet<>(permissionsToRequest)));

		}
	}

	/**
	 * Explains why the enabled features need permissions they lack; OK opens the system prompt,
	 * and Cancel switches off whichever feature is still missing its permissions.
	 */
	private void showPermissionsDisclaimer(final List<String> permissions){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.permissions_disclaimer_title))
				.setMessage(getString(R.string.permissions_enable_msg))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Using REQUEST_PERMISSIONS_DISABLED sends the result to the branch that,
						// when everything is granted, does not touch the preference flags; they
						// are already true because only enabled features were added.
						ActivityCompat.requestPermissions(LandingActivity.this, permissions.toArray(new String[permissions.size()]), REQUEST_PERMISSIONS_DISABLED);
						dialog.dismiss();
					}
				}).setNegativeButton(getString(R.string.cancel_dialog), new DialogInterface.OnClickListener() {
					// Each group is checked separately, so a feature whose permissions were
					// granted earlier keeps its flag while the other is switched off.
					public void onClick(DialogInterface dialog, int which) {
						//if indoor location permissions are not granted
						if(!UiUtils.hasPermissions(MOCAUtils.getPermissionsForIndoorLocation())) {
							//deactivate indoor location
							SecurePreferencesUtil.setBoolean("is_indoor_location_enabled", false);
						}
						//if proximity and geotracking permissions are not granted
						if(!UiUtils.hasPermissions(MOCAUtils.getPermissionsForProximityOrGeotracking())) {
							//deactivate proximity
							SecurePreferencesUtil.setBoolean("is_proximity_enabled", false);
							// The status calls follow the preference write, as in every branch of
							// this class.
							MOCAUtils.setProximityStatusDependingOnSettings();
							MOCAUtils.setGeotrackingStatusDependingOnSettings();
						}
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		// With setCancelable(false) set above, the dialog closes only through one of its two
		// buttons.
		builder.create().show();
	}

	/**
	 * First-run dialog; OK turns on proximity, geotracking and indoor location, either at once or
	 * after the system prompt, and Cancel turns them all off.
	 */
	public void showBeaconsDisclaimer(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.beacons_enable_msg))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Calculate permissions to request
						List<String> permissions = new ArrayList<String>();
						permissions.addAll(MOCAUtils.getPermissionsForIndoorLocation());
						permissions.addAll(MOCAUtils.getPermissionsForProximityOrGeotracking());
						// Both groups are merged and duplicates removed, so one system prompt
						// covers every feature.
						List<String> permissionsToRequest = new ArrayList<String>(new HashSet<>(permissions));


						// When everything is already granted, no system prompt appears and the
						// flags are written here. Otherwise the decision moves to
						// onRequestPermissionsResult, and "initial_dialog_shown" stays false until
						// that result is handled.
						if(!UiUtils.hasPermissions(permissionsToRequest)) {
							ActivityCompat.requestPermissions(LandingActivity.this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), REQUEST_PERMISSIONS);
						}else {
							//Active indoor location
							SecurePreferencesUtil.setBoolean("initial_dialog_shown", true);
							SecurePreferencesUtil.setBoolean("is_proximity_enabled", true);
							MOCAUtils.setProximityStatusDependingOnSettings();
							MOCAUtils.setGeotrackingStatusDependingOnSettings();
							SecurePreferencesUtil.setBoolean("is_indoor_location_enabled", true);
						}
						dialog.dismiss();
					}
				}).setNegativeButton(getString(R.string.cancel_dialog), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Declining still marks the disclaimer as shown, so onCreate will not show
						// it again; all three features end up off.
						SecurePreferencesUtil.setBoolean("initial_dialog_shown", true);
						//Disable proximity,indoor and geo location.
						SecurePreferencesUtil.setBoolean("is_proximity_enabled", false);
						MOCAUtils.setProximityStatusDependingOnSettings();
						MOCAUtils.setGeotrackingStatusDependingOnSettings();
						SecurePreferencesUtil.setBoolean("is_indoor_location_enabled", false);
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		builder.create().show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == REQUEST_PERMISSIONS) {
			List<String> ungrantedPermissions = new ArrayList<String>();
			for(int i = 0; i < grantResults.length; i++) {
				if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					ungrantedPermissions.add(permissions[i]);
				}
			}
			// The length check sends an empty result (an interrupted request) to the else branch.
			// There ungrantedPermissions is empty, so no dialog appears and no flag changes.
			if(ungrantedPermissions.size() == 0 && grantResults.length > 0){
				//Store in SecurePreferences that indoor location permissions were granted for no more requesting them
				SecurePreferencesUtil.setBoolean("initial_dialog_shown", true);
				SecurePreferencesUtil.setBoolean("is_proximity_enabled", true);
				MOCAUtils.setProximityStatusDependingOnSettings();
				MOCAUtils.setGeotrackingStatusDependingOnSettings();
				SecurePreferencesUtil.setBoolean("is_indoor_location_enabled", true);
			} else {
				// shouldShowRequestPermissionRationale returning false for a denied permission is
				// read as a permanent denial; one such permission is enough to show the settings
				// dialog.
				boolean hasAnyBeenDeniedForever = false;
				for(int i = 0; i < ungrantedPermissions.size(); i++){
					if(!ActivityCompat.shouldShowRequestPermissionRationale(this, ungrantedPermissions.get(i))){
						hasAnyBeenDeniedForever = true;
					}
				}
				// If every denial can still be asked again, nothing is written and
				// "initial_dialog_shown" stays false, so the disclaimer appears again on the next
				// onCreate.
				if(hasAnyBeenDeniedForever){
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
					alertDialogBuilder.setTitle(R.string.proximity_request_permissions_final_denial_title)
							.setMessage(R.string.proximity_request_permissions_final_denial_message)
							.setCancelable(false)
							.setPositiveButton(R.string.proximity_request_permissions_final_denial_response_positive,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int id) {
											// Open the app settings screen
											final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
											// The "package:" URI points the settings screen at
											// this app's own details page.
											intent.setData(Uri.parse("package:" + getPackageName()));
											// The positive button writes no flags, so after the
											// user returns from settings the disclaimer flow runs
											// again on the next onCreate.
											startActivity(intent);
										}
									})
							.setNegativeButton(R.string.proximity_request_permissions_final_denial_response_negative,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int id) {
											// Same result as declining the first-run disclaimer:
											// it is marked shown and all three features are turned
											// off.
											SecurePreferencesUtil.setBoolean("initial_dialog_shown", true);
											SecurePreferencesUtil.setBoolean("is_proximity_enabled", false);
											MOCAUtils.setProximityStatusDependingOnSettings();
											MOCAUtils.setGeotrackingStatusDependingOnSettings();
											SecurePreferencesUtil.setBoolean("is_indoor_location_enabled", false);
											dialog.dismiss();
										}
									});

					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
				}
			}
		} else if(requestCode == REQUEST_PERMISSIONS_DISABLED) {
			List<String> ungrantedPermissions = new ArrayList<String>();
			for(int i = 0; i < grantResults.length; i++) {
				if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					ungrantedPermissions.add(permissions[i]);
				}
			}
			// All requested permissions are granted; the flags were already true because onCreate
			// only requests permissions for enabled features, so only the statuses are refreshed.
			if(ungrantedPermissions.size() == 0 && grantResults.length > 0){
				MOCAUtils.setProximityStatusDependingOnSettings();
				MOCAUtils.setGeotrackingStatusDependingOnSettings();
			} else {
				boolean hasAnyBeenDeniedForever = false;
				for(int i = 0; i < ungrantedPermissions.size(); i++){
					if(!ActivityCompat.shouldShowRequestPermissionRationale(this, ungrantedPermissions.get(i))){
						hasAnyBeenDeniedForever = true;
					}
				}
				if(hasAnyBeenDeniedForever){
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
					alertDialogBuilder.setTitle(R.string.proximity_request_permissions_final_denial_title)
							.setMessage(R.string.proximity_request_permissions_final_denial_message)
							.setCancelable(false)
							.setPositiveButton(R.string.proximity_request_permissions_final_denial_response_positive,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int id) {
											// Open the app settings screen
											final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
											// Opens this app's details page in system settings so
											// the user can grant the permanently denied
											// permissions there.
											intent.setData(Uri.parse("package:" + getPackageName()));
											startActivity(intent);
										}
									})
							.setNegativeButton(R.string.proximity_request_permissions_final_denial_response_negative,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int id) {
											//if indoor location permissions are not granted
											if(!UiUtils.hasPermissions(MOCAUtils.getPermissionsForIndoorLocation())) {
												//deactivate indoor location
												SecurePreferencesUtil.setBoolean("is_indoor_location_enabled", false);
											}
											//if proximity and geotracking permissions are not granted
											if(!UiUtils.hasPermissions(MOCAUtils.getPermissionsForProximityOrGeotracking())) {
												//deactivate proximity and geotracking
												SecurePreferencesUtil.setBoolean("is_proximity_enabled", false);
												MOCAUtils.setProximityStatusDependingOnSettings();
												MOCAUtils.setGeotrackingStatusDependingOnSettings();
											}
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
	protected void onResume() {
		super.onResume();
		// Called on every resume and paired with trackExitView in onPause.
		GoogleAnalyticsHelper.trackEnterView("lnd_scr");
		// The builder is registered before createTiles asks it to build, and it stays registered
		// until onPause.
		EventBus.getDefault().register(tilesBuilder);
		// Tiles are rebuilt on every resume, so the screen reflects state that changed while
		// another activity was in front.
		createTiles();


		// Puede que se haya "logado", siempre pedimos el User Profile
		// cuando se queda resumido el Overview
		if (UserProfile.getInstance().isLoggedIn()){
			// A new task is started on each logged-in resume; the earlier reference is overwritten
			// without being cancelled.
			getUpdatedProfileAsyncTask = new GetUpdatedProfileFailSilentlyAsyncTask();
			getUpdatedProfileAsyncTask.execute();
		}
	}

	@Override
	protected void onPause() {

		// Ads stop when the screen leaves the foreground; clearing bannerStarted lets the next
		// drawTiles start them again.
		if(adView!=null && bannerStarted) {
			Log.d(TAG, "Beabloo -> Request AdView stop");
			adView.stopAds();
			bannerStarted= false;
		}
		// Balances the register call in onResume so the builder gets no events while paused.
		if(tilesBuilder != null)
			EventBus.getDefault().unregister(tilesBuilder);
		GoogleAnalyticsHelper.trackExitView();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (getUpdatedProfileAsyncTask != null){
			// cancel(true) also interrupts the task if it is running; clearing the field stops a
			// later call from cancelling it twice.
			getUpdatedProfileAsyncTask.cancel(true);
			getUpdatedProfileAsyncTask = null;
		}
		super.onDestroy();
	}

	/**
	 * Stops ads on the current ad view before the tiles that hold it are replaced. The new tiles
	 * come back later as UIThreadLandingTilesBuiltEvent, not as a return value.
	 */
	private void createTiles(){
		if(adView!=null && bannerStarted) {
			Log.d(TAG, "Beabloo -> Request AdView stop");
			adView.stopAds();
			bannerStarted= false;
		}
		tilesBuilder.buildNewTiles();
	}

	/**
	 * The container is cleared first, so each call replaces the tiles instead of adding to them; a
	 * null or empty list leaves it empty, and null entries are skipped.
	 */
	private void drawTiles(List<View> tiles) {

		cardsContainers.removeAllViews();
		if (tiles!=null &&  tiles.size() > 0) {
			float pxMaginBottomTile = getResources().getDimension(R.dimen.landing_tile_separation);
			// The separation dimension is rounded to whole pixels for the bottom margin; for
			// example, 12.6 px becomes 13.
			int px = Math.round(pxMaginBottomTile);
			for (int i = 0; i<tiles.size(); i++){
				final View tile = tiles.get(i);
				if (tile!=null){
					LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParam.setMargins(0, 0, 0, px);
					cardsContainers.addView(tile, layoutParam);

					// Search for AdView
					if (tile.findViewById(R.id.adView)!=null){
						adView = (AdView) tile.findViewById(R.id.adView);
						final RelativeLayout adViewLayout = (RelativeLayout)tile.findViewById(R.id.landing_banner_container);
						// When this feature is disabled, the banner container is hidden and
						// startAds is never called.
						if (ConnectionParams.getInstance().isBeablooEnabled()) {
							if(!bannerStarted) {
								// Set before the ad view is configured and started, so a later ad
								// tile in the same loop skips this block.
								bannerStarted= true;
								configAdView();
								adView.setOnAdLoadListeners(new AdView.OnAdLoadListeners() {
									@Override
									public void onNewAdLoaded(AdView adView) {
										//notify ad loaded.
										adViewLayout.setVisibility(View.VISIBLE);
									}

									@Override
									public void onAdLoadError(AdView adView, int arg1, String s) {
										//notify ad loading error
										adViewLayout.setVisibility(View.GONE);
									}
								});
								Log.d(TAG, "Beabloo -> Request AdView start");
								adView.startAds();
							}
						} else {
							adViewLayout.setVisibility(View.GONE);
						}
					}
				}
			}
		}
	}

	/**
	 * Must run before startAds. It reads the keys, timings and height from app resources and
	 * UiUtils, and pins the ad view to the bottom of its container.
	 */
	private void configAdView(){
		// Set your Organization key.
		adView.setAdOrganizationKey(getString(R.string.beabloo_organization_key));
		adView.setAdLocationId(getString(R.string.beabloo_adlocation_id));
		adView.setAdZoneKey(getString(R.string.beabloo_adzone_key));
		// Make the background transparent.
		adView.setTransparentBg(true);
		adView.setDataSubmitTime(getResources().getInteger(R.integer.baebloo_ad_submit));
		// Set the ad size.
		adView.setAdSize(AdView.AdSize.SMART_BANNER);
		// Determine how the ads will be rotated.
		adView.setAdRotationCriteria(AdView.AdRotationCriteria.ROUND_ROBIN);
		// Determine how the ad rotates to the next one.
		adView.setAdTransitionAnimation(AdView.AdTransitionAnimation.FADE_IN);
		// Determine how long each ad will be displayed before rotating to the next one.
		adView.setAdRotationDuration(getResources().getInteger(R.integer.beabloo_ad_duration));
		adView.setAdMode(AdView.AdMode.MODE_SYNC);

		// Add layout params
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				UiUtils.getBeablooUglilyNyapedHeight(this));
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adView.setLayoutParams(adParams);


	}


	/**
	 * Handle exhibitor item click
	 *
	 * @param uiThreadOnClickEventHomeExhibitor {@link UIThreadOnClickEventLandingExhibitor}
	 *
	 */
	public void onEventMainThread(UIThreadOnClickEventLandingExhibitor uiThreadOnClickEventHomeExhibitor) {
		// Each click handler builds an Intent whose extra names must match what the target screen
		// reads; here the exhibitor id goes under "idExhibitor".
		Intent intent = new Intent(this, ExhibitorDetailActivity.class);
		intent.putExtra("idExhibitor", uiThreadOnClickEventHomeExhibitor.getIdExhibitor());
		startActivity(intent);
	}

	/**
	 * Handle exhibitor btn more click
	 *
	 * @param event {@link UIThreadOnClickEventLandingExhibitorBtnMore}
	 */
	public void onEventMainThread(UIThreadOnClickEventLandingExhibitorBtnMore event) {
		Intent intent = new Intent(this, ExhibitorsHomeActivity.class);
		// The "type" extra set to "all" asks the list screen for every exhibitor rather than a
		// filtered set.
		intent.putExtra("type", "all");
		startActivity(intent);
	}

	/**
	 * Handle session btn more click
	 *
	 * @param event {@link UIThreadOnClickEventLandingSessionsBtnMore}
	 */
	public void onEventMainThread(UIThreadOnClickEventLandingSessionsBtnMore event) {

		// The current date is formatted day first, then month, then a four-digit year; Locale.US
		// keeps the digits ASCII whatever the device language.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
		String dayAsString = sdf.format(new Date());

		Intent intent = new Intent(this, SessionsListActivity.class);
		intent.putExtra("type", "all");
		intent.putExtra("day", dayAsString);
		startActivity(intent);
	}

	/**
	 * Handle visitors expand network click
	 *
	 * @param uiThreadOnClickExpandNetworkEvent {@link UIThreadOnClickLandingExpandNetworkEvent}
	 */
	public void onEventMainThread(UIThreadOnClickLandingExpandNetworkEvent uiThreadOnClickExpandNetworkEvent) {
		Intent intent = new Intent(this, PublicProfileVisitorActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP: if a profile screen is already in the task, the activities
		// above it are closed and this intent goes to that screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("visitor", uiThreadOnClickExpandNetworkEvent.getVisitorContact());
		startActivity(intent);
	}

	/**
	 * Handle session item click
	 *
	 * @param event {@link UIThreadOnClickEventLandingSession}
	 *
	 */
	public void onEventMainThread(UIThreadOnClickEventLandingSession event) {
		Intent intent = new Intent(this, SessionDetailActivity.class);
		intent.putExtra("idSession", event.getIdSession());
		startActivity(intent);
	}


	/**
	 * Handle twitter link item click
	 *
	 * @param event {@link UIThreadOnClickEventLandingTwitterLink}
	 *
	 */
	public void onEventMainThread(UIThreadOnClickEventLandingTwitterLink event) {
		Utils utils = new Utils(this);
		// The final URL is the base string resource with the account name added directly to its
		// end.
		utils.viewWeb(this.getString(R.string.twitter_url_base_web) + event.getTwitterAccount());
	}

	/**
	 * Handle banner click
	 *
	 * @param event {@link UIThreadOnClickEventLandingBanner}
	 *
	 */
	public void onEventMainThread(UIThreadOnClickEventLandingBanner event) {
		String url = event.getLink();
		// The link opens in whatever app handles ACTION_VIEW for that URI, in a new task.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	/**
	 * Handle call to action click
	 *
	 * @param event {@link UIThreadOnClickEventLandingActionRequested}
	 *
	 */
	public void onEventMainThread(UIThreadOnClickEventLandingActionRequested event) {

		// A null action does nothing. The login check comes before the connection check, so a
		// logged-out user sees the sign-in dialog even when offline. Analytics is recorded only
		// when the action carries data.
		Intent action = event.getCallToAction().getAction();
		if (action != null) {
			if (action.getData() != null) {
				GoogleAnalyticsHelper.trackEvent("Landing", "lnd_header_banner", action.getData().toString());
			}
			if (event.getCallToAction().isNeedsLoging() && !UserProfile.isLoggedIn()) {
				showNotSignedDialog(event.getCallToAction().getAction());
			} else if (event.getCallToAction().isNeedsConnection()) {
				if (ConnectionUtils.isOnline()) {
					startActivity(action);
				} else {
					// Showing feature requires connection.
					FeatureConnectionRequiredDialog dialog = new FeatureConnectionRequiredDialog();
					dialog.setContext(this);
					dialog.featureConnectionDialog();
				}
			} else {
				startActivity(action);
			}
		}
	}

	/**
	 * Handle signin link item click
	 *
	 * @param event {@link UIThreadOnClickEventSigninBanner}
	 *
	 */
	public void onEventMainThread(UIThreadOnClickEventSigninBanner event) {
		// Sign-in needs a network connection; when offline, a dialog says the feature requires one
		// instead of opening LoginActivity.
		if (ConnectionUtils.isOnline()) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		} else {
			// Showing feature requires connection.
			FeatureConnectionRequiredDialog dialog = new FeatureConnectionRequiredDialog();
			dialog.setContext(this);
			dialog.featureConnectionDialog();
		}
	}

	@Override
	public void onEventMainThread(EventLoginStatusChanged event) {
		// The superclass handles the login change first; the tiles are then rebuilt so that
		// login-dependent tiles match the new state.
		super.onEventMainThread(event);
		createTiles();
	}


	/**
	 * Draws the tiles once they have been built.
	 *
	 * @param uiThreadLandingTilesBuiltEvent
	 */
	public void onEventMainThread(UIThreadLandingTilesBuiltEvent uiThreadLandingTilesBuiltEvent) {
		// The loading view is hidden and the content shown before drawing, so an empty list still
		// shows an empty content area.
		mTiles = uiThreadLandingTilesBuiltEvent.getListTiles();
		loading.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		drawTiles(mTiles);
	}

	/**
	 * Handle partner link item click
	 *
	 * @param uiThreadOnClickEventLandingPartnerApp {@link UIThreadOnClickEventLandingPartnerApp}
	 *
	 */
	public void onEventMainThread(UIThreadOnClickEventLandingPartnerApp uiThreadOnClickEventLandingPartnerApp) {
		if (ConnectionUtils.isOnline()) {
			// The partner URL is passed to the web view screen as the "url" extra, and only while
			// online.
			startActivity(new Intent(getBaseContext(), WebViewPartnerAppActivity.class).putExtra("url", uiThreadOnClickEventLandingPartnerApp.getPartnerAppUrl()));
		} else {
			// Showing feature requires connection.
			FeatureConnectionRequiredDialog dialog = new FeatureConnectionRequiredDialog();
			dialog.setContext(this);
			dialog.featureConnectionDialog();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the search container is handled here; other ids, such as the menu toggle registered
		// in onCreate, are left to the superclass call.
		super.onClick(v);
		switch(v.getId()){
			case R.id.search_container:
				omniSearch();
				break;
		}
	}


	/**
	 * Builds one OmniSearchRequest per entity type. Each pairs a detail intent and its id extra
	 * name with a list intent and its "query" and "type" extra names, then hands all four to the
	 * search screen.
	 */
	private void omniSearch(){
		Intent intent = new Intent(getBaseContext(), MainOmniSearchActivity.class);

		//Exhibitor Detail
		OmniSearchRequest exhibitroRequest = new OmniSearchRequest(FtsEntity.EntityType.EXHIBITOR,
				new Intent(this, ExhibitorDetailActivity.class), "idExhibitor",
				new Intent(this, ExhibitorsListActivity.class), "query", "type");
		// Only the exhibitor request sets a type value; the others leave it unset.
		exhibitroRequest.setType(ExhibitorsListActivity.VALUE_OMNISEARCH);

		//Session Detail
		OmniSearchRequest sessionRequest = new OmniSearchRequest(FtsEntity.EntityType.SESSION,
				new Intent(this, SessionDetailActivity.class), "idSession",
				new Intent(this, SessionsListActivity.class), "query", "type");

		//POI Detail
		OmniSearchRequest poiRequest = new OmniSearchRequest(FtsEntity.EntityType.POI,
				new Intent(this, ExhibitorDetailActivity.class), "idPoi",
				new Intent(this, ExhibitorsListActivity.class), "query", "type");

		//Speaker Detail
		OmniSearchRequest speakerRequest = new OmniSearchRequest(FtsEntity.EntityType.SPEAKER,
				new Intent(this, SpeakerDetailActivity.class), "idSpeaker",
				new Intent(this, SpeakerListActivity.class), "query", "type");

		// The list order is exhibitors, POIs, sessions, speakers, which differs from the order the
		// requests are built in.
		ArrayList<OmniSearchRequest> requests = new ArrayList<OmniSearchRequest>(4);
		requests.add(exhibitroRequest);
		requests.add(poiRequest);
		requests.add(sessionRequest);
		requests.add(speakerRequest);

		intent.putParcelableArrayListExtra("net.norlanex.parm.requests", requests);
		startActivity(intent);
	}
}
