/*
 * Holds the fixed category, screen, action and label strings for analytics hits, and sends those
 * hits through one Google Analytics Tracker. The tracker lives in a static field that every call
 * shares; it is built on first use from the application context and the R.xml.analytics_tracker
 * resource. trackEvent turns a category, action and optional label into an event hit, sends it,
 * then logs it. trackEnterView joins a screen name and any extra labels with INFIX, stores the
 * result on the tracker and sends a screen view. trackExitView does the same with a null name.
 * Every send takes its Context from MwcApplication.getInstance(), so that call must yield a usable
 * Context before any tracking.
 */
package net.norlanex.mwc.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.R;

/**
 * Helper class to support easy use of Google Analytics Tracker. The Tracker is created lazily on first use.
 *
 * Groups all the analytics events and screen names. Views track an "enter view" when they start
 * and an "exit view" when they end; events are tracked after the action completes.
 */
public class GoogleAnalyticsHelper {

    // =====================================================================================================
    // CONSTANTS
    // =====================================================================================================

    // -----------------------------------------------------------------------------------------------------------------
    //   SHARED
    // -----------------------------------------------------------------------------------------------------------------
    public static final String INFIX = "_";
    /**
     * Shared label values, grouped by the kind of choice they name. Some values repeat across
     * groups, such as "exhibitors" or "off", so a label alone does not show which constant
     * produced it; only the category and action it is sent with tell them apart.
     */
    public static final String LABEL_TOGGLE_ON = "on";
    public static final String LABEL_TOGGLE_OFF = "off";
    /**
     * Note-type labels. The visitors entry sends the text "attendees", not "visitors", so reports
     * show that word.
     */
    public static final String LABEL_MY_NOTES_TYPE_EXHIBITORS = "exhibitors";
    public static final String LABEL_MY_NOTES_TYPE_SESSIONS = "sessions";
    public static final String LABEL_MY_NOTES_TYPE_SPEAKERS = "speakers";
    public static final String LABEL_MY_NOTES_TYPE_VISITORS = "attendees";
    /**
     * Shortcut-tile labels. The exhibitors and speakers values match the note-type values above.
     */
    public static final String LABEL_SHORTCUT_KIND_EXHIBITORS = "exhibitors";
    public static final String LABEL_SHORTCUT_KIND_NETWORK = "network";
    public static final String LABEL_SHORTCUT_KIND_SPEAKERS = "speakers";
    public static final String LABEL_SHORTCUT_KIND_AGENDA = "agenda";
    public static final String LABEL_SHORTCUT_KIND_MY_BADGE = "mybadge";
    public static final String LABEL_SHORTCUT_KIND_NAVIGATE = "navigate";
    /**
     * Contact-channel labels: phone, email and web.
     */
    public static final String LABEL_CONTACT_KIND_PHONE = "phone";
    public static final String LABEL_CONTACT_KIND_EMAIL = "email";
    public static final String LABEL_CONTACT_KIND_WEB = "web";
    /**
     * Social network labels, all lower case.
     */
    public static final String LABEL_SOCIAL_NETWORK_FACEBOOK = "facebook";
    public static final String LABEL_SOCIAL_NETWORK_TWITTER = "twitter";
    public static final String LABEL_SOCIAL_NETWORK_LINKEDIN = "linkedin";
    public static final String LABEL_SOCIAL_NETWORK_RSS = "rss";


    // -----------------------------------------------------------------------------------------------------------------
    //   CATEGORY
    // -----------------------------------------------------------------------------------------------------------------
    public static final String CATEGORY_LANDING = "Landing";
    /**
     * Event category names. Most are single CamelCase words, but the side menu value contains a
     * space and the promoted exhibitors value is singular ("PromotedExhibitor"). Any change to one
     * of these values starts a new category in reports.
     */
    public static final String CATEGORY_SIGN_IN = "SignIn";
    public static final String CATEGORY_SIDE_MENU = "Side Menu";
    public static final String CATEGORY_OMNISEARCH = "Omnisearch";
    public static final String CATEGORY_MWLIVE = "MWLive";
    public static final String CATEGORY_PROMOTED_EXHIBITORS = "PromotedExhibitor";
    public static final String CATEGORY_EXHIBITORS = "Exhibitors";
    public static final String CATEGORY_AGENDA = "Agenda";
    public static final String CATEGORY_SPEAKERS = "Speakers";
    public static final String CATEGORY_NETWORKING = "Networking";
    public static final String CATEGORY_MAPPING = "Mapping";
    public static final String CATEGORY_MY_EVENT = "MyEvent";
    public static final String CATEGORY_SETTINGS = "Settings";
    public static final String CATEGORY_MY_REG_AND_BADGE = "MyRegAndBadge";
    public static final String CATEGORY_DIGITAL_BADGE = "DigitalBadge";
    public static final String CATEGORY_FOOD = "Food";
    public static final String CATEGORY_TRANSPORT = "Transport";


    // -----------------------------------------------------------------------------------------------------------------
    //   SCREENS
    // -----------------------------------------------------------------------------------------------------------------
    public static final String SCREEN_LANDING = "lnd_scr";
    /**
     * Screen names passed to trackEnterView. Each starts with a short area code such as sig_,
     * age_, exh_, nwk_, myb_ or my_event_, and the matching actions below mostly use the same
     * codes.
     */
    public static final String SCREEN_LOGIN = "sig_signin";
    public static final String SCREEN_FORGOT_PASSWORD = "sig_forgotten";
    public static final String SCREEN_CREATE_ACCOUNT = "sig_create_account";
    public static final String SCREEN_OMNISEARCH = "omni_list";
    public static final String SCREEN_OMNISEARCH_AGENDA = "omni_list_agenda";
    public static final String SCREEN_OMNISEARCH_EXHIBITORS = "omni_list_exhibitors";
    public static final String SCREEN_SUBLANDING_MY_EVENT = "my_event_slnd";
    public static final String SCREEN_SUBLANDING_AGENDA = "age_slnd";
    public static final String SCREEN_SUBLANDING_EXHIBITORS = "exh_slnd";
    public static final String SCREEN_SUBLANDING_NETWORKING = "nwk_slnd";
    public static final String SCREEN_SUBLANDING_PROMOTED_EXHIBITORS = "pme_slnd";
    public static final String SCREEN_SUBLANDING_MAPPING = "map_slnd";
    public static final String SCREEN_SUBLANDING_MWL = "mwl_slnd";
    public static final String SCREEN_SUBLANDING_TRANSPORT = "transport_slnd";
    public static final String SCREEN_SESSIONS_LIST = "age_list";
    /**
     * Names ending in PREFIX are written to take extra labels. For example,
     * trackEnterView(SCREEN_SESSION_DETAIL_PREFIX, "abc") records "age_detail_abc". Plain names
     * work the same way with no labels.
     */
    public static final String SCREEN_SESSION_DETAIL_PREFIX = "age_detail";
    public static final String SCREEN_SESSION_NOTES_PREFIX = "age_notes";
    public static final String SCREEN_EXHIBITORS_LIST = "exh_list";
    public static final String SCREEN_EXHIBITOR_DETAIL_PREFIX = "exh_detail";
    public static final String SCREEN_EXHIBITOR_NOTES_PREFIX = "exh_notes";
    public static final String SCREEN_EXHIBITOR_PRODUCT_DETAIL_PREFIX = "exh_prod";
    public static final String SCREEN_VISITORS_LIST = "nwk_list";
    public static final String SCREEN_SPEAKERS_LIST = "spe_list";
    public static final String SCREEN_SPEAKER_DETAIL_PREFIX = "spe_detail";
    public static final String SCREEN_SPEAKER_NOTES_PREFIX = "spe_notes";
    /**
     * The promoted-exhibitor screens start with pme_, while their actions further down start with
     * pe_.
     */
    public static final String SCREEN_PROMOTED_EXHIBITOR_DIGITAL_BAG_PREFIX = "pme_digital_bag";
    public static final String SCREEN_PROMOTED_EXHIBITOR_AGENDA_PREFIX = "pme_agenda";
    public static final String SCREEN_PROMOTED_EXHIBITOR_PRODUCTS_PREFIX = "pme_products";
    public static final String SCREEN_PROMOTED_EXHIBITOR_PRODUCT_DETAIL_PREFIX = "pme_product_detail";
    public static final String SCREEN_MESSAGING_LIST = "my_event_messaging_list";
    public static final String SCREEN_CONVERSATION = "my_event_conv";
    public static final String SCREEN_MEETING_DETAIL = "my_event_meeting_detail";
    public static final String SCREEN_MY_PROFILE = "nwk_my_profile";
    public static final String SCREEN_MY_CONTACTS_LIST = "nwk_contact_list";
    public static final String SCREEN_VISITOR_DETAIL = "nwk_visitor_detail";
    public static final String SCREEN_EDIT_MY_PROFILE = "nwk_edit_my_profile";
    public static final String SCREEN_EDIT_BASIC_INFO = "nwk_edit_basic_info";
    public static final String SCREEN_EDIT_ROLE = "nwk_edit_role";
    public static final String SCREEN_EDIT_REASONS_FOR_ATTENDING = "nwk_edit_reasonatt";
    /**
     * The value is only "nwk_edit", so adding a label gives names in the same space as the fixed
     * nwk_edit_* screens. Adding "role", for example, produces "nwk_edit_role", the same string as
     * SCREEN_EDIT_ROLE.
     */
    public static final String SCREEN_EDIT_INTERESTS_CATEGORY_PREFIX = "nwk_edit";
    public static final String SCREEN_EDIT_BIOGRAPHY = "nwk_edit_biography";
    public static final String SCREEN_EDIT_CONTACT_DETAILS = "nwk_edit_contactdetails";
    public static final String SCREEN_VISITOR_NOTES = "nwk_visitor_notes";
    public static final String SCREEN_MY_REGISTRATION = "myb_myregistration";
    public static final String SCREEN_FINAL_CONFIRMATION_WEB = "myb_final_web";
    public static final String SCREEN_FINAL_CONFIRMATION_QR = "myb_final_qr";
    public static final String SCREEN_MY_BADGE = "myb_mybadge";
    public static final String SCREEN_MY_BADGE_HELP = "myb_mybadge_help";
    /**
     * The value is spelled "food_by_cusine". It is kept as is, because changing it would split
     * this screen's data under a new name.
     */
    public static final String SCREEN_FOOD_BY_CUISINE = "food_by_cusine";
    public static final String SCREEN_FOOD_EAT_NOW = "food_eat_now";
    public static final String SCREEN_FOOD_HELP = "food_help";
    public static final String SCREEN_TRANSPORT_HELP = "transport_help";
    public static final String SCREEN_SETTINGS = "sett_screen";
    public static final String SCREEN_RESET_PASSWORD = "sig_reset";
    public static final String SCREEN_LINKEDIN_LOGIN = "sig_linkedin";
    public static final String SCREEN_LINKEDIN_EMAIL_VALIDATION = "sig_validate";
    public static final String SCREEN_NETWORKING_HELP = "nwk_slnd_help";


    // -----------------------------------------------------------------------------------------------------------------
    //   ACTIONS
    // -----------------------------------------------------------------------------------------------------------------
    public static final String ACTION_CLICK_SHORTCUT_TILE = "lnd_shortcut_tile";
    /**
     * Event action names, grouped by blank lines into feature areas. Landing-page actions come
     * first and share the lnd_ code of SCREEN_LANDING.
     */
    public static final String ACTION_CLICK_HEADER_BANNER = "lnd_header_banner";

    public static final String ACTION_CLICK_MWL_ELEMENT = "mwl_open_item";

    /**
     * Action name for showing the final confirmation QR, in the myb_ area.
     */
    public static final String ACTION_SHOW_FINAL_CONFIRMATION_QR = "myb_show_qr";

    /**
     * Transport actions. The last one starts with mapping_, while the other mapping actions use
     * map_.
     */
    public static final String ACTION_CLICK_TRANSPORT_TRANSPORT_DETAIL = "transport_detail_tap";
    public static final String ACTION_CLICK_BANNER_TRANSPORT_MAPPING = "transport_banner_tap";
    public static final String ACTION_CLICK_MAPPING_BUBBLE_TRANSPORT_DETAIL = "mapping_transport_goto";

    /**
     * Catering-outlet actions from the map and the food screens, then side-menu, networking,
     * mapping layer/route and settings toggle actions.
     */
    public static final String ACTION_CLICK_MAPPING_BUBBLE_RESTAURANT_DETAIL = "map_catering_outlet_goto";
    public static final String ACTION_CLICK_FOOD_RESTAURANT_LOCATION = "food_catering_outlet_location_tap";
    public static final String ACTION_CLICK_FOOD_RESTAURANT_DETAIL = "food_catering_outlet_detail";
    public static final String ACTION_CLICK_MENU_OPTION = "sidem_tap";
    public static final String ACTION_CLICK_CONFIRM_ADD_IN_LINKEDIN = "nwk_add_linkedin";
    public static final String ACTION_CLICK_EDIT_PHOTO = "nwk_edit_photo";
    /**
     * The two layer actions send different action names for on and off. The settings toggles below
     * use one name each, so the on/off state can only travel in a label such as LABEL_TOGGLE_ON.
     */
    public static final String ACTION_ENABLE_MAPPING_LAYER = "map_layer_on";
    public static final String ACTION_DISABLE_MAPPING_LAYER = "map_layer_off";
    public static final String ACTION_START_MAPPING_ROUTE = "map_route_calc";
    public static final String ACTION_CLICK_NETWORKING_LINK_WITH_LINKEDIN = "nwk_slnd_banner_linkedin_tap";
    public static final String ACTION_TOGGLE_SETTINGS_PROXIMITY = "sett_toggle_proximity";
    public static final String ACTION_TOGGLE_SETTINGS_NOTIFICATIONS = "sett_toggle_notifications";
    public static final String ACTION_TOGGLE_SETTINGS_ONLY_WIFI_SYNC = "sett_toggle_sync";
    public static final String ACTION_CLICK_SETTINGS_FORCE_SYNC = "sett_force_sync";

    /**
     * My-event banner actions, then agenda, exhibitor, promoted-exhibitor and digital-badge tap
     * actions.
     */
    public static final String ACTION_CLICK_BANNER_FAVORITE_SPEAKERS = "my_event_view_fav_speakers";
    public static final String ACTION_CLICK_BANNER_FAVORITE_EXHIBITORS = "my_event_view_fav_exhibitors";
    public static final String ACTION_CLICK_MORE_IN_MY_SESSIONS = "my_event_view_my_sessions";
    public static final String ACTION_CLICK_MY_NOTES = "my_event_view_my_notes";
    public static final String ACTION_CLICK_DISCOVER_BY_DAY = "age_slnd_tap_byday";
    public static final String ACTION_CLICK_AGENDA_PROGRAMME = "age_slnd_tap_programme";
    public static final String ACTION_CLICK_EXHIBITOR_SOCIAL = "exh_detail_social_tap";
    public static final String ACTION_CLICK_EXHIBITOR_DOWNLOADABLE = "exh_downloadable_tap";
    public static final String ACTION_CLICK_PROMOTED_EXHIBITOR_DIGITAL_BAG_ELEMENT = "pe_open_digital_bag_item";
    public static final String ACTION_CLICK_PROMOTED_EXHIBITOR = "pe_button_tap";
    public static final String ACTION_CLICK_PROMOTED_EXHIBITOR_EVENT_ELEMENT = "pe_agenda_detail";
    public static final String ACTION_CLICK_PROMOTED_EXHIBITOR_PRODUCT_WEB = "pe_visit_product_web";
    public static final String ACTION_CLICK_DIGITAL_BADGE_TRANSMIT_NOW = "db_transmit_now_tap";

    /**
     * Sign-in outcome actions: one name for success and one for failure.
     */
    public static final String ACTION_LOGIN_SUCCEEDED = "sig_success";
    public static final String ACTION_LOGIN_FAILED = "sig_fail";

    /**
     * Session (agenda) actions, all in the age_ area.
     */
    public static final String ACTION_SEARCH_SESSIONS = "age_list_search";
    public static final String ACTION_TOGGLE_FAVORITE_SESSION = "age_fav_button_tap";
    public static final String ACTION_CLICK_SESSION_DOWNLOADABLE = "age_downloadable_tap";
    public static final String ACTION_CLICK_SESSION_SHARE = "age_detail_share";
    public static final String ACTION_CLICK_SESSION_ADD_TO_CALENDAR = "age_addtodevice";
    public static final String ACTION_CLICK_SESSIONS_APPLY_FILTER = "age_list_filter_tap";
    public static final String ACTION_SAVE_SESSION_NOTE = "age_note_save";

    /**
     * Networking (nwk_) actions, with two exhibitor-detail (exh_) taps in the middle of the group.
     */
    public static final String ACTION_SEARCH_VISITORS = "nwk_list_search";
    public static final String ACTION_CLICK_VISITORS_APPLY_FILTER = "nwk_list_filter_tap";
    public static final String ACTION_TOGGLE_VISITOR_TO_CONTACTS = "nwk_add_contact";
    public static final String ACTION_CLICK_VISITOR_TWITTER = "nwk_visitor_social_tap";
    public static final String ACTION_CLICK_VISITOR_WEBSITE = "nwk_visitor_web_tap";
    public static final String ACTION_SAVE_VISITOR_NOTE = "nwk_visitor_note_save";
    /**
     * Differs from ACTION_RESPOND_TO_MEETING_WITH_EXHIBITOR only in the "visitor" part of the
     * value. LABEL_MEETING_ACTION_ACCEPT and LABEL_MEETING_ACTION_DECLINE are the labels named for
     * such responses.
     */
    public static final String ACTION_RESPOND_TO_MEETING_WITH_VISITOR = "nwk_mtg_visitor_response";
    public static final String ACTION_CLICK_EXHIBITOR_MESSAGING = "exh_detail_messaging_tap";
    public static final String ACTION_CLICK_EXHIBITOR_MEETING_REQUEST = "exh_detail_meeting_tap";
    public static final String ACTION_VISITOR_SEND_MEETING_REQUEST_SUCCESS = "nwk_visitor_meeting_sent";
    public static final String ACTION_VISITOR_SEND_MESSAGE_SUCCESS = "nwk_visitor_messaging_sent";
    public static final String ACTION_TOGGLE_NETWORKING = "nwk_toggle_networking";
    public static final String ACTION_TOGGLE_ATTENDING_DAY = "nwk_toggle_attending_days";
    public static final String ACTION_UPDATE_PROFILE = "nwk_update_profile";

    /**
     * Exhibitor list and detail actions, all in the exh_ area.
     */
    public static final String ACTION_SEARCH_EXHIBITORS = "exh_list_search";
    public static final String ACTION_TOGGLE_FAVORITE_EXHIBITOR = "exh_fav_button_tap";
    public static final String ACTION_CLICK_EXHIBITOR_DETAIL_CONTACT = "exh_detail_contact";
    public static final String ACTION_CLICK_EXHIBITOR_SHARE = "exh_detail_share";
    public static final String ACTION_CLICK_EXHIBITORS_APPLY_FILTER = "exh_list_filter_tap";
    public static final String ACTION_SAVE_EXHIBITOR_NOTE = "exh_note_save";
    public static final String ACTION_OPEN_EXHIBITOR_FROM_DEEP_LINK = "exh_deeplink_source";

    /**
     * Speaker actions, in the spe_ area.
     */
    public static final String ACTION_SEARCH_SPEAKERS = "spe_list_search";
    public static final String ACTION_TOGGLE_FAVORITE_SPEAKER = "spe_fav_button_tap";
    public static final String ACTION_CLICK_SPEAKER_SHARE = "spe_detail_share";
    public static final String ACTION_CLICK_SPEAKERS_APPLY_FILTER = "spe_list_filter_tap";
    public static final String ACTION_SAVE_SPEAKER_NOTE = "spe_note_save";

    /**
     * Digital-badge (db_), omnisearch (omn_) and registration-and-badge (myb_) actions. The
     * omnisearch values use omn_, while the omnisearch screens use omni_.
     */
    public static final String ACTION_DIGITAL_BADGE_BLE_TRANSMIT_TIMEOUT = "db_transmit_timeout";
    public static final String ACTION_ENTER_DIGITAL_BADGE = "db_btstatus";
    public static final String ACTION_DIGITAL_BADGE_BLE_TRANSMIT_OK = "db_transmit_ok";
    public static final String ACTION_EXIT_OMNISEARCH_GENERAL_SEARCHED_TEXT = "omn_lnd_search";
    public static final String ACTION_EXIT_OMNISEARCH_AGENDA_SEARCHED_TEXT = "omn_age_search";
    public static final String ACTION_EXIT_OMNISEARCH_EXHIBITORS_SEARCHED_TEXT = "omn_exh_search";
    public static final String ACTION_CLICK_MYREG_AND_BADGE_UPLOAD_PHOTO = "myb_upload_photo_tap";
    /**
     * For the photo upload and ID scan flows there is one action for the tap and one for each
     * result. LABEL_RESULT_STATUS_OK and LABEL_RESULT_STATUS_KO are the result labels named for
     * this.
     */
    public static final String ACTION_RESULT_MYREG_AND_BADGE_UPLOAD_PHOTO_SERVER = "myb_upload_photo_result";
    public static final String ACTION_CLICK_MYREG_AND_BADGE_SCAN_ID = "myb_scan_id_tap";
    public static final String ACTION_RESULT_MYREG_AND_BADGE_SCAN_ID_ICAR = "myb_scan_id_result";
    public static final String ACTION_RESULT_MYREG_AND_BADGE_SCAN_ID_SERVER = "myb_upload_id_result";

    /**
     * This action sits apart from the networking group but shares its nwk_mtg_ start with the
     * visitor response action.
     */
    public static final String ACTION_RESPOND_TO_MEETING_WITH_EXHIBITOR = "nwk_mtg_exhibitor_response";


    // -----------------------------------------------------------------------------------------------------------------
    //   LABELS
    // -----------------------------------------------------------------------------------------------------------------
    public static final String LABEL_MENU_OPTION_HOME = "home";
    /**
     * Side-menu option labels. The sign-out option sends "logout", not "signout".
     */
    public static final String LABEL_MENU_OPTION_SIGNIN = "signin";
    public static final String LABEL_MENU_OPTION_SIGNOUT = "logout";
    public static final String LABEL_MENU_OPTION_FOOD = "food";
    public static final String LABEL_MENU_OPTION_AGENDA = "agenda";
    public static final String LABEL_MENU_OPTION_PROMOTED_EXHIBITORS = "promoted_exhibitors";
    public static final String LABEL_MENU_OPTION_MAPPING = "mapping";
    public static final String LABEL_MENU_OPTION_EXHIBITORS = "exhibitors";
    public static final String LABEL_MENU_OPTION_NETWORK = "network";
    public static final String LABEL_MENU_OPTION_SETTINGS = "settings";
    public static final String LABEL_MENU_OPTION_MYEVENT_AND_MESSAGES = "myevent_messages";
    public static final String LABEL_MENU_OPTION_SPEAKERS = "speakers";
    public static final String LABEL_MENU_OPTION_MWLTV = "mwltv";
    public static final String LABEL_MENU_OPTION_TRANSPORT = "transport";
    public static final String LABEL_MENU_OPTION_MYREG_AND_BADGE = "myreg_badge";
    /**
     * Bluetooth status labels for the digital badge. "ok" and "off" repeat values used by other
     * label groups.
     */
    public static final String LABEL_DIGITAL_BADGE_BLUETOOTH_STATUS_OK = "ok";
    public static final String LABEL_DIGITAL_BADGE_BLUETOOTH_STATUS_OFF = "off";
    public static final String LABEL_DIGITAL_BADGE_BLUETOOTH_STATUS_ERROR = "error";
    /**
     * Generic result labels: "ok" for success and "ko" for failure.
     */
    public static final String LABEL_RESULT_STATUS_OK = "ok";
    public static final String LABEL_RESULT_STATUS_KO = "ko";
    /**
     * Labels for accepting or declining a meeting.
     */
    public static final String LABEL_MEETING_ACTION_ACCEPT = "accept";
    public static final String LABEL_MEETING_ACTION_DECLINE = "decline";



    // =====================================================================================================
    // TRACKER
    // =====================================================================================================
    private static final String TAG = "GoogleAnalyticsHelper";

    /**
     * Shared by every tracking call. It is null until getTracker first runs, and nothing here ever
     * clears it, so one instance serves the whole process.
     */
    private static Tracker tracker;

    /**
     * Builds the tracker only on the first call. Later calls ignore their argument and return the
     * stored instance. The first call needs a non-null context, and calling getApplicationContext
     * on it means the tracker keeps the application context rather than the caller's.
     */
    private static Tracker getTracker(@NonNull Context context) {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(context.getApplicationContext()).newTracker(R.xml.analytics_tracker);
        }
        return tracker;
    }


    // =====================================================================================================
    // PUBLIC METHODS
    // =====================================================================================================
    public static void trackEvent(@NonNull String category, @NonNull String action, @Nullable String label) {
        // Category and action are always set. @NonNull declares that callers pass non-null values,
        // but it does not check them at runtime.
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action);
        // The label is only added when present, so a null label sends a hit with no label field
        // rather than the text "null".
        if(label != null){
            builder.setLabel(label);
        }
        // The hit is sent before logging, so the log line only appears after send returns. The
        // tracker comes from the application instance, not from a caller's context.
        getTracker(MwcApplication.getInstance()).send(builder.build());
        // The log mirrors the optional label: with a label, all three parts are logged; without
        // one, only category and action.
        if(label != null ){
            Log.d(TAG, "Tracked event, category: " + category + ", action: " + action + ", label: " + label);
        } else {
            Log.d(TAG, "Tracked event, category: " + category + ", action: " + action);
        }
    }

    /**
     * Shortcut for events with no label. It passes null, so the hit carries only category and
     * action.
     */
    public static void trackEvent(@NonNull String category, @NonNull String action) {
        trackEvent(category, action, null);
    }


    /**
     * Send a screenview event, using the extra labels to compose the screen name
     * @param screen
     * @param labels
     */
    public static void trackEnterView(@Nullable String screen, String... labels) {
        // Appends INFIX plus each label in order. For example, ("exh_detail", "a", "b") gives
        // "exh_detail_a_b". With no labels the name stays as passed. With labels, screen is never
        // null after the loop, because Java string concatenation turns null into text.
        for (String label : labels) {
            screen += INFIX + label;
        }
        // The screen name must be stored before the send, because the ScreenViewBuilder hit
        // carries no name of its own and takes it from the tracker. The name also stays on the
        // tracker for hits sent later, until the next call replaces it.
        getTracker(MwcApplication.getInstance()).setScreenName(screen);
        // Both getTracker calls return the same instance once it exists, so the name set above
        // applies to this hit.
        getTracker(MwcApplication.getInstance()).send(new HitBuilders.ScreenViewBuilder().build());

        // Only a null screen with no labels reaches the exit branch. A non-null name is logged as
        // entering that screen.
        if(screen != null){
            Log.d(TAG, "Entered screen: " + screen);
        } else {
            Log.d(TAG, "Exited screen");
        }
    }

    /**
     * Send an empty screenview event, to notify screen exit
     */
    public static void trackExitView() {
        // Passes a null name and an empty label list, so the loop is skipped. The tracker's screen
        // name is set to null before the screen view is sent, and the log line reads as an exit.
        trackEnterView(null);
    }
}
