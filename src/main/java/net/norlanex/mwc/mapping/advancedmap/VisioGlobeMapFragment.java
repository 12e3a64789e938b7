/*
 * Hosts a 3D map in a GL surface view that the fragment adds to its own layout, and keeps that map
 * up to date from a remote map manager. On view creation it uses the stored map configuration, or
 * the embedded one when nothing is stored or the stored version is older. It then loads that map,
 * or starts an install service when no configuration file is known, and asks the remote manager
 * for its map list. List, download, unzip and install results come back as local broadcasts, which
 * the receiver turns into calls on the map manager callback. That callback offers an update
 * dialog, moves the old map aside, verifies the new one and reloads it. Map setup and teardown run
 * as events queued on the surface view's GL thread; unloadMap and verifyMyMap block their caller
 * until that work ends. The callback and the receiver share the static mapId, mConfigPreferences,
 * lConfig and layout.
 */
package net.norlanex.mwc.mapping.advancedmap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.visioglobe.libVisioMove.VgErrorCode;
import com.visioglobe.libVisioMove.VgIDatabase;
import com.visioglobe.libVisioMove.VgINavigationConstRefPtr;
import com.visioglobe.libVisioMove.VgIViewPoint;
import com.visioglobe.libVisioMove.VgLayerVector;
import com.visioglobe.libVisioMove.VgPosition;
import com.visioglobe.libVisioMove.VgPositionToolbox;

import java.io.File;
import java.math.BigInteger;
import java.util.concurrent.FutureTask;

import javax.microedition.khronos.opengles.GL10;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.R;
import net.norlanex.mwc.mapping.visioglobecore.VgMyConfigPreferences;
import net.norlanex.mwc.mapping.visioglobecore.VgMyTextureLoader;
import net.norlanex.mwc.mapping.visioglobemwc.VgMyBasicApplicationController;
import net.norlanex.mwc.mapping.visioglobemwc.VgMyGeometryManager;
import net.norlanex.mwc.mapping.visioglobemwc.VgMySurfaceView;
import net.norlanex.mwc.mapping.visioglobemwc.blocks.VgMyAvatarDisplay;
import net.norlanex.mwc.mapping.visioglobemwc.blocks.VgMyBubbleView;
import net.norlanex.mwc.mapping.visioglobemwc.blocks.VgMyInstructionView;
import net.norlanex.mwc.mapping.visioglobemwc.blocks.VgMyMapManagerListParser;
import net.norlanex.mwc.mapping.visioglobemwc.blocks.VgMyNavigationHelper;
import net.norlanex.mwc.mapping.visioglobemwc.blocks.VgMyPlaceConfigurationSetter;
import net.norlanex.mwc.mapping.visioglobemwc.blocks.VgMyRemoteMapManagerImpl;
import net.norlanex.mwc.mapping.visioglobemwc.blocks.VgMyRoutingHelper;
import net.norlanex.mwc.mapping.visioglobemwc.blocks.VgMyStackedLayerAndCameraHandler;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyLayerAndCameraHandler;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyLayerAndCameraListener;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyLocationProvider;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyRemoteMapManager;
import net.norlanex.mwc.mapping.visioglobemwc.utils.DownloadMapIntentService;
import net.norlanex.mwc.mapping.visioglobemwc.utils.InstallIntentService;
import net.norlanex.mwc.mapping.visioglobemwc.utils.UnzipIntentService;

/**
 * Fragment containing the map component. This is meant to allow adding the
 * VisioGlobe map anywhere in the existing hierarchy.
 */
public class VisioGlobeMapFragment extends Fragment implements
        VgMySurfaceView.VgMySurfaceViewListener, VgMyLayerAndCameraListener {
    public static final String BROADCAST_SIMULATED_LOCATION_UPDATED = "SimulatedLocationUpdated";
    /**
     * Action sent by loadMap's GL run after each setup attempt, good or bad, through the
     * application context's LocalBroadcastManager; it is not sent when that run throws.
     */
    public static final String BROADCAST_MAP_LOADED = "messageMapLoaded";

    /**
     * Request code handled by onActivityResult; any other request code is forwarded to the remote
     * map manager.
     */
    public static final int INSTALL_MAP_BUNDLE_REQUEST = 0;
    protected static final boolean USE_SIMULATED_LOCATIONS = false;

    /**
     * Built anew in onCreateView and set to null in onDestroyView; onResume and onPause use it
     * without a null check, so they rely on a view having been created.
     */
    protected VgMySurfaceView mSurfaceView = null;

    private static Long mapId = null;

    /**
     * The controller, texture loader and geometry manager need a current GL context, so
     * createLocalObjects builds them inside loadMap's queued run; unloadMap clears them on the GL
     * thread and onDestroyView releases them.
     */
    protected VgMyBasicApplicationController mBasicAppController = null;
    protected VgMyTextureLoader mTextureLoader = null;

    protected VgMyGeometryManager mGeometryManager = null;

    /**
     * Built by setupAppBlocks only when the engine reports at least one layer, so it can stay null
     * and each user checks it first.
     */
    protected VgMyStackedLayerAndCameraHandler mLayerAndCameraHandler = null;
    /**
     * Map configuration in use: chosen in onCreateView, given a new configuration file after an
     * install, and replaced only after a downloaded map passes verifyMyMap.
     */
    private VgMyConfigPreferences mConfigPreferences;
    /**
     * Created once by loadFromNetwork; later calls reuse it and only request a new list.
     */
    protected VgMyRemoteMapManagerImpl mVgMyRemoteMapManager = null;
    protected VgMyLocationProvider mLocationProvider = null;
    /**
     * True until the first successful setup logs the engine version, so that version is logged
     * once per fragment instance.
     */
    protected boolean mIsStartUp = true;
    /**
     * Both avatar displays are created by setupAppBlocks only when the controller has a navigation
     * module.
     */
    VgMyAvatarDisplay lAvatarOnTrackDisplay = null;
    VgMyAvatarDisplay lAvatarDisplay = null;

    /**
     * Holds the callback that the broadcast receiver calls with list and download results, so
     * loadFromNetwork must have run before any "messageDownloaded" or "messageUnzipped" broadcast
     * arrives.
     */
    VgMyRemoteMapManager.VgMyRemoteMapManagerConfig lConfig = null;
    /**
     * Keeps the update offer to one dialog per fragment instance, even when listFinished runs
     * again or finds several matching entries.
     */
    private boolean updateMapDialogHasBeenShown = false;
    /**
     * Kept so onStop can cancel a dialog that is still open.
     */
    private AlertDialog updateDialog = null;
    private OnSurfaceViewCreatedListener onSurfaceViewCreatedListener;
    /**
     * Inflated root view; the callbacks look up the downloading indicator and status text in it,
     * from the UI thread.
     */
    private View layout;

    /**
     * Notified from onSurfaceCreated with this fragment's surface view.
     */
    public interface OnSurfaceViewCreatedListener{
        public void onSurfaceViewCreated(VgMySurfaceView surfaceView);
    }


    /**
     * Bridges the remote map manager and the fragment: listFinished looks for the configured map
     * name and offers an update, and mapDownloadFinished verifies and loads the new map or
     * restores the old one.
     */
    class VgMyControllerRemoteMapManagerCallback implements
            VgMyRemoteMapManager.VgMyRemoteMapManagerCallback {

        /**
         * Entry of the list that matched mMapName; the dialog's positive button reads its ID and
         * mapDownloadFinished reads its license ID, secret code and version.
         */
        public VgMyMapManagerListParser.Entry mEntry;
        String mMapName;

        public VgMyControllerRemoteMapManagerCallback(String pMapName) {
            mMapName = pMapName;
        }

        /**
         * Called by the broadcast receiver with eSuccess and a parsed list, or with eFailed and a
         * null parser.
         */
        public void listFinished(
                final VgMyRemoteMapManager pRemoteMapManager,
                ErrorCode pErrorCode, VgMyMapManagerListParser pListParser) {
            try {
                // Cleared first so that an entry from an earlier list is never reused when the new
                // list has no match.
                mEntry = null;

                // The error code is tested before the parser because the failure path passes a
                // null parser; on failure nothing is shown.
                if (ErrorCode.eSuccess == pErrorCode
                        && pListParser.isValid()) {
                    // All entries are scanned; when several share the name, mEntry ends up as the
                    // last one, and the click handler reads that one.
                    while (!pListParser.finished()) {
                        VgMyMapManagerListParser.Entry lEntry = pListParser.getNext();
                        if (lEntry.mName.contentEquals(mMapName)) {
                            mEntry = lEntry;

                            // Offers the update when no version is stored or the stored one is
                            // older; with "1.2" stored and "1.10" on the server the compare gives
                            // true and the dialog is built.
                            if (mConfigPreferences.mVersion.length() == 0
                                    || isVersion1OlderThanVersion2(
                                    mConfigPreferences.mVersion,
                                    lEntry.mVersion)) {

                                // A builder is made for each matching entry, but the flag below
                                // lets only the first one be shown.
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        getActivity());
                                builder.setMessage(R.string.info_new_version_map_available);

                                builder.setPositiveButton(
                                        getString(R.string.generic_yes_button),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int id) {
                                                // mEntry is read at click time, so the download uses
                                                // the last matching entry found by the scan.
                                                if (mEntry != null) {
                                                    Log.i("FLOW", "onClick() positive - mEntry.mID: " + mEntry.mID);
                                                    // mapId is static, so it is shared by every instance
                                                    // of this fragment and survives view recreation. The
                                                    // broadcast receiver later reads it to move the
                                                    // old local map aside, to choose the unzip directory and
                                                    // to report the download result. It stays null until
                                                    // the user accepts an update.
                                                    mapId = mEntry.mID;
                                                    pRemoteMapManager
                                                            .downloadMap(mEntry.mID);
                                                }
                                                // The downloading indicator is shown on any positive
                                                // click; mapDownloadFinished hides it on failure,
                                                // and loadMap's queued run hides it after a
                                                // successful reload.
                                                View v = layout
                                                        .findViewById(R.id.advancedmap_map_downloading);
                                                if (v != null) {
                                                    v.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        });
                                builder.setNegativeButton(
                                        getString(R.string.generic_no_button),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int id) {
                                                // User cancelled the dialog
                                            }
                                        });

                                // The flag is set before show so that a repeated call during the
                                // same scan cannot open a second dialog.
                                if (!updateMapDialogHasBeenShown) {
                                    updateMapDialogHasBeenShown = true;
                                    // Create the AlertDialog object and show it
                                    updateDialog = builder.create();
                                    updateDialog.show();
                                }
                            }
                        }
                    }

                    if (mEntry != null) {
                    }
                }
            } catch (Exception e) {
                // Any exception during the scan is logged, and the list result is dropped without
                // telling the user.
                Log.d("ERROR", "listFinished()", e);
            }
        }

        /**
         * On success it builds preferences from the downloaded map's local path and from mEntry,
         * verifies them, saves them, deletes the map that was moved aside and reloads with the
         * indicator to be closed by loadMap; every other outcome restores the old map.
         */
        public void mapDownloadFinished(
                VgMyRemoteMapManager pRemoteMapManager,
                ErrorCode pErrorCode, long pMapID) {
            // This stays true on every failure path, so the map moved aside is put back and the
            // downloading indicator is hidden below.
            // It turns false only after loadMap has been queued with closeProgressBar set, because
            // that run hides the indicator itself once the GL work ends.
            boolean hideLoadingMapDisplay = true;

            try {
                if (ErrorCode.eSuccess == pErrorCode) {

                    // A detached fragment has no context for verification, so this is handled like
                    // a failed download and the old map is put back.
                    if(getActivity() != null) {
                        final VgMyConfigPreferences lPreferences = new VgMyConfigPreferences();
                        lPreferences.mConfigurationFile = pRemoteMapManager
                                .getLocalConfigPathForMap(pMapID);
                        // The license address is the fixed renewal base followed by the entry's
                        // license ID.
                        lPreferences.mLicenseURL = "http://license.visioglobe.com/renew/" + mEntry.mLicenseID;
                        lPreferences.mSecret = mEntry.mSecretCode;
                        lPreferences.mVersion = mEntry.mVersion;

                        // verifyMyMap blocks this thread until a separate surface view's GL thread
                        // has tried to load the configuration.
                        if (verifyMyMap(getActivity(), lPreferences)) {
                            lPreferences.save(getActivity());
                            // The new map is verified, so the map moved aside for it is deleted
                            deleteFolder(new File(mVgMyRemoteMapManager.getLocalDirectoryPathForMap(pMapID) + ".previous"));
                            // The running configuration is replaced only after verification, so a
                            // map that fails to load never becomes the saved or active one.
                            mConfigPreferences = lPreferences;
                            Log.d("xxx", "eml: loadMap() 1");
                            loadMap(getActivity(), mConfigPreferences, true);
                            hideLoadingMapDisplay = false;
                            Log.d("MAPDOWNLOAD", "Map download OK");
                        } else {
                            Log.d("MAPDOWNLOAD", "Map download KO 1");
                        }
                    } else {
                        Log.d("MAPDOWNLOAD", "Activity was null... the map hasn't been verified");
                    }
                } else {
                    Log.d("MAPDOWNLOAD", "Map download KO 2");
                }
            } catch (Exception e) {
                // An exception leaves hideLoadingMapDisplay true, so it follows the same restore
                // path as a reported failure.
                Log.d("MAPDOWNLOAD", "Map download KO 3");
            }
            if (hideLoadingMapDisplay == true) {
                // The map moved aside for this download, if any, is put back in place of the new one
                File lPreviousMap = new File(mVgMyRemoteMapManager.getLocalDirectoryPathForMap(pMapID) + ".previous");
                // The backup is renamed back only when the new local map was removed first; if
                // removal fails, the ".previous" folder stays where it is.
                if (lPreviousMap.exists() && pRemoteMapManager.removeLocalMap(pMapID)) {
                    lPreviousMap.renameTo(new File(mVgMyRemoteMapManager.getLocalDirectoryPathForMap(pMapID)));
                }
                View v = layout
                        .findViewById(R.id.advancedmap_map_downloading);
                if (v != null) {
                    v.setVisibility(View.GONE);

                }
            }
        }
    }

    /**
     * Compares versions part by part, split at the dots: parts made of digits compare as numbers,
     * other parts as plain strings, and a missing part counts as "0". "1.2" against "1.3" gives
     * true, "1.10" against "1.9" gives false and equal versions give false. An empty first version
     * is older than any non-empty one. Callers must not pass null.
     */
    static boolean isVersion1OlderThanVersion2(String pVersion1,
                                               String pVersion2) {
        boolean lResult = false;

        // String.split takes a regular expression, so the dot is escaped; "1.2.3" gives three
        // parts and "" gives a single empty part.
        String[] lParts1 = pVersion1.split("\\.");
        String[] lParts2 = pVersion2.split("\\.");
        Integer lCompareResult = 0;
        // The loop stops at the first unequal part, and a shorter version is padded with "0", so
        // "1.2" against "1.2.0" compares equal and gives false.
        for (int i = 0; lCompareResult == 0 && i < Math.max(lParts1.length, lParts2.length); i++) {
            String lPart1 = i < lParts1.length ? lParts1[i] : "0";
            String lPart2 = i < lParts2.length ? lParts2[i] : "0";
            // BigInteger keeps digit parts longer than a long from overflowing; if either part has
            // a non-digit, both compare as strings, so "10a" against "9a" is negative because '1'
            // sorts before '9'.
            lCompareResult = lPart1.matches("\\d+") && lPart2.matches("\\d+")
                    ? new BigInteger(lPart1).compareTo(new BigInteger(lPart2))
                    : lPart1.compareTo(lPart2);
        }

        // Only a negative result means older; equal versions and newer ones give false.
        if (lCompareResult < 0) {
            lResult = true;
        }

        return lResult;
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    private static void deleteFolder(File pFile) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion;
        // children are deleted first because File.delete removes only empty folders, and its
        // result is ignored.
        File[] lChildren = pFile.listFiles();
        if (lChildren != null) {
            for (File lChild : lChildren) {
                deleteFolder(lChild);
            }
        }
        pFile.delete();
    }

    private VgINavigationConstRefPtr navigation = null;

    /**
     * Returns one shared instance created on the first call; an exception while creating it is
     * swallowed and null is returned.
     */
    protected VgINavigationConstRefPtr getNavigation(){
        VgINavigationConstRefPtr ret = null;

        try{
            if(this.navigation == null){
                this.navigation = new VgINavigationConstRefPtr();
            }

            ret = this.navigation;
        }catch(Exception E){

        }

        return(ret);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Drops any surface view reference left from an earlier view, so onCreateView always
        // builds a fresh one.
        if (this.mSurfaceView != null) {
            Log.i("SURFACE", "mSurfaceView wasn't null");
            this.mSurfaceView = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // All three actions go to the same receiver, and onDestroyView unregisters it once for all
        // of them.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver,
                new IntentFilter("messageInstalled"));

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver,
                new IntentFilter("messageDownloaded"));

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver,
                new IntentFilter("messageUnzipped"));

        // The embedded configuration has an empty configuration file, so loadLocalMap installs the
        // embedded bundle instead of loading it; Long.valueOf throws if the secret resource is not
        // a decimal number.
        VgMyConfigPreferences lEmbeddedMapConfig = new VgMyConfigPreferences();
        lEmbeddedMapConfig.mConfigurationFile = "";
        lEmbeddedMapConfig.mSecret = Long.valueOf(getString(R.string.map_local_secret));
        lEmbeddedMapConfig.mLicenseURL = "http://license.visioglobe.com/renew/";
        lEmbeddedMapConfig.mVersion = getString(R.string.map_local_version);

        // Restore Loaded Map
        this.mConfigPreferences = VgMyConfigPreferences
                .getFromPreferences(getActivity());


        // If not present, or older than the embedded one, we load the embedded Map.
        if (this.mConfigPreferences == null
                || isVersion1OlderThanVersion2(
                this.mConfigPreferences.mVersion,
                lEmbeddedMapConfig.mVersion)) {
            this.mConfigPreferences = lEmbeddedMapConfig;
        }

        // Inflate a layout where we can insert the surface view programatically
        layout = inflater.inflate(R.layout.advanced_map_fragment_layout, container, false);

        FrameLayout fl = (FrameLayout) layout.findViewById(R.id.advanced_map_SurfaceViewFrame);
        // The surface view is added to the frame before any map load so the GL work queued by
        // loadMap has a view to run on.
        mSurfaceView = new VgMySurfaceView(getActivity());
        fl.addView(mSurfaceView);

        // Load Map
        this.loadLocalMap(this.mConfigPreferences);

        // In parallel try to update from network
        this.loadFromNetwork();

        return (layout);
    }

    /**
     * Builds the remote map manager on the first call and asks it for the map list; the answer
     * comes back as a "messageDownloaded" broadcast handled by the receiver, and a false return
     * from list() only shows a toast.
     */
    public void loadFromNetwork()
    {
        Log.i("FLOW", "loadFromNetwork()");
        if (this.mVgMyRemoteMapManager == null) {
            // lConfig is created here and nowhere else, so the receiver's callback calls depend on
            // this method having run.
            this.lConfig = new VgMyRemoteMapManager.VgMyRemoteMapManagerConfig();
            final String lMapName = getString(R.string.map_network_mapname);
            this.lConfig.mUsername = getString(R.string.map_network_username);
            this.lConfig.mPassword = getString(R.string.map_network_password);
            // The map manager: the setting mwc.map.manager.url (a system property), else the
            // map manager's stand-in on this machine.
            this.lConfig.mServerURL = System.getProperty("mwc.map.manager.url", "http://127.0.0.1:8480/mapmanager/");
            this.lConfig.mCallback = new VgMyControllerRemoteMapManagerCallback(lMapName);
            // Backend
            final String lStoragePath = this.getPathStorage();
            final String lTempPath = this.getPathTemp();

            // Mapmanager
            this.mVgMyRemoteMapManager = new VgMyRemoteMapManagerImpl(getActivity(),
                    mSurfaceView.getApplication(), lConfig, lStoragePath, lTempPath);
        }

        if (!this.mVgMyRemoteMapManager.list()) {
            Toast.makeText(getActivity(),
                    getString(R.string.download_list_failed),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stops and hides rendering, then clears the controller and the GL objects on the GL thread
     * while the calling thread waits.
     */
    public void unloadMap() {
        Log.d("xxx", "eml: unloadMap()");

        if (this.mSurfaceView != null) {
            this.mSurfaceView.pauseRendering();
            this.mSurfaceView.onPause();
            this.mSurfaceView.setVisibility(View.GONE);

            // Run the cleanup on the GL thread and wait for it to finish
            final boolean[] lResultStore = new boolean[1];
            // FutureTask with a Runnable and a result hands back lResultStore once the run ends;
            // it is used only to block until the cleanup has finished.
            FutureTask<boolean[]> lBlockOnGLThread = new FutureTask<boolean[]>(new Runnable() {
                @Override
                public void run() {

                    // Disable controller
                    if (mBasicAppController != null) {
                        // Disable any currently active states in controller
                        mBasicAppController.disable();

                        // Clean active displays
                        mBasicAppController.hideAnchoredDisplay();
                        mBasicAppController.hideInstructionDisplays();
                        mBasicAppController.hideNavigationPositionDisplays();
                        mBasicAppController.hideRouteDisplay();
                        mBasicAppController.clearRouteDisplay();
                        mBasicAppController.clearInstructionDisplays();
                        mBasicAppController.clearNavigationPositionDisplays();
                        mBasicAppController.reinitAppBlocks();
                        // Clearing these fields on the GL thread lets a later loadMap create a new
                        // set through createLocalObjects.
                        mBasicAppController = null;

                        mTextureLoader = null;
                        mGeometryManager = null;
                        mLayerAndCameraHandler = null;
                    }

                    lResultStore[0] = true;
                }
            }, lResultStore);
            this.mSurfaceView.queueEvent(lBlockOnGLThread);
            try {
                // get() blocks until the queued run finishes; an interrupt or an exception inside
                // the run is printed and the method returns.
                boolean[] lResult = lBlockOnGLThread.get();
            } catch (Exception E) {
                E.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case INSTALL_MAP_BUNDLE_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    SharedPreferences lPrefs = getActivity().getSharedPreferences(
                            "preferenceFile",
                            Context.MODE_PRIVATE);
                    // Reads the configuration file path from the same preferences file that
                    // loadLocalMap names for the install service, with "vg_config.xml" as default.
                    this.mConfigPreferences.mConfigurationFile = lPrefs
                            .getString("vg_config_xml",
                                    "vg_config.xml");

                    if (verifyMyMap(getActivity(), this.mConfigPreferences)) {
                        this.mConfigPreferences.save(getActivity());
                        Log.d("xxx", "eml: loadMap() 3");
                        loadMap(getActivity(), this.mConfigPreferences, true);
                    }
                } else {
                    Log.wtf("ERROR", "onActivityResult() - INSTALL_MAP_BUNDLE_REQUEST");
                    // Without an installed map there is nothing to show, so a failed install ends
                    // the host activity.
                    getActivity().finish();
                }
                break;
            default:
                // Forward to the remote map manager
                if (this.mVgMyRemoteMapManager != null) {
                    // Other request codes go to the remote map manager only when one has been
                    // created.
                    this.mVgMyRemoteMapManager.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rendering is resumed only after the surface view has resumed; onPause undoes these calls
        // in the reverse order.
        this.mSurfaceView.onResume();
        this.mSurfaceView.resumeRendering();
    }

    @Override
    public void onPause() {
        this.mSurfaceView.pauseRendering();
        this.mSurfaceView.onPause();
        super.onPause();
    }

    /*
     * Creation of objects that need the GL context to be current
	 */
    public void createLocalObjects() {
        // Called only from loadMap's queued run, where the GL context is current; each call
        // replaces the three references with new objects.
        this.mTextureLoader = new VgMyTextureLoader(getActivity(),
                this.mSurfaceView);
        this.mGeometryManager = new VgMyGeometryManager(this.mSurfaceView);
        this.mBasicAppController = new VgMyBasicApplicationController(getActivity(),
                this.mSurfaceView);
    }


    /**
     * Verifies a configuration by loading it into the database of a separate surface view, then
     * blocks until that view's GL thread answers; it returns false when loading fails or the wait
     * throws.
     */
    public boolean verifyMyMap(final Context context, final VgMyConfigPreferences pConfig) {
        final VgMySurfaceView lSurfaceView = new VgMySurfaceView(context);

        final boolean[] lResultStore = new boolean[1];

        FutureTask<boolean[]> lRetrieveResultFromGLThread = new FutureTask<boolean[]>(new Runnable() {
            @Override
            public void run() {
                // This runs on the separate view's GL thread, not on the map view, so the map on
                // screen is untouched.
                VgIDatabase lDatabase = lSurfaceView.getApplication().editEngine().editDatabase();

                boolean lIsValid = false;

                if (lDatabase.loadConfiguration(pConfig.mConfigurationFile,
                        pConfig.mSecret.longValue(), pConfig.mLicenseURL)) {
                    // The database is valid
                    lIsValid = true;
                } else {
                    VgErrorCode lErrorCode = lSurfaceView.getApplication().editEngine()
                            .getLastError();
                    final String lErrorStr = lSurfaceView.getApplication().editEngine()
                            .getErrorString(lErrorCode);
                    final String lError = "loadConfiguration failed: " + lErrorStr;

                    // The run is on a GL thread, so the error toast is posted to the UI thread,
                    // where it shows once that thread is free.
                    VisioGlobeMapFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), lError, Toast.LENGTH_LONG)
                                    .show();
                        }
                    });

                }

                lResultStore[0] = lIsValid;
            }
        }, lResultStore);
        lSurfaceView.queueEvent(lRetrieveResultFromGLThread);

        // Starts as false, so an exception from get() makes the method report an invalid map.
        boolean[] lResultReturn = new boolean[1];
        try {
            lResultReturn = lRetrieveResultFromGLThread.get();
        } catch (Exception E) {
            E.printStackTrace();
        }

        return lResultReturn[0];
    }

    public OnSurfaceViewCreatedListener getOnSurfaceViewCreatedListener() {
        return onSurfaceViewCreatedListener;
    }

    public void setOnSurfaceViewCreatedListener(OnSurfaceViewCreatedListener onSurfaceViewCreatedListener) {
        this.onSurfaceViewCreatedListener = onSurfaceViewCreatedListener;
    }

    /**
     * A known configuration file is loaded directly; an empty path means nothing is installed, so
     * the embedded bundle is installed first and its result returns as a "messageInstalled"
     * broadcast.
     */
    public void loadLocalMap(VgMyConfigPreferences pConfig) {
        Log.i("FLOW", "eml: loadLocalMap()");
        // Load the map if a configuration file is known
        if (pConfig.mConfigurationFile.length() > 0) {
            Log.d("xxx", "eml: loadMap() 4");
            loadMap(getActivity(), pConfig, false);
        } else {
            // Otherwise install the embedded map bundle first
            Intent lIntent = new Intent(getActivity(), InstallIntentService.class);
            // Names the preferences file where the service stores the configuration path; the
            // receiver and onActivityResult read "vg_config_xml" from it.
            lIntent.putExtra("preferenceID", "preferenceFile");
            getActivity().startService(lIntent);
        }
    }

    /**
     * Registers the fragment for surface events, shows the view and queues the whole setup on the
     * GL thread, then returns at once; closeProgressBar hides the downloading indicator when the
     * run ends.
     */
    public void loadMap(final Context context, final VgMyConfigPreferences pConfig, final boolean closeProgressBar) {
        Log.i("FLOW", "eml: loadMap()");
        mSurfaceView.addSurfaceViewListener(this);

        this.mSurfaceView.setVisibility(View.VISIBLE);
        this.mSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                try {
                    // Create GL objects
                    createLocalObjects();

                    // Setup Application
                    VisioGlobeMapFragment.this.mBasicAppController
                            .setConfigurationFile(pConfig.mConfigurationFile);

                    VisioGlobeMapFragment.this.mBasicAppController
                            .setLicenseUrl(pConfig.mLicenseURL);
                    VisioGlobeMapFragment.this.mBasicAppController.setSecretCode(pConfig.mSecret);

                    // Load Map
                    if (VisioGlobeMapFragment.this.mBasicAppController.setup()) {
                        // Activate renderer thread again
                        VisioGlobeMapFragment.this.mSurfaceView.resumeRendering();

                        boolean lActivateViewpoint = true;
                        // Set Initial view camera position
                        if (lActivateViewpoint) {
                            VgIViewPoint lViewpoint = new VgIViewPoint();

                            VgPositionToolbox lPositionToolbox = VisioGlobeMapFragment.this.mSurfaceView
                                    .getApplication().editEngine().getPositionToolbox();
                            // The position is given in geographic coordinates and converted in
                            // place to the scene's reference system before it becomes the
                            // viewpoint.
                            VgPosition lNewPosition = new VgPosition(new VgPosition(
                                    2.126400, 41.353890, 0.0));
                            lNewPosition.setMZOrAltitude(0.0);
                            lPositionToolbox.geoConvert(lNewPosition,
                                    lPositionToolbox.getSceneSRS());

                            lViewpoint.setMPosition(lNewPosition);
                            // Heading, pitch and altitude are set after the conversion, so the
                            // altitude of 650 replaces the zero used while converting.
                            lViewpoint.setMHeading(75.0);
                            lViewpoint.setMPitch(-60.0);
                            lViewpoint.getMPosition().setMZOrAltitude(650.0);

                            VisioGlobeMapFragment.this.mSurfaceView
                                    .getApplication().editEngine().editCamera()
                                    .setViewpoint(lViewpoint);
                        }

                        // Setup application library blocks
                        VisioGlobeMapFragment.this.setupAppBlocks();

                        if (VisioGlobeMapFragment.this.mIsStartUp) {
                            Log.i("VisioDevKit",
                                    "VisioDevKit version:"
                                            + mSurfaceView
                                            .getApplication()
                                            .editEngine()
                                            .editLicenseManager()
                                            .getVersion());
                            VisioGlobeMapFragment.this.mIsStartUp = false;
                        }

                        // Goes to layer 1 without animation; the detailed view is chosen only when
                        // setupAppBlocks found layers and built the handler.
                        VisioGlobeMapFragment.this.mBasicAppController.gotoLayer(1L, false);

                        if (VisioGlobeMapFragment.this.mLayerAndCameraHandler != null) {
                            VisioGlobeMapFragment.this.mLayerAndCameraHandler
                                    .switchToDetailedView(false);
                        }

                        Log.i("FLOW", "loadMap() finished good setup");
                    } else {
                        Log.i("FLOW", "loadMap() finished bad setup");
                    }

                    // Sent whether setup succeeded or not, but skipped when an exception is thrown
                    // above.
                    LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(new Intent(BROADCAST_MAP_LOADED));
                } catch (Exception e) {
                    Log.e("FLOW", "loadMap() exception", e);
                }

                // Outside the try, so the indicator is hidden even when setup threw; the UI thread
                // is used because views cannot be changed from the GL thread.
                if (closeProgressBar) {
                    VisioGlobeMapFragment.this.getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            View v = layout.findViewById(R.id.advancedmap_map_downloading);

                            if (v != null) {
                                v.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
    }

    public void setupLayerSpinner() {
    }

    /**
     * Runs on the GL thread from loadMap and builds the display blocks for the modules the
     * controller reports; with no layers nothing is built and mLayerAndCameraHandler stays null.
     */
    public void setupAppBlocks() {
        // Init app controller
        if (this.mBasicAppController.isVisioMoveValid()) {
            // Create basic display blocks

            VgLayerVector lLayers = this.mSurfaceView
                    .getApplication().editEngine()
                    .editLayerManager().editLayers();

            if (lLayers.size() > 0) {

                // The fragment listens to layer transitions only when there is more than one
                // layer; its listener methods do nothing.
                if (lLayers.size() > 1) {
                    // Transition blocks
                    this.mBasicAppController.addLayerAndCameraListener(this);
                }

                // Create Layer and Camera handler
                this.mLayerAndCameraHandler = new VgMyStackedLayerAndCameraHandler(this.mSurfaceView,
                        this.mBasicAppController, this.mSurfaceView.getWidth(),
                        this.mSurfaceView.getHeight());
                this.mBasicAppController.setLayerAndCameraHandler(this.mLayerAndCameraHandler);
                this.configureStackedLayerAndCameraHandler();

                // Activate map module
                if (this.mBasicAppController.hasMapModule()) {
                    // Setup simple map display
                    ViewGroup lViewGroup = (ViewGroup) layout.findViewById(R.id.advanced_map_SurfaceViewFrame);
                    // The bubble view is placed in the same frame as the surface view and also
                    // listens to layer and camera changes.
                    VgMyBubbleView lBubbleView = new VgMyBubbleView(this.getActivity(),
                            this.mBasicAppController, mSurfaceView, lViewGroup, mLayerAndCameraHandler);
                    this.mBasicAppController.setAnchoredDisplay(lBubbleView);

                    this.mBasicAppController.addLayerAndCameraListener(lBubbleView);

                    VgMyPlaceConfigurationSetter lPlaceConfigSetter = new VgMyPlaceConfigurationSetter(
                            mSurfaceView, mTextureLoader, getActivity());
                    // The place setter is used once to configure places and then released.
                    lPlaceConfigSetter.configurePlaces();
                    lPlaceConfigSetter.release();

                }

                if (this.mBasicAppController.hasRoutingModule()) {
                    // Set the route creator block
                    VgMyRoutingHelper lRoutingHelper = new VgMyRoutingHelper(
                            this.mSurfaceView, this.mTextureLoader,
                            this.mGeometryManager,
                            this.mBasicAppController.mRouteCallback,
                            this.mBasicAppController);
                    this.mBasicAppController.setRouteCreator(lRoutingHelper);

                    // Create the route display
                    this.mBasicAppController.addRouteDisplay(lRoutingHelper);
                }

                if (this.mBasicAppController.hasNavigationModule()) {
                    // Set the navigation creator block
                    VgMyNavigationHelper lNavigationHelper = new VgMyNavigationHelper(
                            this.getActivity(), this.mSurfaceView);
                    this.mBasicAppController
                            .setNavigationCreator(lNavigationHelper);

                    {
                        // Create instruction display
                        FrameLayout lInstructionLayoutContainer = (FrameLayout) layout
                                .findViewById(R.id.advanced_map_SurfaceViewFrame);
                        VgMyInstructionView lInstructionView = new VgMyInstructionView(
                                this.getActivity(), this.mBasicAppController,
                                mSurfaceView, lInstructionLayoutContainer);

                        this
                                .mBasicAppController
                                .addInstructionDisplay(lInstructionView);
                    }

                    {
                        // Create location display (TrackOnPath)
                        lAvatarOnTrackDisplay = new VgMyAvatarDisplay(
                                this.mSurfaceView, this.mTextureLoader,
                                this.mGeometryManager, true);

                        this.mBasicAppController
                                .addNavigationPositionDisplay(lAvatarOnTrackDisplay);
                    }

                    {
                        // Create location display (no TrackOnPath)
                        lAvatarDisplay = new VgMyAvatarDisplay(
                                this.mSurfaceView, this.mTextureLoader,
                                this.mGeometryManager, false);

                        this.mBasicAppController
                                .addNavigationPositionDisplay(lAvatarDisplay);
                    }
                }
            }
        }
    }

    /**
     * Refreshes the stacked layer view; does nothing while no handler exists.
     */
    public void configureStackedLayerAndCameraHandler() {
        if (this.mLayerAndCameraHandler != null) {
            this.mLayerAndCameraHandler.refreshStackView();
        }
    }

    /**
     * Uses the application's files directory, or an empty string when that directory is null.
     */
    public String getPathStorage() {
        // In App storage
        String lPathStorage = "";
        File lFile = MwcApplication.getInstance().getFilesDir();
        if (lFile != null) {
            lPathStorage = lFile.toString();
        }

        return lPathStorage;
    }

    public String getPathTemp() {
        // Cache of internal storage
        String lPathTemp = "";
        // Needs the fragment to be attached, because it takes the cache directory from
        // getActivity().
        File lFile = this.getActivity().getCacheDir();
        if (lFile != null) {
            lPathTemp = lFile.toString();
        }

        return lPathTemp;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int pWidth, int pHeight) {
        if (this.mLayerAndCameraHandler != null) {
            this.mLayerAndCameraHandler.refreshParameters(pWidth, pHeight);
        }

        this.configureStackedLayerAndCameraHandler();
    }

    @Override
    public void onSurfaceDestroyed() {

    }

    public VgMySurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    /**
     * Passes the surface view to the listener only when one has been set.
     */
    @Override
    public void onSurfaceCreated() {
        if (onSurfaceViewCreatedListener != null) {
            onSurfaceViewCreatedListener.onSurfaceViewCreated(this.mSurfaceView);
        }
    }

    @Override
    public void layerWillChangeFrom(VgMyLayerAndCameraHandler pSender, String pLayerFrom, String pLayerTo) {

    }

    @Override
    public void layerChangedTo(VgMyLayerAndCameraHandler pSender, String pFloorFrom, String pFloorTo) {

    }

    @Override
    public void viewWillChange(VgMyLayerAndCameraHandler pSender, boolean pDoesChangeFromGlobalToDetailed) {

    }

    @Override
    public void viewDidChange(VgMyLayerAndCameraHandler pSender, boolean pDoesChangeFromGlobalToDetailed) {

    }

    /**
     * Unregisters the receiver, then releases the controller, texture loader, geometry manager,
     * layer handler and map manager, each in its own try so that one failure does not stop the
     * rest.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this, broadcasts from the install, download and unzip services no longer reach
        // this fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);

        try {
            if (this.mBasicAppController != null) {
                this.mBasicAppController.release();
                this.mBasicAppController = null;
            }
        } catch (Exception e) {
            this.mBasicAppController = null;
        }
        try {
            if (this.mTextureLoader != null) {
                this.mTextureLoader.release();
                this.mTextureLoader = null;
            }
        } catch (Exception e) {
            this.mTextureLoader = null;
        }
        try {
            if (this.mGeometryManager != null) {
                this.mGeometryManager.release();
                this.mGeometryManager = null;
            }
        } catch (Exception e) {
        }
        try {
            if (this.mLayerAndCameraHandler != null) {
                this.mLayerAndCameraHandler.release();
                this.mLayerAndCameraHandler = null;
            }
        } catch (Exception e) {
            this.mGeometryManager = null;
        }
        try {
            if (this.mVgMyRemoteMapManager != null) {
                this.mVgMyRemoteMapManager.release();
                this.mVgMyRemoteMapManager = null;
            }
        } catch (Exception e) {
            this.mVgMyRemoteMapManager = null;
        }
        // The surface view is removed from its parent; an exception, such as when it has no
        // parent, is ignored.
        try {
            ((ViewGroup) this.mSurfaceView.getParent())
                    .removeView(this.mSurfaceView);
        } catch (Exception e) {

        }

        // Both are rebuilt by the next onCreateView, which creates a new surface view and reloads
        // the configuration.
        this.mSurfaceView = null;
        this.mConfigPreferences = null;
    }

    @Override
    public void onStop() {
        // Cancels an open update dialog when the fragment stops; updateMapDialogHasBeenShown stays
        // true, so this instance does not offer it again.
        if (updateDialog != null) {
            updateDialog.cancel();
        }
        super.onStop();
    }
    /**
     * Turns service broadcasts into map actions: an install result loads the installed map, a list
     * download is parsed for listFinished, a map download starts the unzip, and an unzip result
     * ends in mapDownloadFinished.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case "messageInstalled":
                    // A missing result extra counts as a failure.
                    final Integer resultCode = intent.getIntExtra("extraResult", InstallIntentService.FAIL);
                    if (resultCode == InstallIntentService.SUCCESS) {
                        SharedPreferences lPrefs = context.getSharedPreferences("preferenceFile", Context.MODE_PRIVATE);
                        if (mConfigPreferences == null) {
                            Log.i("FLOW", "mConfigPreferences era null");
                            // Reloads the saved configuration when the field was cleared by
                            // onDestroyView.
                            mConfigPreferences = VgMyConfigPreferences.getFromPreferences(context);
                        }
                        if (lPrefs == null) {
                            Log.i("FLOW", "lPrefs era null");
                        }
                        // The configuration path comes from the same preferences file that
                        // loadLocalMap passed to the install service.
                        mConfigPreferences.mConfigurationFile = lPrefs.getString("vg_config_xml", "vg_config.xml");

                        if (verifyMyMap(context, mConfigPreferences)) {
                            mConfigPreferences.save(context);
                            Log.d("xxx", "eml: loadMap() 2");
                            // No downloading indicator is shown for an install, so
                            // closeProgressBar is false.
                            loadMap(getActivity(), mConfigPreferences, false);
                        }
                    } else {
                        Log.wtf("ERROR", "onActivityResult() - INSTALL_MAP_BUNDLE_REQUEST");
                        // A failed install ends the host activity, as in onActivityResult.
                        getActivity().finish();
                    }
                    break;

                case "messageDownloaded":
                    // The download service sends both list and map results under
                    // "messageDownloaded"; extraMethod tells them apart.
                    if (intent.getStringExtra("extraMethod").equals("methodList")) {
                        // mSuccess is set only after a successful parse, so every path calls
                        // listFinished once, with eSuccess or with eFailed and a null parser.
                        boolean mSuccess = false;
                        try {
                            if (intent.getIntExtra("extraResult", DownloadMapIntentService.FAIL) == DownloadMapIntentService.SUCCESS) {
                                // List has been correctly downloaded. It's stored in a temporal custom file that will be parsed now.
                                if (intent.hasExtra("com.visioglobe.VisioSample.Utils.DownloadHelper.extra.downloadFilename") && intent.hasExtra("com.visioglobe.VisioSample.Utils.DownloadHelper.extra.downloadPath")) {
                                    String lPath = intent.getExtras().getString("com.visioglobe.VisioSample.Utils.DownloadHelper.extra.downloadPath");
                                    VgMyMapManagerListParser lListParser = new VgMyMapManagerListParser();
                                    // Only the download path is read, although both extras must be
                                    // present.
                                    if (lListParser.parseContent(new File(lPath))) {
                                        // Proceed to notify the MapManager in VisioDevKit that the list finished
                                        lConfig.mCallback.listFinished(mVgMyRemoteMapManager, VgMyRemoteMapManager.VgMyRemoteMapManagerCallback.ErrorCode.eSuccess, lListParser);
                                        mSuccess = true;
                                    }
                                }
                            }
                            if (!mSuccess) {
                                // Proceed to notify the MapManager in VisioDevKit that an error was encountered
                                lConfig.mCallback.listFinished(mVgMyRemoteMapManager, VgMyRemoteMapManager.VgMyRemoteMapManagerCallback.ErrorCode.eFailed, null);
                            }
                        } catch (Exception e) {
                            // An error was encountered (probably parsing)
                            // Proceed to notify the MapManager in VisioDevKit that an error was encountered
                            lConfig.mCallback.listFinished(mVgMyRemoteMapManager, VgMyRemoteMapManager.VgMyRemoteMapManagerCallback.ErrorCode.eFailed, null);
                        }
                    } else if (intent.getStringExtra("extraMethod").equals("methodDownload")) {
                        try {
                            if (intent.getIntExtra("extraResult", DownloadMapIntentService.FAIL) == DownloadMapIntentService.SUCCESS) {
                                // Map bundle has been correctly downloaded. Proceed to unzip it
                                if (intent.hasExtra("com.visioglobe.VisioSample.Utils.DownloadHelper.extra.downloadFilename") && intent.hasExtra("com.visioglobe.VisioSample.Utils.DownloadHelper.extra.downloadPath")) {

                                    // Unzip
                                    try {
                                        // Move the local map aside, so that it can be put back
                                        // if the new one fails to unzip or to verify
                                        File lLocalMap = new File(mVgMyRemoteMapManager.getLocalDirectoryPathForMap(mapId));
                                        File lPreviousMap = new File(lLocalMap.getPath() + ".previous");
                                        deleteFolder(lPreviousMap);
                                        if (lLocalMap.exists() && !lLocalMap.renameTo(lPreviousMap)) {
                                            Log.i("Vg", "Error moving previous map");
                                        }

                                        String lPath = intent.getExtras().getString("com.visioglobe.VisioSample.Utils.DownloadHelper.extra.downloadPath");
                                        // The bundle is extracted into the folder the old map has
                                        // just left, so a successful unzip replaces it in place.
                                        String lPathExtractTo = mVgMyRemoteMapManager.getLocalDirectoryPathForMap(mapId);
                                        Log.i("Vg", "Unzipping bundle: " + lPath + " -> " + lPathExtractTo);

                                        Intent lIntent = new Intent(getActivity(), UnzipIntentService.class);
                                        lIntent.putExtra("com.visioglobe.VisioSample.Utils.UnzipHelper.extra.unzipPath", lPath);
                                        lIntent.putExtra("com.visioglobe.VisioSample.Utils.UnzipHelper.extra.unzipLocation", lPathExtractTo);
                                        lIntent.putExtra("com.visioglobe.VisioSample.Utils.UnzipHelper.extra.unzipMessage", getString(R.string.titleUnzipping));
                                        if (getActivity() != null) {
                                            // The unzip result returns as a "messageUnzipped"
                                            // broadcast.
                                            getActivity().startService(lIntent);
                                        }
                                    } catch (Exception E) {
                                        Log.e("ERROR", "DownloadHelper.EXTRA_DOWNLOAD_FILENAME", E);
                                    }
                                }
                            } else {
                                // Proceed to notify the MapManager in VisioDevKit that an error was encountered
                                lConfig.mCallback.mapDownloadFinished(mVgMyRemoteMapManager, VgMyRemoteMapManager.VgMyRemoteMapManagerCallback.ErrorCode.eFailed, mapId);
                            }
                        } finally {
                            // The status text is updated whatever the outcome, but only while the
                            // fragment is still added.
                            if (isAdded()) {
                                TextView textView = (TextView) layout.findViewById(R.id.advancedmap_downloading_status_text);
                                if (textView != null) {
                                    textView.setText(getString(R.string.mapping_updating_map));
                                }
                            }
                        }
                    }
                    break;

                case "messageUnzipped":
                    // The unzip result uses the download service's result constants; either way
                    // mapDownloadFinished gets the mapId accepted in the dialog.
                    if (intent.getIntExtra("extraResult", DownloadMapIntentService.FAIL) == DownloadMapIntentService.SUCCESS) {
                        // Map has been successfully downloaded and unzipped.
                        // Proceed to notify the MapManager in VisioDevKit that the download finished
                        lConfig.mCallback.mapDownloadFinished(mVgMyRemoteMapManager, VgMyRemoteMapManager.VgMyRemoteMapManagerCallback.ErrorCode.eSuccess, mapId);
                    } else {
                        // Unzip failed
                        // Proceed to notify the MapManager in VisioDevKit that an error was encountered
                        lConfig.mCallback.mapDownloadFinished(mVgMyRemoteMapManager, VgMyRemoteMapManager.VgMyRemoteMapManagerCallback.ErrorCode.eFailed, mapId);
                    }
                    break;
            }
        }
    };
}
