/*
 * Runs the app's background sync inside an Android sync adapter, one pass per onPerformSync call.
 * Under a single static lock, each pass checks the app version with the server and reads server
 * parameters. It then refreshes the header banner and BLE data, syncs user data if someone is
 * logged in, and pulls incremental changes for each content entity. Each entity keeps its own
 * last-sync timestamp in the BonaSync provider: changed rows are fetched page by page, stored as
 * JSON through per-entity content providers, and the timestamp is then set to the server's clock.
 * A sticky EventBus event marks the start, and another marks the end with the overall success
 * flag.
 */
package net.norlanex.mwc.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.melnerio.android.mwc.ac.BleConfigDataRetriever;
import com.melnerio.android.mwc.ac.IRefreshCallbacks;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.entityobjects.Building;
import net.norlanex.mwc.entityobjects.Country;
import net.norlanex.mwc.entityobjects.DeletedEntity;
import net.norlanex.mwc.entityobjects.Downloadable;
import net.norlanex.mwc.entityobjects.EventDay;
import net.norlanex.mwc.entityobjects.Exhibitor;
import net.norlanex.mwc.entityobjects.FoodCategory;
import net.norlanex.mwc.entityobjects.Interest;
import net.norlanex.mwc.entityobjects.Poi;
import net.norlanex.mwc.entityobjects.PoiCategory;
import net.norlanex.mwc.entityobjects.PoiProduct;
import net.norlanex.mwc.entityobjects.PoiTrend;
import net.norlanex.mwc.entityobjects.PoiType;
import net.norlanex.mwc.entityobjects.Product;
import net.norlanex.mwc.entityobjects.Session;
import net.norlanex.mwc.entityobjects.Speaker;
import net.norlanex.mwc.entityobjects.Sponsor;
import net.norlanex.mwc.entityobjects.Tag;
import net.norlanex.mwc.entityobjects.Track;
import net.norlanex.mwc.entityobjects.VisitorGroup;
import net.norlanex.mwc.entityobjects.VisitorRole;
import net.norlanex.mwc.enums.EntityEnum;
import net.norlanex.mwc.events.EventStickySyncStatus;
import net.norlanex.mwc.provideraccess.beans.EntityObject;
import net.norlanex.mwc.providers.BonaSyncProvider;
import net.norlanex.mwc.providers.BuildingProvider;
import net.norlanex.mwc.providers.CountryProvider;
import net.norlanex.mwc.providers.DownloadableProvider;
import net.norlanex.mwc.providers.EventDayProvider;
import net.norlanex.mwc.providers.ExhibitorProvider;
import net.norlanex.mwc.providers.FoodCategoryProvider;
import net.norlanex.mwc.providers.InterestsProvider;
import net.norlanex.mwc.providers.PoiCategoryProvider;
import net.norlanex.mwc.providers.PoiProductProvider;
import net.norlanex.mwc.providers.PoiProvider;
import net.norlanex.mwc.providers.PoiTrendProvider;
import net.norlanex.mwc.providers.PoiTypeProvider;
import net.norlanex.mwc.providers.ProductProvider;
import net.norlanex.mwc.providers.SessionProvider;
import net.norlanex.mwc.providers.SpeakerProvider;
import net.norlanex.mwc.providers.SponsorProvider;
import net.norlanex.mwc.providers.TagProvider;
import net.norlanex.mwc.providers.TrackProvider;
import net.norlanex.mwc.providers.VisitorGroupProvider;
import net.norlanex.mwc.providers.VisitorRolesProvider;
import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BannerResponse;
import net.norlanex.mwc.serveraccess.restobjects.BonaParam;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.SyncResponse;
import net.norlanex.mwc.utils.ConnectionParams;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.MOCAUtils;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import net.norlanex.mwc.utils.SyncUtils;

/**
 * Framework sync adapter whose work happens entirely in onPerformSync; the private helpers only
 * read and write content providers or page through ServerAccess calls for one entity at a time.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    public static final String TAG = "SyncAdapter";
    /**
     * Static, so it is shared by every SyncAdapter instance in the process: two instances still
     * cannot run onPerformSync bodies at the same time.
     */
    private static final Object lock = new Object();
    /**
     * Wall-clock millis set by logSyncStart and read by notifySyncFinished to log how long the
     * pass took; it is only written and read while the lock is held.
     */
    private long startTime;

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    /**
     * Even with allowParallelSyncs set to true, the static lock in onPerformSync still runs sync
     * passes one after another.
     */
    public SyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        super(context, autoInitialize, allowParallelSyncs);
    }

    /**
     * Each stage sets success to false instead of returning, so control always reaches
     * notifySyncFinished. The UI therefore always gets a finish event, and last_sync_time is only
     * stored when no stage failed. The account, extras, authority and provider arguments are not
     * read; all data goes through getContext().getContentResolver().
     */
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // Do not allow concurrent sync operations
        synchronized (lock) {
            // ALWAYS POST SYNC STARTED ON GENERAL BUS
            EventBus.getDefault().postSticky(new EventStickySyncStatus(true, true));
            // LOG START TIME
            logSyncStart();
            // SYNC INIT (assume that everything will be perfect)
            boolean success = true;
            // The catch below takes any Throwable, including runtime failures from casts or
            // unboxing in the helpers, reports it to Crashlytics and turns it into a failed sync
            // instead of a crash.
            try {
                // SYNC VERSION
                BonaResponse<Integer> versionStatus = ServerAccess.getVersionStatus(false);
                // Only a successful response with status 0 or 1 lets the sync go on; for example,
                // a status of 2 stops everything after this check, and so does a failed request.
                if (versionStatus.isSuccess() &&
                        versionStatus.getResponseData() != 0 &&
                        versionStatus.getResponseData() != 1) {
                    Log.d(TAG, "The version MUST be upgraded, the sync will be cancelled!");
                    // NO MORE ACTIONS SHOULD BE DONE, SYNC SHOULD BE CANCELLED!
                    success = false;
                } else if (!versionStatus.isSuccess()) {
                    Log.d(TAG, "Could not check version from server, the sync will be cancelled!");
                    // NO MORE ACTIONS SHOULD BE DONE, SYNC SHOULD BE CANCELLED!
                    success = false;
                }
                // Past this point, a failure in one stage does not skip the stages that follow it
                // unless they check success themselves: the banner, BLE refresh and user data sync
                // run even if the BONA params request fails.
                if (success) {

                    // SYNC BONA PARAMS
                    BonaResponse<List<BonaParam>> bonaParamsResponse = ServerAccess.getVersionParams();
                    if (bonaParamsResponse.isSuccess()) {
                        // Parse these params, update any info needed and proceed
                        long syncDelay = ConnectionParams.getInstance().getSyncDelayInMs();
                        ConnectionParams.updateFromServer(bonaParamsResponse.getResponseData());
                        long newSyncDelay = ConnectionParams.getInstance().getSyncDelayInMs();
                        if (newSyncDelay != syncDelay) {
                            Log.d(TAG, "Sync interval has been changed from " + syncDelay + " to " + newSyncDelay);
                            SyncUtils.updateAccountSyncInterval();
                        }
                        // Push and geotracking settings are only applied when MOCAUtils reports it
                        // has been initialized.
                        if (MOCAUtils.isInitialized()) {
                            MOCAUtils.setPushStatusDependingOnSettings();
                            MOCAUtils.setGeotrackingStatusDependingOnSettings();
                        }

                    } else {
                        // Marks failure but does not return, so the banner and BLE steps below
                        // still run; the entity sync is then skipped by the success check further
                        // down.
                        Log.d(TAG, "Could not get BONA params from server, the sync will be cancelled!");
                        // NO MORE ACTIONS SHOULD BE DONE, SYNC SHOULD BE CANCELLED!
                        success = false;
                    }

                    // UPDATE HEADER BANNER
                    BonaResponse<BannerResponse> bannerResponse = ServerAccess.getHeaderBanner();
                    // A successful response with no data counts as a failed banner update, and the
                    // stored banner is left as it was.
                    if (bannerResponse.isSuccess() && (bannerResponse.getResponseData() != null)) {
                        Log.d(TAG, "Header banner sync updated successfully");
                        // The banner object and the time it was fetched are stored as a pair so
                        // readers can tell how old the cached banner is.
                        SecurePreferencesUtil.setObject("header_banner_states", bannerResponse.getResponseData());
                        SecurePreferencesUtil.setLong("header_banner_states_date", new Date().getTime());
                    } else {
                        Log.d(TAG, "Header banner sync failed");
                    }

                    // Refresh BLE data
                    BleConfigDataRetriever.refreshBleConfigData(MwcApplication.getInstance(), new IRefreshCallbacks() {
                        // The callback only logs the result; it never changes success, so a failed
                        // BLE download cannot fail the sync.
                        @Override
                        public void bleDataRefreshFinished(int result) {
                            // Result 0 means new data was downloaded, 1 means it was already
                            // current, 2 to 5 are specific failures, and any other value is logged
                            // as unexpected.
                            switch (result) {
                                case 0:
                                    Log.d(TAG, "BLE file download succeded (new version downloaded)");
                                    break;
                                case 1:
                                    Log.d(TAG, "BLE file download not needed (already up-to-date)");
                                    break;
                                case 2:
                                    Log.d(TAG, "BLE file download failed (could not save data)");
                                    break;
                                case 3:
                                    Log.d(TAG, "BLE file download failed (network error)");
                                    break;
                                case 4:
                                    Log.d(TAG, "BLE file download failed (conversion error)");
                                    break;
                                case 5:
                                    Log.d(TAG, "BLE file download failed (HTTP error)");
                                    break;
                                default:
                                    Log.d(TAG, "BLE file download failed (unexpected error)");
                                    break;
                            }

                        }
                    });

                    // IF SYNC IS ENABLED
                    if (ConnectionParams.getInstance().isSyncEnabled()) {
                        // SYNC USER DATA
                        if (UserProfile.isLoggedIn()) {
                            // User data is synced whenever sync is enabled and a user is logged
                            // in, even if success was already set to false by the BONA params
                            // step; only a failure here stops the entity sync.
                            if (SyncUtils.forceSyncUserData(null, true, true, true)) {
                                Log.d(TAG, "User data sync complete");
                            } else {
                                Log.d(TAG, "User data sync failed");
                                success = false;
                            }
                        } else {
                            Log.d(TAG, "User is not logged in, not syncing user data");
                        }

                        // The entity change sync below only runs if every earlier stage, including
                        // user data, succeeded.
                        if (success) {// Successful until this point
                            // CHECK ANY EXTRA REQUIREMENT WITH WIFI:
                            boolean syncOnWifi = SecurePreferencesUtil.getBoolean("sync_only_on_wifi", false);
                            // The entity sync is skipped when wifi-only mode is on and wifi is
                            // offline. success stays true in that case, so the pass is still
                            // reported as successful and last_sync_time is updated.
                            if ((syncOnWifi && ConnectionUtils.isWifiOnline()) || (!syncOnWifi)) {

                                // SYNC CHANGES
                                List<EntityObject> entityObjects = getEntitiesTimestamps();
                                // The local per-entity timestamps are sent to the server, and it
                                // answers with a count of updates and deletes for each entity
                                // since those timestamps.
                                BonaResponse<SyncResponse> syncStatus = ServerAccess.sync(entityObjects);
                                if (syncStatus.isSuccess()) {
                                    // Turns the per-entity counts into lists of entity names that
                                    // have at least one change; the loop below uses them only
                                    // through contains().
                                    List<String> updatedEntities = getEntitiesWithChanges(syncStatus.getResponseData().getUpdates());
                                    List<String> deletedEntities = getEntitiesWithChanges(syncStatus.getResponseData().getDeletes());

                                    Log.d(TAG, "Retrieved Entities Changes (Updates) -> " + String.valueOf(updatedEntities.size()));
                                    Log.d(TAG, "Retrieved Entities Changes (Deletes) -> " + String.valueOf(deletedEntities.size()));
                                    // If nothing changed, no timestamps are touched and the pass
                                    // ends as a success.
                                    if (updatedEntities.isEmpty() && deletedEntities.isEmpty()) {//No entities on update or delete, sync is already up-to-date!
                                        Log.d(TAG, "Sync was already up-to-date!");
                                    } else { // Changes have happened, entities should be synchronized

                                        // GET THE ENTITIES TO BE SYNCED
                                        BonaResponse<List<String>> syncEntities = ServerAccess.getSyncEntities();
                                        // The server's list decides which entities are processed
                                        // and in what order. An entity marked as changed but
                                        // missing from this list is not synced, and its timestamp
                                        // is not advanced.
                                        if (syncEntities.isSuccess()) {
                                            List<String> entitiesToSync = syncEntities.getResponseData();

                                            // GET SERVER TIME FOR NEW TIMESTAMPS
                                            BonaResponse<Long> deviceDelay = ServerAccess.getDeviceDelay(0L);
                                            // The server's current time is taken once, before any
                                            // data is fetched, and reused for every entity. Data
                                            // that changes on the server while the pages are being
                                            // fetched is newer than this value, so the next pass
                                            // can fetch it again.
                                            if (deviceDelay.isSuccess()) {
                                                long serverTimeStamp = deviceDelay.getResponseData();
                                                Log.d(TAG, "Server Timestamp -> " + serverTimeStamp);
                                                // RUN ALL ENTITIES
                                                for (String entityToSync : entitiesToSync) {
                                                    // Check if changes where done for this entity
                                                    boolean updateTimeStamp = false;

                                                    // Updates
                                                    if (updatedEntities.contains(entityToSync)) {
                                                        // Marks that this entity's timestamp should move
                                                        // forward once its updates, and any deletes, have
                                                        // been applied.
                                                        updateTimeStamp = true;
                                                        // Updates and deletes are both fetched from the
                                                        // timestamp sent in the sync request, not from a
                                                        // value written during this pass.
                                                        long currentDataTimeStamp = getEntityTimestamp(entityObjects, entityToSync);
                                                        // All update pages are written to the database
                                                        // before deletes for the same entity are fetched.
                                                        boolean updatesFinished = processEntityUpdate(currentDataTimeStamp, entityToSync); // Recover all the changes for this entity (until there are no changes) and update them in the database
                                                        if (!updatesFinished) { //some error occurred when syncing this entity!
                                                            Log.d(TAG, "Error occurred processing updates for: " + entityToSync);
                                                            success = false;
                                                            // Stops the whole loop: this entity and all later
                                                            // ones keep their old timestamps, so the next pass
                                                            // asks again from those points. Pages already
                                                            // written by this pass stay in the database.
                                                            break;
                                                        }
                                                    }

                                                    // Deletes
                                                    if (deletedEntities.contains(entityToSync)) {
                                                        // Deletes run after updates, so a row that appears
                                                        // in both lists ends up deleted. The timestamp below
                                                        // is written only when neither step failed for this
                                                        // entity.
                                                        updateTimeStamp = true;
                                                        long currentDataTimeStamp = getEntityTimestamp(entityObjects, entityToSync);
                                                        boolean deletesFinished = processEntityDelete(currentDataTimeStamp, entityToSync); // Recover all the changes for this entity (until there are no changes) and delete them in the database
                                                        if (!deletesFinished) { //some error occurred when syncing this entity!
                                                            Log.d(TAG, "Error occurred processing deletes for: " + entityToSync);
                                                            success = false;
                                                            break;
                                                        }
                                                    }

                                                    // Update timestamp for this entity on the internal DDBB
                                                    if (updateTimeStamp) {
                                                        // UPDATE TIMESTAMP FOR THIS ENTITY -> HERE
                                                        updateEntityTimestamp(entityToSync, serverTimeStamp);
                                                        // From now on, this entity's next sync request uses
                                                        // serverTimeStamp as its starting point.
                                                        Log.d(TAG, "Updated timestamp for: " + entityToSync + " to " + serverTimeStamp);
                                                    }
                                                }

                                            } else {
                                                // Without a server time no entity is processed at
                                                // all, because every new timestamp depends on it.
                                                Log.d(TAG, "Could not get device delay");
                                                success = false;
                                            }


                                        } else {
                                            // The local timestamps stay unchanged, so the next
                                            // pass sees the same changes again.
                                            Log.d(TAG, "Failed to get sync entities from server");
                                            success = false;
                                        }
                                    }
                                } else {
                                    // Covers failure of the sync request itself; no entity data
                                    // has been touched at this point.
                                    Log.d(TAG, "Failed to get sync timestamps from server");
                                    success = false;
                                }
                            }
                        }
                    } else {
                        Log.d(TAG, "Sync is stopped by BONA parameters");
                        success = false;
                    }
                }
            } catch (Throwable t) {
                // All errors are logged to Crashlytics and logcat and then treated as a failed
                // pass; the lock is released normally when the synchronized block ends.
                Crashlytics.logException(t);
                Log.e(TAG, "Exception in SyncAdapter!", t);
                success = false;
            }
            // TELL PROPER ANSWER ON GENERAL BUS
            notifySyncFinished(success);
        }
    }

    /**
     * Linear search by entity name through the rows read from the timestamp table. If the entity
     * has no row, 0 is used as the since-timestamp and an error is logged.
     */
    private long getEntityTimestamp(List<EntityObject> entityObjects, String entityToSync) {
        for (EntityObject entityObject : entityObjects) {
            if (entityObject.getEntity().equals(entityToSync))
                return entityObject.getTimestamp();
        }
        Log.e(TAG, "Entity timestamp was not found in the database: " + entityToSync);
        return 0;
    }


    /**
     * Requests pages 0, 1, 2 and so on of changes since currentDataTimeStamp, with the page size
     * from ConnectionParams, and stores each page as soon as it arrives. The element type T is
     * never checked here: insertDataToDDBB casts each item according to entityEnum. An entity name
     * that EntityEnum.fromName does not return a constant for makes this return false, which fails
     * the whole sync.
     */
    private <T> boolean processEntityUpdate(long currentDataTimeStamp, String entityToSync) {
        // Get Enum type for this class
        EntityEnum entityEnum = EntityEnum.fromName(entityToSync);
        if (entityEnum != null) {
            // Loop while server has any data for this entity
            BonaResponse<List<T>> entityUpdates;
            int currentPage = 0;
            // The loop ends only on an empty page, not on a short one. With a page size of 50 and
            // 120 changes, pages 0 and 1 hold 50 items, page 2 holds 20 and page 3 holds none, so
            // four requests are made.
            do {
                // GET UPDATES FOR THIS ENTITY
                entityUpdates = ServerAccess.getUpdatesForEntityPaged(entityEnum, currentDataTimeStamp, currentPage, ConnectionParams.getInstance().getSyncPageSize());
                if (entityUpdates.isSuccess()) {
                    if (entityUpdates.getResponseData().size() > 0) {
                        Log.d(TAG, "Inserting/Updating " + entityUpdates.getResponseData().size() + " elements into " + entityEnum.getName());
                    }
                    // An empty page is also passed on, where the per-item loop simply does
                    // nothing.
                    insertDataToDDBB(entityEnum, entityUpdates.getResponseData()); // Insert or update into database
                } else {
                    return false;
                }
                currentPage++;
            } while (entityUpdates.isSuccess() && entityUpdates.getResponseData().size() > 0);

            // A failed page returns false earlier, so when the loop exits normally the last page
            // succeeded and this returns true.
            return entityUpdates.isSuccess();
        } else {
            Log.e(TAG, "Unable to process entity because it is not in the app: " + entityToSync);
            return false;
        }
    }

    /**
     * Same paging rules as processEntityUpdate, but the server returns DeletedEntity records that
     * carry only the ids to remove, and each page is deleted locally before the next one is
     * requested.
     */
    private boolean processEntityDelete(long currentDataTimeStamp, String entityToSync) {
        // Get Enum type for this class
        EntityEnum entityEnum = EntityEnum.fromName(entityToSync);

        if (entityEnum != null) {
            // Loop while server has any data for this entity
            BonaResponse<List<DeletedEntity>> entityUpdates;
            int currentPage = 0;
            do {
                entityUpdates = ServerAccess.getDeletesForEntityPaged(entityEnum, currentDataTimeStamp, currentPage, ConnectionParams.getInstance().getSyncPageSize());
                if (entityUpdates.isSuccess()) {
                    if (entityUpdates.getResponseData().size() > 0) {
                        Log.d(TAG, "Deleting " + entityUpdates.getResponseData().size() + " elements from " + entityEnum.getName());
                    }
                    deleteDataFromDDBB(entityEnum, entityUpdates.getResponseData()); // Delete from internal database
                } else {
                    return false;
                }
                currentPage++;
            } while (entityUpdates.isSuccess() && entityUpdates.getResponseData().size() > 0);

            return entityUpdates.isSuccess();
        } else {
            Log.e(TAG, "Unable to process entity because it is not in the app: " + entityToSync);
            return false;
        }
    }

    /**
     * Stores each item as an upsert: it is turned into JSON with Gson and put in the "json"
     * column, any row with the same _id is deleted first, and then a new row is inserted. The
     * provider derives the remaining columns from the JSON. The cast in each case must match the
     * entity type, because the item id comes from that cast. An EntityEnum constant with no case
     * here is skipped without any error.
     */
    private void insertDataToDDBB(final EntityEnum entityEnum, final List<?> responseData) {

        for (int x = 0; x < responseData.size(); x++) {
            ContentValues contentValues = new ContentValues();
            // The full object is serialized once per item, so every field the entity class exposes
            // to Gson ends up in the stored row.
            String jsonData=new Gson().toJson(responseData.get(x));
            contentValues.put("json", jsonData);
            switch (entityEnum) {
                // Deleting first keeps a server update from creating a second row with the same
                // _id; the same delete URI is used by deleteDataFromDDBB, so later server deletes
                // remove what was inserted here.
                case COUNTRY:
                    // Delete any existing item before inserting.
                    deleteEntityItem("_id", String.valueOf(((Country) responseData.get(x)).getId()), CountryProvider.COUNTRY_CONTENT_URI);
                    getContext().getContentResolver().insert(CountryProvider.COUNTRY_CONTENT_URI,contentValues);
                    break;
                case DOWNLOADABLE:
                        // Delete any existing item before inserting.
                        deleteEntityItem("_id", String.valueOf(((Downloadable) responseData.get(x)).getId()), DownloadableProvider.DOWNLOADABLE_CONTENT_URI);
					    getContext().getContentResolver().insert(DownloadableProvider.DOWNLOADABLE_CONTENT_URI,contentValues);
                    	break;

                case EVENT_DAY:
                        // Delete any existing item before inserting.
                        deleteEntityItem("_id", String.valueOf(((EventDay) responseData.get(x)).getId()), EventDayProvider.EVENT_DAY_CONTENT_URI);
                        getContext().getContentResolver().insert(EventDayProvider.EVENT_DAY_CONTENT_URI,contentValues);
                        break;
                // Exhibitors use dedicated delete and insert paths on ExhibitorProvider instead of
                // a single content URI; the same delete path is used in deleteDataFromDDBB.
                case EXHIBITOR:
                        // Delete any existing item before inserting.
                        deleteEntityItem("_id", String.valueOf(((Exhibitor) responseData.get(x)).getId()), Uri.parse("content://" + ExhibitorProvider.AUTHORITY + "/exhibitorDeleteData"));
                        getContext().getContentResolver().insert(Uri.parse("content://" + ExhibitorProvider.AUTHORITY + "/exhibitorInsertData"),contentValues);

                        break;
                case PRODUCT:
                    // Delete any existing item before inserting.
                    deleteEntityItem("_id", String.valueOf(((Product) responseData.get(x)).getId()), ProductProvider.PRODUCT_CONTENT_URI);
                    getContext().getContentResolver().insert(ProductProvider.PRODUCT_CONTENT_URI, contentValues);
                    break;
                // Sessions delete through the plain content URI but insert through a separate
                // sessionInsertData path on the same authority.
                case SESSION:
                        // Delete any existing item before inserting.
                        deleteEntityItem("_id", String.valueOf(((Session) responseData.get(x)).getId()), SessionProvider.SESSION_CONTENT_URI);
					    getContext().getContentResolver().insert(Uri.parse("content://"+ SessionProvider.AUTHORITY+"/sessionInsertData"),contentValues);
                    	break;
                // Speakers also insert through a dedicated speakerInsertData path, while the
                // delete uses the plain speaker content URI.
                case SPEAKER:
                    // Delete any existing item before inserting.
                    deleteEntityItem("_id", String.valueOf(((Speaker) responseData.get(x)).getId()), SpeakerProvider.SPEAKER_CONTENT_URI);
                    getContext().getContentResolver().insert(Uri.parse("content://"+SpeakerProvider.AUTHORITY+"/speakerInsertData"),contentValues);
                    break;
                case TAG:
                    // Delete any existing item before inserting.
                    deleteEntityItem("_id", String.valueOf(((Tag) responseData.get(x)).getId()), TagProvider.TAG_CONTENT_URI);
                    getContext().getContentResolver().insert(TagProvider.TAG_CONTENT_URI, contentValues);
                    break;
                case TRACK:
                        // Delete any existing item before inserting.
                        deleteEntityItem("_id", String.valueOf(((Track) responseData.get(x)).getId()), TrackProvider.TRACK_CONTENT_URI);
                    	getContext().getContentResolver().insert(TrackProvider.TRACK_CONTENT_URI,contentValues);
                        break;
                case VISITOR_GROUP:
                    // Delete any existing item before inserting.
                    deleteEntityItem("_id", String.valueOf(((VisitorGroup) responseData.get(x)).getId()), VisitorGroupProvider.VISITOR_GROUP_CONTENT_URI);
                    getContext().getContentResolver().insert(VisitorGroupProvider.VISITOR_GROUP_CONTENT_URI, contentValues);
                    break;
                case POINT_OF_INTEREST:
                    // Delete any existing item before inserting.
                    deleteEntityItem("_id", String.valueOf(((Poi) responseData.get(x)).getId()), PoiProvider.POI_CONTENT_URI);
                    getContext().getContentResolver().insert(PoiProvider.POI_CONTENT_URI, contentValues);
                    break;
                case INTEREST:
                    // Delete any existing item before inserting.
                    deleteEntityItem("_id", String.valueOf(((Interest) responseData.get(x)).getId()), InterestsProvider.CONTENT_URI);
                    getContext().getContentResolver().insert(InterestsProvider.CONTENT_URI, contentValues);
                    break;
                case VISITOR_ROLE:
                    // Delete any existing item before inserting.
                    deleteEntityItem("_id", String.valueOf(((VisitorRole) responseData.get(x)).getId()), VisitorRolesProvider.CONTENT_URI);
                    getContext().getContentResolver().insert(VisitorRolesProvider.CONTENT_URI, contentValues);
                    break;
                case SPONSOR:
                    // Delete any existing item before inserting.
                    deleteEntityItem("_id", String.valueOf(((Sponsor) responseData.get(x)).getId()), SponsorProvider.SPONSOR_CONTENT_URI);
                    getContext().getContentResolver().insert(SponsorProvider.SPONSOR_CONTENT_URI, contentValues);
                    break;
                case FOOD_CATEGORY:
                    // Delete any existing item before inserting.
                    deleteEntityItem("_id", String.valueOf(((FoodCategory) responseData.get(x)).getId()), FoodCategoryProvider.FOOD_CATEGORY_CONTENT_URI);
                    getContext().getContentResolver().insert(FoodCategoryProvider.FOOD_CATEGORY_CONTENT_URI, contentValues);
                    break;
                case POI_PRODUCT:
                    // Delete any existing item before inserting.
                    deleteEntityItem("_id", String.valueOf(((PoiProduct) responseData.get(x)).getId()), PoiProductProvider.POI_PRODUCT_CONTENT_URI);
                    getContext().getContentResolver().insert(PoiProductProvider.POI_PRODUCT_CONTENT_URI, contentValues);
                    break;
                case POI_TYPE:
                    // Delete any existing item before inserting.
                    deleteEntityItem("_id", String.valueOf(((PoiType) responseData.get(x)).getId()), PoiTypeProvider.POI_TYPE_CONTENT_URI);
                    getContext().getContentResolver().insert(PoiTypeProvider.POI_TYPE_CONTENT_URI, contentValues);
                    break;

                case POI_CATEGORY:
                    // Delete any existing item before inserting.
                    deleteEntityItem("_id", String.valueOf(((PoiCategory) responseData.get(x)).getId()), PoiCategoryProvider.POI_CATEGORY_CONTENT_URI);
                    getContext().getContentResolver().insert(PoiCategoryProvider.POI_CATEGORY_CONTENT_URI, contentValues);
                    break;
                case POI_TREND:
                    // Delete any existing item before inserting.
                    deleteEntityItem("_id", String.valueOf(((PoiTrend) responseData.get(x)).getId()), PoiTrendProvider.POI_TREND_CONTENT_URI);
                    getContext().getContentResolver().insert(PoiTrendProvider.POI_TREND_CONTENT_URI, contentValues);
                    break;

                case BUILDING:
                    // Delete any existing item before inserting.
                    deleteEntityItem("_id", String.valueOf(((Building) responseData.get(x)).getId()), BuildingProvider.BUILDING_CONTENT_URI);
                    getContext().getContentResolver().insert(BuildingProvider.BUILDING_CONTENT_URI, contentValues);
                    break;
            }
        }
    }

    /**
     * Chooses the key column and provider URI once for the entity type, then deletes one row per
     * DeletedEntity id. Every case uses the _id column and the same URI that insertDataToDDBB
     * deletes through, so removals match the rows it created.
     */
    private void deleteDataFromDDBB(EntityEnum entityEnum, List<DeletedEntity> deleteItems) {
        String columnId = null;
        Uri providerUri = null;
        switch (entityEnum) {
            case COUNTRY:
                columnId = "_id";
                providerUri = CountryProvider.COUNTRY_CONTENT_URI;
                break;
            case DOWNLOADABLE:
                columnId = "_id";
                providerUri = DownloadableProvider.DOWNLOADABLE_CONTENT_URI;
                break;
            case EVENT_DAY:
                columnId = "_id";
                providerUri = EventDayProvider.EVENT_DAY_CONTENT_URI;
                break;
            case EXHIBITOR:
                columnId = "_id";
                providerUri =Uri.parse("content://" + ExhibitorProvider.AUTHORITY + "/exhibitorDeleteData");
                break;
            case PRODUCT:
                columnId = "_id";
                providerUri = ProductProvider.PRODUCT_CONTENT_URI;
                break;
            case SESSION:
                columnId = "_id";
                providerUri = SessionProvider.SESSION_CONTENT_URI;
                break;
            case SPEAKER:
                columnId = "_id";
                providerUri = SpeakerProvider.SPEAKER_CONTENT_URI;
                break;
            case TAG:
                columnId = "_id";
                providerUri = TagProvider.TAG_CONTENT_URI;
                break;
            case TRACK:
                columnId = "_id";
                providerUri = TrackProvider.TRACK_CONTENT_URI;
                break;
            case VISITOR_GROUP:
                columnId = "_id";
                providerUri = VisitorGroupProvider.VISITOR_GROUP_CONTENT_URI;
                break;
            case POINT_OF_INTEREST:
                columnId = "_id";
                providerUri = PoiProvider.POI_CONTENT_URI;
                break;
            case INTEREST:
                columnId = "_id";
                providerUri = InterestsProvider.CONTENT_URI;
                break;
            case VISITOR_ROLE:
                columnId = "_id";
                providerUri = VisitorRolesProvider.CONTENT_URI;
                break;
            case SPONSOR:
                columnId = "_id";
                providerUri = SponsorProvider.SPONSOR_CONTENT_URI;
                break;
            case FOOD_CATEGORY:
                columnId = "_id";
                providerUri = FoodCategoryProvider.FOOD_CATEGORY_CONTENT_URI;
                break;
            case POI_PRODUCT:
                columnId = "_id";
                providerUri = PoiProductProvider.POI_PRODUCT_CONTENT_URI;
                break;
            case POI_TYPE:
                columnId = "_id";
                providerUri = PoiTypeProvider.POI_TYPE_CONTENT_URI;
                break;

            case POI_CATEGORY:
                columnId = "_id";
                providerUri = PoiCategoryProvider.POI_CATEGORY_CONTENT_URI;
                break;
            case POI_TREND:
                columnId = "_id";
                providerUri = PoiTrendProvider.POI_TREND_CONTENT_URI;
                break;

            case BUILDING:
                columnId = "_id";
                providerUri = BuildingProvider.BUILDING_CONTENT_URI;
                break;
        }

        // An empty page means no delete calls are made.
        for (DeletedEntity deleteItem : deleteItems) {
            this.deleteEntityItem(columnId, deleteItem.getEntityId(), providerUri);
        }
    }

    /**
     * Writes the new timestamp on the BonaSync row whose entity column equals entityName; if there
     * is no such row, the update matches nothing and no row is created.
     */
    public void updateEntityTimestamp(final String entityName, final Long timestamp){

        String where="entity = ?";
        String[] whereArgs={entityName};

        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", timestamp);
        getContext().getContentResolver().update(BonaSyncProvider.CONTENT_URI,contentValues,where,whereArgs);
    }

    /**
     * This method deletes an entity item from the Content Provider
     * @param columnId     The key column of the item
     * @param itemId       The ID of the deleted entity
     * @param providerUri  The provider URI of the entity
     */
    private void deleteEntityItem(String columnId, String itemId, Uri providerUri) {
        // The id is passed as a selection argument instead of being put into the SQL text, so ids
        // are bound as values.
        String where=columnId+" =?";
        String[] whereArgs={itemId};
        getContext().getContentResolver().delete(providerUri,where,whereArgs);
    }

    /**
     * THIS METHOD COLLECTS ENTITY OBJECTS LIKE SESSIONS, SPEAKERS, ETC INTO A SIMPLE ARRAY
     */
    private List<String> getEntitiesWithChanges(SyncResponse.EntityChanges entityChanges) {
        // Each count adds its entity name only when it is non-null and greater than zero. For
        // example, country 3, session 0 and speaker null give a list with only the COUNTRY name. A
        // null entityChanges gives an empty list, which the caller reads as no changes.
        ArrayList<String> entitiesList = new ArrayList<>();
        if (entityChanges != null) {
            if (entityChanges.getCountry() != null && entityChanges.getCountry() > 0)
                entitiesList.add(EntityEnum.COUNTRY.getName());

           if (entityChanges.getDownloadable() != null && entityChanges.getDownloadable() > 0)
                entitiesList.add(EntityEnum.DOWNLOADABLE.getName());

            if (entityChanges.getEventDay() != null && entityChanges.getEventDay() > 0)
                entitiesList.add(EntityEnum.EVENT_DAY.getName());

            if (entityChanges.getProduct() != null && entityChanges.getProduct() > 0)
                entitiesList.add(EntityEnum.PRODUCT.getName());

            if (entityChanges.getSession() != null && entityChanges.getSession() > 0)
                entitiesList.add(EntityEnum.SESSION.getName());

            if (entityChanges.getSpeaker() != null && entityChanges.getSpeaker() > 0)
                entitiesList.add(EntityEnum.SPEAKER.getName());

            if (entityChanges.getTag() != null && entityChanges.getTag() > 0)
                entitiesList.add(EntityEnum.TAG.getName());

            if (entityChanges.getTrack() != null && entityChanges.getTrack() > 0)
                entitiesList.add(EntityEnum.TRACK.getName());

            if (entityChanges.getVisitorGroup() != null && entityChanges.getVisitorGroup() > 0)
                entitiesList.add(EntityEnum.VISITOR_GROUP.getName());

            if (entityChanges.getInterest() != null && entityChanges.getInterest() > 0)
                entitiesList.add(EntityEnum.INTEREST.getName());

            if (entityChanges.getVisitorRole() != null && entityChanges.getVisitorRole() > 0)
                entitiesList.add(EntityEnum.VISITOR_ROLE.getName());

            if (entityChanges.getExhibitor() != null && entityChanges.getExhibitor() > 0)
                entitiesList.add(EntityEnum.EXHIBITOR.getName());

            if (entityChanges.getPointOfInterest() != null && entityChanges.getPointOfInterest() > 0)
                entitiesList.add(EntityEnum.POINT_OF_INTEREST.getName());

            if (entityChanges.getSponsor() != null && entityChanges.getSponsor() > 0)
                entitiesList.add(EntityEnum.SPONSOR.getName());

            if (entityChanges.getFoodCategory() != null && entityChanges.getFoodCategory() > 0)
                entitiesList.add(EntityEnum.FOOD_CATEGORY.getName());

            if (entityChanges.getPoiProduct() != null && entityChanges.getPoiProduct() > 0)
                entitiesList.add(EntityEnum.POI_PRODUCT.getName());

            if (entityChanges.getPoiType() != null && entityChanges.getPoiType() > 0)
                entitiesList.add(EntityEnum.POI_TYPE.getName());

            if (entityChanges.getPoiCategory() != null && entityChanges.getPoiCategory() > 0)
                entitiesList.add(EntityEnum.POI_CATEGORY.getName());

            if (entityChanges.getPoiTrend() != null && entityChanges.getPoiTrend() > 0)
                entitiesList.add(EntityEnum.POI_TREND.getName());

            if (entityChanges.getBuilding() != null && entityChanges.getBuilding() > 0)
                entitiesList.add(EntityEnum.BUILDING.getName());

        }
        return entitiesList;
    }

    /**
     * Must run before notifySyncFinished in the same pass, since the finish log subtracts this
     * startTime.
     */
    private void logSyncStart() {
        Log.d(TAG, "Started");
        startTime = System.currentTimeMillis();

    }

    /**
     * Reads every row of the BonaSync timestamp table (id, entity name, last timestamp) into
     * EntityObjects. This list is sent to the server and later searched by getEntityTimestamp. A
     * null cursor gives an empty list.
     */
    private List<EntityObject> getEntitiesTimestamps() {

        Uri syncTimestampUri = Uri.parse("content://" + BonaSyncProvider.AUTHORITY + "/bonasyncTimestamp");

        Cursor cursor = getContext().getContentResolver().query(syncTimestampUri, null,null,null, null);
        ArrayList<EntityObject> entityObjectsResult;
        //NOT NULL
        if (cursor!=null) {
            // The first row is read separately, then moveToNext continues from the second row
            // onward.
            cursor.moveToFirst();
            long id = cursor.getLong(cursor.getColumnIndex("_id"));
            long timeStamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
            String entity = cursor.getString(cursor.getColumnIndex("entity"));

            EntityObject entityObject = new EntityObject(id, entity, timeStamp);
            entityObjectsResult = new ArrayList<EntityObject>();
            entityObjectsResult.add(entityObject);

            while (cursor.moveToNext()) {
                id = cursor.getLong(cursor.getColumnIndex("_id"));
                timeStamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                entity = cursor.getString(cursor.getColumnIndex("entity"));

                entityObject = new EntityObject(id, entity, timeStamp);
                entityObjectsResult.add(entityObject);

            }

            // The cursor is closed once all rows have been copied into EntityObjects, so nothing
            // refers to it afterwards.
            cursor.close();
        } else {//NULL
            entityObjectsResult = new ArrayList<EntityObject>();
        }

        return entityObjectsResult;

    }

    /**
     * This method posts a Sticky Event to the General Bus notifying about the sync status
     * /Removes the Sticky Event for sync started.
     */
    private void notifySyncFinished(boolean success) {
        // Elapsed time is put into a Date at that many millis after the epoch; printed with a UTC
        // mm:ss.SSS pattern it reads as a duration, e.g. 83456 ms becomes 01:23.456.
        long finalTime = System.currentTimeMillis() - startTime;
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss.SSS", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date resultdate = new Date(finalTime);

        // last_sync_time is only stored on success and uses the device clock, unlike the
        // per-entity timestamps, which use the server time. The finish event is posted as sticky,
        // so it takes the place of the start event and later subscribers still see the outcome.
        if (success) {
            SecurePreferencesUtil.setLong("last_sync_time", new Date().getTime());
            EventBus.getDefault().postSticky(new EventStickySyncStatus(false, true));
        } else {
            EventBus.getDefault().postSticky(new EventStickySyncStatus(false, false));
        }

        Log.d(TAG, "Finished with " + (success ? "success" : "error") + "--> " + formatter.format(resultdate));
    }
}
