/*
 * Wraps the MOCA SDK behind static calls. initializeMoca starts the SDK and applies the event
 * tracking, push and proximity switches from remote config, stored preferences and permissions. It
 * then signs the current UserProfile in and starts Hekaerge over the buildings. signIn keeps the
 * MOCA user in step with the app's login state, using loggedVisitorId as its only memory of who
 * was last sent, and pushes profile fields and interest ids as user properties. The Hekaerge
 * listener replaces the shared nearestHalls list on each location change. Each public status
 * setter and track checks that the SDK is initialized and otherwise skips the SDK call.
 */
package net.norlanex.mwc.utils;

import android.app.Application;
import android.util.Log;

import com.dortaro.moca.MOCA;
import com.dortaro.moca.MOCACallback;
import com.dortaro.moca.MOCAException;
import com.dortaro.moca.MOCAInstance;
import com.dortaro.moca.MOCAUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.entityobjects.Building;
import net.norlanex.mwc.entityobjects.DisplayableInterest;
import net.norlanex.mwc.provideraccess.GetBuildingFactory;
import net.norlanex.mwc.utils.hekaerge.Hekaerge;
import net.norlanex.mwc.utils.hekaerge.HekaergeListener;
import net.norlanex.mwc.utils.hekaerge.HkLocation;

public class MOCAUtils {
    public static final String TAG = "MOCAUtils";

    /**
     * Ids of the buildings Hekaerge reports as near, as strings. It is null until
     * initializeHekaerge runs, then replaced by a fresh list (empty when none) on each change
     * rather than edited in place.
     */
    private static List<String> nearestHalls;

    /**
     * MOCA Hekaerge
     */
    private static Hekaerge hekaerge;
    /**
     * The listener stored here is the only code that writes nearestHalls.
     */
    private static HekaergeListener hekaergeListener;

    /**
     * Category and verb values meant for the category and type arguments of track.
     */
    public static final String CATEGORY_VISITOR = "visitor";
    public static final String CATEGORY_EXHIBITOR = "exhibitor";
    public static final String CATEGORY_SESSION = "session";
    public static final String CATEGORY_SPEAKER = "speaker";
    public static final String VERB_RECO_VIEW = "reco_view";
    public static final String VERB_AD_VIEW = "ad_view";
    public static final String VERB_SEARCH_VIEW = "search_view";
    public static final String VERB_LIKE = "like";
    public static final String VERB_UNLIKE = "unlike";

    /**
     * Actual logged visitor
     */
    private static String loggedVisitorId = null;

    /**
     * Can be called again after any login change. It compares the current UserProfile id with
     * loggedVisitorId and only logs out, logs in or refreshes as that comparison demands. Example:
     * last sent "42", now logged in as 57, gives logout then login("57"). Last sent "42", still
     * 42, skips both and rewrites properties on the existing MOCA user. Last sent "42", now
     * anonymous, gives logout and the "NR" anonymous regStatus.
     */
    public static void signIn() {
        if (MOCA.initialized()) {
            UserProfile userInfo = UserProfile.getInstance();
            String currentVisitorId = null;
            if (UserProfile.isLoggedIn()) {
                // The numeric profile id becomes the MOCA visitor id as a decimal string; it stays
                // null for anonymous sessions.
                currentVisitorId = Long.toString(userInfo.getId());
            }
            // The second test alone also covers a null current id, because equals(null) is false;
            // the first test makes the anonymous case explicit.
            if ((loggedVisitorId != null && currentVisitorId == null)
                    || (loggedVisitorId != null && !loggedVisitorId.equals(currentVisitorId))) {
                //logout needed (previous user was logged, now anonymous OR previous user was different)
                MOCAUser mocaUser = MOCA.getInstance().getUser();
                if (mocaUser != null) {
                    mocaUser.logout();
                    // loggedVisitorId is cleared only when a logout actually ran, so the branch
                    // below then picks login rather than getUser.
                    loggedVisitorId = null;
                    Log.d(TAG, "MOCA: logout executed");
                } else {
                    Log.d(TAG, "MOCA: logout requested but not needed, no MOCA user has been set - This should not happen!");
                }
            } else {
                Log.d(TAG, "MOCA: no need to logout, was already logged out, or user is same as before");
            }

            if (UserProfile.isLoggedIn()) {
                MOCAUser mocaUser;
                // Null here means either nobody was sent before or the previous user was just
                // logged out.
                if (loggedVisitorId == null) {
                    mocaUser = MOCA.getInstance().login(currentVisitorId);
                    Log.d(TAG, "MOCA: login done, visitorId: " + currentVisitorId);
                } else {
                    //user was already logged in MOCA, might need to update properties
                    mocaUser = MOCA.getInstance().getUser();
                    if (mocaUser == null) {
                        // A user was recorded as logged in but the SDK has none; the exception
                        // propagates to the caller of signIn, such as initializeMoca.
                        throw new RuntimeException("MOCA user was null! This should not happen!");
                    }
                }

                // Properties are set locally first and sent together by the save call below.
                // Nullable numbers go as null rather than the text "null", and booleans as "1" or
                // "0".
                mocaUser.setProperty("regStatus", userInfo.getRegStatus());
                Log.d(TAG, "MOCA: user property, regStatus: " + userInfo.getRegStatus());
                mocaUser.setProperty("photoValidationStatus", userInfo.getPhotoValidationStatus());
                Log.d(TAG, "MOCA: user property, photoValidationStatus: " + userInfo.getPhotoValidationStatus());
                mocaUser.setProperty("networking", userInfo.isNetworkingEnabled() ? "1" : "0");
                Log.d(TAG, "MOCA: user property, networking: " + (userInfo.isNetworkingEnabled() ? "1" : "0"));
                mocaUser.setProperty("checkIn", userInfo.getCheckInDate() == null ? null : String.valueOf(userInfo.getCheckInDate()));
                Log.d(TAG, "MOCA: user property, checkIn: " + (userInfo.getCheckInDate() == null ? null : String.valueOf(userInfo.getCheckInDate())));
                mocaUser.setProperty("fastTrack", userInfo.isFastTrack() ? "1" : "0");
                Log.d(TAG, "MOCA: user property, fastTrack: " + (userInfo.isFastTrack() ? "1" : "0"));
                mocaUser.setProperty("countryId", userInfo.getCountryId() == null ? null : String.valueOf(userInfo.getCountryId()));
                Log.d(TAG, "MOCA: user property, countryId: " + (userInfo.getCountryId() == null ? null : String.valueOf(userInfo.getCountryId())));
                mocaUser.setProperty("passType", userInfo.getVisitorGroupId() == null ? null : String.valueOf(userInfo.getVisitorGroupId()));
                Log.d(TAG, "MOCA: user property, passType: " + (userInfo.getVisitorGroupId() == null ? null : String.valueOf(userInfo.getVisitorGroupId())));
                mocaUser.setProperty("networkingEnabled", userInfo.isNetworkingEnabled() ? "1" : "0");
                Log.d(TAG, "MOCA: user property, networkingEnabled: " + (userInfo.isNetworkingEnabled() ? "1" : "0"));
                mocaUser.setProperty("jobTitle", userInfo.getJobTitle());
                Log.d(TAG, "MOCA: user property, jobTitle: " + userInfo.getJobTitle());
                mocaUser.setProperty("companyName", userInfo.getCompanyName());
                Log.d(TAG, "MOCA: user property, companyName: " + userInfo.getCompanyName());
                mocaUser.setProperty("biography", userInfo.getBiography());
                Log.d(TAG, "MOCA: user property, biography: " + userInfo.getBiography());
                mocaUser.setProperty("town", userInfo.getTown());
                Log.d(TAG, "MOCA: user property, town: " + userInfo.getTown());
                mocaUser.setProperty("merchantId", userInfo.getMerchantId() == null ? null : String.valueOf(userInfo.getMerchantId()));
                Log.d(TAG, "MOCA: user property, merchantId: " + (userInfo.getMerchantId() == null ? null : String.valueOf(userInfo.getMerchantId())));

                // Each interest group is selected by a parent id from ConnectionParams; an
                // interest whose parent matches none of the four ids is not sent at all.
                List<DisplayableInterest> visitorInterests = InterestsHelper.convertFromVisitorInterestsToDisplayableInterests(userInfo.getInterests(), null);
                String[] areasOfResponsibility = getInterestsIdAsStringArrayForParent(visitorInterests, ConnectionParams.getInstance().getInterestParentArea());
                mocaUser.setProperty("areasOfResponsibility", areasOfResponsibility);
                Log.d(TAG, "MOCA: user property, areasOfResponsibility: " + Arrays.toString(areasOfResponsibility));
                String[] networkInterests = getInterestsIdAsStringArrayForParent(visitorInterests, ConnectionParams.getInstance().getInterestParentNetworking());
                mocaUser.setProperty("networkInterests", networkInterests);
                Log.d(TAG, "MOCA: user property, networkInterests: " + Arrays.toString(networkInterests));
                String[] companyActivities = getInterestsIdAsStringArrayForParent(visitorInterests, ConnectionParams.getInstance().getInterestParentCma());
                mocaUser.setProperty("companyActivities", companyActivities);
                Log.d(TAG, "MOCA: user property, companyActivities: " + Arrays.toString(companyActivities));
                String[] areasOfInterest = getInterestsIdAsStringArrayForParent(visitorInterests, ConnectionParams.getInstance().getInterestParentCin());
                mocaUser.setProperty("areasOfInterest", areasOfInterest);
                Log.d(TAG, "MOCA: user property, areasOfInterest: " + Arrays.toString(areasOfInterest));

                // save is asynchronous; a failure is only logged and nothing is retried.
                mocaUser.save(new MOCACallback<MOCAUser>() {
                    @Override
                    public void success(MOCAUser obj) {
                        Log.d(TAG, "MOCA: user properties saved successfully");
                    }

                    @Override
                    public void failure(MOCAException error) {
                        Log.e(TAG, "MOCA: user properties *NOT* saved successfully", error);
                    }
                });

                // For a logged-in user the instance-level regStatus is cleared to null, so an
                // earlier anonymous "NR" does not linger.
                setAnonymousUserProperties(null);
            } else {
                Log.d(TAG, "MOCA: login done, anonymous");
                setAnonymousUserProperties("NR");
            }
            // Recorded last, so the next call compares against the id just sent, or against null
            // after an anonymous session.
            loggedVisitorId = currentVisitorId;
        } else {
            //This should not happen, but setting the log in any case if MOCA did not initialize
            Log.e(TAG, "MOCA: login requested but MOCA was not initialized! Should not happend!");
        }
    }

    /**
     * Sets regStatus on the MOCA instance itself rather than on a user and saves it
     * asynchronously; signIn passes "NR" for anonymous sessions and null for logged-in ones.
     */
    private static void setAnonymousUserProperties(final String regStatus) {
        MOCA.getInstance().setProperty("regStatus", regStatus);
        Log.d(TAG, "MOCA: set anonymous property, regStatus: " + regStatus);
        MOCA.getInstance().save(new MOCACallback<MOCAInstance>() {
            @Override
            public void success(MOCAInstance obj) {
                Log.d(TAG, "MOCA: anonymous properties saved successfully");
            }

            @Override
            public void failure(MOCAException error) {
                Log.e(TAG, "MOCA: anonymous properties *NOT* saved successfully", error);
            }
        });
    }

    /**
     * Order matters: initializeSDK must run first, because signIn and each status setter check
     * initialization and otherwise only log. An exception from signIn, such as its null-user
     * RuntimeException, escapes and skips initializeHekaerge.
     */
    public static void initializeMoca(Application aplication) {
        Log.d(TAG, "Initializing MOCA!");
        MOCA.initializeSDK(aplication);
        setEventTrackingStatusDependingOnSettings();
        setPushStatusDependingOnSettings();
        setProximityStatusDependingOnSettings();
        signIn();
        initializeHekaerge();
    }

    private static void initializeHekaerge(){
        // Blocks the calling thread until buildings are loaded. Only buildings with
        // recommendations active become locations, each keyed by its building id as a string.
        List<Building> allBuildings = GetBuildingFactory.getInstance().getBuildingSync();
        ArrayList<HkLocation> locations = new ArrayList<>();
        for (Building b : allBuildings) {
            if (b.isRecommActive()) {
                HkLocation loc = new HkLocation(String.valueOf(b.getId()), b.getLatitude(), b.getLongitude(), b.getFloor(), b.getRadius());
                locations.add(loc);
            }
        }

        hekaergeListener = new HekaergeListener() {

            @Override
            public void locationDidChange(List<HkLocation> nearLocations) {
                // Null yields an empty list rather than null, so once this listener has run
                // getNearestHalls never returns null.
                if (nearLocations == null) {
                    nearestHalls = new ArrayList<>();
                } else {
                    nearestHalls = new ArrayList<>();

                    for (HkLocation loc : nearLocations) {
                        nearestHalls.add(loc.getId());
                    }

                    // Logging only: prints each near location id with its position in the list,
                    // e.g. "0]12".
                    int count = 0;
                    for (HkLocation loc : nearLocations) {
                        Log.i("Hekaerge", count +"]"+loc.getId());
                        count++;
                    }

                    Log.i("Hekaerge", "---------------------");
                }
            }
        };

        // start with an empty list of nearest halls
        hekaergeListener.locationDidChange(null);

        // Hekaerge receives only the active buildings gathered above, and the listener is attached
        // after construction.
        hekaerge = new Hekaerge(locations);
        hekaerge.setLocationChangeListener(hekaergeListener);

    }

    /**
     * Proximity is on only when UiUtils.hasPermissions accepts the shared permission list and the
     * stored "is_proximity_enabled" preference is true; that preference defaults to false. Every
     * other path turns it off. Any Throwable from the checks or the SDK is logged and swallowed.
     */
    public static void setProximityStatusDependingOnSettings() {
        if (isInitialized()) {
            try {
                if (UiUtils.hasPermissions(getPermissionsForProximityOrGeotracking())) {
                    boolean isProximityEnabled = SecurePreferencesUtil.getBoolean("is_proximity_enabled", false);

                    Log.d(TAG, "MOCA proximity" + (isProximityEnabled ? "" : " NOT") + " enabled due to user config");
                    MOCA.setProximityEnabled(isProximityEnabled);
                } else {
                    Log.d(TAG, "MOCA proximity NOT enabled because not enough permissions");
                    MOCA.setProximityEnabled(false);
                }
            }catch (Throwable e) {
                Log.e(TAG, "Error setting MOCA proximity", e);
            }
        } else {
            //This should not happen, but setting the log if MOCA did not initialize
            Log.e(TAG, "MOCA proximity NOT enabled because it's not initialized! Should not happen!");
        }
    }

    /**
     * Unlike proximity, geotracking needs the ConnectionParams flag as well as permissions, and it
     * reads no user preference.
     */
    public static void setGeotrackingStatusDependingOnSettings() {
        if (isInitialized()) {
            if (ConnectionParams.getInstance().isMocaGeotrackingEnabled()) {
                if (UiUtils.hasPermissions(getPermissionsForProximityOrGeotracking())) {
                    Log.d(TAG, "MOCA geotracking enabled");
                    MOCA.setGeoTrackingEnabled(true);
                } else {
                    Log.d(TAG, "MOCA geotracking NOT enabled because not enough permissions");
                    MOCA.setGeoTrackingEnabled(false);
                }
            } else {
                Log.d(TAG, "MOCA geotracking NOT enabled because it's disabled in BONA");
                MOCA.setGeoTrackingEnabled(false);
            }
        } else {
            //This should not happen, but setting the log if MOCA did not initialize
            Log.e(TAG, "MOCA geotracking NOT enabled because it's not initialized! Should not happen!");
        }
    }

    /**
     * Push needs the ConnectionParams flag first. The user's "is_push_enabled" preference then
     * decides; it defaults to true, so push stays on until the user turns it off. Permissions are
     * not checked here.
     */
    public static void setPushStatusDependingOnSettings() {
        if (isInitialized()) {
            if (ConnectionParams.getInstance().isMocaPushEnabled()) {
                boolean isPushEnabled = SecurePreferencesUtil.getBoolean("is_push_enabled", true);

                Log.d(TAG, "MOCA push" + (isPushEnabled ? "" : " NOT") + " enabled due to user config");
                MOCA.setRemotePushEnabled(isPushEnabled);
            } else {
                Log.d(TAG, "MOCA push NOT enabled because it's disabled in BONA");
                MOCA.setRemotePushEnabled(false);
            }
        } else {
            //This should not happen, but setting the log if MOCA did not initialize
            Log.e(TAG, "MOCA push NOT enabled because it's not initialized! Should not happen!");
        }
    }

    /**
     * Event tracking is switched on whenever the SDK is initialized; no setting is consulted.
     */
    public static void setEventTrackingStatusDependingOnSettings() {
        if (isInitialized()) {
            Log.d(TAG, "MOCA event tracking enabled");
            MOCA.setEventTrackingEnabled(true);
        } else {
            //This should not happen, but setting the log if MOCA did not initialize
            Log.d(TAG, "MOCA event tracking NOT enabled because it's not initialized! Should not happen!");
        }
    }

    /**
     * The id is sent as its decimal string, e.g. 42 becomes "42".
     */
    public static void track(String type, String category, long entityId) {
        track(type, category, Long.toString(entityId));
    }

    /**
     * Events are dropped silently when MOCA is not initialized; nothing is queued or logged.
     */
    public static void track(String type, String category, String entityId) {
        if (isInitialized()) {
            MOCA.track(type, category, entityId);
        }
    }

    /**
     * Keeps interests whose parent id equals parentId, skipping entries with no interest or no
     * parent, and returns their own ids as strings in list order. Example: interests 5 (parent
     * 100), 6 (parent 200) and 7 (parent 100) with parentId 100 give ["5","7"]. An empty list
     * gives an empty array.
     */
    private static String[] getInterestsIdAsStringArrayForParent(List<DisplayableInterest> displayableInterests, long parentId) {
        List<String> intArray = new ArrayList<>();
        for (int i = 0; i < displayableInterests.size(); i++) {
            if(displayableInterests.get(i).getInterest() != null && displayableInterests.get(i).getInterest().getParent() != null && displayableInterests.get(i).getInterest().getParent().longValue() == parentId) {
                intArray.add(String.valueOf(displayableInterests.get(i).getInterest().getId()));
            }
        }
        return intArray.toArray(new String[intArray.size()]);
    }

    public static boolean isInitialized() {
        return MOCA.initialized();
    }

    /**
     * Returns the live list, not a copy. It is null before initializeHekaerge and is swapped for a
     * new list on each location change.
     */
    public static List<String> getNearestHalls() {
        return nearestHalls;
    }

    /**
     * Returns a fixed-size list of four Android permission names; callers can't add to or remove
     * from it.
     */
    public static List<String> getPermissionsForIndoorLocation() {
        return Arrays.asList("android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * Proximity and geotracking share the indoor-location list, so editing that list changes all
     * three checks.
     */
    public static List<String> getPermissionsForProximityOrGeotracking() {
        //Same as for indoor location
        return getPermissionsForIndoorLocation();
    }
}
