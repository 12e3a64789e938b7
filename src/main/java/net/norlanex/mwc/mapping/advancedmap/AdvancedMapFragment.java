/*
 * Runs an indoor map screen on top of VisioGlobeMapFragment: it shows marker layers from
 * registered data providers, follows the user's indoor position, draws routes and offers a drawer
 * of layer toggles and shortcuts. Most state is static, including providers, caches, marker
 * handles, the last user location and compass data, so it is shared by every instance and outlives
 * any one of them. onCreate registers one BroadcastReceiver, onCreateView wires the buttons, and
 * the "messageMapLoaded" broadcast then finishes setup: it adds markers, places the camera and
 * replays any route asked for before loading. Calls into the map engine are wrapped in Runnables
 * passed to mSurfaceView.queueEvent, and view changes made from inside those Runnables go through
 * runOnUiThread. A lock mode (free, locked, or locked with compass) decides whether location and
 * sensor updates move the camera.
 */
package net.norlanex.mwc.mapping.advancedmap;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.visioglobe.libVisioMove.VgICamera;
import com.visioglobe.libVisioMove.VgIViewPoint;
import com.visioglobe.libVisioMove.VgIconMarkerDescriptorRefPtr;
import com.visioglobe.libVisioMove.VgLayerRefPtr;
import com.visioglobe.libVisioMove.VgLayerVector;
import com.visioglobe.libVisioMove.VgPointDescriptorRefPtr;
import com.visioglobe.libVisioMove.VgPointRefPtr;
import com.visioglobe.libVisioMove.VgPosition;
import com.visioglobe.libVisioMove.VgPositionToolbox;
import com.visioglobe.libVisioMove.VgPositionVector;
import com.visioglobe.libVisioMove.VgSRSConstRefPtr;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import net.norlanex.mwc.R;
import net.norlanex.mwc.indoorlocation.BLEUtil;
import net.norlanex.mwc.indoorlocation.LocationUtils;
import net.norlanex.mwc.indoorlocation.NaoUtil;
import net.norlanex.mwc.mapping.advancedmap.adapter.AdvancedMapBubbleAdapter;
import net.norlanex.mwc.mapping.advancedmap.adapter.PoiWithWaitingTimeBubbleAdapter;
import net.norlanex.mwc.mapping.advancedmap.bean.Shortcut;
import net.norlanex.mwc.mapping.advancedmap.util.CompassLowPassFilter;
import net.norlanex.mwc.mapping.advancedmap.util.FilenameAwareFileInputStream;
import net.norlanex.mwc.mapping.advancedmap.util.FiraHallsShortcutsProvider;
import net.norlanex.mwc.mapping.advancedmap.util.PointInPolygonUtil;
import net.norlanex.mwc.mapping.advancedmap.util.VisioGlobeMarkerUtil;
import net.norlanex.mwc.mapping.visioglobemwc.VgMyBasicApplicationController;
import net.norlanex.mwc.mapping.visioglobemwc.blocks.VgMyBubbleView;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyRouteCreator;
import net.norlanex.mwc.mapping.visioglobemwc.utils.MapUtils;
import net.norlanex.mwc.utils.SecurePreferencesUtil;

public class AdvancedMapFragment extends VisioGlobeMapFragment implements SensorEventListener {

    /**
     * Action and extra names read by the broadcast receiver. onCreate registers the receiver for
     * BROADCAST_MOVE_CAMERA, BROADCAST_UPDATE_ROUTE and BROADCAST_LAYER_MARKERS_CHANGED; the
     * _EXTRA_ keys name the values each intent carries.
     */
    public static final String BROADCAST_MOVE_CAMERA = "moveCamera";
    public static final String BROADCAST_MOVE_CAMERA_EXTRA_LATITUDE = "extraLatitude";
    public static final String BROADCAST_MOVE_CAMERA_EXTRA_LONGITUDE = "extraLongitude";
    public static final String BROADCAST_UPDATE_ROUTE = "updateRoute";
    public static final String BROADCAST_UPDATE_ROUTE_EXTRA_NAME = "extraRouteName";
    public static final String BROADCAST_UPDATE_ROUTE_EXTRA_DISTANCE = "extraRouteDistance";
    public static final String BROADCAST_LAYER_MARKERS_CHANGED = "updateLayer";
    public static final String BROADCAST_UPDATE_LAYER_EXTRA_LAYER_ID = "extraLayerId";
    public static final String MAP_TAG = "mapTag";
    public static final String PREF_BLE_DIALOG_LAUNCHED = "prefBleDialogLaunched";


    /**
     * Set true when the map-loaded broadcast arrives. Until then addLayerMarkers only fills the
     * cache and does not add markers to the engine. Nothing in this class sets it back to false,
     * so a later instance starts with it already true.
     */
    private static boolean isMapLoaded = false;

    /**
     * Shared layer providers, appended by addDataProvider and read by the drawer, the marker
     * loaders and the title lookups. It starts as a synchronized list; clearDataProviders puts a
     * Vector in its place.
     */
    private static List<IMapLayerDataProvider> dataProviders = Collections.synchronizedList(new ArrayList<IMapLayerDataProvider>());

    /**
     * Providers for the drawer's shortcut rows. onCreate clears this list and then adds one
     * provider, and addDrawerShorcutProvider only adds when the list is empty, so it holds at most
     * one entry.
     */
    private static List<IMapDrawerShortcutsProvider> shorcutsProviders = Collections.synchronizedList(new ArrayList<IMapDrawerShortcutsProvider>());

    /**
     * Polygon for the map area, built lazily by getMapBoundaries and then reused for every
     * point-in-polygon check.
     */
    private static Location[] mapBoundaries = null;
    private static boolean showStandsBubbles = false;
    /**
     * When false, addDataProvider hides each provider as it is added, so layers start invisible
     * until toggled in the drawer.
     */
    private static boolean showPOIsByDefault = true;

    /**
     * Static bubble adapter shared by all instances. onCreate and the map-loaded handler create
     * one only if none exists yet.
     */
    private static AdvancedMapBubbleAdapter bubbleAdapter = null;

    /**
     * Layer id mapped to the markers last loaded for that layer with caching on.
     * getAllMarkers(true) reads it. The layer-markers-changed broadcast uses it to find and remove
     * old markers before reloading the layer.
     */
    public static Map<String, List<AdvancedMapMarker>> layersCache = new HashMap<String, List<AdvancedMapMarker>>();

    /**
     * Last position received, or null when no fix is held. It is cleared in onResume when indoor
     * location is on, in clearUserPosition and in onDestroy. changeLockedPerspective treats null
     * as "location not yet obtained".
     */
    private static Location knownUserLocation = null;
    private static String routeVenueName = null;

    /**
     * Engine point handles keyed by getLocationHashKey(lat, lon, alt) of the marker that created
     * them. removeMarker(Location) looks handles up by the same key. onCreate replaces the whole
     * map.
     */
    private static Map<String, VgPointRefPtr> markers = new ConcurrentHashMap<String, VgPointRefPtr>();

    /**
     * Icon descriptors keyed by icon file name, so markers whose icon is a
     * FilenameAwareFileInputStream with the same name reuse one descriptor. onCreate creates this
     * map.
     */
    private static Map<String, VgIconMarkerDescriptorRefPtr> markerDescriptors = null;

    /**
     * Scratch value written by getNearestMarker for each candidate's distance in metres.
     */
    private static float distance = 0;

    /**
     * Latest accelerometer and magnetometer values. Both must be non-null before a rotation matrix
     * can be computed. They keep the event's own values arrays rather than copies.
     */
    private static float[] mGravity;
    private static float[] mGeomagnetic;
    /**
     * Output of SensorManager.getOrientation. Index 0 is the azimuth in radians, from -π to π.
     */
    private static float[] orientation = new float[3];

    /**
     * Current compass heading in degrees from 0 to 360, read by headingChange when it runs. It
     * stays null until the first successful sensor computation.
     */
    private static Float degrees = null;

    /**
     * 3x3 rotation and inclination matrices filled by SensorManager.getRotationMatrix.
     */
    private static float[] RA = new float[9];
    private static float[] IA = new float[9];

    /**
     * Reset to true by every setLockedPerspective call. The first compass reading after a mode
     * change then seeds the low-pass filter instead of being smoothed toward an old heading.
     */
    private static boolean isFirstCompassChange = true;

    public List<IMapLayerDataProvider> layers = new ArrayList<IMapLayerDataProvider>();
    boolean startedByRoute = false;
    boolean myLocationEnabled = true;
    /**
     * Holds one of CAMERA_FREE, CAMERA_LOCKED or CAMERA_LOCKED_AND_COMPASS, defined below.
     */
    int lockedPerspective = 0; // 0: Not locked // 1: Locked // 2: Locked and compass
    boolean lockButtonEnabled = true;
    ImageView lockButton = null;
    View developmentActionButton = null;
    View touchableView = null;
    private static final int CAMERA_FREE = 0;
    private static final int CAMERA_LOCKED = 1;
    private static final int CAMERA_LOCKED_AND_COMPASS = 2;

    /**
     * A single reusable Runnable that onSensorChanged queues on the surface view. It reads the
     * static degrees field when it runs, so the newest heading is applied even if several are
     * queued. It is only queued after degrees has been assigned, so the unboxing finds a value.
     */
    Runnable headingChange = new Runnable() {

        @Override
        public void run() {
            mSurfaceView.getApplication().editEngine().editCamera().setHeading(degrees);
        }
    };

    private Handler handler = new Handler();

    /**
     * These stay null on devices without the sensor. onResume registers only the sensors that
     * exist.
     */
    private Sensor accelerometer;
    private Sensor magnetometer;

    private SensorManager sensorService;
    /**
     * Localized unit suffix for the route distance, fetched once by performUpdateNavigationScreen
     * and then reused.
     */
    private static String navigationMeters = null;
    private static Double routeDistance = null;

    /**
     * Layer id taken from the launching intent's "pois_to_show" extra. While it is set, every
     * drawer update makes only the provider with that id visible.
     */
    private String showType = null;

    /**
     * Default camera position and heading, applied when the map-loaded broadcast arrives. Either
     * can be null to skip that step.
     */
    private Location defaultCameraLocation = null;
    private Double defaultCameraHeading = null;

    /**
     * Activity context of the live fragment. It is set in onCreate and cleared in onDestroy and
     * when performBackPressed does not consume the press.
     */
    public static Context instance;
    private boolean isSession;

    private View view = null;

    /**
     * Floor buttons and their normal and active icons. performCameraChangeFloor swaps the icons so
     * that only the button for the target altitude looks active.
     */
    private ImageView mwcElevatorOneButton = null;
    private ImageView mwcElevatorZeroButton = null;
    private ImageView mwcElevatorSubButton = null;
    private Drawable mwcElevatorOneDrawable = null;
    private Drawable mwcElevatorZeroDrawable = null;
    private Drawable mwcElevatorSubDrawable = null;
    private Drawable mwcElevatorOneActiveDrawable = null;
    private Drawable mwcElevatorZeroActiveDrawable = null;
    private Drawable mwcElevatorSubActiveDrawable = null;
    private LinearLayout elevatoricons = null;
    private DrawerLayout drawerLayout;
    Typeface drawerFont;
    private View advancedmapMapLoading = null;
    /**
     * Route requests made before the surface view existed, or remembered by
     * startRoute(Location,...). The map-loaded handler replays them and then sets both to null.
     */
    private Location presetRouteLocation = null;
    private String presetRouteVisioGlobeVenueID = null;
    /**
     * One Location reused by every addMarker Runnable to build the marker position.
     */
    private Location locationForNewMarker = new Location("marker");
    private LinearLayout drawerLinearLayout = null;
    /**
     * Tracks the registration made with the activity's registerReceiver, which is separate from
     * the LocalBroadcastManager ones. onResume uses it to avoid registering twice, and onDestroy
     * uses it to unregister only what was registered.
     */
    private boolean isLocationBroadcastReceiverRegistered = false;

    public static List<IMapLayerDataProvider> getDataProviders() {
        return dataProviders;
    }

    public static List<IMapDrawerShortcutsProvider> getDrawerShorcutsProviders() {
        return shorcutsProviders;
    }

    public Location getDefaultCameraLocation() {
        return defaultCameraLocation;
    }

    public void setDefaultCameraLocation(Location dcl) {
        defaultCameraLocation = dcl;
    }

    public Double getDefaultCameraHeading() {
        return defaultCameraHeading;
    }

    public void setDefaultCameraHeading(Double dcl) {
        defaultCameraHeading = dcl;
    }

    public boolean isSession() {
		return isSession;
	}

	public void setSession(boolean isSession) {
		this.isSession = isSession;
	}

    /**
     * Captures the activity, the optional layer filter and the sensors, registers the receiver,
     * and resets the static marker maps and shortcut providers for this instance.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        instance = getActivity();

        // The extra defaults to an empty string, so showType is only set when a non-empty value is
        // present.
        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null && !getActivity().getIntent().getExtras().getString("pois_to_show","").equals("")) {
            showType = getActivity().getIntent().getExtras().getString("pois_to_show");
        }

        // The same receiver is registered once per action, five times in all. A single
        // unregisterReceiver call in onDestroy removes all five registrations.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver,
                new IntentFilter(BROADCAST_MOVE_CAMERA));

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver,
                new IntentFilter(BROADCAST_UPDATE_ROUTE));

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver,
                new IntentFilter(BROADCAST_LAYER_MARKERS_CHANGED));

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver,
                new IntentFilter("messageMapLoaded"));

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver,
                new IntentFilter("broadcastLayerChanged"));

        // With indoor location on, NaoUtil registers the receiver for its location intents. The
        // flag is set so onResume does not register it a second time.
        if (SecurePreferencesUtil.getBoolean("is_indoor_location_enabled", false)) {
            NaoUtil.registerBroadcastIntentsForLocation(getActivity(), broadcastReceiver);
            isLocationBroadcastReceiverRegistered = true;
        }

        // Sensors
        sensorService = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);

        accelerometer = sensorService.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorService.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        // The adapter is static, so an adapter set earlier, possibly by another instance, is kept.
        if (getBubbleAdapter() == null) {
            setBubbleAdapter(new PoiWithWaitingTimeBubbleAdapter(getActivity()));
        }

        // Fresh maps drop any handles and descriptors left from a previous instance. Engine points
        // created then are no longer reachable through this map.
        markers = new ConcurrentHashMap<String, VgPointRefPtr>();

        markerDescriptors = new ConcurrentHashMap<String, VgIconMarkerDescriptorRefPtr>();

        // Clearing first means the add below always succeeds, leaving exactly one shortcut
        // provider.
        clearDrawerShorcutProviders();
        addDrawerShorcutProvider(new FiraHallsShortcutsProvider());
    }

    @Override
    public void onDestroyView() {
        Log.i("FLOW", "AdvancedMapFragment.onDestroyView()");

        super.onDestroyView();
    }

    /**
     * Clears the static context and user location and then undoes the receiver registrations. The
     * activity-level receiver is unregistered only if indoor location is still enabled and the
     * flag shows it was registered; the local ones are always removed.
     */
    @Override
    public void onDestroy() {
        Log.i("FLOW", "AdvancedMapFragment.onDestroy()");

        instance = null;

        knownUserLocation = null;

        if (SecurePreferencesUtil.getBoolean("is_indoor_location_enabled", false)) {
            if (isLocationBroadcastReceiverRegistered) {
                getActivity().unregisterReceiver(broadcastReceiver);
            }
        }

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);

        super.onDestroy();
    }

    public boolean isLockButtonEnabled() {
        return (lockButtonEnabled);
    }

    /**
     * Stores the flag and applies it to the button if the view already exists. Otherwise
     * onCreateView applies the stored flag when it builds the button.
     */
    public void setLockButtonEnabled(boolean value) {
        lockButtonEnabled = value;

        if (lockButton != null) {
            if (value) {
                lockButton.setVisibility(View.VISIBLE);
            } else {
                lockButton.setVisibility(View.GONE);
            }
        }
    }

    public static Location getLastKnownUserLocation() {
        return knownUserLocation;
    }

    /**
     * Returns the marker whose id equals the location's hash key, if one is met during the scan.
     * Otherwise it returns the marker nearest by Location.distanceTo, skipping markers without
     * latitude or longitude. An empty marker list gives null. The location must not be null,
     * because its hash key is computed first. Example: with markers at 30 m and 12 m and no id
     * match, the 12 m marker is returned.
     */
    public static AdvancedMapMarker getNearestMarker(Location userLocation) {
        List<AdvancedMapMarker> markers = getAllMarkers(true);
        AdvancedMapMarker resultMarker = null;
        float doubleLowerDistance = Float.MAX_VALUE;
        String locationHashKey = getLocationHashKey(userLocation);

        for (AdvancedMapMarker marker : markers)
        {
            if (locationHashKey.equals(marker.getId())) {
                resultMarker = marker;
                break;
            }

            if (marker.getLatitude() != null && marker.getLongitude() != null) {
                Location l = new Location("aux");
                l.setLatitude(marker.getLatitude());
                l.setLongitude(marker.getLongitude());

                distance = userLocation.distanceTo(l);

                if (doubleLowerDistance > distance) {
                    doubleLowerDistance = distance;
                    resultMarker = marker;
                }
            }
        }

        return (resultMarker);
    }

    /**
     * Builds the four vertices once, in the order north-west, north-east, south-east, south-west,
     * and returns the same array on every call. PointInPolygonUtil.contains receives them in this
     * order. Changing a returned Location changes the boundary for every caller.
     */
    public static Location[] getMapBoundaries() {
        if (mapBoundaries == null) {
            mapBoundaries = new Location[4];

            mapBoundaries[0] = new Location("Map Boundaries");

            // North-West Vertex
            mapBoundaries[0].setLatitude(41.362300);
            mapBoundaries[0].setLongitude(2.120600);

            // North-East Vertex
            mapBoundaries[1] = new Location("Map Boundaries");
            mapBoundaries[1].setLatitude(41.365300);
            mapBoundaries[1].setLongitude(2.140600);

            // South-East Vertex
            mapBoundaries[2] = new Location("Map Boundaries");
            mapBoundaries[2].setLatitude(41.355500);
            mapBoundaries[2].setLongitude(2.145100);

            // South-West Vertex
            mapBoundaries[3] = new Location("Map Boundaries");
            mapBoundaries[3].setLatitude(41.349200);
            mapBoundaries[3].setLongitude(2.126000);
        }

        return(mapBoundaries);
    }

    public static boolean isShowStandsBubbles() {
        return(showStandsBubbles);
    }

    public static void setShowStandsBubbles(boolean s) {
        showStandsBubbles = s;
    }


	public static void setRouteVenueName(String lastRouteVenueName) {
		AdvancedMapFragment.routeVenueName = lastRouteVenueName;
	}

    /**
     * Maps geographic values onto the engine axes: x is longitude, y is latitude, z is altitude.
     */
    public static VgPosition getVgPosition(double latitude, double longitude, double altitude) {
        VgPosition position = new VgPosition();
        position.setMXOrLongitude(longitude);
        position.setMYOrLatitude(latitude);
        position.setMZOrAltitude(altitude);

        return (position);
    }

    /**
     * Same mapping as the three-argument overload, with the values read from a Location.
     */
    public static VgPosition getVgPosition(Location l) {
        VgPosition position = new VgPosition();
        position.setMXOrLongitude(l.getLongitude());
        position.setMYOrLatitude(l.getLatitude());
        position.setMZOrAltitude(l.getAltitude());

        return (position);
    }

    /**
     * Inverse of getVgPosition: y becomes latitude, x becomes longitude and z becomes altitude.
     * The provider name is "vgposition".
     */
    public static Location getLocation(VgPosition p) {
        Location l = new Location("vgposition");
        l.setLatitude(p.getMYOrLatitude());
        l.setLongitude(p.getMXOrLongitude());
        l.setAltitude(p.getMZOrAltitude());

        return (l);
    }

    /**
     * Key is the three doubles joined with commas. Example: latitude 1.5, longitude 2.25, altitude
     * 0 gives "1.5,2.25,0.0". getNearestMarker compares it with marker ids, and
     * removeMarker(Location) compares it with keys in markers.
     */
    public static String getLocationHashKey(Location l) {
        return (l.getLatitude() + "," + l.getLongitude() + "," + l.getAltitude());
    }

    /**
     * Widens each Float to double before formatting, so 1.5f, 2.25f and 0f give "1.5,2.25,0.0". A
     * null argument throws on unboxing.
     */
    public static String getLocationHashKey(Float latitude, Float longitude, Float altitude) {
        return (Double.valueOf(latitude) + "," + Double.valueOf(longitude) + "," + Double.valueOf(altitude));
    }

    /**
     * True only when a location is held and it lies inside the boundary polygon.
     */
    public static boolean isUserInsideMap() {
        return (getLastKnownUserLocation() != null && PointInPolygonUtil.contains(getLastKnownUserLocation(), getMapBoundaries()));
    }

    /**
     * Uses the parent's layout and then wires this screen's controls. The loading overlay is shown
     * here and stays up until the map-loaded broadcast hides it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);

        advancedmapMapLoading = view.findViewById(R.id.advancedmap_map_loading);
        advancedmapMapLoading.setVisibility(View.VISIBLE);

        // Normal and active icons for the three floor buttons, loaded once so the icons can be
        // swapped without fresh lookups.
        mwcElevatorOneDrawable = getResources().getDrawable(R.drawable.mwc_feedback_elevator_one, null);
        mwcElevatorZeroDrawable = getResources().getDrawable(R.drawable.mwc_feedback_elevator_zero, null);
        mwcElevatorSubDrawable = getResources().getDrawable(R.drawable.mwc_feedback_elevator_sub, null);
        mwcElevatorOneActiveDrawable = getResources().getDrawable(R.drawable.mwc_feedback_elevator_one_active, null);
        mwcElevatorZeroActiveDrawable = getResources().getDrawable(R.drawable.mwc_feedback_elevator_zero_active, null);
        mwcElevatorSubActiveDrawable = getResources().getDrawable(R.drawable.mwc_feedback_elevator_sub_active, null);
        elevatoricons = (LinearLayout) view.findViewById(R.id.mwc_elevator_layout);
        mwcElevatorOneButton = (ImageView) view.findViewById(R.id.mwc_elevator_one_button);
        // Each floor button frees the camera and asks for the layer at a fixed altitude: 62 for
        // this button, 57 for zero and 52 for sub. Latitude and longitude are left at zero, so
        // only the altitude decides which layer getLayerNameForPosition returns.
        mwcElevatorOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLockedPerspective(0);
                Location lChangeFloor = new Location("floor");
                lChangeFloor.setAltitude(62);
                performCameraChangeFloor(lChangeFloor);
            }
        });

        mwcElevatorZeroButton = (ImageView) view.findViewById(R.id.mwc_elevator_zero_button);
        mwcElevatorZeroButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLockedPerspective(0);
                Location lChangeFloor = new Location("floor");
                lChangeFloor.setAltitude(57);
                performCameraChangeFloor(lChangeFloor);
            }
        });

        mwcElevatorSubButton = (ImageView) view.findViewById(R.id.mwc_elevator_sub_button);
        mwcElevatorSubButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLockedPerspective(0);
                Location lChangeFloor = new Location("floor");
                lChangeFloor.setAltitude(52);
                performCameraChangeFloor(lChangeFloor);
            }
        });

        // Each tap steps the lock mode through changeLockedPerspective.
        lockButton = (ImageView)view.findViewById(R.id.advanced_map_lock);
        lockButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeLockedPerspective();
            }
        });

        // Applies the flag stored by setLockButtonEnabled, which may have been set before this
        // view existed.
        if (isLockButtonEnabled()) {
            lockButton.setVisibility(View.VISIBLE);
        } else {
            lockButton.setVisibility(View.GONE);
        }

        // Any touch-down on the overlay drops the camera back to free mode, so a manual pan stops
        // the camera from following the user. Returning false passes the touch on to the map
        // beneath.
        touchableView = view.findViewById(R.id.advanced_map_touchableView);
        touchableView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setLockedPerspective(0);
                }

                return (false);
            }
        });

        // Locked closed, the drawer cannot be opened by swiping, only by the button. The listener
        // unlocks it while it is open so it can be swiped shut, and locks it again on close.
        drawerLayout = (DrawerLayout) this.view.findViewById(R.id.drawerLayout);
        // The drawer stays closed until it is opened through the button
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // We make the drawer listens events
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                // nothing to do yet
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // nothing to do yet
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {

                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            }
        });

        // The button opens the drawer
        View drawerButton = this.view.findViewById(R.id.advanced_map_drawer_button);
        // Opens the drawer from the left edge, which the closed lock mode allows.
        drawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        return (view);
    }

    /**
     * Starts listening to both sensors at the UI rate. With indoor location on, it drops the stale
     * position, refreshes the route text and the drawer, and registers for "naoLocationUpdated"
     * unless onCreate already registered the receiver.
     */
    @Override
    public void onResume() {
        super.onResume();

        // We setup the listeners for the sensors
        if (accelerometer != null) {
            sensorService.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        if (magnetometer != null) {
            sensorService.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
        }

        Log.i("BLE", "Has BLE? " + BLEUtil.isBleAvailable(getActivity()));
        Log.i("ROUTE", "Distance? " + getRouteDistance());

        // Makes the map surface visible again each time the fragment resumes.
        mSurfaceView.setVisibility(View.VISIBLE);

        if (SecurePreferencesUtil.getBoolean("is_indoor_location_enabled", false)) {
            knownUserLocation = null;

            performUpdateNavigationScreen();

            performDrawerUpdate(false);

            if (!isLocationBroadcastReceiverRegistered) {
                getActivity().registerReceiver(broadcastReceiver,
                        new IntentFilter("naoLocationUpdated"));

                isLocationBroadcastReceiverRegistered = true;
            }
        }
    }

    /**
     * Stops every sensor registered with this listener and, with indoor location on, removes the
     * user position from the map so a paused screen shows no old fix.
     */
    @Override
    public void onPause() {
        Log.i("FLOW", "AdvancedMapFragment.onPause()");

        sensorService.unregisterListener(this);

        if (SecurePreferencesUtil.getBoolean("is_indoor_location_enabled", false)) {
            clearUserPosition();
        }

        super.onPause();
    }

    /**
     * With fromCache true and a non-empty cache, returns the cached markers of all layers in one
     * new list. Otherwise, or if anything throws while walking the cache, it asks every provider
     * directly. Example: with an empty cache, getAllMarkers(true) gives the same result as
     * getAllMarkersFromNoCache().
     */
    public static List<AdvancedMapMarker> getAllMarkers(boolean fromCache) {
        List<AdvancedMapMarker> allMarkers = null;

        if (!fromCache || layersCache.isEmpty()) {
            allMarkers = getAllMarkersFromNoCache();
        } else {
            try {
                allMarkers = new ArrayList<AdvancedMapMarker>();

                Set<String> layers = AdvancedMapFragment.layersCache.keySet();
                List<AdvancedMapMarker> layerMarkers;

                for (String idLayer : layers) {
                    layerMarkers = AdvancedMapFragment.layersCache.get(idLayer);

                    for (AdvancedMapMarker marker : layerMarkers)
                        allMarkers.add(marker);
                }
            } catch (Exception e) {
                allMarkers = getAllMarkersFromNoCache();
            }
        }

        return (allMarkers);
    }

    /**
     * Concatenates getAll() of every provider in list order. The result can hold markers from
     * hidden layers too.
     */
    public static List<AdvancedMapMarker> getAllMarkersFromNoCache() {
        List<AdvancedMapMarker> allMarkers = new ArrayList<AdvancedMapMarker>();
        List<IMapLayerDataProvider> datas = getDataProviders();

        for (IMapLayerDataProvider data : datas) {
            allMarkers.addAll(data.getAll());
        }

        return (allMarkers);
    }

    /**
     * Filters the shared list down to providers whose isStatic() is true, keeping their order.
     */
    public static List<IMapLayerDataProvider> getStaticLayers() {
        List<IMapLayerDataProvider> staticDataProviders = new ArrayList<IMapLayerDataProvider>();
        List<IMapLayerDataProvider> providers = getDataProviders();

        for (IMapLayerDataProvider provider : providers) {
            if (provider.isStatic()) {
                staticDataProviders.add(provider);
            }
        }

        return (staticDataProviders);
    }

    /**
     * Replaces the shared list with a new empty Vector. Later calls to getDataProviders return the
     * new list.
     */
    public static void clearDataProviders() {
    	Vector<IMapLayerDataProvider> staticDP = new Vector<IMapLayerDataProvider>();
        dataProviders = staticDP;
    }

    /**
     * Hides the provider first when POIs are off by default, so it never shows before the user
     * turns it on.
     */
    public static void addDataProvider(IMapLayerDataProvider provider) {
        if (!isShowPOIsByDefault()) {
            provider.setVisibility(View.INVISIBLE);
        }

        dataProviders.add(provider);
    }

    private static void clearDrawerShorcutProviders() {
        shorcutsProviders.clear();
    }

    /**
     * Ignores the provider unless the list is empty, so only the first provider added after a
     * clear is kept.
     */
    private static void addDrawerShorcutProvider(IMapDrawerShortcutsProvider provider) {
        if (shorcutsProviders.isEmpty()) {
            shorcutsProviders.add(provider);
        }
    }

    /**
     * Searches only static providers and returns the title of the first marker whose id matches
     * after standIdsMatch drops a trailing dash. The labeled break leaves both loops at once. With
     * no match the id itself is returned.
     */
    public static String getActualExhibitorTitle(String id) {
        String title = id;
        List<IMapLayerDataProvider> dataProviders = getStaticLayers();

        dataProviders:
        for (IMapLayerDataProvider provider : dataProviders) {
            List<AdvancedMapMarker> markers = provider.getAll();

            for (AdvancedMapMarker marker : markers) {
                if (standIdsMatch(id, marker.getId())) {
                    title = marker.getTitle();
                    break dataProviders;
                }
            }
        }

        return (title);
    }

    /**
     * Exact id match over all markers, cached when possible. The id is returned unchanged when
     * nothing matches, and the route-update handler relies on that to try the exhibitor lookup
     * next.
     */
    public static String getActualMarkerTitle(String id) {
        List<AdvancedMapMarker> markers = AdvancedMapFragment.getAllMarkers(true);
        String title = id;

        for (AdvancedMapMarker marker : markers) {
            if (id.equals(marker.getId())) {
                title = marker.getTitle();
                break;
            }
        }

        return (title);
    }

    /**
     * Exact id match over all markers; null when nothing matches.
     */
    public static String getActualMarkerExternalId(String id) {
        List<AdvancedMapMarker> markers = AdvancedMapFragment.getAllMarkers(true);
        String externalId = null;

        for (AdvancedMapMarker marker : markers) {
            if (id.equals(marker.getId())) {
                externalId = marker.getExternalId();
                break;
            }
        }

        return (externalId);
    }

    /**
     * Same search as getActualExhibitorTitle, but returns the external id, or null when nothing
     * matches.
     */
    public static String getActualExhibitorExternalId(String id) {
        String externalId = null;
        List<IMapLayerDataProvider> dataProviders = getStaticLayers();

        dataProviders:
        for (IMapLayerDataProvider provider : dataProviders) {
            List<AdvancedMapMarker> markers = provider.getAll();

            for (AdvancedMapMarker marker : markers) {
                if (standIdsMatch(id, marker.getId())) {
                    externalId = marker.getExternalId();
                    break dataProviders;
                }
            }
        }

        return (externalId);
    }

    /**
     * Drops one trailing dash from the map id before comparing. Example: "A12-" matches "A12". A
     * lone "-" is kept as is because its length is not greater than 1. A null mapId throws.
     */
    private static boolean standIdsMatch(String mapId, String appPlaceId) {
        if (mapId.length() > 1 && mapId.substring(mapId.length() - 1).equals("-")) {
            mapId = mapId.substring(0, mapId.length() - 1);
        }

        return(mapId.equals(appPlaceId));
    }

    /**
     * Exact id match over all markers; null when nothing matches.
     */
    public static String getActualMarkerSnippet(String id) {
        List<AdvancedMapMarker> markers = AdvancedMapFragment.getAllMarkers(true);
        String snippet = null;

        for (AdvancedMapMarker marker : markers) {
            if (id.equals(marker.getId())) {
                snippet = marker.getSnippet();
                break;
            }
        }

        return (snippet);
    }

    public static boolean isShowPOIsByDefault(){
        return(showPOIsByDefault);
    }

    public static void setShowPOIsByDefault(boolean s) {
        showPOIsByDefault = s;
    }

    public static AdvancedMapBubbleAdapter getBubbleAdapter() {
        return (bubbleAdapter);
    }

    /**
     * Instance method that writes the static adapter, so the change is seen by every instance.
     */
    public void setBubbleAdapter(AdvancedMapBubbleAdapter a) {
        bubbleAdapter = a;
    }

    public static String getRouteVenueName() {
        return (routeVenueName);
    }

    public void sendAnalyticsStartRoute(String title) {
    }

    /**
     * Reads the distance from VgMyBasicApplicationController. A null value means no route, and
     * performUpdateNavigationScreen then skips its update.
     */
    public Double getRouteDistance() {
        return (VgMyBasicApplicationController.getRouteDistance());
    }

    public boolean isMyLocationEnabled() {
        return(myLocationEnabled);
    }

    public void setMyLocationEnabled(boolean m) {
        myLocationEnabled = m;
    }

    public int getLockedPerspective() {
        return (lockedPerspective);
    }

    /**
     * First queues a switch from the global view to the detailed view. Then, with no user
     * location, it frees the camera and tries to get one. With a location outside the boundary it
     * frees the camera and says so. Inside the boundary it steps the mode: free to locked, locked
     * to compass, compass back to locked. Example: three taps from free give 1, 2, 1.
     */
    public void changeLockedPerspective() {
    	mSurfaceView.queueEvent(new Runnable() {

			public void run() {
		        if (mLayerAndCameraHandler.isGlobalView()) {
		        	mLayerAndCameraHandler.switchToDetailedView(true);
		        }
			}
    	});

        if (getLastKnownUserLocation() == null) {
            // The user location hasn't yet been obtained
            setLockedPerspective(CAMERA_FREE);

            // With indoor location on, the state reported by NaoUtil picks the reaction: restart
            // NaoUtil at high power, show the location-settings dialog, or show a waiting toast.
            if (SecurePreferencesUtil.getBoolean("is_indoor_location_enabled", false)) {
                NaoUtil.NaoUtilsSTATE naoState = NaoUtil.getState(getActivity());

                switch (naoState) {
                    case STATE_BLE_KO:
                        NaoUtil.initNao(getActivity(), true, NaoUtil.PowerRequirement.POWER_HIGH, false);
                        break;

                    case STATE_LOC_KO_ANDROID_M:
                        NaoUtil.showSettingsLocationDialogAlways(getActivity());
                        break;

                    case STATE_UNAVAILABLE:
                        if (SecurePreferencesUtil.getBoolean("is_indoor_location_enabled", false)) {
                            NaoUtil.initNao(getActivity(), true, NaoUtil.PowerRequirement.POWER_HIGH, false);
                        } else {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.info_waiting_location_message), Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case STATE_AVAILABLE:
                        Toast.makeText(getActivity(), getActivity().getString(R.string.info_waiting_location_message), Toast.LENGTH_SHORT).show();
                        break;

                    default:
                        break;
                }
            } else {
                // With indoor location off, a dialog that can only be closed by its button tells
                // the user no location is available.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setTitle(getString(R.string.info_waiting_location_no_bt_title))
                        .setCancelable(false)
                        .setMessage(getString(R.string.info_waiting_location_no_bt_message))
                        .setNeutralButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).create();

                builder.create().show();
            }
        } else if (!PointInPolygonUtil.contains(getLastKnownUserLocation(), getMapBoundaries())) {
            // The user is not located in the map boundaries
            setLockedPerspective(CAMERA_FREE);
            Toast.makeText(getActivity(), getActivity().getString(R.string.info_not_located_in_map), Toast.LENGTH_LONG).show();
        } else if (getLockedPerspective() == CAMERA_FREE) {
            setLockedPerspective(CAMERA_LOCKED);
        } else if (getLockedPerspective() == CAMERA_LOCKED) {
            setLockedPerspective(CAMERA_LOCKED_AND_COMPASS);
        } else if (getLockedPerspective() == CAMERA_LOCKED_AND_COMPASS) {
            setLockedPerspective(CAMERA_LOCKED);
        }
    }

    /**
     * Stores the mode and resets the compass seed. For both locked modes it queues a zoom to
     * altitude 62 and then a move to the user, if a location is known. It then sets the button
     * icon for the mode. A value other than 0, 1 or 2 leaves the icon unchanged.
     */
    public void setLockedPerspective(int value) {
        lockedPerspective = value;
        isFirstCompassChange = true;

        if (lockedPerspective == CAMERA_LOCKED || lockedPerspective == CAMERA_LOCKED_AND_COMPASS) {
            Location coords = getLastKnownUserLocation();

            if (coords != null) {
                // Both calls queue Runnables, so the zoom runs before the move.
                // moveCameraToLocation also switches floor when the location's altitude is not
                // zero.
                moveCameraZoom(62d);
                moveCameraToLocation(coords, false);
            }
        }

        if (lockButton != null) {
            if (value == CAMERA_FREE) {
                lockButton.setImageResource(R.drawable.advancedmap_feedback_gps);
            } else if (value == CAMERA_LOCKED) {
                lockButton.setImageResource(R.drawable.advancedmap_feedback_gps_active);
            } else if (value == CAMERA_LOCKED_AND_COMPASS) {
                lockButton.setImageResource(R.drawable.advancedmap_feedback_compass);
            }
        }
    }

    private static void setKnownUserLocation(Location userLocation) {
        knownUserLocation = userLocation;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Rotates the camera only in compass mode with a known location inside the boundary; other
     * sensor events are dropped. It needs one reading from each sensor before it can compute. The
     * azimuth goes from radians to degrees, is smoothed except on the first reading after a mode
     * change, and is shifted into 0 to 360.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (getLockedPerspective() == CAMERA_LOCKED_AND_COMPASS && getLastKnownUserLocation() != null && PointInPolygonUtil.contains(getLastKnownUserLocation(), AdvancedMapFragment.getMapBoundaries())) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                mGravity = event.values;
            }
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                mGeomagnetic = event.values;
            }
            if (mGravity != null && mGeomagnetic != null) {
                boolean success = SensorManager.getRotationMatrix(RA, IA, mGravity, mGeomagnetic);

                if (success) {
                    SensorManager.getOrientation(RA, orientation);

                    // Example: an azimuth of -1.5708 rad gives about -90 degrees. After filtering
                    // it is shifted by 360 below, to about 270.
                    degrees = (float)(orientation[0] * (180 / Math.PI));

                    if (!isFirstCompassChange) {
                        degrees = CompassLowPassFilter.filter(degrees);
                    } else {
                        // The first reading seeds the filter's oldCompass with the raw value, so
                        // later smoothing starts from the real heading.
                        CompassLowPassFilter.oldCompass = degrees;
                        isFirstCompassChange = false;
                    }

                    if (degrees < 0) {
                        degrees = degrees + 360;
                    }

                    // The heading is applied on the surface view's queue, and headingChange reads
                    // degrees when it runs.
                    mSurfaceView.queueEvent(headingChange);
                }
            }
        }
    }

    /**
     * Does nothing without a route distance. The distance is cut to an int, so 123.7 shows as
     * "123" followed by the unit. A non-empty venue name is shown, an empty one hides the label,
     * and a null name leaves the label as it was. Any exception is logged.
     */
    public void performUpdateNavigationScreen() {
        Double currentDistance = this.getRouteDistance();

        if (currentDistance != null) {
            try {
                TextView textViewNavigationVenueName = (TextView) view.findViewById(R.id.advanced_map_textViewNavigationVenueName);
                TextView textViewNavigationDistanceValue = (TextView) view.findViewById(R.id.advanced_map_textViewNavigationDistanceValue);

                if (navigationMeters == null) {
                    navigationMeters = getString(R.string.around_me_navigation_meters);
                }

                if (textViewNavigationVenueName != null && textViewNavigationDistanceValue != null) {
                    textViewNavigationDistanceValue.setText(currentDistance.intValue() + " " + navigationMeters);

                    if (this.getRouteVenueName() != null && !this.getRouteVenueName().equals("")) {
                        textViewNavigationVenueName.setText(this.getRouteVenueName());
                        textViewNavigationVenueName.setVisibility(View.VISIBLE);
                    } else{
                        if (this.getRouteVenueName() != null){
                            textViewNavigationVenueName.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("ERROR", "performUpdateNavigationScreen()", e);
            }
        }
    }

    /**
     * Queues a layer switch when the engine maps the location to a layer other than the focused
     * one. A null layer name means no switch. Separately, on the UI thread, it marks the floor
     * button for altitude 57, 62 or 52 as active. Any other altitude leaves the icons as they are.
     */
    public void performCameraChangeFloor(final Location location) {
        if (location != null) {

            if (mSurfaceView != null) {
                mSurfaceView.queueEvent(new Runnable() {

                    public void run() {
                        if (mBasicAppController != null) {
                            try {
                                String thisFloor = mBasicAppController.getFocusedLayerName();
                                String nextFloor = mBasicAppController.getLayerNameForPosition(getVgPosition(location));

                                // If the focused layer name is null, the equals call throws; the
                                // catch below logs it and the layer stays unchanged.
                                if (nextFloor != null && !thisFloor.equals(nextFloor)) {
                                    mBasicAppController.gotoLayer(nextFloor, true);
                                }
                            } catch (Exception e) {
                                Log.e("ERROR", "performCameraChangeFloor()", e);
                            }
                        }
                    }
                });
            }

            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (location.getAltitude() == 57) {
                        mwcElevatorOneButton.setImageDrawable(mwcElevatorOneDrawable);
                        mwcElevatorZeroButton.setImageDrawable(mwcElevatorZeroActiveDrawable);
                        mwcElevatorSubButton.setImageDrawable(mwcElevatorSubDrawable);
                    } else if (location.getAltitude() == 62) {
                        mwcElevatorOneButton.setImageDrawable(mwcElevatorOneActiveDrawable);
                        mwcElevatorZeroButton.setImageDrawable(mwcElevatorZeroDrawable);
                        mwcElevatorSubButton.setImageDrawable(mwcElevatorSubDrawable);
                    } else if (location.getAltitude() == 52) {
                        mwcElevatorOneButton.setImageDrawable(mwcElevatorOneDrawable);
                        mwcElevatorZeroButton.setImageDrawable(mwcElevatorZeroDrawable);
                        mwcElevatorSubButton.setImageDrawable(mwcElevatorSubActiveDrawable);
                    }
                }
            });
        }
    }

    /**
     * Same as the Location overload, but reads the altitude from the position's z value.
     * moveCameraToVenue calls it from inside a queued Runnable.
     */
    public void performCameraChangeFloor(final VgPosition vgPosition) {
        if (vgPosition != null) {

            if (mSurfaceView != null) {
                mSurfaceView.queueEvent(new Runnable() {

                    public void run() {
                        if (mBasicAppController != null) {
                            try {
                                String thisFloor = mBasicAppController.getFocusedLayerName();
                                String nextFloor = mBasicAppController.getLayerNameForPosition(vgPosition);

                                if (nextFloor != null && !thisFloor.equals(nextFloor)) {
                                    mBasicAppController.gotoLayer(nextFloor, true);
                                }
                            } catch (Exception e) {
                                Log.e("ERROR", "performCameraChangeFloor()", e);
                            }
                        }
                    }
                });
            }

            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (vgPosition.getMZOrAltitude() == 57) {
                        mwcElevatorOneButton.setImageDrawable(mwcElevatorOneDrawable);
                        mwcElevatorZeroButton.setImageDrawable(mwcElevatorZeroActiveDrawable);
                        mwcElevatorSubButton.setImageDrawable(mwcElevatorSubDrawable);
                    } else if (vgPosition.getMZOrAltitude() == 62) {
                        mwcElevatorOneButton.setImageDrawable(mwcElevatorOneActiveDrawable);
                        mwcElevatorZeroButton.setImageDrawable(mwcElevatorZeroDrawable);
                        mwcElevatorSubButton.setImageDrawable(mwcElevatorSubDrawable);
                    } else if (vgPosition.getMZOrAltitude() == 52) {
                        mwcElevatorOneButton.setImageDrawable(mwcElevatorOneDrawable);
                        mwcElevatorZeroButton.setImageDrawable(mwcElevatorZeroDrawable);
                        mwcElevatorSubButton.setImageDrawable(mwcElevatorSubActiveDrawable);
                    }
                }
            });
        }
    }

    /**
     * Switches floor first when the altitude is not zero. Animated moves use gotoLookAtPosition on
     * the focused layer. Otherwise a fixed viewpoint is built over the point: heading 75, pitch
     * -60, and altitude 62 when isAction is true or 650 when false. The map-loaded handler passes
     * isAction true when a route is waiting.
     */
    public void moveCameraToDefaultPosition(final Location location, final boolean animated, final boolean isAction) {
    	if (location != null) {
            // If the location points to another floor, we update it
            if (location.getAltitude() != 0) {
                performCameraChangeFloor(location);
            }

    		if (mSurfaceView != null) {
	    		mSurfaceView.queueEvent(new Runnable() {

	    			public void run() {
	    				final VgPosition position = getVgPosition(location);
			    		Log.i("POSITION", "moveCameraToLocation latitude: " + position.getMYOrLatitude() + "   animated? " + animated);

			    		if (animated && mLayerAndCameraHandler != null) {

	    	                if (mLayerAndCameraHandler != null) {
	    	                	mLayerAndCameraHandler.gotoLookAtPosition(position, mLayerAndCameraHandler.getFocusedLayerName(), true);
	    	                }

			    		} else {
                            // Force to move to default position and force height in the transformation planes model
                            VgIViewPoint lViewpoint = new VgIViewPoint();
                            VgPositionToolbox lPositionToolbox = mSurfaceView.getApplication().editEngine().getPositionToolbox();
                            VgPosition lNewPosition = new VgPosition(position);
                            lNewPosition.setMZOrAltitude(0);
                            lPositionToolbox.geoConvert(lNewPosition, lPositionToolbox.getSceneSRS());
                            lViewpoint.setMPosition(lNewPosition);
                            lViewpoint.setMHeading(75);
                            lViewpoint.setMPitch(-60);
                            lViewpoint.getMPosition().setMZOrAltitude(650);

                            // This choice replaces the 650 set just above, so isAction alone
                            // decides the final camera height.
                            if (isAction) {
                                lViewpoint.getMPosition().setMZOrAltitude(62);
                            } else {
                                lViewpoint.getMPosition().setMZOrAltitude(650);
                            }

                            mSurfaceView.getApplication().editEngine().editCamera().setViewpoint(lViewpoint);
			    		}
					}
	    		});
    		}
    	}
    }

    /**
     * Switches floor when the altitude is not zero, then queues the move. Animated moves look at
     * the point on the focused layer. Otherwise the camera takes the viewpoint that
     * getViewpointFromPositions gives for this one point with zero margins.
     */
    public void moveCameraToLocation(final Location location, final boolean animated) {
    	if (location != null) {
            // If the location points to another floor, we update it
            if (location.getAltitude() != 0) {
                performCameraChangeFloor(location);
            }

    		if (mSurfaceView != null) {
	    		mSurfaceView.queueEvent(new Runnable() {

	    			public void run() {
	    				final VgPosition position = getVgPosition(location);
			    		Log.i("POSITION", "moveCameraToLocation latitude: " + position.getMYOrLatitude() + "   animated? " + animated);

			    		if (animated && mLayerAndCameraHandler != null) {

	    	                if (mLayerAndCameraHandler != null) {
	    	                	mLayerAndCameraHandler.gotoLookAtPosition(position, mLayerAndCameraHandler.getFocusedLayerName(), true);
	    	                }

			    		} else {
                            VgICamera lCamera = mSurfaceView.getApplication().editEngine().editCamera();
                            VgPositionToolbox lPositionToolbox = mSurfaceView.getApplication().editEngine().getPositionToolbox();
                            VgPosition lNewPosition = new VgPosition(position);
                            // The altitude is zeroed before converting to the scene SRS, so the
                            // framing is computed on the ground plane.
                            lNewPosition.setMZOrAltitude(0);
                            lPositionToolbox.geoConvert(lNewPosition, lPositionToolbox.getSceneSRS());
                            VgPositionVector lPositions = new VgPositionVector();
                            lPositions.add(lNewPosition);

                            final VgIViewPoint lViewPointEnd = lCamera.getViewpointFromPositions(lPositions, 0, 0, 0, 0);
                            lCamera.setViewpoint(lViewPointEnd);
			    		}
					}
	    		});
    		}
    	}
    }

    /**
     * Queues a heading change in degrees. The map-loaded handler uses it for the default heading.
     */
    public void moveCameraHeading(final double headingInDegrees) {
        mSurfaceView.queueEvent(new Runnable() {

            public void run() {
                VgICamera lCamera = mSurfaceView.getApplication().editEngine().editCamera();
                lCamera.setHeading(headingInDegrees);
            }
        });
    }

    /**
     * Frames the camera's current position with getViewpointFromPositions, replaces that
     * viewpoint's altitude with the requested value and applies it. The result is a height change
     * over the same spot.
     */
    public void moveCameraZoom(final double zoom) {
        mSurfaceView.queueEvent(new Runnable() {

            public void run() {
                VgICamera lCamera = mSurfaceView.getApplication().editEngine().editCamera();
                VgPositionVector lPositionsAction = new VgPositionVector();
                lPositionsAction.add(lCamera.getPosition());
                VgIViewPoint lViewPointAction = lCamera.getViewpointFromPositions(lPositionsAction, 0, 0, 0, 0);
                VgPosition changeAltitudePosition = lViewPointAction.getMPosition();
                changeAltitudePosition.setMZOrAltitude(zoom);
                lViewPointAction.setMPosition(changeAltitudePosition);
                lCamera.setViewpoint(lViewPointAction);
            }
        });
    }

    /**
     * Looks up the place on the render queue. If the engine gives 0,0 for the id, the same id with
     * "-" appended is tried and used only if it is not 0,0. A non-zero altitude switches floor.
     * The camera then moves as in moveCameraToLocation. A null id, or a null position, does
     * nothing.
     */
    public void moveCameraToVenue(final String visioGlobeVenueID, final boolean animated) {
        mSurfaceView.queueEvent(new Runnable() {

            public void run() {
                if (visioGlobeVenueID != null) {
                    VgPosition position = mBasicAppController.getPositionOfPlace(visioGlobeVenueID);

                    if (position != null) {
                        if (position.getMYOrLatitude() == 0d && position.getMXOrLongitude() == 0d) {
                            VgPosition newPosition = mBasicAppController.getPositionOfPlace(visioGlobeVenueID + "-");

                            if (newPosition != null && (newPosition.getMYOrLatitude() != 0d || newPosition.getMXOrLongitude() != 0d)) {
                                position = newPosition;
                            }
                        }

                        if (position.getMZOrAltitude() != 0) {
                            performCameraChangeFloor(position);
                        }

                        Log.i("POSITION", "moveCameraToVenue latitude: " + position.getMYOrLatitude() + "   animated? " + animated);

                        if (animated && mLayerAndCameraHandler != null) {

                            if (mLayerAndCameraHandler != null) {
                                mLayerAndCameraHandler.gotoLookAtPosition(position, mLayerAndCameraHandler.getFocusedLayerName(), true);
                            }
                        } else {
                            VgICamera lCamera = mSurfaceView.getApplication().editEngine().editCamera();
                            VgPositionToolbox lPositionToolbox = mSurfaceView.getApplication().editEngine().getPositionToolbox();
                            VgPosition lNewPosition = new VgPosition(position);
                            lNewPosition.setMZOrAltitude(0);
                            lPositionToolbox.geoConvert(lNewPosition, lPositionToolbox.getSceneSRS());
                            VgPositionVector lPositions = new VgPositionVector();
                            lPositions.add(lNewPosition);

                            final VgIViewPoint lViewPointEnd = lCamera.getViewpointFromPositions(lPositions, 0, 0, 0, 0);
                            lCamera.setViewpoint(lViewPointEnd);
                        }
                    }
                }
            }
        });
    }

    /**
     * Stores the location at once so later checks see it. The queued Runnable then updates the
     * position display, makes the location the route start and recomputes the route, logging any
     * exception.
     */
    public void performMoveUserLocation(final Location location) {
        setKnownUserLocation(location);

        mSurfaceView.queueEvent(new Runnable() {

            public void run() {
                try {
                    if (mBasicAppController != null) {
                        // Update the display to take into account the new position
                        mBasicAppController.updateWithPosition(getNavigation(), getVgPosition(location));

                        VgMyRouteCreator routeCreator = mBasicAppController;

                        // The user position is the start of the route
                        routeCreator.setRoutePoint(VgMyRouteCreator.RoutePoint.eStart, getVgPosition(location));

                        // Compute the route.
                        routeCreator.computeRoute(false);
                    }
                } catch (Exception e) {
                    Log.e("ERROR", "performMoveUserLocation(Location)", e);
                }
            }
        });
    }

    /**
     * Only a non-empty venue name replaces the stored one. On the render queue it can set the
     * route end and recompute, then anchors the bubble at the location with altitude 0 and shows
     * it. presetRouteLocation is stored in every case, so the next map-loaded broadcast runs this
     * route again.
     */
    public void startRoute(final Location location, final String venueName, final boolean setEndRoutePoint) {
        if (venueName != null && !venueName.equalsIgnoreCase("")) {
            setRouteVenueName(venueName);
        }

    	if (mSurfaceView != null) {
    		mSurfaceView.queueEvent(new Runnable() {

    			public void run() {
    				if (mBasicAppController != null) {
    		    		Log.i("POSITION", "startRoute latitude: " + getVgPosition(location).getMYOrLatitude());

    		    		VgMyRouteCreator routeCreator = mBasicAppController;

                        if (setEndRoutePoint) {
    		    			// Update the route targeting the selected place of interest
    		    			routeCreator.setRoutePoint(VgMyRouteCreator.RoutePoint.eEnd, getVgPosition(location));

    		    			// Compute the route.
    		    			routeCreator.computeRoute(false);
                        }

                        // The constructor takes longitude, latitude and altitude, in the same x,
                        // y, z order as getVgPosition.
                        VgPosition pos = new VgPosition(location.getLongitude(), location.getLatitude(), location.getAltitude());
                        pos.setMZOrAltitude(0);

                        if (venueName != null) {
                            mBasicAppController.setAnchorPosition(venueName, pos);
                        } else {
                            mBasicAppController.setAnchorPosition("", pos);
                        }

                        if (mBasicAppController.getAnchoredDisplay() instanceof VgMyBubbleView) {
                            VgMyBubbleView myBubble = (VgMyBubbleView)mBasicAppController.getAnchoredDisplay();
                            // Sets the bubble's type field to false before it is shown for this
                            // route.
                            myBubble.type = false;
                        }

                        mBasicAppController.showAnchoredDisplay();
		    	}
			}
    		});
    	}

    	presetRouteLocation = location;
    }

    /**
     * Stores the venue name and resolves the place id on the render queue. If the id gives 0,0,
     * the id with "-" is tried, except for "hallm8". If that also gives 0,0, an alert is shown and
     * the camera goes to the default position. If it gives no position at all, the process also
     * stops. Without a surface view the id is kept until the map loads.
     */
    public void startRoute(final String visioGlobeVenueID, final String venueName, final boolean setEndRoutePoint) {
    	setRouteVenueName(venueName);

        if (mSurfaceView != null) {
    		mSurfaceView.queueEvent(new Runnable() {

    			public void run() {
                    if (mBasicAppController != null) {
                    	try {
                            String notFinalVisioGlobeVenueID = visioGlobeVenueID;
                            VgMyRouteCreator routeCreator = mBasicAppController;
        		    		VgPosition position = mBasicAppController.getPositionOfPlace(notFinalVisioGlobeVenueID);

        		    		if (position != null) {
        		    			boolean continueProcess = true;

                                // Example: "B5" at 0,0 is retried as "B5-". If "B5-" is also 0,0
                                // the process stops and the name goes back to "B5".
                                if (position.getMYOrLatitude() == 0d && position.getMXOrLongitude() == 0d && !visioGlobeVenueID.equals("hallm8")) {
                                    String originalVisioGlobeVenueId = notFinalVisioGlobeVenueID;
                                    notFinalVisioGlobeVenueID = notFinalVisioGlobeVenueID + "-";
                                    position = mBasicAppController.getPositionOfPlace(notFinalVisioGlobeVenueID);

                                    if (position != null) {
                                        if (position.getMYOrLatitude() == 0d && position.getMXOrLongitude() == 0d) {
                                            MapUtils.showAlertNotSelectPoint(getActivity());

                                            continueProcess = false;

                                            if (getDefaultCameraLocation() != null) {
                                                moveCameraToDefaultPosition(getDefaultCameraLocation(), false, false);
                                            }

                                            notFinalVisioGlobeVenueID = originalVisioGlobeVenueId;
                                        }
                                    } else {
                                        continueProcess = false;
                                        notFinalVisioGlobeVenueID = originalVisioGlobeVenueId;
                                    }
                                }

                        		if (continueProcess) {
                                        Log.i("ROUTE", position.getMYOrLatitude() + "," + position.getMXOrLongitude());

                                        VgPositionToolbox lPosToolbox = mSurfaceView.getApplication().editEngine().getPositionToolbox();

                                        // Two copies keep the engine's position unchanged.
                                        // lPosToolbox.convert with VgSRSConstRefPtr.getNull()
                                        // converts the second copy, which is then logged and used
                                        // as the route end and the bubble anchor.
                                        VgPosition markerPositionLocal = new VgPosition(position);
                                        VgPosition markerPositionLatLon = new VgPosition(markerPositionLocal);

                                        lPosToolbox.convert(markerPositionLatLon, VgSRSConstRefPtr.getNull());

                                        Log.i("ROUTE", markerPositionLatLon.getMYOrLatitude() + "," + markerPositionLatLon.getMXOrLongitude());

                                        if (setEndRoutePoint) {
                                            // Update the route targeting the selected place of interest
                                            routeCreator.setRoutePoint(VgMyRouteCreator.RoutePoint.eEnd, markerPositionLatLon);

                                            // Compute the route.
                                            routeCreator.computeRoute(false);
                                        }

                                        // For "hallm8" the lock and floor controls are hidden and
                                        // the drawer lists only shortcuts. For any other place a
                                        // bubble opens, unless the fragment is marked as a
                                        // session.
                                        if (notFinalVisioGlobeVenueID.equals("hallm8")) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (lockButton != null) {
                                                        lockButton.setVisibility(View.INVISIBLE);
                                                        elevatoricons.setVisibility(View.INVISIBLE);
                                                        performDrawerUpdate(true);
                                                    }
                                                }
                                            });
                                        } else {
                                            if (!AdvancedMapFragment.this.isSession) {
                                                openPopUpPoi(notFinalVisioGlobeVenueID, markerPositionLatLon);
                                            }
                                        }
                                }
        		    		}
                        } catch (Exception e) {
                            Log.e("ERROR", "There aren't a VgPosition for that VisioGlobeID", e);
                        }
                    }
    			}
    		});
        } else {
            // Remembered so the map-loaded handler can call this method again once the surface
            // exists.
            presetRouteVisioGlobeVenueID = visioGlobeVenueID;
        }
    }

    /**
     * Sets the altitude of the passed position to zero in place, then anchors the bubble there and
     * shows it. The caller's object is changed.
     */
    public void openPopUpPoi(String visioGlobeVenueID, VgPosition markerPositionLatLon){
        markerPositionLatLon.setMZOrAltitude(0);

        mBasicAppController.setAnchorPosition(visioGlobeVenueID, markerPositionLatLon);
        mBasicAppController.showAnchoredDisplay();
    }

    /**
     * Looks up the engine layer by the marker's floor name on the calling thread and gives up if
     * the layer is not valid. On the render queue it picks an icon descriptor: a cached or new one
     * for a file-backed icon, a new one for any other marker icon, or the layer's icon as a
     * fallback. With no icon at all, no marker is added. An added point is stored under the
     * marker's hash key and gets a listener that opens the bubble.
     */
    public void addMarker(final Activity activity, final AdvancedMapMarker marker) {
        if (mSurfaceView != null) {
        	VgLayerRefPtr lLayer = mSurfaceView.getApplication().editEngine().editLayerManager().getLayers().get(marker.getFloor());

        	if (lLayer.isValid()) {
				mSurfaceView.queueEvent(new Runnable() {
					public void run() {
						VgIconMarkerDescriptorRefPtr markerDescriptor = null;

                        if (marker.getIcon(activity) != null) {
                            if (marker.getIcon(activity) instanceof FilenameAwareFileInputStream) {
                                FilenameAwareFileInputStream fis = (FilenameAwareFileInputStream) marker.getIcon(activity);

                                if (markerDescriptors.containsKey(fis.getFileName())) {
                                    markerDescriptor = markerDescriptors.get(fis.getFileName());
                                } else {
                                    markerDescriptor = VisioGlobeMarkerUtil.getMyAvatarMarker(getActivity(), mSurfaceView, marker.getIcon(activity));
                                    markerDescriptors.put(fis.getFileName(), markerDescriptor);
                                }
                            } else {
                                InputStream stream = (marker.getIcon(activity) != null) ? marker.getIcon(activity) : marker.getLayer().getIcon(activity);
                                markerDescriptor = VisioGlobeMarkerUtil.getMyAvatarMarker(getActivity(), mSurfaceView, stream);
                            }
                        } else if (marker.getLayer().getIcon(activity) != null) {
                            markerDescriptor = VisioGlobeMarkerUtil.getMyAvatarMarker(getActivity(), mSurfaceView, marker.getLayer().getIcon(activity));
                        }

                        if (markerDescriptor != null) {
                            // Latitude and longitude come from the marker, while the altitude is
                            // always 3.3; the marker's floor is chosen by getFloor, not by this
                            // value.
                            locationForNewMarker.setLatitude(marker.getLatitude());
                            locationForNewMarker.setLongitude(marker.getLongitude());
                            locationForNewMarker.setAltitude(3.3f);

                            VgPosition position = getVgPosition(locationForNewMarker);

                            VgPointDescriptorRefPtr pointDescriptor = VisioGlobeMarkerUtil.createMyAvatarDescriptor(markerDescriptor, position);

                            VgPointRefPtr addedMarker = VisioGlobeMarkerUtil.createAndAddMarkerToMap(mSurfaceView, pointDescriptor, marker.getFloor());

                            if (addedMarker != null) {
                                // The key uses the Float overload with the marker's own altitude,
                                // not the 3.3 used for placement.
                                markers.put(getLocationHashKey(marker.getLatitude(), marker.getLongitude(), marker.getAltitude()), addedMarker);

                                VisioGlobeMarkerUtil.addListenerToMarker(activity, addedMarker, getBubbleAdapter(), position);
                            }
                        }
					}
				});
        	}
        }
    }

    /**
     * Hides the bubble when it shows this marker. The finally block makes sure the engine point is
     * removed even if that check throws.
     */
    private void removeMarker(AdvancedMapMarker marker) {
        try {
            if (bubbleAdapter != null && bubbleAdapter.getLastPlaceID() != null && marker.getId() != null && bubbleAdapter.getLastPlaceID().equals(marker.getId())) {
                bubbleAdapter.hide();
            }
        } finally {
            Location locationToRemoveMarker = new Location("markerRemove");

            locationToRemoveMarker.setLatitude(marker.getLatitude());
            locationToRemoveMarker.setLongitude(marker.getLongitude());
            locationToRemoveMarker.setAltitude(marker.getAltitude());

            removeMarker(locationToRemoveMarker);
        }
    }

    /**
     * On the render queue, scans every entry for a key equal to the location's hash key. It
     * detaches a matching valid point by giving it the null layer, then drops the key after the
     * scan. A location with no matching key changes nothing.
     */
    public void removeMarker(final Location location) {
        if (mSurfaceView != null) {
        	mSurfaceView.queueEvent(new Runnable() {
				public void run() {

					Set<Map.Entry<String, VgPointRefPtr>> entrySet = markers.entrySet();
			    	Iterator<Map.Entry<String, VgPointRefPtr>> entryIterator = entrySet.iterator();

			    	String markerToRemove = null;
			    	VgPointRefPtr vprp;

			    	while (entryIterator.hasNext()) {
			    		Map.Entry<String, VgPointRefPtr> entry = entryIterator.next();

			    		if (entry.getKey().equals(getLocationHashKey(location))) {
			    	    	try {
					    		markerToRemove = entry.getKey();

					    		vprp = entry.getValue();

				    		if (vprp != null && vprp.isValid()) {
				    			vprp.setLayer(VgLayerRefPtr.getNull());
				    		}
			    	    	} catch (Exception ignored) {

			    	    	}
			    		}
			    	}

			    	if (markerToRemove != null && markers != null) {
			    		VgPointRefPtr ptr = markers.get(markerToRemove);
			    		markers.remove(markerToRemove);
			    	}
				}
			});
        }
    }

    /**
     * Empties the key-to-point map from inside a queued Runnable, after any marker work queued
     * before it.
     */
    public void removeAllMarkers() {
    	mSurfaceView.queueEvent(new Runnable() {
			public void run() {
		    	markers.clear();
			}
		});
    }

    /**
     * Flips the provider's visibility and rebuilds the drawer so its check mark follows.
     */
    protected void onClickDrawerDataProvider(IMapLayerDataProvider dataProvider) {
        if (dataProvider.getVisibility()) {
            dataProvider.setVisibility(View.INVISIBLE);
        } else {
            dataProvider.setVisibility(View.VISIBLE);
        }

        performDrawerUpdate(false);
    }

    /**
     * Frees the camera so location updates do not pull it back, flies to the shortcut's
     * coordinates with animation and closes the drawer.
     */
    protected void onClickDrawerShortcut(Shortcut shrtct) {
        this.setLockedPerspective(0);

        Location location= new Location("aux");
        location.setLatitude(shrtct.latitude);
        location.setLongitude(shrtct.longitude);
        location.setAltitude(shrtct.altitude);

        moveCameraToLocation(location, true);

        drawerLayout.closeDrawers();
    }

    /**
     * Set while building the drawer once any row has been added, so each later shortcut row shows
     * its divider.
     */
    boolean somethingAdded = false;

    /**
     * Rebuilds the drawer from scratch. Unless showOnlyHalls is true, it lists the providers that
     * appear in the drawer, sorted by title, each with its icon and a check mark for visibility.
     * Shortcut rows come after them. Each row is added inside its own try, so one failing row does
     * not stop the rest. It does nothing while the fragment has no activity.
     */
    private void performDrawerUpdate(boolean showOnlyHalls) {
        if (getActivity() != null) {
            Log.i("DRAWER", "performDrawerUpdate() start: " + ((showOnlyHalls) ? "true" : "false"));

            drawerLinearLayout = (LinearLayout) this.view.findViewById(R.id.advanced_map_drawerLinearLayout);

            drawerLinearLayout.removeAllViews();

            somethingAdded = false;

            if (!showOnlyHalls) {
                try {
                    // We order the list of DataProviders by alphabet
                    List<IMapLayerDataProvider> tmpPois = new ArrayList<IMapLayerDataProvider>();

                    // Insertion sort by upper-cased title: each provider goes before the first
                    // entry whose title sorts after it, or at the end. Example: "food", "Bank",
                    // "atm" become Bank, then Bank and food, then atm, Bank and food. Equal titles
                    // keep their arrival order.
                    for (IMapLayerDataProvider dp_alph : dataProviders) {
                        if (dp_alph.isShowAtDrawer()) {
                            boolean added = false;

                            // With a filter from the intent, visibility is forced again on every
                            // rebuild, so drawer toggles of other layers do not stay.
                            if (showType != null) {
                                if (dp_alph.getIdLayer().equals(showType)) {
                                    dp_alph.setVisibility(View.VISIBLE);
                                } else {
                                    dp_alph.setVisibility(View.INVISIBLE);
                                }
                            }

                            for (int i = 0; i < tmpPois.size(); i++) {
                                if (dp_alph.getTitle().toUpperCase().compareTo(tmpPois.get(i).getTitle().toUpperCase()) < 0) {
                                    added = true;
                                    tmpPois.add(i, dp_alph);
                                    break;
                                }
                            }

                            if (!added) {
                                tmpPois.add(dp_alph);
                            }
                        }
                    }

                    for (final IMapLayerDataProvider sortedProvider : tmpPois) {
                        if (sortedProvider.isShowAtDrawer()) {
                            try {
                                LayoutInflater inflater = getActivity().getLayoutInflater();
                                View view = inflater.inflate(R.layout.advanced_map_pois_layer_element, drawerLinearLayout, false);
                                ImageView iv = (ImageView) view.findViewById(R.id.advanced_map_pois_layer_element_icon);

                                try {
                                    // If decoding the icon throws, the error is logged and the row
                                    // is still added without an image.
                                    Bitmap bmp = BitmapFactory.decodeStream(sortedProvider.getDrawerIcon(getActivity()));
                                    iv.setImageBitmap(bmp);
                                } catch (Exception ex2) {
                                    Log.d("ERROR", "The Bitmap isn't available", ex2);
                                }

                                TextView tv = (TextView) view.findViewById(R.id.advanced_map_pois_layer_element_text);
                                tv.setText(sortedProvider.getTitle());

                                ImageView selected = (ImageView) view.findViewById(R.id.advanced_map_pois_layer_element_selected);

                                if (sortedProvider.getVisibility()) {
                                    selected.setVisibility(View.VISIBLE);
                                } else {
                                    selected.setVisibility(View.INVISIBLE);
                                }

                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onClickDrawerDataProvider(sortedProvider);
                                    }
                                });

                                drawerLinearLayout.addView(view);

                                somethingAdded = true;
                            } catch (Exception ex) {
                                Log.d("ERROR", "Adding a line to the Drawer", ex);
                            }
                        }
                    }
                } catch (Exception ex) {
                    Log.d("ERROR", "dataProviders", ex);
                }
            }

            Log.i("DRAWER", "performDrawerUpdate() shortcuts: " + shorcutsProviders.size());

            try {
                for (IMapDrawerShortcutsProvider sp : shorcutsProviders) {
                    Iterator<Shortcut> iter = sp.getAll().iterator();

                    while (iter.hasNext()) {
                        final Shortcut s = iter.next();

                        try {
                            LayoutInflater inflater = getActivity().getLayoutInflater();
                            View view = inflater.inflate(R.layout.advanced_map_halls_element, drawerLinearLayout, false);

                            // The first row in the drawer has no divider; every row after it shows
                            // one.
                            if (somethingAdded) {
                                View v = view.findViewById(R.id.advanced_map_halls_element_divider);
                                v.setVisibility(View.VISIBLE);
                            } else {
                                somethingAdded = true;
                            }

                            TextView tv = (TextView) view.findViewById(R.id.advanced_map_halls_element_text);
                            tv.setText(s.title);

                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A shortcut with altitude 67 hides the lock and floor
                                    // controls and shows only shortcuts. Any other shortcut shows
                                    // them again and the full list, if they were hidden. The
                                    // camera then moves in both cases.
                                    if (s.altitude == 67) {
                                        lockButton.setVisibility(View.INVISIBLE);
                                        elevatoricons.setVisibility(View.INVISIBLE);
                                        performDrawerUpdate(true);
                                    } else {
                                        if (lockButton.getVisibility() != View.VISIBLE) {
                                            lockButton.setVisibility(View.VISIBLE);
                                            elevatoricons.setVisibility(View.VISIBLE);

                                            performDrawerUpdate(false);
                                        }
                                    }

                                    onClickDrawerShortcut(s);
                                }
                            });

                            drawerLinearLayout.addView(view);
                        } catch (Exception ex) {
                            Log.d("ERROR", "Adding a line to the Drawer", ex);
                        }
                    }
                }
            } catch (Exception ex) {
                    Log.d("ERROR", "shorcutsProviders", ex);
            }
        }
    }

	/**
	 * Handles every registered action. The first four checks each sit in their own try that
	 * swallows errors, so a failure in one does not block the others. The camera, location, route,
	 * load and layer actions are handled only while the surface view exists.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // On a location provider change, shows the settings dialog when location is off
                // and closes it when location is on.
                if (intent.getAction().equals(android.location.LocationManager.PROVIDERS_CHANGED_ACTION)) {
                    final String message = LocationUtils.checkLocationEnabled(getActivity()) ? "true" : "false";

                    Log.d("LOC", message);

                    if (!LocationUtils.checkLocationEnabled(getActivity())) {
                        NaoUtil.showSettingsLocationDialog(getActivity());
                    } else {
                        NaoUtil.dismissLocationDialog();
                    }
                }
            } catch (Exception ex) {
            }

            try {
                // Bluetooth turning on or off makes NaoUtil check BLE again. The transitional
                // states are ignored.
                if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED) &&
                        (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_OFF ||
                                intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON)) {
                    final String message = BLEUtil.isBleEnabled(getActivity()) ? "true" : "false";
                    Log.d("BT", message);

                    NaoUtil.checkBLE(getActivity(), false, true);
                }
            } catch (Exception ex) {
            }

            try {
                // On map load, hides the loading overlay, fills the drawer and sets isMapLoaded so
                // addLayerMarkers starts adding markers to the engine.
                if (intent.getAction().equals("messageMapLoaded")) {
                    advancedmapMapLoading.clearAnimation();
                    advancedmapMapLoading.setVisibility(View.GONE);

                    performDrawerUpdate(false);

                    isMapLoaded = true;
                }
            } catch (Exception ex) {
            }

            try {
                // Status codes from the extra: 3 checks BLE, 7 asks for location settings, and 999
                // stops NaoUtil and clears the user position. A missing code reads as 0 and is
                // ignored.
                if (intent.getAction().equals("updateStatus")) {
                    final int info = intent.getIntExtra("lastErrorCode", 0);

                    if (info == 3) {
                        NaoUtil.checkBLE(getActivity(), true, false);
                    } else if (info == 7) {
                        NaoUtil.showSettingsLocationDialogAlways(getActivity());
                    } else if (info == 999) {
                        NaoUtil.stopNao(getActivity());
                        clearUserPosition();
                    }
                }
            } catch (Exception ex) {
            }

            if (mSurfaceView != null) {
                if (intent.getAction().equals(BROADCAST_MOVE_CAMERA)) {
                    Double extraLatitude = intent.getExtras().getDouble(BROADCAST_MOVE_CAMERA_EXTRA_LATITUDE);
                    Double extraLongitude = intent.getExtras().getDouble(BROADCAST_MOVE_CAMERA_EXTRA_LONGITUDE);

                    if (extraLatitude != null && extraLongitude != null) {
                        Location location = new Location("camera");
                        location.setLatitude(extraLongitude);
                        location.setLongitude(extraLatitude);

                        moveCameraToLocation(location, true);
                    }
                } else if (intent.getAction().equals("naoLocationUpdated")) {
                    Log.i("BROADCAST", "NaoUtil.BROADCAST_LOCATION_UPDATED received");

                    Location location = (Location) intent.getExtras().getParcelable("extraLocation");
                    setKnownUserLocation(location);

                    if (PointInPolygonUtil.contains(location, getMapBoundaries())) {
                        Log.i("BOUNDARIES", "Location IS in Area: " + location.getLatitude() + ", " + location.getLongitude());

                        try {
                            if (isMyLocationEnabled()) {
                                performMoveUserLocation(knownUserLocation);
                            }

                            if (getLockedPerspective() == CAMERA_LOCKED || getLockedPerspective() == CAMERA_LOCKED_AND_COMPASS) {
                                moveCameraToLocation(knownUserLocation, false);
                            }

                            performUpdateNavigationScreen();
                        } catch (Exception e) {
                            Log.e("ERROR", "onNaoLocationChanged(Location)", e);
                        }
                    } else {
                        Log.i("BOUNDARIES", "Location ISN'T in Area: " + location.getLatitude() + ", " + location.getLongitude());
                    }
                } else if (intent.getAction().equals("SimulatedLocationUpdated")) {
                    Log.i("BROADCAST", "BROADCAST_SIMULATED_LOCATION_UPDATED received");

                    Location location = (Location) intent.getExtras().getParcelable("extraLocation");
                    setKnownUserLocation(location);

                    if (PointInPolygonUtil.contains(location, getMapBoundaries())) {
                        Log.i("BOUNDARIES", "Location IS in Area: " + location.getLatitude() + ", " + location.getLongitude());

                        try {
                            if (isMyLocationEnabled()) {
                                performMoveUserLocation(knownUserLocation);
                            }

                            if (getLockedPerspective() == CAMERA_LOCKED || getLockedPerspective() == CAMERA_LOCKED_AND_COMPASS) {
                                moveCameraToLocation(knownUserLocation, false);
                            }

                            performUpdateNavigationScreen();
                        } catch (Exception e) {
                            Log.e("ERROR", "Simulated position", e);
                        }
                    } else {
                        Log.i("BOUNDARIES", "Simulated location ISN'T in Area: " + location.getLatitude() + ", " + location.getLongitude());
                    }
                } else if (intent.getAction().equals(BROADCAST_UPDATE_ROUTE)) {
                    String extraRouteName = intent.getStringExtra(BROADCAST_UPDATE_ROUTE_EXTRA_NAME);

                    if (extraRouteName != null) {
                        String text = AdvancedMapFragment.getActualMarkerTitle(extraRouteName);

                        if (text == null || text.equals(extraRouteName)) {
                            text = AdvancedMapFragment.getActualExhibitorTitle(extraRouteName);
                        }

                        if (text == null) {
                            sendAnalyticsStartRoute(extraRouteName);
                            setRouteVenueName(extraRouteName);
                        } else {
                            sendAnalyticsStartRoute(text);
                            setRouteVenueName(text);
                        }
                    }

                    performUpdateNavigationScreen();

                } else if (intent.getAction().equals("messageMapLoaded")) {
                    performDrawerUpdate(false);

                    Log.i("LOADING", "going to pause loading - start");
                    advancedmapMapLoading.clearAnimation();
                    advancedmapMapLoading.setVisibility(View.GONE);
                    Log.i("LOADING", "going to pause loading - done");

                    if (getDefaultCameraHeading() != null) {
                        moveCameraHeading(getDefaultCameraHeading());
                    }

                    if (mSurfaceView != null) {
                        mSurfaceView.queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                if (mBasicAppController != null) {
                                    if (getBubbleAdapter() == null) {
                                        setBubbleAdapter(new PoiWithWaitingTimeBubbleAdapter(getActivity()));
                                    }

                                    // Binds the shared adapter to the controller's anchored
                                    // display, which must be a VgMyBubbleView for this cast to
                                    // work.
                                    getBubbleAdapter().setVgMyBubbleView((VgMyBubbleView) mBasicAppController.getAnchoredDisplay());

                                    Log.i("MARKER", "anchoredDisplay set OK");
                                } else {
                                    Log.i("MARKER", "anchoredDisplay set KO");
                                }
                            }
                        });

                        mSurfaceView.resumeRendering();
	                }

                    if (getDataProviders() != null && !getDataProviders().isEmpty()) {
                        for (IMapLayerDataProvider dataProvider : getDataProviders()) {
                            if (dataProvider.getVisibility()) {
                                addLayerMarkers(dataProvider.getIdLayer(), true);
                            }
                        }
                    }


                    // A pending route sets isAction, so moveCameraToDefaultPosition uses the lower
                    // camera height of 62 instead of 650.
                    if (getDefaultCameraLocation() != null) {
                        if (presetRouteLocation == null && presetRouteVisioGlobeVenueID == null) {
                            moveCameraToDefaultPosition(getDefaultCameraLocation(), false, false);
                        } else {
                            moveCameraToDefaultPosition(getDefaultCameraLocation(), false, true);
                        }
                    }

                    if (AdvancedMapFragment.this.mSurfaceView != null) {
                        LinearLayout floors = (LinearLayout) view.findViewById(R.id.advanced_map_floorsLayout);

                        VgLayerVector layers = AdvancedMapFragment.this.mSurfaceView.getApplication().editEngine().editLayerManager().editLayers();

                        Log.i("LAYERS", layers.size() + " layers");

                        if (layers.size() > 0) {
                            floors.setVisibility(View.VISIBLE);
                            floors.removeAllViews();

                            Button button;
                            // Adds buttons from the last layer down to index 1, so layer 0 gets
                            // none. Example: 4 layers give buttons for indexes 3, 2 and 1. The row
                            // is then hidden anyway.
                            for (int i =  (int) layers.size()-1; i > 0 ; i--) {
                                final VgLayerRefPtr layer =layers.get(i);
                                Log.i("LAYERS", layer.getName());

                                button = new Button(getActivity());
                                button.setText(layer.getName());

                                button.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        AdvancedMapFragment.this.mBasicAppController.gotoLayer(layer.getName(), true);
                                        AdvancedMapFragment.this.setLockedPerspective(0);
                                    }
                                });

                                floors.addView(button);
                            }

                            floors.setVisibility(View.GONE);

                        } else {
                            floors.setVisibility(View.GONE);
                        }
                    }

                    // A preset location takes priority over a preset venue id. Both are cleared
                    // afterwards so a later load does not repeat them.
                    if (presetRouteLocation != null) {
                        startedByRoute = true;

                        Log.i("POSITION", "broadcastReceiver presetRouteLocation: " + getVgPosition(presetRouteLocation).getMYOrLatitude());

                        startRoute(presetRouteLocation, getRouteVenueName(), false);
                        moveCameraToLocation(presetRouteLocation, false);
                    } else if (presetRouteVisioGlobeVenueID != null) {
                        startedByRoute = true;

                        Log.i("POSITION", "broadcastReceiver presetRouteVisioGlobeVenueID: " + presetRouteVisioGlobeVenueID);

                        startRoute(presetRouteVisioGlobeVenueID, getRouteVenueName(), false);
                        moveCameraToVenue(presetRouteVisioGlobeVenueID, false);
                    }

                    presetRouteLocation = null;
                    presetRouteVisioGlobeVenueID = null;
                } else if (intent.getAction().equals("broadcastLayerChanged")) {
                    performDrawerUpdate(false);

                    if (intent.getStringExtra("fieldName").equals("visibility")) {
                        String id = intent.getStringExtra("extraLayerId");
                        int newVisibility = intent.getIntExtra("newValue", 0);
                        Log.i("BROADCAST", "BROADCAST_LAYER_VALUES_CHANGED - " + newVisibility);

                        if (newVisibility == View.VISIBLE) {
                            addLayerMarkers(id, false);
                        } else if (newVisibility == View.INVISIBLE) {
                            for (IMapLayerDataProvider provider : dataProviders) {
                                if (provider.getIdLayer().equals(id) && !provider.isStatic()) {
                                    for (AdvancedMapMarker marker : provider.getAll()) {
                                        Log.i("FLOW", "removeMarker()");
                                        removeMarker(marker);
                                    }
                                }
                            }
                        } else {
                            Log.e("ERROR", "BROADCAST_LAYER_VALUES_CHANGED without new value");
                        }
                    }
                } else if (intent.getAction().equals(BROADCAST_LAYER_MARKERS_CHANGED)) {
                    performDrawerUpdate(false);

                    String idLayer = intent.getStringExtra(BROADCAST_UPDATE_LAYER_EXTRA_LAYER_ID);

                    if (idLayer != null) {
                        List<AdvancedMapMarker> cache = layersCache.get(idLayer);

                        if (cache != null) {
                            for (AdvancedMapMarker marker : cache) {
                                removeMarker(marker);
                            }

                            cache.clear();
                        }

                        layersCache.remove(idLayer);

                        addLayerMarkers(idLayer, true);
                    }
                }
            }
        }
    };

    /**
     * Drops the stored location at once, then clears the position displays on the render queue.
     */
    private void clearUserPosition() {
        knownUserLocation = null;

        if (mSurfaceView != null) {
            mSurfaceView.queueEvent(new Runnable() {
                public void run() {
                    if (mBasicAppController != null) {
                        mBasicAppController.clearNavigationPositionDisplays();
                    }
                }
            });
        }
    }

    /**
     * Collects markers from visible providers with this id that have latitude, longitude and
     * altitude. They go to the engine only once the map is loaded. When addToCache is true, the
     * cache entry is replaced, even with an empty list if nothing qualified. A provider that
     * throws is skipped after its stack trace is printed.
     */
    private void addLayerMarkers(String idLayer, boolean addToCache) {
        List<AdvancedMapMarker> cache = new ArrayList<AdvancedMapMarker>();

        for (IMapLayerDataProvider dp : getDataProviders()) {
            if (dp.getIdLayer().equals(idLayer) && dp.getVisibility()) {
                try {
                    for (AdvancedMapMarker marker : dp.getAll()) {
                        if (marker.getLatitude() != null && marker.getLongitude() != null && marker.getAltitude() != null) {
                            if (isMapLoaded) {
                                addMarker(getActivity(), marker);
                            }

                            if (addToCache) {
                                cache.add(marker);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        if (addToCache) {
            layersCache.put(idLayer, cache);
        }
    }

    /**
     * Returns true when the press was handled: it closes an open drawer, or it clears a route that
     * has both ends set and was not started by a preset route. Otherwise it clears the static
     * context and returns false. The camera is freed in every case.
     */
    public boolean performBackPressed() {
        boolean result = true;
        setLockedPerspective(0);

        VgMyRouteCreator routeCreator = mBasicAppController;

        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        } else if (!startedByRoute && routeCreator != null && routeCreator.isRoutePointSet(VgMyRouteCreator.RoutePoint.eEnd) && routeCreator.isRoutePointSet(VgMyRouteCreator.RoutePoint.eStart)) {
            // Resets the end point and clears the route. The drawn route and instructions are then
            // removed on the render queue.
            routeCreator.resetRoutePoint(VgMyRouteCreator.RoutePoint.eEnd);
            routeCreator.clear();

            if (mSurfaceView != null) {
                mSurfaceView.queueEvent(new Runnable() {

                    public void run() {
                        if (mBasicAppController != null) {
                            mBasicAppController.clearRouteDisplay();
                            mBasicAppController.clearInstructionDisplays();
                        }
                    }
                });
            }
        } else {
            instance = null;
            result = false;
        }

        return (result);
    }
}
