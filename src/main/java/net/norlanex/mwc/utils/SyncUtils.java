/*
 * Manages the app's single Android sync account and pushes and pulls the user's relation data. On
 * first creation, createSyncAccount registers the account, makes it syncable and schedules
 * automatic and periodic sync at the configured interval. If the account already exists, it
 * requests a sync right away, but only when the last recorded sync is older than that interval.
 * startSyncro creates the account when needed and requests an expedited manual sync.
 * forceSyncUserData sends locally pending deletions and saves for each entity type to the server,
 * then refreshes local provider tables from the server responses and can optionally refresh
 * contacts and recommendations. deleteVisitorRelationData clears all of those local tables.
 */
package net.norlanex.mwc.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.entityobjects.Visitor;
import net.norlanex.mwc.providers.FavNotesProvider;
import net.norlanex.mwc.providers.VisitorExhibitorRecommendationProvider;
import net.norlanex.mwc.providers.VisitorProvider;
import net.norlanex.mwc.providers.VisitorSessionRecommendationProvider;
import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.DeleteRelationAttributesRequestAttribute;
import net.norlanex.mwc.serveraccess.restobjects.DeleteRelationAttributesResponse;
import net.norlanex.mwc.serveraccess.restobjects.RelationAttribute;
import net.norlanex.mwc.serveraccess.restobjects.SaveRelationAttributesRequestAttribute;
import net.norlanex.mwc.serveraccess.restobjects.VisitorExhibitorRecommendation;
import net.norlanex.mwc.serveraccess.restobjects.VisitorSessionRecommendation;
import net.norlanex.mwc.services.GenericAccountService;

/**
 * Static helper methods for working with the account-based
 * syncronization API.
 */
public class SyncUtils {
	
	public static final String TAG = "SyncUtils";

    /**
     * The type and name together identify the one account that the methods here look up or sync
     * through.
     */
    public static final String ACCOUNT_TYPE = "net.norlanex.mwc.account";
    public static final String ACCOUNT_NAME = "GSMA Official Account";
    /**
     * This authority is passed to every sync framework call. It is separate from the provider
     * authorities used in the data URIs.
     */
    private static final String CONTENT_AUTHORITY = "net.norlanex.mwc.basicsyncadapter";

    public static void createSyncAccount() {
        Account account = GenericAccountService.getAccount(ACCOUNT_TYPE, ACCOUNT_NAME);

        AccountManager accountManager = (AccountManager) MwcApplication.getInstance()
        		.getSystemService(Context.ACCOUNT_SERVICE);
        // addAccountExplicitly returns false when the account cannot be added, for example when it
        // already exists. So the syncable, automatic and periodic settings are applied only when
        // the account is first created.
        if (accountManager.addAccountExplicitly(account, null, null)) {
        	ContentResolver.setIsSyncable(account, CONTENT_AUTHORITY, 1);
			ContentResolver.setSyncAutomatically(account, CONTENT_AUTHORITY, true);

        	// addPeriodicSync takes seconds, but the configured delay is in milliseconds. For
        	// example, 3,600,000 ms becomes 3600 s.
        	ContentResolver.addPeriodicSync(
    				account, 
    				CONTENT_AUTHORITY, 
    				new Bundle(), 
    				ConnectionParams.getInstance().getSyncDelayInMs() / 1000
    		);
		}
		else {
			// For an existing account, an immediate sync is requested only when one is overdue;
			// otherwise the periodic schedule is left to run.
			if (isLastSyncTooOld()) {
				startSyncro();
			}
		}       
    }
    
	/**
	 * Compares the current time with the stored last_sync_time. A missing value defaults to 0, so
	 * a device with no recorded sync always counts as overdue. Example: with a delay of 3,600,000
	 * ms and a last sync 3,700,000 ms ago, the result is true.
	 */
	private static boolean isLastSyncTooOld() {
    	long lastSyncTime = SecurePreferencesUtil.getLong("last_sync_time", 0);
    	return (new Date().getTime() - lastSyncTime >= ConnectionParams.getInstance().getSyncDelayInMs());
    }
    
	/**
	 * This returns true for any account of this type, whatever its name.
	 */
	public static boolean isAccountCreated(Context context) {
    	Account[] accounts = ((AccountManager) context
        		.getSystemService(Context.ACCOUNT_SERVICE)).getAccountsByType(ACCOUNT_TYPE);
    	return accounts.length > 0;
    }
    
	/**
	 * Registering a periodic sync again with the same account, authority and extras updates the
	 * existing schedule's interval rather than adding a second one. So this applies a changed
	 * delay to the first account of this type, and does nothing if there is no account.
	 */
	public static void updateAccountSyncInterval() {
        Account[] accounts = ((AccountManager) MwcApplication.getInstance()
        		.getSystemService(Context.ACCOUNT_SERVICE)).getAccountsByType(ACCOUNT_TYPE);
        
        if (accounts.length > 0) {
        	Account account = accounts[0];
        	ContentResolver.addPeriodicSync(
    				account, 
    				CONTENT_AUTHORITY, 
    				new Bundle(), 
    				ConnectionParams.getInstance().getSyncDelayInMs() / 1000
    		);
		}
    }
    
    public static boolean isSyncroRunning() {
    	return ContentResolver.isSyncActive(
    			GenericAccountService.getAccount(
    					SyncUtils.ACCOUNT_TYPE, 
    					SyncUtils.ACCOUNT_NAME
    			),
    			SyncUtils.CONTENT_AUTHORITY
    	);
    }
    
    public static void startSyncro() {
    	// The account is created first so that requestSync targets a registered account.
    	if (!isAccountCreated(MwcApplication.getInstance())) {
    		createSyncAccount();
    	}
    	// A running sync does not block the request. The method only logs, and the new request is
    	// still issued and queued.
    	if (isSyncroRunning()) {
    		Log.d("SyncAdapter", "A sync start has been requested, but another sync is already running, will be enqueued");
    	}
    	
		Bundle b = new Bundle();
	    // MANUAL makes the request ignore the automatic sync setting and backoff, and EXPEDITED
	    // puts it at the head of the sync queue.
	    b.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
	    b.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
    	
        ContentResolver.requestSync(
        		GenericAccountService.getAccount(
    					SyncUtils.ACCOUNT_TYPE, 
    					SyncUtils.ACCOUNT_NAME
    			),
        		CONTENT_AUTHORITY, 
        		b
        );
    }
    
    /**
     * A cancel is issued only when a sync is active for this account and authority.
     */
    public static void stopSyncro() {
    	if (isSyncroRunning()) {
    		ContentResolver.cancelSync(
    				GenericAccountService.getAccount(
        					SyncUtils.ACCOUNT_TYPE, 
        					SyncUtils.ACCOUNT_NAME
        			), 
    				CONTENT_AUTHORITY
    		);
    	}
    }
    
    /**
     * The method is synchronized on the class, so two callers cannot interleave server pushes with
     * local table rewrites. A failed server call sets the result to false, but the remaining
     * entities and refresh steps still run.
     */
    public static synchronized boolean forceSyncUserData(String[] arrEntityNames, boolean bRefreshContacts, boolean bRefreshRecommendation, boolean isFetchAllMode) {
    	Context context = MwcApplication.getInstance();
    	
    	boolean bSuccess = true;
    	List<DeleteRelationAttributesRequestAttribute> listObjetDelete;
    	List<SaveRelationAttributesRequestAttribute> listObjectSave;

    	LinkedList<String> queueUserEntitiesDelete = new LinkedList<String>();    	
    	// A null array means all four relation entity types.
    	if (arrEntityNames == null) {
    		queueUserEntitiesDelete.add("exhibitor");
    		queueUserEntitiesDelete.add("session");
    		queueUserEntitiesDelete.add("speaker");
    		queueUserEntitiesDelete.add("visitor");
    	}
    	else {
    		queueUserEntitiesDelete.addAll(Arrays.asList(arrEntityNames));
    	}
    	
    	for (String entityName : queueUserEntitiesDelete) {
    		listObjetDelete = retrieveDataToDelete(context, entityName);
    		if (!listObjetDelete.isEmpty()) {    			
    			BonaResponse<DeleteRelationAttributesResponse> bonaResponseData = ServerAccess.
    					deleteRelationAttributes(entityName, listObjetDelete);
    			// Local rows flagged markAsDeleted = 1 are removed only after the server confirms
    			// the deletion, so failed deletions stay pending for the next run.
    			if (bonaResponseData.isSuccess()) {
    				// Delete the processed items from the sqlite table
    				Uri uriData = new Uri.Builder()
						.scheme("content")
						.authority(FavNotesProvider.AUTHORITY)
						.appendPath("deleteData")
						.appendQueryParameter("entityName", entityName)
						.build();
					
					String whereClause = "markAsDeleted = ?";
					String[] whereArgs = {"1"};
					
					context.getContentResolver().delete(uriData, whereClause, whereArgs);
				}
				else {
					bSuccess = false;
					Log.e(TAG, "Error executing deleteRelationAttributes, user data sync will be incomplete");
				}
    		}
    		
			// Save pending items
			listObjectSave = retrieveDataToSave(entityName);
			
			// The save request is sent even when no items are pending. In fetch-all mode, the
			// returned list then replaces the local table for this entity.
			BonaResponse<List<RelationAttribute>> result = ServerAccess.
					saveRelationAttributes(entityName, listObjectSave);
			if (result.isSuccess()) {
				if (isFetchAllMode) {
					List<RelationAttribute> itemsToSave = result.getResponseData();
					
					// Remove all data from the sqlite table
					Uri uriDeleteData = new Uri.Builder()
						.scheme("content")
						.authority(FavNotesProvider.AUTHORITY)
						.appendPath("deleteData")
						.appendQueryParameter("entityName", entityName)
						.build();
					
					// A null selection clears the provider's data for this entity. Each returned
					// relation is then inserted again as a JSON string in the "json" column.
					context.getContentResolver().delete(uriDeleteData, null, null);
					
					// Insert all items
					for (int i = 0 ; i < itemsToSave.size() ; i++) {
						Gson gson = new Gson();
						ContentValues dataJson = new ContentValues();
						dataJson.put("json", gson.toJson(itemsToSave.get(i)));
						
						Uri uriInsertData = new Uri.Builder()
							.scheme("content")
							.authority(FavNotesProvider.AUTHORITY)
							.appendPath("insertData")
							.appendQueryParameter("entityName", entityName)
							.build();
						
						context.getContentResolver().insert(uriInsertData, dataJson);
					}
				}
			}
			else {
				bSuccess = false;
				Log.e(TAG, "Error executing saveRelationAttributes, user data sync will be incomplete");
			}
    	}
    	
    	// Sync visitor data
    	if (bRefreshContacts) {
    		// Contacts are replaced as a whole on success: all local contacts are deleted, then
    		// each returned visitor is inserted as JSON. On failure, the local contacts are left
    		// unchanged.
    		BonaResponse<List<Visitor>> result = ServerAccess.getMyContacts();
			if (result.isSuccess()) {
				context.getContentResolver().delete(Uri.parse("content://" + VisitorProvider.AUTHORITY + "/deleteAllContacts"), null, null);
				for (int i = 0 ; i < result.getResponseData().size() ; i++) {
					ContentValues dataJson = new ContentValues();
					dataJson.put("json", new Gson().toJson(result.getResponseData().get(i)));
					context.getContentResolver().insert(Uri.parse("content://" + VisitorProvider.AUTHORITY + "/visitorInsertData"), dataJson);
				}
			}							
			else {
				bSuccess = false;
				Log.e(TAG, "Error executing getMyContacts, user data sync will be incomplete");
			}
    	}
    	
    	// Sync recommendation data
    	if (bRefreshRecommendation) {    		
    		// Session and exhibitor recommendations are fetched separately, so a failure in one
    		// does not skip the other. Each replaces its provider's contents only when its own
    		// call succeeds.
    		BonaResponse<List<VisitorSessionRecommendation>> result = ServerAccess.getSessionRecommendations();
			if (result.isSuccess()) {
				Uri uriInsertData = new Uri.Builder()
					.scheme("content")
					.authority(VisitorSessionRecommendationProvider.AUTHORITY)
					.build();
				
				context.getContentResolver().delete(uriInsertData, null, null);
				
				for (int i = 0 ; i < result.getResponseData().size() ; i++) {
					ContentValues dataJson = new ContentValues();
					dataJson.put("json", new Gson().toJson(result.getResponseData().get(i)));
					
					uriInsertData = new Uri.Builder()
						.scheme("content")
						.authority(VisitorSessionRecommendationProvider.AUTHORITY)
						.build();
					context.getContentResolver().insert(uriInsertData, dataJson);
				}
			}
			else {
				bSuccess = false;
				Log.e(TAG, "Error executing getSessionRecommendations, user data sync will be incomplete");
			}
			
			BonaResponse<List<VisitorExhibitorRecommendation>> response = ServerAccess.getExhibitorRecommendations();
			if (response.isSuccess()) {
				Uri uriInsertData = new Uri.Builder()
					.scheme("content")
					.authority(VisitorExhibitorRecommendationProvider.AUTHORITY)
					.build();
				
				context.getContentResolver().delete(uriInsertData, null, null);
				
				for (int i = 0 ; i < response.getResponseData().size() ; i++) {
					ContentValues dataJson = new ContentValues();
					dataJson.put("json", new Gson().toJson(response.getResponseData().get(i)));
					
					uriInsertData = new Uri.Builder()
						.scheme("content")
						.authority(VisitorExhibitorRecommendationProvider.AUTHORITY)
						.build();
					context.getContentResolver().insert(uriInsertData, dataJson);
				}
			}
			else {
				bSuccess = false;
				Log.e(TAG, "Error executing getExhibitorRecommendations, user data sync will be incomplete");
			}
    	}    	
    	
    	return bSuccess;
    }
    
    /**
     * Collects the relatedId of every row the provider returns as pending deletion for this
     * entity. An empty list means nothing is sent for deletion. Any cursor error is rethrown as a
     * RuntimeException, and a non-null cursor is closed in every case.
     */
    private static List<DeleteRelationAttributesRequestAttribute> retrieveDataToDelete(Context context, String entityName) {
    	List<DeleteRelationAttributesRequestAttribute> results = new ArrayList<DeleteRelationAttributesRequestAttribute>();
    	
    	Uri uriData = new Uri.Builder()
    	.scheme("content")
    	.authority(FavNotesProvider.AUTHORITY)
    	.appendPath("getDataToDelete")
    	.appendQueryParameter("entityName", entityName)
    	.build();
    	
    	Cursor cursor = context.getContentResolver().query(
    		uriData, 
    		null, 
    		null, 
    		null, 
    		null
    	);
    	if (cursor != null) {
    		cursor.moveToFirst();
        	try {
        		// With zero rows, the count check skips the do-while body, even though moveToFirst
        		// has already run.
        		if (cursor.getCount() > 0) do{
        			String relatedId = cursor.getString(cursor.getColumnIndex("relatedId"));
        			
    				DeleteRelationAttributesRequestAttribute drar = new DeleteRelationAttributesRequestAttribute();
    				drar.setRelatedId(relatedId);
    				
    				results.add(drar);
        		}while(cursor.moveToNext());
        	} catch (Exception ex) {
    	    	throw new RuntimeException(ex);
    	    } finally {
    	        cursor.close();
    	    }
    	}
    	
    	return results;
    }

	/**
	 * Builds one save request per pending row. favorite is true when the stored integer is
	 * positive, and the note is decrypted from its database form. A cursor error is rethrown as a
	 * RuntimeException, and a non-null cursor is always closed.
	 */
	public static List<SaveRelationAttributesRequestAttribute> retrieveDataToSave(String entityName) {
		List<SaveRelationAttributesRequestAttribute> results = new ArrayList<SaveRelationAttributesRequestAttribute>();
    	
    	Uri uriData = new Uri.Builder()
    	.scheme("content")
    	.authority(FavNotesProvider.AUTHORITY)
    	.appendPath("getDataToSave")
    	.appendQueryParameter("entityName", entityName)
    	.build();
    	
    	Cursor cursor = MwcApplication.getInstance().getContentResolver().query(
    		uriData, 
    		null, 
    		null, 
    		null, 
    		null
    	);
    	
    	if (cursor != null) {
    		cursor.moveToFirst();
        	try {
        		if (cursor.getCount() > 0) do {
        			boolean isInvitationSent = false;
        			String relatedId = cursor.getString(cursor.getColumnIndex("relatedId"));
        			int isFavorite = cursor.getInt(cursor.getColumnIndex("favorite"));
        			String note = SecurityUtil.decryptDatabaseString(
        					cursor.getString(cursor.getColumnIndex("note")));
        			
        			// Only visitor rows have a sendInvitation column. It reads as true when the
        			// value is positive.
        			if (entityName.equalsIgnoreCase("visitor")) {
        				if (cursor.getInt(cursor.getColumnIndex("sendInvitation")) > 0) {
        					isInvitationSent = true;
        				} else {
        					isInvitationSent = false;
        				}
        			}
        			
        			// An empty decrypted note is sent as null instead of empty text.
        			if (note != null && note.equals("")) {
        				note = null;
        			}
        			
        			SaveRelationAttributesRequestAttribute srar = new SaveRelationAttributesRequestAttribute();
        			srar.setRelatedId(relatedId);
        			srar.setFavorite(isFavorite > 0);
        			srar.setNote(note);
        			
        			// For other entities, sendInvitation is never set on the request.
        			if (entityName.equalsIgnoreCase("visitor")) {
        				srar.setSendInvitation(isInvitationSent);
        			}
        			
        			results.add(srar);
        		} while(cursor.moveToNext());
        		
        	} catch (Exception ex) {
    	    	throw new RuntimeException(ex);
    	    } finally {
    	        cursor.close();
    	    }
    	}

    	return results;
	}
	
	/**
	 * Clears local relation data for all four entity types, the contacts and both recommendation
	 * tables, without contacting the server.
	 */
	public static void deleteVisitorRelationData() {	
		
		ArrayList<String> entitesToDelete = new ArrayList<String>();
		entitesToDelete.add("exhibitor");
		entitesToDelete.add("session");
		entitesToDelete.add("speaker");
		entitesToDelete.add("visitor");
		
		for (String entityName : entitesToDelete) {
			Uri uriData = new Uri.Builder()
			.scheme("content")
			.authority(FavNotesProvider.AUTHORITY)
			.appendPath("deleteData")
			.appendQueryParameter("entityName", entityName)
			.build();
	    	
			MwcApplication.getInstance().getContentResolver().delete(
					uriData, 
					null, 
					null
			);
		}
		
    	MwcApplication.getInstance().getContentResolver().delete(
    			Uri.parse("content://" + VisitorProvider.AUTHORITY + "/deleteAllContacts"), 
    			null, 
    			null
    	);
    	
    	// Unlike the recommendation refresh in forceSyncUserData, these recommendation URIs
    	// include a deleteData path.
    	Uri uriInsertData = new Uri.Builder()
		.scheme("content")
		.authority(VisitorSessionRecommendationProvider.AUTHORITY)
		.appendPath("deleteData")
		.build();
    	
    	MwcApplication.getInstance().getContentResolver().delete(
				uriInsertData, 
				null, 
				null
	);
    	
    	uriInsertData = new Uri.Builder()
		.scheme("content")
		.authority(VisitorExhibitorRecommendationProvider.AUTHORITY)
		.appendPath("deleteData")
		.build();
    	
    	MwcApplication.getInstance().getContentResolver().delete(
				uriInsertData, 
				null, 
				null
	);
	}
}
