/*
 * Stores the user's favorite and note relations to other profiles in the local relation table. It
 * mirrors two parts of that table in memory: the related ids marked favorite and the related ids
 * that carry a note. Each cache is built lazily from loadAll under its own lock. Bulk writes reset
 * a cache to null, while single-entry edits patch the cached set directly. Every edit marks the
 * row UPDATED with the current time, replaces it by delete-then-insert, and ends with
 * scheduleUpload, which uploads the "profile" type on a background thread through the injected
 * SyncManager.
 */
package app.core;

import androidx.collection.ArraySet;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.domainentities.entities.RelProfileProfileFavorites;
import com.garvivan.mwcapp.serveraccess.restobjects.RelationAttribute;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class FavoritesManager {

	public static final Object favoritesLock = new Object();
	public static final Object notesLock = new Object();
	/**
	 * Lazily built caches. Null means the next getter rebuilds the set from the table. They are
	 * reset under favoritesLock and notesLock respectively.
	 */
	public static Set<String> favoriteIds;
	public static Set<String> noteRelatedIds;
	/**
	 * Resolved once from the ServiceLocator when the class initialises. scheduleUpload reaches it
	 * through getRepository.
	 */
	public static SyncManager repository = ServiceLocator.inject(SyncManager.class).getValue();
	public static SyncManager getRepository() { return repository; }

	/**
	 * Marks the profile as favorite and adds it to the user's contacts.
	 */
	public static void addFavoriteProfile(RestProfile profile, boolean sendInvitation) {
		// The app's database keeps no attendee table, so only the relation row is stored.
		upsertFavorite(profile.getUserId(), sendInvitation);
		UserProfile.getInstance().addToContacts(profile.getUserId());
	}

	/**
	 * Only the first row found for the id is used. That row is deleted by related id and inserted
	 * again, rather than updated in place.
	 */
	public static void upsertFavorite(String relatedId, boolean sendInvitation) {
		MainDatabaseHolder mainDatabaseHolder = MainDatabaseHolder.INSTANCE;
		List<FavoriteInfo> entityList = mainDatabaseHolder.getDatabase().relationDao().findAllByRelatedId(relatedId);
		// An existing row gets its favorite flag set, and any deletion flag is cleared;
		// removeFavorite sets that flag on a row that has no note.
		if (entityList.size() > 0) {
			var entity = entityList.get(0);
			entity.setFavorite(true);
			entity.setSyncState(SyncState.UPDATED.getCode());
			entity.setModifiedDate(new Date().getTime());
			entity.setDeleted(false);
			entity.setSendInvitation(sendInvitation);
			mainDatabaseHolder.getDatabase().relationDao().deleteByRelatedId(relatedId);
			mainDatabaseHolder.getDatabase().relationDao().insert(entity);
		} else {
			// No row yet, so one is built owned by the current user: sendInvitation as given, no
			// note, updatedByDevice true, type "profile", favorite true, timestamp now.
			RelProfileProfileFavorites entity = new RelProfileProfileFavorites(sendInvitation, false, SyncState.UPDATED.getCode(), UserProfile.getInstance().getId(), relatedId, null, true, "profile", true, new Date().getTime());
			mainDatabaseHolder.getDatabase().relationDao().insert(FavoriteConverters.toFavoriteInfo(entity));
		}

		UserProfile.getInstance().addToContacts(relatedId);

		// If the cache was null, getFavoriteIds first rebuilds it from the table, which by now
		// already holds the new row.
		synchronized (favoritesLock) {
			getFavoriteIds().add(relatedId);
		}
		scheduleUpload();
	}

	/**
	 * Rows built from server attributes are marked SYNCED, whereas local edits use UPDATED. The
	 * second constructor argument is always false here.
	 */
	public static RelProfileProfileFavorites toFavoriteEntity(RelationAttribute attribute) {
		return new RelProfileProfileFavorites(
				attribute.isSendInvitation(),
				false,
				SyncState.SYNCED.getCode(),
				attribute.getOwnerId(),
				attribute.getRelatedId(),
				attribute.getNote(),
				attribute.isUpdatedByDevice(),
				attribute.getType(),
				attribute.isFavorite(),
				attribute.getModifiedDate());
	}

	/**
	 * Deletes every relation row and drops both caches, so the next reads rebuild them from the
	 * now-empty table.
	 */
	public static void clearAll() {
		MainDatabaseHolder.INSTANCE.getDatabase().relationDao().deleteAll();
		synchronized (favoritesLock) {
			favoriteIds = null;
		}
		synchronized (notesLock) {
			noteRelatedIds = null;
		}
	}

	/**
	 * Holds both locks, favorites first, so no cache getter can rebuild from the table between the
	 * clear and the save. The nested clearAll and saveEntities take the same locks again, which
	 * reentrant Java monitors allow. Exceptions are printed and not rethrown.
	 */
	public static void replaceAll(List<RelationAttribute> attributes) {
		synchronized (favoritesLock) {
			synchronized (notesLock) {
				try {
					clearAll();
					saveAttributes(attributes);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The owner of the first attribute is used for every related id, so the list is expected to
	 * share one owner. An empty list deletes nothing and leaves both caches intact.
	 */
	public static void deleteByRelatedIds(List<RelationAttribute> attributes) {
		List<String> relatedIds = new ArrayList<String>();
		for(RelationAttribute attr: attributes)
			relatedIds.add(attr.getRelatedId());
		if (!attributes.isEmpty()) {
			MainDatabaseHolder.INSTANCE.getDatabase().relationDao().deleteRelated(attributes.get(0).getOwnerId(), relatedIds);
			synchronized (favoritesLock) {
				favoriteIds = null; // reset cache
			}
			synchronized (notesLock) {
				noteRelatedIds = null; // reset cache
			}
		}
	}

	/**
	 * Returns the live cached set, not a copy, and isFavorite, upsertFavorite and removeFavorite
	 * read or change it directly. Only rows whose favorite flag is true count; a null flag counts
	 * as not favorite.
	 */
	public static Set<String> getFavoriteIds() {
		synchronized (favoritesLock) {
			if (favoriteIds != null) return favoriteIds;
			favoriteIds = new ArraySet<String>();
			for (RelProfileProfileFavorites entity : loadAll()) {
				if (entity.getFavorite() != null && entity.getFavorite())
					favoriteIds.add(String.valueOf(entity.getRelatedId()));
			}
			return favoriteIds;
		}
	}

	/**
	 * Reads the note straight from the DAO and does not use the note cache.
	 */
	public static String getNote(String relatedId) {
		return MainDatabaseHolder.INSTANCE.getDatabase().relationDao().getNote(relatedId);
	}

	/**
	 * A row counts whenever its note is non-null. setNote stores an empty note as null, so an
	 * empty note never counts.
	 */
	public static Set<String> getNoteRelatedIds() {
		synchronized (notesLock) {
			if (noteRelatedIds != null) return noteRelatedIds;
			noteRelatedIds = new ArraySet<>();
			for (RelProfileProfileFavorites entity : loadAll()) {
				if (entity.getNote() != null) noteRelatedIds.add(String.valueOf(entity.getRelatedId()));
			}
			return noteRelatedIds;
		}
	}

	public static long getCount() {
		return MainDatabaseHolder.INSTANCE.getDatabase().relationDao().count();
	}

	public static boolean isFavorite(String objectId) {
		return getFavoriteIds().contains(objectId);
	}

	public static boolean hasNote(String objectId) {
		return getNoteRelatedIds().contains(objectId);
	}

	/**
	 * Converts each attribute with toFavoriteEntity, so every row is SYNCED, and writes them all
	 * through a single insertAll.
	 */
	public static void saveAttributes(List<RelationAttribute> relationAttributes) {
		List<RelProfileProfileFavorites> entities = new ArrayList<>();
		for (RelationAttribute attribute : relationAttributes) {
			entities.add(toFavoriteEntity(attribute));
		}
		saveEntities(entities);
	}

	/**
	 * Both caches are dropped after the insert, so the next reads include the new rows.
	 */
	public static void saveEntities(List<RelProfileProfileFavorites> entities) {
		MainDatabaseHolder.INSTANCE.getDatabase().relationDao().insertAll(FavoriteConverters.toFavoriteInfoList(entities));
		synchronized (favoritesLock) {
			favoriteIds = null; // reset cache
		}
		synchronized (notesLock) {
			noteRelatedIds = null; // reset cache
		}
	}

	public static List<RelProfileProfileFavorites> loadAll() {
        return FavoriteConverters.toRelProfileFavoritesList(MainDatabaseHolder.INSTANCE.getDatabase().relationDao().findAll());
    }

	/**
	 * Runs the upload on a new thread; if it reports failure, a pending flag is saved in
	 * preferences. Its end is posted as a MessageEvent (0 done, 1 failed).
	 */
	public static void scheduleUpload() {
		// Each call starts its own thread, and the caller never waits for the upload to finish.
		new Thread() {
			@Override
			public void run() {
				boolean uploaded = getRepository().uploadTypes(new String[] {"profile"});
				if(!uploaded)
					Preferences.putBoolean("fav_notes_pending_upload_data", true);
				MessageEvent.post(uploaded ? 0 : 1);
			}
		}.start();
	}

	/**
	 * Clears the favorite flag of the stored entry for this profile and schedules an upload.
	 * @param relatedId id of the related profile
	 */
	public static void removeFavorite(String relatedId) {
		// Contacts are updated even when no stored row exists for the id, and an upload is
		// scheduled in either case.
		UserProfile.getInstance().removeFromContacts(relatedId);

		MainDatabaseHolder mainDatabaseHolder = MainDatabaseHolder.INSTANCE;
		List<FavoriteInfo> entityList = mainDatabaseHolder.getDatabase().relationDao().findAllByRelatedId(relatedId);
		if (entityList.size() > 0) {
			var entity = entityList.get(0);
			entity.setFavorite(false);
			entity.setSyncState(SyncState.UPDATED.getCode());
			entity.setModifiedDate(new Date().getTime());
			// A row left with neither the favorite flag nor note text is marked deleted, yet it is
			// still reinserted below. For example, note "" or null leads to deleted=true.
			if(entity.getNote() == null || entity.getNote().equals("")) entity.setDeleted(true);

			mainDatabaseHolder.getDatabase().relationDao().deleteByRelatedId(relatedId);
			mainDatabaseHolder.getDatabase().relationDao().insert(entity);
			// The cached favorite set is changed only when a row existed.
			getFavoriteIds().remove(relatedId);

		}
		scheduleUpload();
	}

	/**
	 * Sets the note of the stored entry for this profile and schedules an upload.
	 * An empty note is treated as no note.
	 * @param relatedId id of the related profile
	 * @param note the note text
	 */
	public static void setNote(String relatedId, String note) {
		// From here on an empty string and null mean the same thing, so setNote(id, "") clears the
		// note.
		if(note != null && note.equals("")) note = null;

		MainDatabaseHolder mainDatabaseHolder = MainDatabaseHolder.INSTANCE;
		List<FavoriteInfo> entityList = mainDatabaseHolder.getDatabase().relationDao().findAllByRelatedId(relatedId);
		if (entityList.size() > 0) {
			var entity = entityList.get(0);
			entity.setNote(note);
			entity.setSyncState(SyncState.UPDATED.getCode());
			entity.setModifiedDate(new Date().getTime());
			// The row is marked deleted only when it has neither a note nor the favorite flag.
			// Otherwise any earlier deletion is undone.
			if(note == null && !entity.isFavorite()) entity.setDeleted(true);
			else entity.setDeleted(false);

			mainDatabaseHolder.getDatabase().relationDao().deleteByRelatedId(relatedId);
			mainDatabaseHolder.getDatabase().relationDao().insert(entity);
		} else if (note != null) {
            RelProfileProfileFavorites entity = new RelProfileProfileFavorites(false, false, SyncState.UPDATED.getCode(), UserProfile.getInstance().getId(), relatedId, note, true,  "profile", false, new Date().getTime());
			mainDatabaseHolder.getDatabase().relationDao().insert(FavoriteConverters.toFavoriteInfo(entity));
		}
		// The note cache follows the new value even when nothing was written, and an upload is
		// scheduled in every case.
		if (note != null) {
            getNoteRelatedIds().add(relatedId);
		} else {
			getNoteRelatedIds().remove(relatedId);
		}
        scheduleUpload();
	}

}
