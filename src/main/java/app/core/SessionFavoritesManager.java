/*
 * Stores each user's session favorites and notes in a local table, and keeps two in-memory id sets
 * that are built on demand. Single-session edits (addFavorite, removeFavorite, setNote) rewrite
 * one row as UPDATED, adjust the cached sets in place, then call scheduleUpload to sync the
 * "session" data type on a background thread. Bulk paths (replaceAll, insertFavorites,
 * saveEntities, removeFavorites) write or delete many rows and reset both caches to null, so the
 * next getFavoriteIds or getNoteIds call rebuilds them from loadAll. favoritesLock and notesLock
 * guard the two cache fields, and replaceAll takes them in that order.
 */
package app.core;

import androidx.collection.ArraySet;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.domainentities.entities.RelProfileSessionFavorites;
import com.garvivan.mwcapp.domainentities.entities.Session;
import com.garvivan.mwcapp.serveraccess.restobjects.RelationAttribute;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class SessionFavoritesManager {
    /**
     * Guards favoriteIds; replaceAll holds it together with notesLock and always takes this one
     * first.
     */
    public static final Object favoritesLock = new Object();
    public static final Object notesLock = new Object();
    /**
     * Resolved once, when the class is first loaded.
     */
    public static SyncManager service = ServiceLocator.inject(SyncManager.class).getValue();
    /**
     * Null means stale; getFavoriteIds rebuilds it from all stored rows on the next read.
     */
    public static Set<Long> favoriteIds;
    /**
     * Null means stale; getNoteIds rebuilds it from all stored rows on the next read.
     */
    public static Set<Long> noteIds;

    public static SyncManager getService() {
        return service;
    }

    /**
     * Marks a session as favorite. An existing row keeps its note and is revived with
     * markAsDeleted false and a fresh timestamp. Otherwise a new row is created for the current
     * user with no note. Either way the row is flagged UPDATED for the upload.
     */
    public static void addFavorite(long sessionId) {
        List<RelationAttributesSessionEntity> list = MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().getByRelatedId(sessionId);
        if (list.size() > 0) {
            RelationAttributesSessionEntity row = list.get(0);
            row.setFavorite(true);
            row.setUpdated(SyncState.UPDATED.getCode());
            row.setModifiedDate(new Date().getTime());
            row.setMarkAsDeleted(false);
            // The change is written back as a delete of this related id, followed by an insert of
            // the edited first row.
            MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().deleteByRelatedId(sessionId);
            MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().insertOne(row);
        } else {
            RelationAttributesSessionEntity row = new RelationAttributesSessionEntity(
                    UserProfile.getInstance().getId(),
                    sessionId,
                    "session",
                    SyncState.UPDATED.getCode(),
                    null,
                    true,
                    new Date().getTime(),
                    false
            );
            MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().insertOne(row);
        }
        synchronized (favoritesLock) {
            // The cache is patched rather than nulled; getFavoriteIds loads a complete set first
            // if it is still null, so the new id joins a full set.
            getFavoriteIds().add(sessionId);
        }
        scheduleUpload();
    }

    /**
     * Builds a server-supplied attribute as a row marked SYNCED and not deleted, while local edits
     * are marked UPDATED.
     */
    public static RelProfileSessionFavorites buildFavorite(RelationAttribute relationAttribute) {
        RelProfileSessionFavorites rpf = new RelProfileSessionFavorites(
                false,
                SyncState.SYNCED.getCode(),
                relationAttribute.getOwnerId(),
                Long.valueOf(relationAttribute.getRelatedId()),
                relationAttribute.getNote(),
                relationAttribute.getType(),
                Boolean.valueOf(relationAttribute.isFavorite()),
                relationAttribute.getModifiedDate()
        );
        return rpf;
    }

    /**
     * After this, the next isFavorite or hasNote call reloads from the now empty table and gets
     * empty sets.
     */
    public static void clearAll() {
        MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().deleteAll();
        synchronized (favoritesLock) {
            favoriteIds = null;
        }
        synchronized (notesLock) {
            noteIds = null;
        }
    }

    /**
     * Both locks are held across the clear and the insert, so no reader rebuilds a cache from a
     * half-written table; the nested calls re-enter the same monitors, which Java allows. An
     * exception is printed and swallowed, so the rows may end up cleared but not refilled.
     */
    public static void replaceAll(final List<RelationAttribute> favorites) {
        synchronized (favoritesLock) {
            synchronized (notesLock) {
                try {
                    SessionFavoritesManager.clearAll();
                    SessionFavoritesManager.insertFavorites(favorites);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Expects a non-empty list and takes the owner id from its first element, so all entries are
     * assumed to share that owner. Each related id is quoted before it is passed to the DAO, e.g.
     * 42 becomes '42'.
     */
    public static void removeFavorites(final List<RelationAttribute> favoritesToRemove) {
        List<String> ids = new ArrayList<>();
        for (RelationAttribute fav : favoritesToRemove) {
            ids.add("'" + fav.getRelatedId() + "'");
        }
        MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().deleteByOwnerAndRelatedIds(favoritesToRemove.get(0).getOwnerId(), ids);
        synchronized (favoritesLock) {
            favoriteIds = null;
        }
        synchronized (notesLock) {
            noteIds = null;
        }
    }

    /**
     * Builds the set on first use, keeping only rows whose favorite flag is exactly TRUE; a null
     * flag counts as not favorite. The shared cache itself is returned, so callers that add or
     * remove ids change it directly.
     */
    public static Set<Long> getFavoriteIds() {
        synchronized (favoritesLock) {
            if (favoriteIds == null) {
                favoriteIds = new ArraySet<>();
                List<RelProfileSessionFavorites> favs = SessionFavoritesManager.loadAll();
                for (RelProfileSessionFavorites f : favs) {
                    if (f.getFavorite() != null && f.getFavorite()) favoriteIds.add(f.getRelatedId());
                }
            }
            return favoriteIds;
        }
    }

    /**
     * Fetches rows through getFavoritesForEvent for the given id, converts them to favorites, and
     * maps each one to its Session through NonNullMapper.
     */
    public static List<Session> getSessionIds(long session) {
        return NonNullMapper.mapNonNull(SessionFavoritesKt.toFavoritesList(MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().getFavoritesForEvent(session)), RelProfileSessionFavorites::getSession);
    }

    public static String getNote(long sessionId) {
        return MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().getNoteByRelatedId(sessionId);
    }

    /**
     * Uses the same lazy pattern as getFavoriteIds but keys on a non-null note; setNote stores
     * empty text as null, so notes cleared there are not counted.
     */
    public static Set<Long> getNoteIds() {
        synchronized (notesLock) {
            if (noteIds == null) {
                noteIds = new ArraySet<>();
                List<RelProfileSessionFavorites> favs = SessionFavoritesManager.loadAll();
                for (RelProfileSessionFavorites f : favs) {
                    if (f.getNote() != null) noteIds.add(f.getRelatedId());
                }
            }
            return noteIds;
        }
    }

    public static long getCount(){
        return MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().countUpdated();
    }

    /**
     * Goes through getFavoriteIds, so the first call after a reset reads the whole table.
     */
    public static boolean isFavorite(long sessionId) {
        return SessionFavoritesManager.getFavoriteIds().contains(sessionId);
    }

    public static boolean hasNote(long sessionId) {
        return SessionFavoritesManager.getNoteIds().contains(sessionId);
    }

    public static void insertFavorites(final List<RelationAttribute> favorites) {
        List<RelProfileSessionFavorites> list = new ArrayList<>();
        for (RelationAttribute fav : favorites) {
            list.add(SessionFavoritesManager.buildFavorite(fav));
        }
        SessionFavoritesManager.saveEntities(list);
    }

    /**
     * Resets both caches after the insert, because the batch may change any favorite or note flag.
     */
    public static void saveEntities(final List<RelProfileSessionFavorites> entities) {
        List<RelationAttributesSessionEntity> exhibitorEntities = EntityConverter.toEntities(entities);
        MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().insertAll(exhibitorEntities);
        synchronized (favoritesLock) {
            favoriteIds = null;
        }
        synchronized (notesLock) {
            noteIds = null;
        }
    }

    public static List<RelProfileSessionFavorites> loadAll() {
        return SessionFavoritesKt.toFavoritesList(MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().getAll());
    }

    /**
     * Starts a new thread on each call, so callers never wait on the network. A false sync result
     * sets the fav_notes_pending_upload_data preference to true.
     */
    public static void scheduleUpload() {
        new Thread() {
            @Override
            public void run() {
                // Remember the pending upload when the sync does not succeed
                if (!getService().syncDataTypes(new String[]{"session"})) {
                    Preferences.putBoolean("fav_notes_pending_upload_data", true);
                }
            }
        }.start();
    }

    /**
     * Clears the favorite flag on an existing row. A row whose note is null or empty is also
     * marked deleted, while a row with a note such as "bring laptop" stays live with only the
     * note. When no row exists nothing is written, but an upload is still scheduled.
     */
    public static void removeFavorite(long sessionId) {
        List<RelationAttributesSessionEntity> list = MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().getByRelatedId(sessionId);
        if (list.size() > 0) {
            RelationAttributesSessionEntity row = list.get(0);
            row.setFavorite(false);
            row.setUpdated(SyncState.UPDATED.getCode());
            row.setModifiedDate(new Date().getTime());
            if (row.getNote() == null || row.getNote().equals("")) {
                row.setMarkAsDeleted(true);
            }
            MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().deleteByRelatedId(sessionId);
            MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().insertOne(row);
            getFavoriteIds().remove(sessionId);
        }
        SessionFavoritesManager.scheduleUpload();
    }

    /**
     * Empty text is treated as no note. With an existing row, setting a note revives it; clearing
     * the note marks the row deleted only when favorite is FALSE, so a null flag leaves the row
     * live. With no row, a null note writes nothing, and a real note creates a non-favorite row.
     */
    public static void setNote(long sessionId, String note) {
        if (note != null && note.equals("")) note = null;
        List<RelationAttributesSessionEntity> list = MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().getByRelatedId(sessionId);
        if (!list.isEmpty()) {
            RelationAttributesSessionEntity row = list.get(0);
            row.setNote(note);
            row.setUpdated(SyncState.UPDATED.getCode());
            row.setModifiedDate(new Date().getTime());
            if (note != null) row.setMarkAsDeleted(false);
            else if (Boolean.FALSE.equals(row.getFavorite())) row.setMarkAsDeleted(true);
            MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().deleteByRelatedId(sessionId);
            MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().insertOne(row);
        } else if (note != null) {
            RelationAttributesSessionEntity row = new RelationAttributesSessionEntity(
                    UserProfile.getInstance().getId(),
                    sessionId,
                    "session",
                    SyncState.UPDATED.getCode(),
                    note,
                    false,
                    new Date().getTime(),
                    false
            );
            MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().insertOne(row);
        }
        // Runs whether or not a row was written; for example, clearing the note of an unknown
        // session just removes an id that is not in the set.
        if (note != null) {
            SessionFavoritesManager.getNoteIds().add(sessionId);
        } else {
            SessionFavoritesManager.getNoteIds().remove(sessionId);
        }
        SessionFavoritesManager.scheduleUpload();
    }

}
