/*
 * Connects independent map blocks to the VisioMove engine. The surface view supplies the
 * application, engine and database. setup loads the configuration and looks up the Map, 3D,
 * Routing and Navigation modules, and blocks are then registered through the set and add methods.
 * Most interface methods either forward to one registered block, returning a default when none is
 * set, or pass an event to every registered listener or display. Routing goes from setRoutePoint
 * to the route creator, back through VgMyRouteCallback, which fills the route displays and
 * requests a navigation, then through VgMyNavigationCallback and VgMyBasicNavigationListener,
 * which feed the instruction and position displays; release tears all of it down in a fixed order.
 */
package net.norlanex.mwc.mapping.visioglobemwc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.visioglobe.libVisioMove.VgErrorCode;
import com.visioglobe.libVisioMove.VgI3DModule;
import com.visioglobe.libVisioMove.VgIApplication;
import com.visioglobe.libVisioMove.VgIDatabase;
import com.visioglobe.libVisioMove.VgIEngine;
import com.visioglobe.libVisioMove.VgIGeometryCallback;
import com.visioglobe.libVisioMove.VgIMapModule;
import com.visioglobe.libVisioMove.VgIModule;
import com.visioglobe.libVisioMove.VgIModuleManager;
import com.visioglobe.libVisioMove.VgINavigationCallback;
import com.visioglobe.libVisioMove.VgINavigationCallbackRefPtr;
import com.visioglobe.libVisioMove.VgINavigationConstRefPtr;
import com.visioglobe.libVisioMove.VgINavigationInstructionConstRefPtr;
import com.visioglobe.libVisioMove.VgINavigationListener;
import com.visioglobe.libVisioMove.VgINavigationListenerRefPtr;
import com.visioglobe.libVisioMove.VgINavigationModule;
import com.visioglobe.libVisioMove.VgINavigationRefPtr;
import com.visioglobe.libVisioMove.VgINavigationRequestParameters;
import com.visioglobe.libVisioMove.VgIRouteCallback;
import com.visioglobe.libVisioMove.VgIRouteCallbackRefPtr;
import com.visioglobe.libVisioMove.VgIRouteConstRefPtr;
import com.visioglobe.libVisioMove.VgIRouteRefPtr;
import com.visioglobe.libVisioMove.VgIRouteRequestParameters;
import com.visioglobe.libVisioMove.VgIRoutingModule;
import com.visioglobe.libVisioMove.VgIRoutingNodeRefPtr;
import com.visioglobe.libVisioMove.VgIViewPoint;
import com.visioglobe.libVisioMove.VgModalityParameterType;
import com.visioglobe.libVisioMove.VgNavigationModalityParametersMap;
import com.visioglobe.libVisioMove.VgNavigationRequestStatus;
import com.visioglobe.libVisioMove.VgPosition;
import com.visioglobe.libVisioMove.VgPositionVector;
import com.visioglobe.libVisioMove.VgRouteRequestStatus;
import com.visioglobe.libVisioMove.libVisioMove;

import java.util.Iterator;
import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

import net.norlanex.mwc.R;
import net.norlanex.mwc.mapping.visioglobecore.interfaces.VgMyAnchoredDisplay;
import net.norlanex.mwc.mapping.visioglobecore.interfaces.VgMyInstructionDisplay;
import net.norlanex.mwc.mapping.visioglobecore.interfaces.VgMyInstructionUpdateListener;
import net.norlanex.mwc.mapping.visioglobecore.interfaces.VgMyLocationListener;
import net.norlanex.mwc.mapping.visioglobecore.interfaces.VgMyNavigationCreator;
import net.norlanex.mwc.mapping.visioglobecore.interfaces.VgMyNavigationListener;
import net.norlanex.mwc.mapping.visioglobecore.interfaces.VgMyPoiConfigurationSetter;
import net.norlanex.mwc.mapping.visioglobecore.interfaces.VgMyRouteDisplay;
import net.norlanex.mwc.mapping.visioglobemwc.blocks.VgMyRouteStyler;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyLayerAndCameraHandler;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyLayerAndCameraListener;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyLocationProvider;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyNavigationPositionDisplay;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyRouteCreator;
import net.norlanex.mwc.mapping.visioglobemwc.utils.MapUtils;

/**
 * <p>
 * The class VgMyBasicApplicationController holds a reference to the different
 * blocks of the application and handles their communications. Every block has
 * to implement interfaces in order to be added in the application.
 * </p>
 *  
 */

public class VgMyBasicApplicationController implements VgMyLayerAndCameraListener,
        VgMyLayerAndCameraHandler, VgMyRouteCreator,
        VgMyPoiConfigurationSetter, VgMyInstructionDisplay, VgMyInstructionUpdateListener, VgMyAnchoredDisplay,
        VgMyLocationListener, VgMyLocationProvider, VgMySurfaceView.VgMySurfaceViewListener {

    public static final String mscPreferencesFile = "preferenceFile";
    public static final String mscPreferenceID = "preferenceID";
    public static final String mscConfigFileDir = "vg_config_xml";
    /**
     * Value mSecretCode holds until setSecretCode is called. setup passes whatever value is
     * current to loadConfiguration.
     */
    private static final long mscInvalidSecretCode = -1;
    /**
     * Length of the last successful route, written by VgMyRouteCallback. Because it is static,
     * every controller instance shares it. It stays null until some route succeeds, and neither
     * release nor clearRouteDisplay resets it.
     */
    private static Double routeDistance = null;
    //Activity
    protected Activity mActivity;
    //VISIOMOVE
    protected VgMySurfaceView mSurfaceView;
    /**
     * retrieveVisioMove fills these handles in order, each one taken from the one before it.
     * release and reinitAppBlocks set them back to null.
     */
    protected VgIApplication mVgApplication;
    protected VgIEngine mVgEngine;
    protected VgIDatabase mVgDatabase;
    //MODULES
    protected VgIMapModule mMapModule;
    /**
     * A module stays null when the module manager does not offer it under its name. The has
     * methods below report which modules were found.
     */
    protected VgI3DModule m3DModule;
    protected VgIRoutingModule mRoutingModule;
    protected VgINavigationModule mNavigationModule;
    /**
     * Set the first time a route request reports an error. Nothing in this class clears it, so the
     * route error toast appears at most once per controller.
     */
    protected boolean isShowedrouteError = false;
    //INTERFACES
    protected VgMyLayerAndCameraHandler mLayerAndCameraHandler;
    protected VgMyRouteCreator mRouteCreator;
    /**
     * Route from the latest routing callback, stored even when that request failed.
     * clearRouteDisplay and release set it to null.
     */
    protected VgIRouteRefPtr mRoute;
    protected LinkedList<VgMyRouteDisplay> mRouteDisplays = new LinkedList<VgMyRouteDisplay>();
    protected VgMyAnchoredDisplay mAnchoredDisplay;
    protected VgMyNavigationCreator mNavigationCreator;
    /**
     * Navigation wrapper set by a successful navigation callback. It stays set until
     * clearRouteDisplay, clearNavigationPositionDisplays, release or reinitAppBlocks sets it to
     * null, and position updates are fed into it only while it is set.
     */
    protected VgINavigationRefPtr mNavigation;
    protected VgMyLocationProvider mLocationProvider;
    protected LinkedList<VgMyLayerAndCameraListener> mLayerAndCameraListeners = new LinkedList<VgMyLayerAndCameraListener>();
    protected LinkedList<VgMyNavigationPositionDisplay> mNavigationPositionDisplays = new LinkedList<VgMyNavigationPositionDisplay>();
    protected LinkedList<VgMyInstructionDisplay> mInstructionsDisplays = new LinkedList<VgMyInstructionDisplay>();
    protected LinkedList<VgMyNavigationListener> mNavigationListeners = new LinkedList<VgMyNavigationListener>();
    //RESULTS
    String mCurrentPhysicalFloor = "";
    /**
     * Latest position, with the current floor's mid height as altitude. Until the first update it
     * equals a default VgPosition, and requestComputeRouteFromCurrentPosition treats that as no
     * known position.
     */
    VgPosition mCurrentPhysicalPosition = new VgPosition();
    //CONFIGURATION
    private String mLicenseUrl = "";
    private String mConfigurationFile = "";
    /**
     * Starts at the invalid sentinel. setSecretCode must be called before setup for a real key to
     * reach the database.
     */
    private long mSecretCode = mscInvalidSecretCode;
    //LISTENERS
    public VgIRouteCallbackRefPtr mRouteCallback;
    public VgINavigationCallbackRefPtr mNavigationCallback;
    public VgINavigationListenerRefPtr mNavigationListener;

    /**
     * Constructor for VgMyBasicApplicationController
     *
     * @param pActivity      the activity where the application controller is use
     * @param pSurfaceView   the VgMySurfaceView displayed in the activity
     */
    public VgMyBasicApplicationController(Activity pActivity,
                                          VgMySurfaceView pSurfaceView) {
        mActivity = pActivity;
        mSurfaceView = pSurfaceView;
        // Registering here means the surface callbacks reach this controller from construction on.
        mSurfaceView.addSurfaceViewListener(this);
        mRouteCallback = new VgIRouteCallbackRefPtr(new VgMyRouteCallback());
        mNavigationCallback = new VgINavigationCallbackRefPtr(
                new VgMyNavigationCallback());
        mNavigationListener = new VgINavigationListenerRefPtr(
                new VgMyBasicNavigationListener());
    }

    /**
     * Returns null until some controller has received a successful route. Afterwards it holds the
     * latest length from any instance.
     */
    public static Double getRouteDistance() {
        return routeDistance;
    }

    /**
     * Runs three steps in order and stops at the first failure: the engine handles must be valid,
     * the database must load the configuration with the key and license URL, and the dataset must
     * then be selectable. The dataset is cast from long to int, so values outside the int range
     * wrap. Every failure logs the same message, so the log does not show which step failed; setup
     * reads the engine's last error to show the cause.
     */
    public boolean loadConfiguration(String pConfiguration, long pSecretKey,
                                     String pLicenseURL, long pDataset) {

        boolean lResult = false;
        if (!isVisioMoveValid()) {
            Log.i("FLOW", "loadConfiguration() IS NOT VALID");

        } else if (!mVgDatabase.loadConfiguration(pConfiguration, pSecretKey,
                pLicenseURL)) {
            Log.i("FLOW", "loadConfiguration() IS NOT VALID");

        } else if (!mVgDatabase.selectDataset((int) pDataset)) {
            Log.i("FLOW", "loadConfiguration() IS NOT VALID");

        } else {
            Log.i("FLOW", "loadConfiguration() IS VALID!!!!!!!");
            lResult = true;
        }
        return lResult;
    }

    /**
     * Empties the controller so a new set of blocks can be registered. The configuration is
     * unloaded and the engine handles nulled first. The release call that follows then finds no
     * database and does not unload it again. Every block reference and list is emptied afterwards.
     */
    public void reinitAppBlocks() {

        if (mVgDatabase != null) {
            mVgDatabase.unloadConfiguration();
        }
        mVgApplication = null;
        mVgEngine = null;
        mVgDatabase = null;
        mMapModule = null;
        m3DModule = null;
        mRoutingModule = null;
        mNavigationModule = null;

        release();
        mNavigation = null;

        mLayerAndCameraHandler = null;
        mRouteCreator = null;
        // release() drops the route display list
        if (mRouteDisplays != null) {
            mRouteDisplays.clear();
        }
        mAnchoredDisplay = null;
        mNavigationCreator = null;
        mLocationProvider = null;

        mLayerAndCameraListeners.clear();
        mNavigationPositionDisplays.clear();
        mInstructionsDisplays.clear();
        mNavigationListeners.clear();
    }

    /************************************************************************/
    /*************************** INITIALIZATION *****************************/
    /************************************************************************/

    //retrieves addresses of VGApplication, VGDatabase and VGEngine
    protected void retrieveVisioMove() {
        // A null at any step skips the later steps and leaves those handles unchanged.
        // isVisioMoveValid then decides whether setup can go on.
        if (mSurfaceView != null)
            mVgApplication = mSurfaceView.getApplication();
        if (mVgApplication != null)
            mVgEngine = mVgApplication.editEngine();
        if (mVgEngine != null)
            mVgDatabase = mVgEngine.editDatabase();
    }

    //retrieves addresses of MapModule, 3DModule, RoutingModule and NavigationModule
    protected void retrieveVisioMoveModules() {
        // Needs the handles from retrieveVisioMove, so setup calls it only after the configuration
        // loaded. Modules are looked up by name, and a missing one leaves its field unchanged,
        // which is null after construction or reinitAppBlocks.
        if (!isVisioMoveValid())
            return;
        VgIModuleManager lModuleManager = mVgApplication.editModuleManager();
        if (lModuleManager != null) {
            VgIModule lMapModule = lModuleManager
                    .queryModule("Map");
            if (lMapModule != null)
                mMapModule = libVisioMove.castToIMapModule(lMapModule);

            VgIModule l3DModule = lModuleManager
                    .queryModule("3D");
            if (l3DModule != null)
                m3DModule = libVisioMove.castToI3DModule(l3DModule);

            VgIModule lRoutingModule = lModuleManager
                    .queryModule("Routing");
            if (lRoutingModule != null)
                mRoutingModule = libVisioMove.castToIRoutingModule(lRoutingModule);

            VgIModule lNavigationModule = lModuleManager
                    .queryModule("Navigation");
            if (lNavigationModule != null)
                mNavigationModule = libVisioMove.castToINavigationModule(lNavigationModule);

        }
    }

    //checks that all needed references are valid
    public boolean isVisioMoveValid() {
        // Each method that talks to the engine checks this first. It is the precondition for
        // loading a configuration, looking up modules or building a viewpoint.
        return mSurfaceView != null & mVgApplication != null
                && mVgEngine != null && mVgDatabase != null;
    }

    //Returns a perfect viewpoint to see something somewhere
    protected VgIViewPoint getViewpointFromPosition(VgPosition pPos) {
        // Returns null when the engine handles are not valid, so callers must handle a missing
        // viewpoint.
        if (!isVisioMoveValid())
            return null;
        // The same margin of 20 is passed for all four sides, so the framed position gets equal
        // space on each side.
        int lTop = 20;
        int lBottom = 20;
        int lLeft = 20;
        int lRight = 20;

        // The camera call takes a list of positions to keep in view. Here the list holds only
        // pPos.
        VgPositionVector lVisiblePositions = new VgPositionVector();
        lVisiblePositions.add(pPos);
        VgIViewPoint viewpoint = mVgEngine.editCamera().getViewpointFromPositions(lVisiblePositions,
                lTop, lBottom, lLeft, lRight);
        return viewpoint;
    }

    //Retrieves VisioMove, loads the configuration and retrieves the modules.
    //Shows an alert and returns false if the configuration can't be loaded.
    public boolean setup() {
        // The order matters. The handles must exist before the configuration can load, and modules
        // are looked up only once the configuration has loaded.
        retrieveVisioMove();
        if (!isVisioMoveValid())
            return true;

        // Loads the values given to setConfigurationFile, setSecretCode and setLicenseUrl, always
        // with dataset 0.
        if (!loadConfiguration(mConfigurationFile, mSecretCode, mLicenseUrl, 0)) {
            // The engine's last error explains the failure in the alert, which the log from
            // loadConfiguration does not.
            VgErrorCode lErrorCode = mVgEngine.getLastError();
            String lErrorStr = mVgEngine.getErrorString(lErrorCode);
            final String lError = "loadConfiguration failed: " + lErrorStr;
            // Android dialogs must be built on the UI thread, so the alert is posted there. setup
            // returns false at once without waiting for the dialog.
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder alertbox = new AlertDialog.Builder(mActivity);
                    alertbox.setMessage(lError);
                    // An empty handler is enough here, because a dialog button dismisses the
                    // dialog after its handler runs.
                    alertbox.setNeutralButton("Close",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                }
                            });
                    alertbox.show();
                }
            });
            return false;
        }

        retrieveVisioMoveModules();
        return true;
    }

    /************************************************************************/
    /********************** INTERFACES SETTERS ******************************/
    /************************************************************************/

    /**
     * Sets the VgMyLayerAndCameraHandler
     *
     * @param pHandler the handler to set
     */
    public void setLayerAndCameraHandler(VgMyLayerAndCameraHandler pHandler) {
        // Replaces any earlier handler. Every camera and layer command of this class goes to it
        // and is dropped while it is null.
        mLayerAndCameraHandler = pHandler;
    }

    /**
     * Sets the VgMyRouteCreator
     *
     * @param pCreator the creator to set
     */
    public void setRouteCreator(VgMyRouteCreator pCreator) {
        // The route creator backs every route point, route style and place query below. Without it
        // those calls do nothing or return their defaults.
        mRouteCreator = pCreator;
    }

    /**
     * Adds a VgMyRouteDisplay to the list
     *
     * @param pDisplay the display to add
     */
    public void addRouteDisplay(VgMyRouteDisplay pDisplay) {
        // Displays are kept in the order added, with no duplicate check. A display added twice
        // builds and shows each route twice.
        mRouteDisplays.add(pDisplay);
    }

    /**
     * Sets the VgMyNavigationCreator
     *
     * @param pCreator the creator to set
     */
    public void setNavigationCreator(VgMyNavigationCreator pCreator) {
        // The navigation creator receives the request built after each successful route.
        mNavigationCreator = pCreator;
    }

    /**
     * Adds a VgMyLayerAndCameraListener to the list
     *
     * @param pListener the listener to add
     */
    public void addLayerAndCameraListener(VgMyLayerAndCameraListener pListener) {
        // Listeners receive every layer and view event passed on by this controller, in the order
        // they were added.
        mLayerAndCameraListeners.add(pListener);
    }

    /**
     * Adds a VgMyNavigationPositionDisplay to the list
     *
     * @param pDisplay the display to add
     */
    public void addNavigationPositionDisplay(
            VgMyNavigationPositionDisplay pDisplay) {
        // Each navigation position update is sent to every display in this list, and each of them
        // is then shown.
        mNavigationPositionDisplays.add(pDisplay);
    }

    /**
     * Adds a VgMyInstructionDisplay to the list
     *
     * @param pDisplay the display to add
     */
    public void addInstructionDisplay(VgMyInstructionDisplay pDisplay) {
        // Instruction displays receive every new instruction and are shown when one arrives.
        mInstructionsDisplays.add(pDisplay);
    }

    /**
     * Adds a VgMyNavigationListener to the list
     *
     * @param pListener the listener to add
     */
    public void addNavigationListener(VgMyNavigationListener pListener) {
        // Navigation listeners are told when a navigation is created and when the route display is
        // cleared.
        mNavigationListeners.add(pListener);
    }

    public VgMyAnchoredDisplay getAnchoredDisplay() {
        return mAnchoredDisplay;
    }

    /**
     * Sets the VgMyAnchoredDisplay
     *
     * @param pBubbleView the bubble view to set
     */
    public void setAnchoredDisplay(VgMyAnchoredDisplay pBubbleView) {
        // This display receives anchor positions and is shown or hidden through
        // showAnchoredDisplay and hideAnchoredDisplay.
        mAnchoredDisplay = pBubbleView;
    }

    /**
     * Sets the VgMyLocationProvider
     *
     * @param pLocationProvider the location provider to set
     */
    public void setLocationProvider(VgMyLocationProvider pLocationProvider) {
        // enable, disable, isEnabled and setListener forward to this provider. release disables it
        // first and later releases it.
        mLocationProvider = pLocationProvider;
    }

    /************************************************************************/
    /***************************** SETTERS **********************************/
    /************************************************************************/

    /**
     * Checks if the visio move reference to the 3D core is registered
     *
     * @return true if 3D core is registered
     */
    public boolean has3DModule() {
        // These module checks reflect the last retrieveVisioMoveModules call and turn false after
        // release or reinitAppBlocks.
        return m3DModule != null;
    }

    /**
     * Checks if the visio move reference to the map module is registered
     *
     * @return true if map module is registered
     */
    public boolean hasMapModule() {
        return mMapModule != null;
    }

    /**
     * Checks if the visio move reference to the routing module is registered
     *
     * @return true if routing module is registered
     */
    public boolean hasRoutingModule() {
        return mRoutingModule != null;

    }

    /**
     * Checks if the visio move reference to the navigation module is registered
     *
     * @return true if navigation module is registered
     */
    public boolean hasNavigationModule() {
        return mNavigationModule != null;
    }

    /**
     * The license URL, secret code and configuration file are read only by setup, so they must be
     * set before setup is called.
     */
    public void setLicenseUrl(String pLicenseUrl) {
        mLicenseUrl = pLicenseUrl;
    }

    public void setSecretCode(long pSecretCode) {
        mSecretCode = pSecretCode;
    }

    public void setConfigurationFile(String pConfigurationFile) {
        mConfigurationFile = pConfigurationFile;
    }

    /************************************************************************/
    /*************************** VG METHODS *********************************/
    /************************************************************************/

    //Returns whether a route can be requested from the current location to the chosen point
    public boolean requestComputeRouteFromCurrentPosition() {

        boolean lResult = false;
        // The user is asked only when a destination is chosen and no start point is set yet.
        // Otherwise the method returns false and no dialog appears.
        if (isRoutePointSet(RoutePoint.eEnd) == false
                || isRoutePointSet(RoutePoint.eStart) == true)
            return false;

        // A fresh VgPosition has the values mCurrentPhysicalPosition holds before any location
        // update. A coordinate matching it means no position is known yet, and a match on either
        // coordinate returns false.
        VgPosition lBlankPosition = new VgPosition();
        if (mCurrentPhysicalPosition.getMXOrLongitude() == lBlankPosition
                .getMXOrLongitude()
                || mCurrentPhysicalPosition.getMYOrLatitude() == lBlankPosition
                .getMYOrLatitude())
            return false;

        //If position is valid, ask for computing route from it
        lResult = true;
        // A true result only means the question was posted. The route is computed later, if the
        // user agrees, by setting the start point.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {

                AlertDialog.Builder lBuilder = new AlertDialog.Builder(mActivity)
                        .setTitle(R.string.routingComputeFromCurrentLocation)
                        .setPositiveButton(android.R.string.yes,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        // The answer arrives on the UI thread, so setting the
                                        // start point is queued on the surface view, like the
                                        // other engine work in this class. The task reads the
                                        // position field when it runs, so any update that came in
                                        // meanwhile is used. Because the end point is already set,
                                        // setRoutePoint then starts the route computation.
                                        mSurfaceView
                                                .queueEvent(new Runnable() {
                                                    public void run() {
                                                        setRoutePoint(
                                                                RoutePoint.eStart,
                                                                mCurrentPhysicalPosition);
                                                    }
                                                });
                                    }
                                })
                        .setNegativeButton(android.R.string.no,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        //Nothing
                                    }
                                });
                lBuilder.show();
            }
        });

        return lResult;
    }

    //Returns if a route can be requested from some start point to some end point
    public boolean requestComputeRouteFromStartAndEnd() {
        boolean lResult = false;
        // A computation starts only when both points are set. The result says whether one was
        // started, not whether it succeeded, because route results arrive later in
        // VgMyRouteCallback.
        if (isRoutePointSet(RoutePoint.eStart)
                && isRoutePointSet(RoutePoint.eEnd)) {
            lResult = true;
            computeRoute(false);
        }
        return lResult;
    }

    //Clears the route display
    public void clearRouteDisplay() {
        // Each display first removes its route objects. Listeners are then told with the current
        // navigation, which is null if none was created. Only afterwards are the route and
        // navigation dropped, so listeners still receive the object being destroyed.
        for (Iterator<VgMyRouteDisplay> iterator = mRouteDisplays.iterator(); iterator.hasNext(); ) {
            VgMyRouteDisplay lObj = iterator.next();
            lObj.clear();
        }

        for (Iterator<VgMyNavigationListener> iterator = mNavigationListeners.iterator(); iterator.hasNext(); ) {
            VgMyNavigationListener lObj = iterator.next();
            lObj.notifyNavigationDestroyed(mNavigation);
        }

        mRoute = null;
        mNavigation = null;

    }

    /*************************************************************************/
    /********************* METHODS USED TO SET THE 3D ENGINE *****************/
    /*************************************************************************/

    // Notifies the instruction and moves the camera to its position
    @Override
    public void goToInstruction(int pInstructionIndex) {

        // The index must lie between 0 and getNumInstructions minus one. For a navigation with 3
        // instructions, only 0, 1 and 2 pass; any other index is ignored.
        if (mNavigation != null && mNavigation.isValid()
                && pInstructionIndex < mNavigation.getNumInstructions()
                && pInstructionIndex >= 0) {

            // Going through the navigation listener wrapper means a manual jump updates and shows
            // the instruction displays the same way as an instruction reported by the navigation.
            mNavigationListener.notifyNewInstruction(new
                    VgINavigationConstRefPtr(mNavigation.get()), pInstructionIndex);

            VgINavigationInstructionConstRefPtr lInstruction = mNavigation
                    .getInstruction(pInstructionIndex);
            VgPosition lInstructionPosition = lInstruction.getPosition();
            // The camera then moves, animated, to look at the instruction's position on the
            // instruction's layer.
            gotoLookAtPosition(lInstructionPosition, lInstruction.getLayer(), true);
        }
    }

    /**
     * The surface callbacks need no work here. The controller registers for them only because it
     * implements the listener.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int pWidth, int pHeight) {
    }

    @Override
    public void onSurfaceDestroyed() {
    }

    @Override
    public void onSurfaceCreated() {
    }

    /**
     * The controller sits between the layer and camera handler and the registered listeners. It
     * passes each event on with the original sender, in registration order.
     */
    @Override
    public void layerWillChangeFrom(VgMyLayerAndCameraHandler pSender,
                                    String pFloorFrom, String pFloorTo) {
        for (VgMyLayerAndCameraListener lLayerUpdateListener : mLayerAndCameraListeners) {
            lLayerUpdateListener.layerWillChangeFrom(pSender, pFloorFrom,
                    pFloorTo);
        }
    }

    @Override
    public void layerChangedTo(VgMyLayerAndCameraHandler pSender,
                               String pFloorFrom, String pFloorTo) {
        for (VgMyLayerAndCameraListener lLayerUpdateListener : mLayerAndCameraListeners) {
            lLayerUpdateListener.layerChangedTo(pSender, pFloorFrom, pFloorTo);
        }

    }

    @Override
    public void viewWillChange(VgMyLayerAndCameraHandler pSender,
                               boolean pDoesChangeFromGlobalToDetailed) {
        for (VgMyLayerAndCameraListener lLayerUpdateListener : mLayerAndCameraListeners) {
            lLayerUpdateListener.viewWillChange(pSender,
                    pDoesChangeFromGlobalToDetailed);
        }

    }

    @Override
    public void viewDidChange(VgMyLayerAndCameraHandler pSender,
                              boolean pDoesChangeFromGlobalToDetailed) {
        for (VgMyLayerAndCameraListener lLayerUpdateListener : mLayerAndCameraListeners) {
            lLayerUpdateListener.viewDidChange(pSender,
                    pDoesChangeFromGlobalToDetailed);
        }
    }

    /**
     * With no handler set, this reports that the global view is not shown.
     */
    @Override
    public boolean isGlobalView() {
        if (mLayerAndCameraHandler != null) {
            return mLayerAndCameraHandler.isGlobalView();
        }
        return false;
    }

    /**
     * View and camera commands go only to the handler. With none set, they are dropped without any
     * notice.
     */
    @Override
    public void switchToGlobalView(boolean pIsAnimated) {
        if (mLayerAndCameraHandler != null) {
            mLayerAndCameraHandler.switchToGlobalView(pIsAnimated);
        }
    }

    @Override
    public void switchToDetailedView(boolean pIsAnimated) {
        if (mLayerAndCameraHandler != null) {
            mLayerAndCameraHandler.switchToDetailedView(pIsAnimated);
        }
    }

    @Override
    public void gotoLayer(String pLayerName, boolean pIsAnimated) {
        if (mLayerAndCameraHandler != null) {
            mLayerAndCameraHandler.gotoLayer(pLayerName, pIsAnimated);
        }
    }

    @Override
    public void gotoLayer(long pLayerIndex, boolean pIsAnimated) {
        if (mLayerAndCameraHandler != null) {
            mLayerAndCameraHandler.gotoLayer(pLayerIndex, pIsAnimated);
        }
    }

    /**
     * With no handler set, an empty string stands for no focused layer.
     */
    @Override
    public String getFocusedLayerName() {
        if (mLayerAndCameraHandler != null) {
            return mLayerAndCameraHandler.getFocusedLayerName();
        }
        return "";
    }

    @Override
    public void gotoViewpoint(VgIViewPoint pViewPoint, String pLayerName,
                              boolean pIsAnimated) {
        if (mLayerAndCameraHandler != null) {
            mLayerAndCameraHandler.gotoViewpoint(pViewPoint, pLayerName,
                    pIsAnimated);
        }

    }

    @Override
    public void gotoLookAtPosition(VgPosition pPosition, String pLayerName,
                                   boolean pIsAnimated) {
        if (mLayerAndCameraHandler != null) {
            mLayerAndCameraHandler.gotoLookAtPosition(pPosition, pLayerName,
                    pIsAnimated);
        }

    }

    /**
     * Passes the surface size on to the handler, if one is set.
     */
    @Override
    public void refreshParameters(long pWidth, long pHeight) {
        if (mLayerAndCameraHandler != null) {
            mLayerAndCameraHandler.refreshParameters(pWidth, pHeight);
        }
    }

    /************************************************************************/
    /****************** VGMYROUTECREATOR IMPLEMENTATIONS ********************/
    /************************************************************************/

    @Override
    public boolean setRoutePoint(RoutePoint pPoint, String pPlaceID) {
        // Returns true only when this call completes the pair of points and starts a route
        // computation.
        boolean lResult = false;

        if (mRouteCreator != null) {
            boolean lSuccess = mRouteCreator.setRoutePoint(pPoint, pPlaceID);
            // A point the creator rejects raises an alert so the user learns the place could not
            // be chosen. The activity check skips the alert after release, which sets mActivity to
            // null.
            if (lSuccess == false && mActivity != null) {
                MapUtils.showAlertNotSelectPoint(mActivity);
            }

            // For example, setting eEnd while eStart is already set starts a computation. Setting
            // eStart alone only stores it and returns false.
            if (lSuccess && isRoutePointSet(RoutePoint.eStart)
                    && isRoutePointSet(RoutePoint.eEnd)) {
                lResult = true;
                computeRoute(false);
            }
        }

        return lResult;
    }

    @Override
    public boolean setRoutePoint(RoutePoint pPoint, VgPosition pPosition) {
        // Works like the place version, but a rejected position shows no alert.
        boolean lResult = false;

        if (mRouteCreator != null) {
            boolean lSuccess = mRouteCreator.setRoutePoint(pPoint, pPosition);
            if (lSuccess && isRoutePointSet(RoutePoint.eStart)
                    && isRoutePointSet(RoutePoint.eEnd)) {
                lResult = true;
                computeRoute(false);
            }
        }

        return lResult;
    }

    @Override
    public void resetRoutePoint(RoutePoint pPoint) {
        // Resetting a point starts no computation and does not touch the route displays here.
        if (mRouteCreator != null) {
            mRouteCreator.resetRoutePoint(pPoint);
        }
    }

    @Override
    public boolean isRoutePointSet(RoutePoint pPoint) {
        // Returns false with no creator set, which also blocks every compute path in this class.
        return mRouteCreator != null && mRouteCreator.isRoutePointSet(pPoint);
    }

    @Override
    public VgIRoutingNodeRefPtr getRoutePoint(RoutePoint pPoint) {
        // Unlike the methods around it, this one does not check the creator. A route creator must
        // be set before calling it.
        return mRouteCreator.getRoutePoint(pPoint);
    }

    @Override
    public void computeRoute(boolean resetValues) {
        // Exceptions from the creator are logged and swallowed, so callers such as setRoutePoint
        // still return true. The outcome of a computation is reported through the route callback.
        try {
            if (mRouteCreator != null) {
                mRouteCreator.computeRoute(resetValues);
            }
        } catch (Exception e) {
            Log.e("ERROR", "computeRoute()", e);
        }
    }

    @Override
    public VgIRouteRequestParameters editRoutingRequestParameters() {
        // Returns null with no creator set, so callers must check before editing the parameters.
        return mRouteCreator != null ? mRouteCreator.editRoutingRequestParameters() : null;
    }

    @Override
    public void resetRoutingRequestParameters() {
        if (mRouteCreator != null) {
            mRouteCreator.resetRoutingRequestParameters();
        }
    }

    @Override
    public void setAvoidStairs(boolean pDisabledFriendly) {
        // The flag is passed on as is. This class does not recompute the route after changing it.
        if (mRouteCreator != null) {
            mRouteCreator.setAvoidStairs(pDisabledFriendly);
        }
    }

    @Override
    public void setRouteStyle(VgMyRouteStyler.RouteStyle pRouteStyle, boolean pRecomputeRoute) {
        // Whether the route is recomputed is left to the creator through pRecomputeRoute.
        if (mRouteCreator != null) {
            mRouteCreator.setRouteStyle(pRouteStyle, pRecomputeRoute);
        }
    }

    @Override
    public VgMyRouteStyler.RouteStyle getRouteStyle() {
        // With no creator set, the classic style is reported.
        return mRouteCreator != null ? mRouteCreator.getRouteStyle() : VgMyRouteStyler.RouteStyle.eClassic;
    }

    @Override
    public void setRouteWidth(float pWidth) {
        if (mRouteCreator != null) {
            mRouteCreator.setRouteWidth(pWidth);
        }
    }

    @Override
    public void setRouteMarkerHeight(float pHeight) {
        if (mRouteCreator != null) {
            mRouteCreator.setRouteMarkerHeight(pHeight);
        }
    }

    /**
     * POI callbacks are accepted and ignored by this controller.
     */
    @Override
    public void setPoiCallback(String pIdentifier, VgIGeometryCallback pCallback) {
    }

    /**
     * Creates a navigation, using the VgINavigationRequestParameters specified
     * in parameter
     *
     * @param pParameters the params to create the navigation
     */
    public void createNavigation(VgINavigationRequestParameters pParameters) {
        // With no navigation creator set, the request is dropped and no navigation is built for
        // the route.
        if (mNavigationCreator != null) {
            mNavigationCreator.createNavigation(pParameters);
        }
    }

    /************************************************************************/
    /****************** VGMYANCHOREDDISPLAY IMPLEMENTATIONS *****************/
    /************************************************************************/

    @Override
    public void setAnchorPosition(String pPlaceID, VgPosition pPosition) {
        // Anchor positions are passed on only when an anchored display is registered.
        if (mAnchoredDisplay != null) {
            mAnchoredDisplay.setAnchorPosition(pPlaceID, pPosition);
        }
    }

    @Override
    public boolean isPlaceRoutable(String pPlaceId) {
        // The route creator decides whether a place is routable. Without a creator the answer is
        // false.
        return mRouteCreator != null && mRouteCreator.isPlaceRoutable(pPlaceId);
    }

    /**
     * The controller has nothing of its own to display, so its clear, show and hide are empty and
     * isVisible always returns false. showAnchoredDisplay and hideAnchoredDisplay act on the
     * registered anchored display instead.
     */
    @Override
    public void clear() {
    }

    @Override
    public void show() {
    }

    public void showAnchoredDisplay() {
        if (mAnchoredDisplay != null) {
            mAnchoredDisplay.show();
        }
    }

    @Override
    public void hide() {
    }

    public void hideAnchoredDisplay() {
        if (mAnchoredDisplay != null) {
            mAnchoredDisplay.hide();
        }
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    /***************************************************************************/
    /****************** VGMYINSTRUCTIONDISPLAY IMPLEMENTATIONS *****************/
    /***************************************************************************/

    @Override
    public void updateWithInstruction(
            VgINavigationConstRefPtr pNavigation, long pIndex) {
        // Called by the navigation listener: every instruction display receives the navigation and
        // the instruction index.
        for (VgMyInstructionDisplay lInstructionDisplay : mInstructionsDisplays) {
            lInstructionDisplay.updateWithInstruction(pNavigation, pIndex);
        }
    }

    /**
     * Visibility is checked first, so only hidden displays get show and, below, only visible ones
     * get hide.
     */
    public void showInstructionDisplays() {
        for (VgMyInstructionDisplay lInstructionDisplay : mInstructionsDisplays) {
            if (!lInstructionDisplay.isVisible()) {
                lInstructionDisplay.show();
            }
        }
    }

    public void hideInstructionDisplays() {
        for (VgMyInstructionDisplay lInstructionDisplay : mInstructionsDisplays) {
            if (lInstructionDisplay.isVisible()) {
                lInstructionDisplay.hide();
            }
        }
    }

    /**
     * Clears every instruction display, whatever its visibility. release calls this after hiding
     * them.
     */
    public void clearInstructionDisplays() {
        for (VgMyInstructionDisplay lInstructionDisplay : mInstructionsDisplays) {
            lInstructionDisplay.clear();
        }
    }

    /***************************************************************************/
    /***************** VGMYLOCATIONPROVIDER IMPLEMENTATIONS ********************/
    /***************************************************************************/

    @Override
    public void notifyPositionDidChange(final String pProvider, final VgPosition pPosition) {
        // The update is queued on the surface view, so the position and navigation work runs there
        // and not in the caller.
        mSurfaceView.queueEvent(new Runnable() {
            public void run() {
                //Only update once the current floor is known
                if (mCurrentPhysicalFloor.contentEquals("") == false) {

                    //Update location
                    float[] lHeightMax = new float[1];
                    // The floor height stays 0 when there is no map module or the layer has no
                    // height range. Otherwise it is the midpoint of the two values, so a range of
                    // 2 to 6 gives 4.
                    float[] lHeightMin = new float[1];
                    double lFloorHeight = 0;
                    if (mMapModule != null && mMapModule.getHeightRangeForLayer(mCurrentPhysicalFloor, lHeightMax, lHeightMin)) {
                        lFloorHeight = (lHeightMax[0] + lHeightMin[0]) / 2;
                    }

                    VgPosition lPositionWithFloorHeight = new VgPosition(pPosition);
                    lPositionWithFloorHeight.setMZOrAltitude(lFloorHeight);
                    // This stored position is what the current-position route dialog later uses as
                    // the start point.
                    mCurrentPhysicalPosition = new VgPosition(lPositionWithFloorHeight);

                    // A position reaches a navigation only while one exists. Before that it is
                    // kept only in the field.
                    if (mNavigation != null) {
                        mNavigation.updateCurrentPosition(lPositionWithFloorHeight, 0);
                    }
                }
            }
        });
    }

    /**
     * Accuracy, context, heading, status and provider enable or disable events are not used by
     * this controller.
     */
    @Override
    public void notifyAccuracyDidChange(String pProvider, double pAccuracy) {
    }

    @Override
    public void notifyContextDidChange(String pProvider, int pContext) {
    }

    @Override
    public void notifyFloorDidChange(String pProvider, String pFloor) {
        // Set in the caller and read later by the queued task in notifyPositionDidChange. Until
        // this is called with a non-empty floor, every position update is dropped.
        mCurrentPhysicalFloor = pFloor;
    }

    @Override
    public void notifyHeadingDidChange(String pProvider, double pHeading) {
    }

    @Override
    public void notifyStatusDidChange(String pProvider, int pStatus) {

    }

    @Override
    public void notifyLocationProviderEnabled(String pProvider) {
    }

    @Override
    public void notifyLocationProviderDisabled(String pProvider) {
    }

    /************************************************************************/
    /************************* CLASS LISTENER ******************************/
    /***********************************************************************/

    //Listens to routing events
    class VgMyRouteCallback extends VgIRouteCallback {

        @Override
        @SuppressLint("NewApi")
        public void notifyRouteComputed(VgRouteRequestStatus pStatus,
                                        VgIRouteRefPtr pRoute) {
            // The route is stored before the status is checked, so mRoute also holds the result of
            // a failed request.
            mRoute = pRoute;

            if (pStatus.swigValue() == VgRouteRequestStatus.eSuccess
                    .swigValue()) {

                // invalidateOptionsMenu exists only from API 11 on, so older devices skip the menu
                // refresh. It is posted to the UI thread because menus belong to the activity's
                // thread.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            mActivity.invalidateOptionsMenu();
                        }
                    });
                }

                // Each display builds its own objects from a const view of the route and is shown
                // only if it managed to build them.
                for (Iterator<VgMyRouteDisplay> iterator = mRouteDisplays.iterator(); iterator.hasNext(); ) {
                    VgMyRouteDisplay lObj = iterator.next();

                    if (lObj.createRouteObjects(new VgIRouteConstRefPtr(mRoute.get()))) {
                        lObj.show();
                    }
                }
                //Store the route distance.
                routeDistance = mRoute.getLength();

                // The request carries mNavigationCallback and the route just computed, which ties
                // the navigation result to VgMyNavigationCallback.
                VgINavigationRequestParameters lRequestParams = new VgINavigationRequestParameters(
                        0, mNavigationCallback, mRoute);

                // Modality "shuttle" parameters: straight angle and couloir distance thresholds
                VgNavigationModalityParametersMap lModalityParametersMap = new VgNavigationModalityParametersMap();
                lModalityParametersMap.set(VgModalityParameterType.eStraightAngleThreshold, 180);
                lModalityParametersMap.set(VgModalityParameterType.eDistanceFromCouloirThreshold, 1000);

                // The modality map is stored under the key shuttle in the request's modality
                // parameters.
                lRequestParams.getMModalityParameters().set("shuttle", lModalityParametersMap);

                lRequestParams.setMMergeFloorChangeInstructions(false);

                // The navigation is requested last, after the displays and the stored distance are
                // updated.
                createNavigation(lRequestParams);

            } else if (pStatus.swigValue() == VgRouteRequestStatus.eError
                    .swigValue()) {
                if (!isShowedrouteError) {
                    isShowedrouteError = true;
                    mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            // The toast text comes from resources and is shown on the UI thread.
                            Toast.makeText(mActivity.getBaseContext(),
                                    mActivity.getResources().getString(R.string.error_cannot_compute_route_map),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
                }
            }
        }
    }

    class VgMyNavigationCallback extends VgINavigationCallback {
        @Override
        public boolean notifyNavigationComputed(
                VgNavigationRequestStatus pStatus,
                VgINavigationRefPtr pNavigation) {
            // Always returns true, since no branch changes the value.
            boolean lRequestNotifyNewInstruction = true;
            if (pStatus.swigValue() == VgNavigationRequestStatus.eSuccess
                    .swigValue()) {
                // A new wrapper replaces whatever mNavigation held. The controller's listener is
                // attached before the listeners hear of the creation, so instruction and position
                // events can reach the displays from the start.
                mNavigation = new VgINavigationRefPtr(pNavigation);
                mNavigation.addListener(mNavigationListener);
                for (Iterator<VgMyNavigationListener> iterator = mNavigationListeners.iterator(); iterator.hasNext(); ) {
                    VgMyNavigationListener lObj = iterator.next();
                    lObj.notifyNavigationCreated(mNavigation);
                }
            } else if (pStatus.swigValue() == VgNavigationRequestStatus.eError
                    .swigValue()) {
                // Statuses other than success and error leave mNavigation as it was and show
                // nothing.
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(
                                mActivity.getBaseContext(),
                                mActivity.getResources().getString(
                                        R.string.messageErrorNavigation),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return lRequestNotifyNewInstruction;
        }
    }

    class VgMyBasicNavigationListener extends VgINavigationListener {

        @Override
        public void notifyPositionUpdated(
                VgINavigationConstRefPtr pNavigation, VgPosition pPosition,
                double pTime) {
            VgPosition mPosition = new VgPosition(pPosition);
            // Each position update goes to every navigation position display through
            // updateWithPosition.
            updateWithPosition(pNavigation, mPosition);
        }

        @Override
        public void notifyNewInstruction(
                VgINavigationConstRefPtr pNavigation, long pIndex) {
            long mIndex = pIndex;
            // A new instruction updates every instruction display, and then the hidden ones are
            // shown.
            updateWithInstruction(pNavigation, mIndex);
            showInstructionDisplays();
        }

    }

    @Override
    public VgPosition getPositionOfPlace(String pPlaceId) {
        // Place positions and layer names come from the route creator. Without one, both methods
        // return null.
        return mRouteCreator != null ? mRouteCreator.getPositionOfPlace(pPlaceId) : null;
    }

    @Override
    public String getLayerNameForPosition(VgPosition position) {
        return mRouteCreator != null ? mRouteCreator.getLayerNameForPosition(position) : null;
    }

    public void updateWithPosition(VgINavigationConstRefPtr pNavigation,
                                   VgPosition pPosition) {
        // show is called on every display at each update, with no visibility check, unlike
        // showNavigationPositionDisplays.
        for (VgMyNavigationPositionDisplay lNavPosDisplay : mNavigationPositionDisplays) {
            lNavPosDisplay.updateWithPosition(pNavigation, pPosition);
            lNavPosDisplay.show();
        }
    }

    public void clearNavigationPositionDisplays() {
        for (VgMyNavigationPositionDisplay lNavPosDisplay : mNavigationPositionDisplays) {
            lNavPosDisplay.clear();
        }
        // Dropping mNavigation here stops later location updates from being fed into that
        // navigation.
        mNavigation = null;
    }

    public void showNavigationPositionDisplays() {
        for (VgMyNavigationPositionDisplay lNavPosDisplay : mNavigationPositionDisplays) {
            if (!lNavPosDisplay.isVisible()) {
                lNavPosDisplay.show();
            }
        }
    }

    public void hideNavigationPositionDisplays() {
        for (VgMyNavigationPositionDisplay lNavPosDisplay : mNavigationPositionDisplays) {
            if (lNavPosDisplay.isVisible()) {
                lNavPosDisplay.hide();
            }
        }
    }

    @Override
    public void release() {
        // Disabling the location provider first stops new positions before the navigation and
        // displays are torn down.
        disable();

        // The listener must be detached here. clearRouteDisplay below sets mNavigation to null, so
        // the null check near the end of this method finds nothing left to detach.
        if (null != mNavigation && mNavigation.isValid()) {
            mNavigation.removeListener(mNavigationListener);
        }

        hideAnchoredDisplay();

        // Displays are hidden before they are cleared. hideRouteDisplay must run before
        // clearRouteDisplay, because it returns early once mRoute has been set to null.
        hideInstructionDisplays();
        hideNavigationPositionDisplays();
        hideRouteDisplay();

        clearRouteDisplay();
        clearInstructionDisplays();
        clearNavigationPositionDisplays();

        // Each block is released once and its reference dropped, so a second call to release skips
        // it.
        if (null != mRouteCreator) {
            mRouteCreator.release();
            mRouteCreator = null;
        }

        if (null != mRouteDisplays) {
            for (VgMyRouteDisplay lDisp : mRouteDisplays) {
                lDisp.release();
            }
            mRouteDisplays.clear();
            // Like the other lists, the route display list is only emptied, so blocks can be
            // added again later.
        }

        if (null != mAnchoredDisplay) {
            mAnchoredDisplay.release();
            mAnchoredDisplay = null;
        }

        if (null != mNavigationCreator) {
            mNavigationCreator.release();
            mNavigationCreator = null;
        }

        if (null != mLocationProvider) {
            mLocationProvider.release();
            mLocationProvider = null;
        }

        if (null != mLayerAndCameraHandler) {
            mLayerAndCameraHandler.release();
            mLayerAndCameraHandler = null;
        }

        // Instruction displays are released before the list is emptied, like the route displays
        // above.
        if (null != mInstructionsDisplays) {
            for (VgMyInstructionDisplay lInstDisp : mInstructionsDisplays) {
                lInstDisp.release();
            }
            mInstructionsDisplays.clear();
        }

        if (null != mNavigationPositionDisplays) {
            for (VgMyNavigationPositionDisplay display : mNavigationPositionDisplays) {
            }
            mNavigationPositionDisplays.clear();
        }

        if (null != mLayerAndCameraListeners) {
            mLayerAndCameraListeners.clear();
        }

        if (null != mNavigation) {
            if (mNavigation.isValid()) {
                mNavigation.removeListener(mNavigationListener);
            }
            mNavigation = null;
        }

        // The wrappers created in the constructor are dropped too. Nothing else in this class
        // creates them again.
        mNavigationListener = null;

        mNavigationCallback = null;

        mRoute = null;

        mRouteCallback = null;

        // The configuration is unloaded only after every block has been released and the
        // navigation detached.
        if (null != mVgDatabase) {
            mVgDatabase.unloadConfiguration();
        }

        mVgApplication = null;
        mVgEngine = null;
        mVgDatabase = null;
        mMapModule = null;
        m3DModule = null;
        mRoutingModule = null;
        mNavigationModule = null;
        mActivity = null;
    }

    @Override
    public void enable() {
        // Location state belongs to the registered provider. Without one, enable and disable do
        // nothing and isEnabled returns false.
        if (mLocationProvider != null) {
            mLocationProvider.enable();
        }
    }

    @Override
    public void disable() {
        if (mLocationProvider != null) {
            mLocationProvider.disable();
        }
    }

    @Override
    public boolean isEnabled() {
        boolean lIsEnabled = false;
        if (mLocationProvider != null) {
            lIsEnabled = mLocationProvider.isEnabled();
        }
        return lIsEnabled;
    }

    @Override
    public void setListener(VgMyLocationListener pListener) {
        // The listener goes to the provider itself. Without a provider, the call has no effect.
        if (mLocationProvider != null) {
            mLocationProvider.setListener(pListener);
        }
    }

    @Override
    public boolean supportsPosition() {
        // These capability answers are fixed whatever provider is registered: position and floor
        // are supported, while accuracy, context and heading are not.
        return true;
    }

    @Override
    public boolean supportsAccuracy() {
        return false;
    }

    @Override
    public boolean supportsContext() {
        return false;
    }

    @Override
    public boolean supportsFloor() {
        return true;
    }

    @Override
    public boolean supportsHeading() {
        return false;
    }

    @Override
    public String getName() {
        // A fixed provider name, independent of the registered location provider.
        return "Telmeno";
    }

    public void hideRouteDisplay() {
        // Nothing to hide while no route has been computed
        if (mRoute == null) {
            return;
        }
        for (Iterator<VgMyRouteDisplay> iterator = mRouteDisplays.iterator(); iterator.hasNext(); ) {
            VgMyRouteDisplay lObj = iterator.next();
            if (lObj.createRouteObjects(new VgIRouteConstRefPtr(mRoute.get()))) {
                lObj.hide();
            }
        }
    }
}
