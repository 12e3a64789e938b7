/*
 * Holds an app configuration whose fields map to JSON keys through Gson SerializedName: string
 * settings, menus grouped by type, venue images, translations and an event logging config. The
 * APP_SETTING_ constants are keys into the appSettings map, and the MENU_INFO_ constants are type
 * keys for getMenuInfo; this class does not read them itself.
 */
package com.quadarix.core;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class MPAppConfig {

    public static final String APP_SETTING_TITLE = "title";
    public static final String APP_SETTING_DEFAULT_VENUE = "defaultVenue";
    public static final String APP_SETTING_FEED_BACK_URL = "feedbackUrl";
    public static final String APP_SETTING_HIDE_TRAVEL_MODE_SELECTOR = "hideTravelModeSelector";
    public static final String APP_SETTING_COUNTRY_CODE = "phoneCountryCode";
    public static final String APP_SETTING_HIDE_FAB_BUTTON = "hideFabMenu";
    public static final String APP_SETTING_POSITIONING_DISABLED = "positioningDisabled";

    public static final String MENU_INFO_MAIN_MENU = "mainmenu";
    public static final String MENU_INFO_FAB_MENU = "fabmenu";

    @SerializedName("appSettings") private HashMap<String, String> appSettings;
    @SerializedName("menuInfo") private HashMap<String, ArrayList<MPMenuInfo>> menuInfo;
    @SerializedName("venueImages") private HashMap<String, String> venueImages;
    @SerializedName("translations") private HashMap<String, String> translations;
    @SerializedName("logConfig") private EventLoggingConfig logConfig;

    /**
     * Returns null if logConfig was absent; Logger.setLoggingConfig treats a null config as
     * logging not allowed.
     */
    public EventLoggingConfig getLogConfig() {
        return logConfig;
    }

    @Nullable
    public HashMap<String, String> getAppSettings(){
        return appSettings;
    }

    @Nullable
    public ArrayList<MPMenuInfo> getMenuInfo(@Nullable String type){
        // Gives null for a null type, a missing menuInfo map, or a type with no entry. For
        // example, getMenuInfo(MENU_INFO_FAB_MENU) returns the list stored under "fabmenu", or
        // null.
        return type != null && menuInfo != null ? menuInfo.get(type) : null;
    }

    @Nullable
    public HashMap<String, String> getTranslations(){
        return translations;
    }

    @Nullable
    public HashMap<String, String> getVenueImages(){
        return venueImages;
    }
}
