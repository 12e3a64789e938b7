/*
 * Reads and writes the default SharedPreferences through two static instances, instance() and
 * instanceApp(). Each instance holds its own context, set by setActivity, which must be called
 * before any get or put on that instance; otherwise the calls fail with a NullPointerException.
 * Both resolve the default preferences of the application context, so keys written through one are
 * read through the other. Missing keys read as -1, null or false, depending on type.
 */
package com.telmeno.naomicroservice.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telmeno.naomicroservice.models.GlobalAlgoParams;

public class PrefHelper {
	
	/**
	 * The bracketed prefixes are only part of the key text; SharedPreferences gives them no
	 * meaning.
	 */
	public static final String PREF_REPORTING_ID          = "[reporting]id";
	public static final String PREF_REPORTING_DATE        = "[reporting]date";
	public static final String PREF_ALERTS_DETECTIONS     = "[reporting]alerts_detection";
	public static final String PREF_USER_NAME             = "[logger]user_name";
	public static final String PREF_USER_PASSWORD         = "[logger]user_password";
	public static final String PREF_USER_LOGIN            = "[logger]user_login";
	public static final String PREF_USER_CREDENTIAL       = "[logger]user_credential";
	public static final String PREF_APP_KEY               = "[logger]logs_app_key";
	public static final String PREF_APP_NAME              = "[logger]app_name";
	public static final String PREF_RECOVERY_SERVICE_NAME = "[logger]recovery_service";
	public static final String PREF_WATCHED_ALERTS        = "[reporting]watched_alerts";
	public static final String PREF_USER_ID               = "user_id";
	public static final String PREF_USER_ID_GENERATION_DATE = "user_id_gen_date";

    /**
     * Only its application context is used, so any Context works here.
     */
    private Context activity;
    private final static PrefHelper instance    = new PrefHelper();
    private final static PrefHelper instanceApp = new PrefHelper();

    public final static PrefHelper instance() {
		return instance;
	}
	public final static PrefHelper instanceApp() {
		return instanceApp;
	}
    public void setActivity(Context activity) {
        this.activity = activity;
    }

    /**
     * This reads algorithm parameters, not preferences. An upload period of 0 enables analytics
     * and -1 disables it.
     */
    public boolean areAnalyticsEnabled() {
        int uploadPeriod =  GlobalAlgoParams.instance().getInt("ANALYTICS_UPLOAD_PERIOD");
        return (uploadPeriod >= 0);
    }
	
	public long getLong(String key) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		return prefs.getLong(key, -1);
	}

    public String getString(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        return prefs.getString(key, null);
    }
	
	public boolean getBoolean(String key) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		return prefs.getBoolean(key, false);
	}
	
	/**
	 * commit writes synchronously before returning, and its success flag is ignored; the other put
	 * overloads behave the same way.
	 */
	public void put(String key, long val) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		SharedPreferences.Editor editor = prefs.edit();	
		editor.putLong(key, val);	
		editor.commit();
	}

    public void put(String key, String val) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, val);
        editor.commit();
    }

    public void put(String key, boolean val) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, val);
        editor.commit();
    }

}
