/*
 * Key names for stored preference values, grouped by the comments into sync state, Bona settings,
 * auth data, Nao data, first-run flags, banner and waiting-time data, photo sync, and uploads
 * still pending. Code that reads and writes a preference must use the same key, and changing a
 * key's text leaves values saved under the old text unread.
 */
package net.norlanex.mwc.constants;

public class PreferencesConstants {

    // Miscelanious
    public static final String LAST_SYNC_TIME = "last_sync_time";
    public static final String HAS_UPDATED_IMAGE_FOLDER = "has_updated_image_folder";
    public static final String NETWORKING_SHOWCASE_DISPLAYED = "networking_showcase_displayed";

    // Bona preferences
    public static final String APP_DATA_VERSION = "app_data_version";
    public static final String IS_PROXIMITY_ENABLED = "is_proximity_enabled";
    public static final String IS_INDOOR_LOCATION_ENABLED = "is_indoor_location_enabled";
    public static final String IS_PUSH_ENABLED = "is_push_enabled";
    public static final String NUMBER_OF_PUSH = "number_of_push";
    public static final String MESSAGING_MAP_JSON = "messaging_map_json";

    // Auth preferences
    public static final String USER_PROFILE_JSON = "user_profile_json";
    /**
     * Guest and user tokens use separate keys, so each has its own access and refresh token pair.
     */
    public static final String AUTH_TOKEN_GUEST = "auth_token_guest";
    public static final String AUTH_TOKEN_USER = "auth_token_user";
    public static final String REFRESH_TOKEN_GUEST = "refresh_token_guest";
    public static final String REFRESH_TOKEN_USER = "refresh_token_user";


    // Nao Preferences
    public static final String NAO_PDB_FILENAME = "nao_pdb_filename";

    // Menu preferences
    public static final String IS_FOOD_FIRST_RUN = "is_food_first_run";
    public static final String IS_TRANSPORT_FIRST_RUN = "is_transport_first_run";
    public static final String IS_MENU_FIRST_RUN = "is_menu_first_run";

    // Ble preferences
    public static final String HAS_BLE_DIALOG_LAUNCHED = "has_ble_dialog_launched";

    // Banner preferences
    public static final String HEADER_BANNER_STATES_DATE = "header_banner_states_date";
    public static final String HEADER_BANNER_STATES = "header_banner_states";
    public static final String INITIAL_DIALOG_SHOWN = "initial_dialog_shown";

    // Waiting times preferences
    public static final String WAITING_TIMES_DATE = "waiting_times_date";
    public static final String WAITING_TIMES = "waiting_times";

    // Photos preferences
    public static final String SYNC_ONLY_ON_WIFI = "sync_only_on_wifi";

    // favs preferences
    public static final String FAV_NOTES_PENDING_UPLOAD_DATA = "fav_notes_pending_upload_data";

    // idScan preferences
    public static final String ID_SCAN_PENDING_UPLOAD_DATA = "id_scan_pending_upload_data";
}
