/*
 * Shows the venue map in an AllPoisMapFragment and feeds it POI layers through static
 * data-provider registration on AdvancedMapFragment. onCreate sets the fragment's static flags,
 * clears the registered providers, picks a camera location from intent extras or a fixed default,
 * and may start a route. Each onResume starts LoadWaitingTimesIntentService, and its finished
 * broadcast makes messageReceiver rebuild one layer per POI type. onEventMainThread fills
 * staticMarkers from exhibitor data. Once that list has entries, the receiver stops rebuilding.
 */
package net.norlanex.mwc.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.PoiWithWaitingTime;
import net.norlanex.mwc.entityobjects.PoiType;
import net.norlanex.mwc.events.UIThreadMapExhibitorDataEvent;
import net.norlanex.mwc.fragments.AllPoisMapFragment;
import net.norlanex.mwc.indoorlocation.NaoUtil;
import net.norlanex.mwc.mapping.advancedmap.AdvancedMapFragment;
import net.norlanex.mwc.mapping.advancedmap.AdvancedMapMarker;
import net.norlanex.mwc.mapping.advancedmap.SimpleMapLayerDataProvider;
import net.norlanex.mwc.mapping.advancedmap.SimpleMarker;
import net.norlanex.mwc.mapping.advancedmap.adapter.PoiWithWaitingTimeBubbleAdapter;
import net.norlanex.mwc.mapping.advancedmap.adapter.SimpleObjectMarker;
import net.norlanex.mwc.mapping.advancedmap.services.LoadWaitingTimesIntentService;
import net.norlanex.mwc.mapping.advancedmap.util.FilenameAwareFileInputStream;
import net.norlanex.mwc.mapping.visioglobemwc.utils.InputStreamUtils;
import net.norlanex.mwc.provideraccess.GetExhibitorsHomeFactory;
import net.norlanex.mwc.provideraccess.beans.MapExhibitorData;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.UiUtils;

/**
 * Mappings & Routes Main Activity.
 */
public class MappingActivity extends MenuActivity {

	public static final String CODE_FOR_HALL_M8 = "M8";
	public static final String STAND_ID_FOR_HALL_M8 = "hallm8";
    private static final String TAG = MappingActivity.class.getSimpleName();

    /**
     * Keys for the extras that makeIntentForOpeningVenue writes and onCreate reads back.
     */
    private static final String PARAM_VISIOGLOBE_STAND_ID = "hallId";
	private static final String PARAM_POI_NAME = "poiName";
	private static final String PARAM_LATITUDE = "latitude";
	private static final String PARAM_LONGITUDE = "longitude";
	private static final String PARAM_ALTITUDE = "altitude";
	public static final String PARAM_BACK = "back";
	private static final String PARAM_IS_POI = "is_poi";
	private static final String PARAM_IS_SESSION = "is_session";
	public static final String PARAM_POIS_TO_SHOW="pois_to_show";
    private static final String PARAM_OPEN_VENUE = "open_venue";

	private ImageView backMenu;
	private ImageView toggleMenu;
	private FrameLayout menuBackContainer;

	/**
	 * The transaction is begun in onCreate but committed later by a delayed runnable, so it must
	 * stay reachable as a field.
	 */
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;

	/**
	 * Appended to by onEventMainThread. The receiver rebuilds layers only while this list is
	 * empty.
	 */
	private List<AdvancedMapMarker> staticMarkers = new ArrayList<AdvancedMapMarker>();

	/**
	 * Resumed in onResume and paused in onPause, so it runs only while the activity is in the
	 * foreground.
	 */
	private NaoUtil naoUtil = new NaoUtil();
	
	/**
	 * Created in onCreate. onBackPressed dereferences it, so it must be set before any back press.
	 */
	private AdvancedMapFragment map = null;

	/**
	 * Registered in onCreate and unregistered in onDestroy. Its layers reflect whatever list
	 * LoadWaitingTimesIntentService.getLastPois holds when the broadcast arrives.
	 */
	private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("es.firabcn.mwc.registration.service.LoadWaitingTimesIntentService.TASK_LOAD_WAITINGTIMES_FINISHED")){
				// When static exhibitor markers already exist, the whole rebuild is skipped,
				// including clearing the providers.
				if(staticMarkers.size()<=0) {
					AdvancedMapFragment.clearDataProviders();

					// Any failure here is only logged, so the POI layers below are still built.
					try {
						GetExhibitorsHomeFactory.getInstance().setContext(MappingActivity.this);
						GetExhibitorsHomeFactory.getInstance().getMapExhibitorNames(null);
					} catch (Exception e){
						Log.e(TAG, "Static POIs", e);
					}
					// May be null, in which case no layers are added after the clear.
					List<PoiWithWaitingTime> pois = LoadWaitingTimesIntentService.getLastPois();
					HashMap<PoiType,List<PoiWithWaitingTime>> poisByType = new HashMap<PoiType,List<PoiWithWaitingTime>>();
					if(pois!=null){
						// Groups POIs by type and keeps only types whose isFtsIndexable is true.
						// For example, three POIs of indexable type A and one of non-indexable
						// type B give a single entry A→3.
						for(PoiWithWaitingTime p : pois){
							PoiType categoria = p.getPoi().getPoiCategory().getPoiType();
							if(categoria.isFtsIndexable()) {
								if (!poisByType.containsKey(categoria)) {
									poisByType.put(categoria, new ArrayList<PoiWithWaitingTime>());
								}
								poisByType.get(categoria).add(p);
							}
						}
					}
					Set<Map.Entry<PoiType, List<PoiWithWaitingTime>>> entrySet = poisByType.entrySet();
					// One provider per type. The entry is final because the anonymous provider
					// reads its list lazily, each time getAll runs.
					for (final Map.Entry<PoiType, List<PoiWithWaitingTime>> entry : entrySet){
						SimpleMapLayerDataProvider dp = new SimpleMapLayerDataProvider(entry.getKey().getCode(),entry.getKey().getDescription(), true) {
							@Override
							public InputStream getIcon(Context context) {
								return InputStreamUtils.getFromAsset(context, R.drawable.mwc_common_map_marker);
							}

							@Override
							public List<AdvancedMapMarker> getAll() {
								// Builds a fresh marker list on every call, so icon files are
								// reopened each time.
								AdvancedMapMarker som;
								List<AdvancedMapMarker> markers = new ArrayList<AdvancedMapMarker>();
								for (PoiWithWaitingTime p : entry.getValue()) {
									String iconFullPath = p.getPoi().getPoiCategory().getIcon();
									// Only the last segment of the category icon path is used,
									// resolved under the same cache-dir prefix. For example,
									// "a/b/x.png" becomes ".../icons/x.png"; oFile exists only to
									// extract that name.
									if(iconFullPath!=null) {
										File oFile = new File(MappingActivity.this.getCacheDir() + "icons/"+iconFullPath);
										String iconFileName = oFile.getName();
										File fileFileName = new File(MappingActivity.this.getCacheDir() + "icons/"+iconFileName);
										try {
											FilenameAwareFileInputStream fis = new FilenameAwareFileInputStream(fileFileName);
											som = new SimpleObjectMarker(this, String.valueOf(p.getPoi().getId()), p.getPoi().getName(),String.valueOf(p.getPoi().getId()), null, new Float(p.getPoi().getLatitude().doubleValue()), new Float(p.getPoi().getLongitude().doubleValue()), new Float(p.getPoi().getAltitude().doubleValue()), null, fis, p);
										} catch (Exception fe){
											som = new SimpleObjectMarker(this, String.valueOf(p.getPoi().getId()), p.getPoi().getName(),String.valueOf(p.getPoi().getId()), null, new Float(p.getPoi().getLatitude().doubleValue()), new Float(p.getPoi().getLongitude().doubleValue()), new Float(p.getPoi().getAltitude().doubleValue()), null, null, p);
										}
									} else {
										// Without a category icon, a drawable resource id from
										// UiUtils is passed instead of a stream.
										int iconName = UiUtils.getPoiDrawableForMap(MappingActivity.this,p.getPoi());
										som = new SimpleObjectMarker(this, String.valueOf(p.getPoi().getId()), p.getPoi().getName(),String.valueOf(p.getPoi().getId()), null, new Float(p.getPoi().getLatitude().doubleValue()), new Float(p.getPoi().getLongitude().doubleValue()), new Float(p.getPoi().getAltitude().doubleValue()), Integer.valueOf(iconName), null, p);
									}

									markers.add(som);
								}
								return markers;
							}

							@Override
							public InputStream getDrawerIcon(Context context) {
								// Returns null on any failure because the exception is swallowed.
								InputStream stream = null;
								try {
									final String iconFullPath = entry.getKey().getIcon();
									// A null or empty type icon falls back to a type drawable. A
									// null drawable id yields a null stream.
									if(iconFullPath!=null && !iconFullPath.equals("")){
										File fileFullPath = new File(MappingActivity.this.getCacheDir() + "icons/"+iconFullPath);
										final String iconFileName = fileFullPath.getName();
										File fileFileName = new File(MappingActivity.this.getCacheDir() + "icons/"+iconFileName);
										stream = new FilenameAwareFileInputStream(fileFileName);
									} else {
										Integer icon = UiUtils.getPoiTypeDrawableForMap(context, entry.getKey());
										stream = icon==null?null:MappingActivity.this.getResources().openRawResource(icon.intValue());
									}
								} catch (Exception e) {

								}
								return stream;
							}
						};

						// Registers the provider first, then sends a local "updateLayer" broadcast
						// carrying the layer id so receivers can refresh that layer.
						AdvancedMapFragment.addDataProvider(dp);
						Intent i = new Intent("updateLayer");
						i.putExtra("extraLayerId",dp.getIdLayer());
						LocalBroadcastManager.getInstance(MappingActivity.this).sendBroadcast(i);
					}
				}
			}
		}
	};

    public static Intent makeIntentForOpeningVenue(Context context, String visioGlobeStandId, String poiName, Double latitude, Double longitude, Double altitude, boolean isSession) {
        Intent intent = new Intent(context, MappingActivity.class);
		intent.putExtra(PARAM_OPEN_VENUE, true);
		intent.putExtra(MappingActivity.PARAM_BACK, true);
		intent.putExtra(PARAM_VISIOGLOBE_STAND_ID, visioGlobeStandId);
		intent.putExtra(PARAM_POI_NAME, poiName);
		intent.putExtra(PARAM_LATITUDE, latitude);
		intent.putExtra(PARAM_LONGITUDE, longitude);
		intent.putExtra(PARAM_ALTITUDE, altitude);
		// PARAM_IS_POI is true only if all three coordinates are non-null and non-zero. The null
		// checks run first, so unboxing can't fail. For example, lat 41.3, lon 2.1, alt 0.0 gives
		// false, and onCreate then routes by stand id.
		if (latitude == null || longitude == null || altitude == null ||
				latitude == 0.0     || longitude == 0.0     || altitude == 0.0) {
			intent.putExtra(PARAM_IS_POI, false);
		}
		else {
			intent.putExtra(PARAM_IS_POI, true);
		}
		intent.putExtra(PARAM_IS_SESSION, isSession);
		// If MappingActivity is in the back stack, the activities above it are closed
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.mapping_title));
		setMenu(R.layout.mwc_mapping_activity_main);

		// Registered here, before onResume starts the service, so the finished broadcast can't
		// arrive before a receiver exists.
		LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver,new IntentFilter("es.firabcn.mwc.registration.service.LoadWaitingTimesIntentService.TASK_LOAD_WAITINGTIMES_FINISHED"));

		// These setters are static and apply to every AdvancedMapFragment. They are set before the
		// new fragment is created.
		AdvancedMapFragment.setShowStandsBubbles(true);
		AdvancedMapFragment.setShowPOIsByDefault(true);

		AdvancedMapFragment.clearDataProviders();// removes default providers
		fragmentManager = getSupportFragmentManager();
		// The replace and commit happen 1000 ms later. commitAllowingStateLoss allows committing
		// after state is saved, and any exception drops the attach silently.
		transaction = fragmentManager.beginTransaction();
		map = new AllPoisMapFragment();

		Handler h = new Handler();

		// Attach the map fragment after a short delay
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					transaction.replace(R.id.advanced_map_frameLayout, map ,"mapTag");
					transaction.commitAllowingStateLoss();
				} catch (Exception e){}
			}
		}, 1000);

		// These calls configure the fragment before it is attached, because the commit is delayed.
		map.setRetainInstance(false);

		// Bubbles for POIs with waiting times
		map.setBubbleAdapter(new PoiWithWaitingTimeBubbleAdapter(this));

		toggleMenu = (ImageView) findViewById(R.id.menu_map);
		backMenu   = (ImageView ) findViewById(R.id.back_map);

		menuBackContainer = (FrameLayout) findViewById(R.id.menu_map_container);
		// Only the container gets a listener. onClick decides between back and menu toggle by
		// which icon is visible.
		menuBackContainer.setOnClickListener(this);
		Location location = new Location("defaultCamera");

		// getDoubleExtra defaults to 0, so the venue branch needs the open flag and all three
		// coordinates non-zero. Otherwise the fixed default camera is used.
		if(getIntent()!=null && getIntent().getBooleanExtra(PARAM_OPEN_VENUE,false) && getIntent().getDoubleExtra(PARAM_LONGITUDE,0)!=0 && getIntent().getDoubleExtra(PARAM_LATITUDE,0)!=0 && getIntent().getDoubleExtra(PARAM_ALTITUDE,0)!=0) {
            // GO TO the map and OPEN VENUE DEMANDED
            location.setLatitude(getIntent().getDoubleExtra(PARAM_LATITUDE,0));
            location.setLongitude(getIntent().getDoubleExtra(PARAM_LONGITUDE,0));
            location.setAltitude(getIntent().getDoubleExtra(PARAM_ALTITUDE,0));

            backMenu.setVisibility(View.VISIBLE);
            toggleMenu.setVisibility(View.GONE);
            lockMenu();
        } else {
            //Set where you start the map the first time
            location.setLatitude(41.35389);
            location.setLongitude(  2.126400);
            location.setAltitude(   57);

            // A back request without a venue still shows the back icon and locks the menu.
            if(getIntent()!=null && getIntent().getBooleanExtra(PARAM_BACK,false)) {
                backMenu .setVisibility(View.VISIBLE);
                toggleMenu.setVisibility(View.GONE);
                lockMenu();
            } else {
                backMenu .setVisibility(View.GONE);
                toggleMenu.setVisibility(View.VISIBLE);
                unLockMenu();
            }
        }

		// The camera is set whichever branch chose the location.
		map.setDefaultCameraLocation(location);
		map.setDefaultCameraHeading(75.0);

        // A POI routes to the location with the POI name. Otherwise the session flag is set first
        // and the route goes to the stand id.
        if(getIntent()!=null && getIntent().getBooleanExtra(PARAM_OPEN_VENUE,false)) {
            if (getIntent().getBooleanExtra(PARAM_IS_POI, false)) {
                map.startRoute(location, getIntent().getStringExtra(PARAM_POI_NAME), false);
            } else {
                map.setSession(getIntent().getBooleanExtra(PARAM_IS_SESSION, false));
                map.startRoute(getIntent().getStringExtra(PARAM_VISIOGLOBE_STAND_ID), getIntent().getStringExtra(PARAM_POI_NAME), false);
            }
        }
	}

	@Override
	public void onClick(View v) {

		if(v.getId()==R.id.menu_map_container){

			// A visible back icon means the screen was opened for back navigation: restore the
			// menu icon and unlock, then act as a back press.
			if(backMenu.getVisibility()==View.VISIBLE){
				backMenu.setVisibility(View.GONE);
				toggleMenu.setVisibility(View.VISIBLE);
				unLockMenu();
				onBackPressed();
			} else {
				toogleMenu();
			}
		} else {
			super.onClick(v);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		GoogleAnalyticsHelper.trackEnterView("map_slnd");
		// Restarted on every resume, so each return to the screen can trigger another finished
		// broadcast.
		startService(new Intent(this, LoadWaitingTimesIntentService.class));
		naoUtil.resumeNaoUtil(this, false, NaoUtil.PowerRequirement.POWER_HIGH, false);
	}

	@Override
	protected void onPause() {
		// Paused before super.onPause, mirroring the resume order in reverse.
		naoUtil.pauseNaoUtil(this);
		GoogleAnalyticsHelper.trackExitView();
		super.onPause();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret;
		switch (item.getItemId()) {
			// Finishes directly, without giving the map the chance it gets in onBackPressed.
			case android.R.id.home:
				finish();
				ret = true;
				break;

			default:
				ret = super.onOptionsItemSelected(item);
				break;
		}

		return ret;
	}
	
	@Override
	public void onBackPressed() {		
		// The map handles back first. Only when it doesn't consume the press is the fragment
		// removed and the activity finished.
		if (!map.performBackPressed()){
			getSupportFragmentManager().beginTransaction().remove(map).commit();
			finish();
		}
	}


	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

	public void onEventMainThread(UIThreadMapExhibitorDataEvent uiThreadMapExhibitorDataEvent) {
		// getAll returns the shared staticMarkers list itself, not a copy, so later additions
		// appear in this provider too.
		SimpleMapLayerDataProvider staticData=new SimpleMapLayerDataProvider("static","Static",false, true) {
			@Override
			public InputStream getIcon(Context context) {
				return null;
			}

			@Override
			public List<AdvancedMapMarker> getAll() {
				return staticMarkers;
			}

			@Override
			public InputStream getDrawerIcon(Context context) {
				return null;
			}
		};
		// One marker per exhibitor, keyed by stand id, with name and external id. Markers are
		// appended and never cleared, and a new provider is added on every event.
		for(MapExhibitorData mapExhibitorData : uiThreadMapExhibitorDataEvent.getMapExhibitorData()){
			staticMarkers.add(new SimpleMarker(staticData, mapExhibitorData.getStandId(), mapExhibitorData.getName(), mapExhibitorData.getExternalId()));
		}
		AdvancedMapFragment.addDataProvider(staticData);

	}
}
