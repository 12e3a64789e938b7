/*
 * Fakes a device location by treating the map point under the screen centre as the user's position
 * and broadcasting it every two seconds. enable() posts a provider-enabled notice to the main
 * thread and starts a Timer, and each tick queues simulatePosition() on the surface view. That
 * routine reads the camera, projects its line of sight onto the ground, and broadcasts a Location
 * only when longitude or latitude changed. It also reports focused-floor changes to
 * VgMyLocationManager. disable() and release() cancel the timer, and release() also clears the
 * activity and handler that each tick checks before it runs.
 */
package net.norlanex.mwc.mapping.visioglobemwc.blocks;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.visioglobe.libVisioMove.VgICamera;
import com.visioglobe.libVisioMove.VgPosition;
import com.visioglobe.libVisioMove.VgPositionToolbox;
import com.visioglobe.libVisioMove.VgSRSConstRefPtr;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import net.norlanex.mwc.mapping.visioglobecore.VgMyLocationManager;
import net.norlanex.mwc.mapping.visioglobecore.interfaces.VgMyLocationListener;
import net.norlanex.mwc.mapping.visioglobemwc.VgMySurfaceView;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyLayerAndCameraHandler;
import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyLocationProvider;

public class VgMySimulatedLocationProvider implements VgMyLocationProvider {
    /**
     * Intent extra key under which each broadcast carries its android Location.
     */
    public static final String EXTRA_LOCATION = "extraLocation";

    /** The activity corresponding to the current application (used to broadcast the intents) */
    protected Activity mActivity;

    /**
     * Last focused layer name reported as the floor; starts empty, so the first detailed-view tick
     * with a non-empty name posts a floor change.
     */
    protected String mFloor;

    /** The listener interested in location updates */
    protected VgMyLocationListener mLocationListener = null;

    /**  Defines whether the location simulator is enabled or not  */
    protected Timer mSimulateTimer;

    /**
     * Last ground position broadcast, compared against each new one so an unmoved camera sends
     * nothing.
     */
    protected VgPosition mPosition;
    protected int mAccuracy;
    protected VgMyLayerAndCameraHandler mLayerAndCameraHandler;
    protected VgMySurfaceView mSurfaceView;
    /**
     * To construct a VgMySimulatedLocationProvider
     * The reference to the activity is cleared when we call release()
     * @param pActivity                 The given android activity
     * @param pSurfaceView              The given MySurfaceView
     * @param pLayerAndCameraHandler    The handler of the layers and the camera
     */
    public VgMySimulatedLocationProvider(Activity pActivity, VgMySurfaceView pSurfaceView, VgMyLayerAndCameraHandler pLayerAndCameraHandler) {
        mActivity = pActivity;
        mSurfaceView = pSurfaceView;
        mLayerAndCameraHandler = pLayerAndCameraHandler;
        mLocationListener = null;
        mFloor = "";
        mPosition = new VgPosition();
    }

    /**
     * Returns a value in [min, max] inclusive; for example randInt(5, 10) calls nextInt(6), which
     * gives 0..5, then adds 5 to give 5..10.
     */
    public static int randInt(int min, int max) {

        // NOTE: Usually this should be a field rather than a method
        // variable so that it is not re-seeded every call.
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        return rand.nextInt((max - min) + 1) + min;
    }

    public void simulatePosition() {
        // Queues the work on the surface view instead of running it on the Timer's own thread.
        mSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                // Fields are copied to locals and checked once, because release() can null them
                // between ticks and an already queued run would otherwise use them.
                final VgMyLayerAndCameraHandler lLayerAndCameraHandler = mLayerAndCameraHandler;
                final Activity lActivity = mActivity;
                if (lLayerAndCameraHandler == null || lActivity == null) {
                    return;
                }

                // In global view no floor or position is produced, so the last broadcast position
                // stays current.
                if (!lLayerAndCameraHandler.isGlobalView()) {
                    String lFloor = lLayerAndCameraHandler.getFocusedLayerName();

                    if (!mFloor.equals(lFloor)) {
                        mFloor = lFloor;
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        Runnable myRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Reads the field when the post runs, so it reports whatever floor
                                // is stored at that moment.
                                VgMyLocationManager.getInstance().notifyFloorDidChange(VgMySimulatedLocationProvider.this.getName(),mFloor);
                            }
                        };
                        mainHandler.post(myRunnable);
                    }

                    // Get the camera
                    VgICamera lCamera = mSurfaceView.getApplication().editEngine().editCamera() ;

                    // Get the position of the camera
                    VgPosition lCameraPosition = lCamera.getPosition() ;

                    // Get the pitch and the heading of the camera
                    double lPitch = lCamera.getPitch() ;
                    double lHeading = lCamera.getHeading() ;

                    // Compute the distance between the camera position and the
                    // position on the ground
                    double lDistanceToGround = lCameraPosition.getMZOrAltitude() / Math.abs(Math.sin(Math.PI * lPitch / 180)) ;

                    // Compute the ground position corresponding
                    // to the center of the screen
                    VgPositionToolbox lPositionToolbox = mSurfaceView.getApplication().editEngine().getPositionToolbox();
                    // Moves from the camera along its heading and pitch by that distance, which
                    // lands on the ground point at the screen centre.
                    VgPosition lGroundPositionOnCenterScreen = lPositionToolbox.offsetPosition( lCameraPosition,
                                                                                                lHeading,
                                                                                                lPitch,
                                                                                                lDistanceToGround) ;
                    // Convert the offset position in Map SRS
                    lPositionToolbox.convert(lGroundPositionOnCenterScreen, VgSRSConstRefPtr.getNull()) ;

                    // Logs the previously stored position, before it is compared with the new one.
                    Log.d("Simulated location lon", String.valueOf(mPosition.getMXOrLongitude()));
                    Log.d("Simulated location lat", String.valueOf(mPosition.getMYOrLatitude()));
                    Log.d("Simulated location alt", String.valueOf(mPosition.getMZOrAltitude()));

                    // Only longitude and latitude are compared, with exact double equality, so a
                    // change in altitude alone triggers no broadcast.
                    if (mPosition.getMXOrLongitude() != lGroundPositionOnCenterScreen.getMXOrLongitude() || mPosition.getMYOrLatitude() != lGroundPositionOnCenterScreen.getMYOrLatitude()) {
                        mPosition = lGroundPositionOnCenterScreen;
                        Location location = new Location("");//provider name is unecessary
                        // Accuracy is random in 0..40 on each broadcast, so consumers see a
                        // varying error radius.
                        mAccuracy = randInt(0,40);
                        location.setAccuracy(mAccuracy);
                        // Altitude is always the constant 57 rather than the computed ground
                        // altitude.
                        location.setAltitude(57);
                        location.setLongitude(mPosition.getMXOrLongitude());
                        location.setLatitude(mPosition.getMYOrLatitude());

                        // Broadcast the simulated location
                        final Intent i = new Intent("SimulatedLocationUpdated");
                        i.putExtra(EXTRA_LOCATION, location);
                        // Sent with action "SimulatedLocationUpdated"; receivers must register for
                        // that action and read EXTRA_LOCATION.
                        lActivity.sendBroadcast(i);
                    }

                }

            }
        });
    }

    /**
     * A non-null timer is the only enabled flag, so isEnabled() mirrors it.
     */
    public boolean isSimulatePositionEnabled() {
        return mSimulateTimer != null;
    }
    public void startSimulatePosition() {
        // Delay 0 and period 2000 ms: the first tick runs at once, then every two seconds.
        mSimulateTimer = new Timer();
        mSimulateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                simulatePosition();
            }
        }, 0, 2000);
    }
    public void stopSimulatePosition() {
        if (mSimulateTimer != null) {
            // cancel() stops future ticks, purge() drops the cancelled task, and nulling the field
            // makes isEnabled() false; a run already queued on the surface view can still execute.
            mSimulateTimer.cancel();
            mSimulateTimer.purge();
            mSimulateTimer = null;
        }
    }
    @Override
    public String getName() {
        // This fixed name identifies the provider in every enabled, disabled and floor
        // notification.
        return "test";
    }

    @Override
    public void enable() {
        // The guard stops a second enable from starting another timer; the notice is posted to the
        // main looper before the timer starts.
        if (!isSimulatePositionEnabled()){
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    VgMyLocationManager.getInstance().notifyLocationProviderEnabled(VgMySimulatedLocationProvider.this.getName());
                }
            };
            mainHandler.post(myRunnable);
            startSimulatePosition();
        }
    }

    @Override
    public boolean isEnabled() {
        return isSimulatePositionEnabled();
    }

    @Override
    public void disable() {

        // The timer is stopped before the disabled notice is posted; the notice goes out only if
        // the provider was running.
        if (isSimulatePositionEnabled())  {
            stopSimulatePosition();
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    VgMyLocationManager.getInstance().notifyLocationProviderDisabled(VgMySimulatedLocationProvider.this.getName());
                }
            };
            mainHandler.post(myRunnable);
        }

    }

    /**
     * Position, accuracy and floor are reported as supported; context and heading are not.
     */
    @Override
    public boolean supportsPosition() {
        return true;
    }

    @Override
    public boolean supportsAccuracy() {
        return true;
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
    public void release() {
        // Cancel the running timer so it no longer uses the released references
        stopSimulatePosition();
        // The surface view reference is kept; clearing the activity and handler makes any
        // still-queued tick return early.
        mLocationListener = null;
        mActivity = null;
        mLayerAndCameraHandler = null;
    }

    @Override
    public void setListener(VgMyLocationListener pListener) {
        mLocationListener = pListener;
    }

}
