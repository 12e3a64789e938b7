/*
 * Turns messages posted by NaoLocationProvider's service listener into app broadcasts through
 * NaoUtil. A status message forwards arg1 to sendStatus; a location message stores the Location,
 * picks an accuracy, patches a zero altitude and broadcasts it. The last location and accuracy are
 * static, so every instance and the static getters share them, and resetLocation clears both. The
 * message codes 0 and 1 must match the ones the provider posts.
 */
package net.norlanex.mwc.indoorlocation;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Random;

public class NaoHandler extends Handler {

    public static final int STATUS_OUT_OF_SERVICE = 0;
    public static final int STATUS_TEMPORARILY_UNAVAILABLE = 1;
    public static final int STATUS_AVAILABLE = 2;

    /**
     * Set only while a location message is handled; resetLocation returns it to 0.
     */
    private static float lastAccuracy = 0;

    public static final int NEW_STATUS = 0;
    public static final int NEW_LOCATION = 1;

    private static Location lastLocation = null;
    private Context context = null;

    private boolean keepRecordingLocations = true;

    public NaoHandler(Context ctx) {
        context = ctx;
    }

    public void handleMessage(Message msg) {

        Log.i("NAO", "NaoMsg: " + msg);

        switch (msg.what) {
            case NEW_STATUS:

                NaoUtil.sendStatus(context,msg.arg1);

                switch (msg.arg1) {
                    case STATUS_OUT_OF_SERVICE:
                        break;

                    case STATUS_TEMPORARILY_UNAVAILABLE:

                        break;

                    case STATUS_AVAILABLE:
                        break;

                    default:

                        break;
                }
                break;

            case NEW_LOCATION:
                // The provider keeps this same Location object, so the altitude change below is
                // also seen through its getLocation.
                lastLocation = (Location) msg.obj;
                Log.i("NAO", "NAO " + lastLocation.getLatitude() );

                // Accuracy source: with the emulator key, a random value in [0, 20) metres
                // (nextFloat 0.5 gives 10); without Bluetooth LE, a fixed 15; otherwise the fix's
                // own accuracy.
                if (NaoUtil.SERVICE_API_KEY.equals(NaoUtil.EMULATOR_KEY)) {
                    Random randomGenerator = new Random();
                    lastAccuracy  = randomGenerator.nextFloat() * 20f;

                } else if (!BLEUtil.isBleAvailable(context)) {
                    lastAccuracy = 15f;
                } else {
                    lastAccuracy = lastLocation.getAccuracy();
                }

                double altitude = lastLocation.getAltitude();
                // An altitude of exactly 0 is replaced with 57 before the location is broadcast.
                if(altitude == 0){
                    lastLocation.setAltitude(57);
                }

                NaoUtil.sendLocation(context,lastLocation);

                break;

            default:
                // Codes 2 to 4 (heading calibration, service started, service failed), which the
                // provider posts, land here, and the base Handler ignores them.
                super.handleMessage(msg);
                break;
        }
    }

    public static void resetLocation() {
        lastAccuracy = 0;
        lastLocation = null;
    }

    /**
     * Maps status codes 0 to 2 to labels; any other value gives "Unknown status".
     */
    public static String getStatusString(int status) {
        String str = "";

        switch (status) {
            case STATUS_OUT_OF_SERVICE:
                str = "Out of service";
                break;

            case STATUS_TEMPORARILY_UNAVAILABLE:
                str = "Temporarily Unavailable / Out of coverage area";
                break;

            case STATUS_AVAILABLE:
                str = "Available";
                break;

            default:
                str = "Unknown status";
        }
        return str;
    }

    public static float getLastAccuracy() {
        return lastAccuracy;
    }

    public static Location getLastLocation() {
        return lastLocation;
    }

}
