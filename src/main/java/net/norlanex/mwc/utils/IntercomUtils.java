/*
 * Connects the app to Intercom and hands Intercom a GCM push registration id. initialize must run
 * first: it sets the flag that signIn checks, uses a stored registration id or starts a background
 * registration, and then signs in. signIn keeps the Intercom identity in step with the logged-in
 * user, using loggedVisitorId to notice when the user has changed. Failed registrations are
 * retried through a Handler with a delay that doubles each time. A registration id is stored in
 * shared preferences together with the app version code.
 */
package net.norlanex.mwc.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.UserProfile;

public class IntercomUtils {
    public static final String TAG = IntercomUtils.class.getSimpleName();

    private static final String PARAM_PASS_TYPE = "PASS_TYPE";
    private static final String PARAM_REGISTRATION_STATUS = "REG_STATUS";
    private static final String PARAM_PHOTO_VALIDATION_STATUS = "PHOTO_VALIDATION_STATUS";
    private static final String PARAM_VISA_PROCESS = "VISA_PROCESS";
    private static final String PARAM_VISA_VALID = "VISA_VALID";

    /**
     * Id of the user last registered with Intercom; null after an anonymous sign-in or before any
     * sign-in.
     */
    private static String loggedVisitorId = null;
    private static boolean initialized = false;

    private static GoogleCloudMessaging gcm;
    private static String regId;
    /**
     * Delay in milliseconds before the next registration retry; it is set only when initialize
     * starts a background registration.
     */
    private static int retryTime;
    private static Handler handler;
    /**
     * Doubling of retryTime stops once it reaches or passes this value.
     */
    private static final int MAX_RETRY = 3600000;    //1 hora

    public static void initialize(Application application) {
        initialized = true;
        // Intercom is initialized before the push setup and signIn, since both of these call
        // Intercom.client().
        Intercom.initialize(application, application.getString(R.string.INTERCOM_API_SECRET), application.getString(R.string.INTERCOM_APP_ID));
        if (checkPlayServices()) {
            gcm = GoogleCloudMessaging.getInstance(MwcApplication.getInstance());
            regId = getRegistrationId(MwcApplication.getInstance());
            // An empty id means none was stored or the app version has changed, so a fresh
            // registration is started. The Handler is created here on the calling thread's looper
            // and is used for the retries.
            if (regId.isEmpty()) {
                retryTime = 1000 * 30;  //30 segundos
                handler = new Handler();
                registerInBackground();
            } else {
                sendRegistrationIdToBackend(regId);
            }
        } else {
            Log.i("GCM_ISSUE", "No valid Google Play Services APK found :(");
        }
        signIn();
    }

    private static boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(MwcApplication.getInstance());

        return resultCode == ConnectionResult.SUCCESS;
    }

    /**
     * Only logs unless initialize has run. Otherwise it compares the current user id with
     * loggedVisitorId. If someone was signed in and the id has changed or the user has logged out,
     * Intercom is reset and the push id is handed over again. For example, going from user 42 to
     * user 57 resets Intercom and then registers 57.
     */
    public static void signIn() {
        if (initialized) {
            String currentVisitorId;

            UserProfile userInfo = UserProfile.getInstance();
            if (UserProfile.isLoggedIn()) {
                currentVisitorId = Long.toString(userInfo.getId());
            } else {
                currentVisitorId = null;
            }

            if ((loggedVisitorId != null && currentVisitorId == null) || (loggedVisitorId != null && !loggedVisitorId.equals(currentVisitorId))) {
                Intercom.client().reset();
                loggedVisitorId = null;

                sendRegistrationIdToBackend(regId);

                Log.d(TAG, "Intercom: logout executed");
            } else {
                Log.d(TAG, "Intercom: no need to logout, was already logged out, or user is same as before");
            }

            if (UserProfile.isLoggedIn()) {
                // A user is registered as identified only after a reset or from an anonymous
                // state; the properties below are sent on every call while logged in.
                if (loggedVisitorId == null) {
                    Intercom.client().registerIdentifiedUser(new Registration().withUserId(Long.toString(userInfo.getId())).withEmail(userInfo.getLogin()));
                    Log.d(TAG, "Intercom: login done, visitorId: " + currentVisitorId);
                }
                Map<String, Object> values = new HashMap<>();
                values.put(PARAM_PHOTO_VALIDATION_STATUS, userInfo.getPhotoValidationStatus());
                Log.d(TAG, "Intercom: user property, PHOTO_VALIDATION_STATUS: " + userInfo.getPhotoValidationStatus());

                values.put(PARAM_VISA_PROCESS, userInfo.getVisaProcess());
                Log.d(TAG, "Intercom: user property, VISA_PROCESS: " + userInfo.getVisaProcess());

                values.put(PARAM_VISA_VALID, userInfo.isVisaValid());
                Log.d(TAG, "Intercom: user property, VISA_VALID: " + userInfo.isVisaValid());

                Intercom.client().updateUser(values);
                Log.d(TAG, "Intercom: user properties saved");

            } else {
                Intercom.client().registerUnidentifiedUser();
                Log.d(TAG, "Intercom: login done, anonymous");
            }
            // Recorded last, so the next call compares against the identity just registered, which
            // is null when anonymous.
            loggedVisitorId = currentVisitorId;
        } else {
            Log.d(TAG, "Intercom: login requested but Intercom was not initialized");
        }
    }

    public static void sendEvent(String event) {
        Intercom.client().logEvent(event);
    }

    /**
     * Preferences come from the application instance; the Context is used only for the version
     * lookup.
     */
    private static String getRegistrationId(Context context) {
        SharedPreferences prefs = MwcApplication.getInstance().getSharedPreferences("my_gcm_details", Context.MODE_PRIVATE);
        String registrationId = prefs.getString("my_gcm_registration_id", "");

        if (registrationId.isEmpty()) {
            Log.d("GCM_ISSUE", "Registration ID not found.");
            registrationId = "";
        } else {
            // Check to see if the app version has changed
            int registeredVersion = prefs.getInt("my_app_version", Integer.MIN_VALUE);
            // A missing stored version defaults to Integer.MIN_VALUE, so it never equals the
            // current version and the id is treated as stale, which forces a new registration
            // after an app update.
            int currentVersion = getAppVersion(context);
            if (registeredVersion != currentVersion) {
                Log.d("GCM_ISSUE", "App version changed.");
                registrationId = "";
            }
        }

        return registrationId;
    }

    /**
     * Returns the installed versionCode; a missing package becomes an unchecked RuntimeException.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Registers in an AsyncTask. The sender id comes from the manifest meta-data
     * "moca.GCM_SENDER", trimmed; if the meta-data cannot be read, the error is logged and the
     * sender stays null. On success the id goes to Intercom first and is then stored with the app
     * version.
     */
    private static void registerInBackground() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(MwcApplication.getInstance());
                    }

                    String gcmSender = null;
                    try {
                        ApplicationInfo ai = MwcApplication.getInstance().getPackageManager()
                                .getApplicationInfo(MwcApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
                        gcmSender = ai.metaData.getString("moca.GCM_SENDER");
                        if (gcmSender != null) {
                            gcmSender = gcmSender.trim();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("IntercomUtils", "Failed to load meta-data, NameNotFound: " + e.getMessage(), e);
                    } catch (NullPointerException e) {
                        Log.e("IntercomUtils", "Failed to load meta-data, NullPointer: " + e.getMessage(), e);
                    }

                    regId = gcm.register(gcmSender);
                    sendRegistrationIdToBackend(regId);

                    storeRegistrationId(MwcApplication.getInstance(), regId);
                    Log.d("GCM_SUCCESS", "Current Device's Registration ID is: " + regId);
                } catch (IOException ex) {
                    Log.d("GCM_ISSUE", "Error :" + ex.getMessage());

                    // After an IOException a new attempt is posted on the Handler after retryTime,
                    // and then the delay doubles: 30 s, 60 s, 120 s and so on up to 1920 s. It
                    // then becomes 3840 s and stays there, since doubling stops at or past
                    // MAX_RETRY.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            registerInBackground();
                        }
                    }, retryTime);

                    if (retryTime < MAX_RETRY) {
                        retryTime *= 2;
                    }
                }

                return null;
            }
        }.execute(null, null, null);
    }

    /**
     * Saves the id with the current versionCode so getRegistrationId can detect an app update;
     * apply() writes asynchronously.
     */
    private static void storeRegistrationId(Context context, String regId) {
        SharedPreferences prefs = MwcApplication.getInstance().getSharedPreferences("my_gcm_details", Context.MODE_PRIVATE);
        int appVersion = getAppVersion(context);
        Log.i("GCM_SUCCESS", "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("my_gcm_registration_id", regId);
        editor.putInt("my_app_version", appVersion);
        editor.apply();
    }

    /**
     * Passes the id to Intercom's GCM setup together with the app's notification icon.
     */
    private static void sendRegistrationIdToBackend(String regId) {
        Intercom.client().setupGCM(regId, R.drawable.notification_icon);
    }
}
