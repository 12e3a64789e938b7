/*
 * Drives the location service's lifecycle for the app's screens. initNao resets the handler's last
 * fix, checks Bluetooth (prompting with a dialog), shows a location-settings prompt on Android M
 * and later, and schedules a delayed connect on the main looper; stopNao cancels a pending connect
 * and disconnects. A static int state, translated by getState after live Bluetooth and location
 * checks, reports the outcome. Status and location updates are rebroadcast as package-scoped
 * intents, and registerBroadcastIntentsForLocation subscribes a receiver to them. pauseNaoUtil and
 * resumeNaoUtil run stop and init only when a stored preference enables indoor location.
 */
package net.norlanex.mwc.indoorlocation;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import net.norlanex.mwc.R;
import net.norlanex.mwc.mapping.advancedmap.util.FileUtil;
import net.norlanex.mwc.utils.SecurePreferencesUtil;

public class NaoUtil {
    /**
     * Holds one of the STATE_ codes below; set to AVAILABLE once connect returns, to BLE_KO when
     * LE is missing or the user refuses Bluetooth, and back to UNAVAILABLE by stopNao.
     */
    private static int naoState = NaoUtil.STATE_UNAVAILABLE;
    private static final int STATE_BLE_KO = -1;
    private static final int STATE_UNAVAILABLE = 0;
    private static final int STATE_AVAILABLE = 1;
    private final static int STATE_LOC_KO_ANDROID_M =  -2;

    /**
     * Action and extra names for the package-scoped broadcasts; the action strings are also the
     * receiver filter actions.
     */
    public final static String BROADCAST_STATUS_UPDATED = "updateStatus";
    public final static String EXTRA_STATUS = "extraStatus";
    public final static String LAST_ERROR = "lastErrorCode";
    public final static String BROADCAST_LOCATION_UPDATED = "naoLocationUpdated";
    public final static String EXTRA_LOCATION = "extraLocation";
    /**
     * Sent as the error extra when the user declines to enable Bluetooth; it lies outside the
     * provider's 0 to 9 error codes.
     */
    public final static int SHUTDOWN_SERVICE = 999;

    //Service API key for test/release purposes
    public static final String SERVICE_API_KEY = "YOUR_NAO_API_KEY";
    public static final String PRODUCTION_KEY = "YOUR_NAO_API_KEY";
    public static final String TEST_KEY = "YOUR_NAO_TEST_KEY";
    /**
     * When SERVICE_API_KEY equals this, initNao writes the test file and NaoHandler reports random
     * accuracy.
     */
    public static final String EMULATOR_KEY = "emulator";
    public static final int SITE_ID = 1162;

    //Error codes
    public static final int ERRORS_BLUETOOTH_OFF = 3;
    /**
     * Same values as the provider's ERRORS_BLUETOOTH_OFF and ERRORS_CL_OFF.
     */
    public static final int ERRORS_CL_OFF = 7;

    //PDB
    public static final String NAO_FILE_DIRECTORY_NAME = ".nao";
    public static final String NAO_FILE_DIRECTORY = "/.nao/";

    /**
     * Set once the Bluetooth prompt has been considered; while true, checkBLE shows no new prompt
     * unless forced. Cleared by the Yes button and by a forced location check.
     */
    public static boolean isBLEAskedSession = false;
    /**
     * Stops the location prompt from repeating; cleared by initNao and stopNao.
     */
    private static boolean locationOffDialogShowed = false;
    private static AlertDialog dialogLocations = null;

    private static AlertDialog dialogBluetooth = null;

    /**
     * Shared main-looper handler, so stopNao can drop a connect that startNaoService has not yet
     * run.
     */
    private static final Handler connectHandler = new Handler(Looper.getMainLooper());

    public void resumeNaoUtil(Context ctx, boolean forceBLE, NaoUtil.PowerRequirement powerRequirement, boolean isOffline){
        boolean indoor_location_enabled = SecurePreferencesUtil.getBoolean("is_indoor_location_enabled", false);
        if (indoor_location_enabled) {
            // After pauseNaoUtil, itwasBG forces the Bluetooth prompt even if it was already asked
            // this session; the flag is cleared whether or not the preference is on.
            NaoUtil.initNao(ctx, itwasBG||forceBLE, powerRequirement, isOffline);
        }

        itwasBG = false;
    }

    public static enum PowerRequirement {
        POWER_HIGH,
        POWER_LOW;
    }


    /**
     * Kept per instance, so pause and resume must be called on the same NaoUtil object to carry
     * it.
     */
    private boolean itwasBG = false;

    public void pauseNaoUtil(Context ctx){

        boolean indoor_location_enabled = SecurePreferencesUtil.getBoolean("is_indoor_location_enabled", false);
        if (indoor_location_enabled) {
            NaoUtil.stopNao(ctx);
        }

        itwasBG = true;
    }

    public static void writeTestFile(Context ctx){
        // Copies a KML asset to a fixed /sdcard path; only initNao calls it, in emulator-key mode.
        String naoTestFileContent = new String(FileUtil.readFromAsset(ctx, "firatestnao.kml"));
        FileUtil.writeToFile(ctx, "/sdcard" + NAO_FILE_DIRECTORY, "nao.kml", naoTestFileContent);
    }


    public static void sendLocation(Context ctx, Location location) {
        Intent i = new Intent(BROADCAST_LOCATION_UPDATED);
        // setPackage limits delivery to receivers in this app.
        i.setPackage(ctx.getPackageName());
        i.putExtra(EXTRA_LOCATION, location);
        ctx.sendBroadcast(i);
    }

    public static void sendStatus(Context ctx, int status) {
        // Asks the provider for its last error synchronously; the result is 0 when unbound.
        int lastError = NaoLocationProvider.instance().getLastErrorCode();
        Intent i = new Intent(BROADCAST_STATUS_UPDATED);
        i.setPackage(ctx.getPackageName());
        i.putExtra(EXTRA_STATUS, status);
        i.putExtra(LAST_ERROR, lastError);
        ctx.sendBroadcast(i);
    }

    public static void initNao(Context ctx, boolean forceBLE, PowerRequirement powerRequirement, boolean isOffline) {
        // The offline flag is set before checkBLE, because checkBLE can schedule the connect whose
        // onServiceConnected reads it.
        NaoLocationProvider.instance().setIsOfflineInit(isOffline);
        NaoHandler.resetLocation();

        if(SERVICE_API_KEY.equals(EMULATOR_KEY)){
            writeTestFile(ctx);
        }

        NaoUtil.checkBLE(ctx, forceBLE,false);
        // The power level is applied after checkBLE; if the connect has not run yet it is only
        // stored, and it is sent when the service starts.
        setPowerRequirement(powerRequirement);
        // Reset after checkBLE, so a location prompt shown during this call does not block one on
        // the next showSettingsLocationDialog call.
        locationOffDialogShowed = false;
    }
    public static void stopNao(Context ctx) {
        // Drops a connect still waiting out its 500 ms, so stopping right after initNao does not
        // bind later.
        connectHandler.removeCallbacksAndMessages(null);
        NaoLocationProvider.instance().disconnect(ctx);
        NaoLocationProvider.instance().registerServiceListener(null);
        naoState = NaoUtil.STATE_UNAVAILABLE;
        locationOffDialogShowed = false;
    }

    private static void setPowerRequirement(PowerRequirement powerReq) {
        // Example: POWER_LOW gives 1; POWER_HIGH keeps the default 3.
        int powerLevel = 3;
        switch (powerReq) {
            case POWER_HIGH:
                powerLevel = 3;
                break;
            case POWER_LOW:
                powerLevel = 1;
                break;
        }

        NaoLocationProvider.instance().setPowerRequirement(powerLevel);
    }

    /**
     * Three outcomes: with no LE, it sets BLE_KO and starts nothing; with LE off, it shows the
     * Bluetooth prompt, and the service starts only from that prompt's Yes button; with LE on, it
     * dismisses any Bluetooth prompt, shows the location prompt and starts the service. Example:
     * with isBLEAskedSession true and forceBLEDialog false, Bluetooth off shows nothing.
     */
    public static void checkBLE(Context ctx, boolean forceBLEDialog, boolean forceLocationDialog) {

        boolean bluetoothIsAvailable = BLEUtil.isBleAvailable(ctx);
        if (!bluetoothIsAvailable) {
            naoState = STATE_BLE_KO;

        } else if (bluetoothIsAvailable && !BLEUtil.isBleEnabled(ctx)) {
            if (NaoUtil.isBLEAskedSession == false || forceBLEDialog) {
                NaoUtil.dismissBluetoothDialog();
                showBluetoothDialog(ctx);
            }
            NaoUtil.isBLEAskedSession = true;

        } else {
            if(forceLocationDialog){
                // A forced location check re-arms the Bluetooth prompt for later calls.
                NaoUtil.isBLEAskedSession = false;
            }
            NaoUtil.dismissBluetoothDialog();
            if(forceLocationDialog){
                showSettingsLocationDialogAlways(ctx);
            } else {
                showSettingsLocationDialog(ctx);
            }
            startNaoService(ctx);
        }

    }


    public static void showBluetoothDialog(final Context ctx) {


        // A dialog needs an Activity; for other contexts nothing is shown or started, but checkBLE
        // has still set isBLEAskedSession.
        if(!(ctx instanceof Activity)){
            return;
        }

        final Activity activity = (Activity)ctx;

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        dialogBluetooth = builder
                .setMessage(ctx.getString(R.string.ble_request_permissions_activate_bluetooth))
                .setPositiveButton(ctx.getString(R.string.generic_yes_button), new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes re-arms the prompt, requests Bluetooth on, then shows the location
                        // prompt and schedules the connect.
                        NaoUtil.isBLEAskedSession = false;
                        BLEUtil.enableBle(activity);
                        showSettingsLocationDialog(activity);
                        startNaoService(activity);

                    }
                })
                .setNegativeButton(ctx.getString(R.string.generic_no_button), new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // No builds the status broadcast directly instead of calling sendStatus,
                        // so the provider is not queried and SHUTDOWN_SERVICE is reported.
                        naoState = STATE_BLE_KO;
                        NaoHandler.resetLocation();
                        Intent i = new Intent(BROADCAST_STATUS_UPDATED);
                        i.setPackage(activity.getPackageName());
                        i.putExtra(EXTRA_STATUS, NaoLocationProvider.TEMPORARILY_UNAVAILABLE);
                        i.putExtra(LAST_ERROR, NaoUtil.SHUTDOWN_SERVICE);
                        activity.sendBroadcast(i);
                    }
                }).create();
        dialogBluetooth.show();



    }

    private static void startNaoService(final Context ctx) {
        NaoLocationProvider.instance().registerServiceListener(null);
        Handler handler = connectHandler;
        // The connect runs 500 ms later on the main looper; naoState becomes AVAILABLE when
        // connect returns, before the service binding completes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    NaoLocationProvider.instance().connect(ctx, true);
                    naoState = STATE_AVAILABLE;
                } catch (Exception e) {
                    Log.d("NAO", "error from nao connect: " + e.getMessage());
                }
            }
        }, 500);
    }

    /**
     * Names for the int STATE_ codes, as returned by getState.
     */
    public enum NaoUtilsSTATE{
        STATE_UNAVAILABLE,
        STATE_BLE_KO,
        STATE_AVAILABLE,
        STATE_LOC_KO_ANDROID_M
    }

    public static NaoUtilsSTATE getState(Context ctx){
        NaoUtilsSTATE state = null;

        // Live settings win over naoState: Bluetooth off (or no LE) gives BLE_KO, then location
        // off gives LOC_KO_ANDROID_M; only with both on does the stored code decide, e.g. 1 gives
        // AVAILABLE and an unknown code gives UNAVAILABLE.
        if(!BLEUtil.isBleEnabled(ctx)){
            state = NaoUtilsSTATE.STATE_BLE_KO;

        }else if(!LocationUtils.checkLocationEnabled(ctx)){
            state = NaoUtilsSTATE.STATE_LOC_KO_ANDROID_M;

        }else {

            switch (naoState) {
                case STATE_AVAILABLE:
                    state = NaoUtilsSTATE.STATE_AVAILABLE;
                    break;

                case STATE_UNAVAILABLE:
                    state = NaoUtilsSTATE.STATE_UNAVAILABLE;
                    break;

                case STATE_BLE_KO:
                    state = NaoUtilsSTATE.STATE_BLE_KO;
                    break;
                case  STATE_LOC_KO_ANDROID_M:
                    state = NaoUtilsSTATE.STATE_LOC_KO_ANDROID_M;
                break;

                default:
                    state = NaoUtilsSTATE.STATE_UNAVAILABLE;
                    break;
            }
        }
        return state;
    }



    private static void showSettingsLocationDialog(final Context ctx, boolean forceDialog) {

        // Non-Activity contexts get no dialog and leave locationOffDialogShowed unchanged.
        if(!(ctx instanceof Activity)){
            return;
        }
        final Activity activity = (Activity)ctx;


            if(!LocationUtils.checkLocationEnabled(activity) && (!locationOffDialogShowed || forceDialog)){ //locationOffDialogShowed => the dialog is only shown once unless forced.

                // Marked here rather than in the posted Runnable, so calls made before the dialog
                // appears do not post another.
                locationOffDialogShowed = true;

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Any earlier location dialog is dismissed, so only one is tracked in
                        // dialogLocations.
                        dismissLocationDialog();
                        dialogLocations = new AlertDialog.Builder(activity)
                                .setTitle("")
                                .setMessage(R.string.telmeno_request_location_permission)
                                .setPositiveButton(R.string.dialog_ok,
                                        new OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }
                                )
                                .setNegativeButton(activity.getString(R.string.telmeno_goto_settings_location_button), new OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Opens the system location-source settings screen.
                                        Intent enableLocationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        activity.startActivity(enableLocationIntent);
                                    }
                                }).create();

                        dialogLocations.show();
                    }
                });
            }


    }

    public static void showSettingsLocationDialog(final Context ctx) {

       // Only Android 6.0 (M, API 23) and later get the prompt; older versions show nothing.
       if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           showSettingsLocationDialog(ctx, false);
       }

    }

    public static void showSettingsLocationDialogAlways(final Context ctx) {
        // Bypasses both the SDK check and the once-only flag.
        showSettingsLocationDialog(ctx, true);
    }

    public static void dismissLocationDialog() {
        // Only a dialog still showing is dismissed; the reference is kept.
        if(dialogLocations!=null && dialogLocations.isShowing()){
            dialogLocations.dismiss();
        }
    }

    private static void dismissBluetoothDialog() {
        if(dialogBluetooth!=null && dialogBluetooth.isShowing()){
            dialogBluetooth.dismiss();
        }
    }

    /**
     * Utility method responsible to register all the BroadcastReceivers needed by the fragment.
     */
    public static void registerBroadcastIntentsForLocation(Activity activity, BroadcastReceiver receiver){

        /*Register to Nao Location Service events and to location provider
         * and bluetooth state changes.
         */
        activity.registerReceiver(receiver,
                new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

        // One receiver gets all four actions, so it must dispatch on the intent action. A single
        // unregisterReceiver call removes all of them.
        // The app's own actions are not exported where Android allows it (13 and later), so no
        // other app can send them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver,
                    new IntentFilter(NaoUtil.BROADCAST_LOCATION_UPDATED), Context.RECEIVER_NOT_EXPORTED);

            activity.registerReceiver(receiver,
                    new IntentFilter(NaoUtil.BROADCAST_STATUS_UPDATED), Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver,
                    new IntentFilter(NaoUtil.BROADCAST_LOCATION_UPDATED));

            activity.registerReceiver(receiver,
                    new IntentFilter(NaoUtil.BROADCAST_STATUS_UPDATED));
        }

        // Bluetooth on/off changes reach the same receiver as well.
        activity.registerReceiver(receiver,
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

    }

}
