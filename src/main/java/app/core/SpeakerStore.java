package app.core;

import com.garvivan.mwcapp.data.MWCDatabase;

import androidx.collection.ArraySet;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.domainentities.entities.RelProfileSpeakerFavorites;
import com.garvivan.mwcapp.domainentities.entities.Speaker;
import com.garvivan.mwcapp.serveraccess.restobjects.RelationAttribute;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Stores speaker favorites and notes in the local database and keeps two lazily built id caches.
 * Each cache is guarded by its own lock.
 */
public class SpeakerStore {
    public static final Object favoriteLock = new Object();
    public static final Object noteLock = new Object();
    /**
     * The repository is resolved once when the class loads and is shared by every upload.
     */
    public static SyncManager repository = (SyncManager) ServiceLocator.inject(SyncManager.class).getValue();
    public static Set favoriteSpeakerIds = null;
    public static Set noteSpeakerIds = null;

    public static SyncManager getRepository() {
        return repository;
    }

    /**
     * deletes all stored speaker favorites and notes and clears the cached id sets.
     */
    public static void clearCache() {
        MWCDatabase database = MainDatabaseHolder.INSTANCE.getDatabase();
        database.relationAttributesSpeakerDao().deleteAll();
        synchronized(favoriteLock) {
            favoriteSpeakerIds = null;
        }
        synchronized(noteLock) {
            noteSpeakerIds = null;
        }
    }

    /**
     * replaces all local favorites and notes with those from the server.
     *
     * @param attributes The new list of attributes to replace the existing data with.
     */
    public static void replaceAll(final List<RelationAttribute> attributes) {
        // Both locks are held so that no cache read can rebuild from a half-replaced table. Any
        // code that needs both locks must take favoriteLock before noteLock, or two threads can
        // deadlock.
        synchronized(favoriteLock) {
            synchronized(noteLock) {
                try {
                    clearCache();
                    saveAttributes(attributes);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes the speaker favorites and notes with the related ids in the given list for the owner of the first attribute.
     *
     * @param attributes The attributes with related ids to delete.
     */
    public static void deleteByIds(List<RelationAttribute> attributes) {
        // The attributes list must not be empty, because the owner id comes from the first entry.
        // Every id is deleted under that owner, even if other entries name a different owner.
        List<String> ids = new ArrayList<String>();
        for (RelationAttribute attribute : attributes) {
            ids.add(String.valueOf(attribute.getRelatedId()));
        }
        MWCDatabase database = MainDatabaseHolder.INSTANCE.getDatabase();
        database.relationAttributesSpeakerDao().deleteByOwnerAndRelated(attributes.get(0).getOwnerId(),ids);
    }

    public static Set getFavoriteIds() {
        // The set is built on first use. It contains only rows whose favorite flag is true, and a
        // null flag counts as not a favorite.
        synchronized(favoriteLock) {
            if (favoriteSpeakerIds == null) {
                favoriteSpeakerIds = new ArraySet();
                List<RelProfileSpeakerFavorites> attributes = loadAll();
                for (RelProfileSpeakerFavorites attr : attributes) {
                    if (attr.getFavorite() != null && attr.getFavorite()) {
                        favoriteSpeakerIds.add(attr.getRelatedId());
                    }
                }
            }
            return favoriteSpeakerIds;
        }
    }
    public static Set getNoteSpeakerIds() {
        synchronized(noteLock) {
            // Any row with a non-null note counts. setNote turns an empty note into null, so empty
            // notes written through it never appear here.
            if (noteSpeakerIds == null) {
                noteSpeakerIds = new ArraySet();
                List<RelProfileSpeakerFavorites> attributes = loadAll();
                for (RelProfileSpeakerFavorites attr : attributes) {
                    if (attr.getNote() != null) {
                        noteSpeakerIds.add(attr.getRelatedId());
                    }
                }
            }
            return noteSpeakerIds;
        }
    }

    public static void saveAttributes(List<RelationAttribute> attributes) {
        List<RelProfileSpeakerFavorites> favorites = new ArrayList<RelProfileSpeakerFavorites>();
            for (RelationAttribute attribute : attributes) {
                RelProfileSpeakerFavorites favorite = toFavoriteEntity(attribute);
                favorites.add(favorite);
            }
        insertAll(favorites);
    }

    public static RelProfileSpeakerFavorites toFavoriteEntity(RelationAttribute attribute) {
        // Rows that come from the server are stored as SYNCED and not marked as deleted, so they
        // are not uploaded again until changed locally.
        RelProfileSpeakerFavorites favorite = new RelProfileSpeakerFavorites(false, SyncState.SYNCED.getValue(),
                attribute.getOwnerId(),
                Long.valueOf(attribute.getRelatedId()),
                attribute.getNote(),
                attribute.getType(),
                attribute.isFavorite(),
                attribute.getModifiedDate());
        return favorite;
    }

    /**
     * returns the list of speaker favorites and notes stored in the database
     *
     * @return A list of speaker favorites and notes stored in the database.
     */
    public static List<RelProfileSpeakerFavorites> loadAll() {
        MWCDatabase database = MainDatabaseHolder.INSTANCE.getDatabase();
        List<RelationWithSpeaker> results = database.relationAttributesSpeakerDao().getAll();
        return SpeakerFavoritesMapper.toSpeakerFavoritesList(results);
    }

    /**
     * inserts all speaker favorites or notes in the given list
     *
     * @param speakerAttributes The list of attributes to insert.
     */
    public static void insertAll(List<RelProfileSpeakerFavorites> speakerAttributes) {
        MWCDatabase database = MainDatabaseHolder.INSTANCE.getDatabase();
        database.relationAttributesSpeakerDao().insertAll(SpeakerFavoritesMapper.toFavoritesList(speakerAttributes));
        // Inserted rows may change either flag, so both caches are dropped and rebuilt on the next
        // read.
        synchronized(favoriteLock) {
            favoriteSpeakerIds = null;
        }
        synchronized(noteLock) {
            noteSpeakerIds = null;
        }
    }

    /**
     * Each call starts its own thread and returns at once. If the sync fails, a preference flag
     * records that the data still needs uploading. This method never clears that flag.
     */
    public static void scheduleUpload() {

        new Thread() {
            @Override
            public void run() {
                boolean success = getRepository().syncDataTypes(new String[]{"speaker"});
                if (!success) {
                    // flag the favorites and notes for a later upload
                    Preferences.putBoolean("fav_notes_pending_upload_data", true);
                }
            }
        }.start();

    }

    /**
     * adds a new favorite.
     *
     * @param speakerId The id of the speaker to mark as a favorite.
     */
    public static void markFavorite(long speakerId) {
        MWCDatabase database = MainDatabaseHolder.INSTANCE.getDatabase();
        List<RelationAttributesSpeakerEntity> list = database.relationAttributesSpeakerDao().getByRelated(speakerId);
        if (list.size() > 0) {
            RelationAttributesSpeakerEntity existing = list.get(0);
            existing.setFavorite(true);
            // Marking the row UPDATED lets the next sync upload it. Clearing markAsDeleted
            // restores a row that was soft-deleted earlier.
            existing.setUpdated(SyncState.UPDATED.getValue());
            existing.setModifiedDate(new Date().getTime());
            existing.setMarkAsDeleted(false);
            // Deleting by related id before the upsert leaves exactly one row for this speaker,
            // even if several existed.
            database.relationAttributesSpeakerDao().deleteByRelated(speakerId);
            database.relationAttributesSpeakerDao().insert(existing);
        } else {
            // A new row belongs to the current user profile, has no note and the type "speaker".
            RelProfileSpeakerFavorites model = new RelProfileSpeakerFavorites(false,
                    SyncState.UPDATED.getValue(),
                    UserProfile.getInstance().getId(),
                    speakerId,
                    null,
                    "speaker",
                    true,
                    new Date().getTime());
            RelationAttributesSpeakerEntity entity = SpeakerFavoritesMapper.toModel(model);
            database.relationAttributesSpeakerDao().insert(entity);
        }
        synchronized(favoriteLock) {
            getFavoriteIds().add(speakerId);
        }
        scheduleUpload();
    }

    /**
     * removes a speaker from favorites.
     *
     * @param speakerId The id of the speaker to remove from favorites.
     */
    public static void removeFavorite(long speakerId) {
        MWCDatabase database = MainDatabaseHolder.INSTANCE.getDatabase();
        List<RelationAttributesSpeakerEntity> list = database.relationAttributesSpeakerDao().getByRelated(speakerId);
        if (list.size() > 0) {
            RelationAttributesSpeakerEntity existing = list.get(0);
            existing.setFavorite(false);
            existing.setUpdated(SyncState.UPDATED.getValue());
            existing.setModifiedDate(new Date().getTime());
            // The row is soft-deleted only when no note is left. It is kept instead of removed, so
            // the removal can still be uploaded.
            if (existing.getNote() == null || Objects.equals(existing.getNote(),"")) {
                existing.setMarkAsDeleted(true);
            }
            database.relationAttributesSpeakerDao().deleteByRelated(speakerId);
            database.relationAttributesSpeakerDao().insert(existing);
            synchronized(favoriteLock) {
                getFavoriteIds().remove(speakerId);
            }
        }
        // An upload is scheduled even when the speaker had no row and nothing changed locally.
        scheduleUpload();
   }

    /**
     * sets or removes the note for a speaker.
     *
     * @param speakerId The id of the speaker to add the note to or remove it from.
     * @param note The note text for the speaker.
     */
    public static void setNote(long speakerId, String note) {
        // An empty note is treated as removing the note.
        if (note != null && Objects.equals(note,"")) {
            note = null;
        }
        MWCDatabase database = MainDatabaseHolder.INSTANCE.getDatabase();
        List<RelationAttributesSpeakerEntity> list = database.relationAttributesSpeakerDao().getByRelated(speakerId);
        if (list.size() > 0) {
            RelationAttributesSpeakerEntity existing = list.get(0);
            existing.setNote(note);
            existing.setUpdated(SyncState.UPDATED.getValue());
            existing.setModifiedDate(new Date().getTime());
            if (note != null) {
                existing.setMarkAsDeleted(false);
            } else if (!existing.getFavorite()){
                existing.setMarkAsDeleted(true);
            }
            database.relationAttributesSpeakerDao().deleteByRelated(speakerId);
            database.relationAttributesSpeakerDao().insert(existing);
        } else if (note != null) {
            RelProfileSpeakerFavorites model = new RelProfileSpeakerFavorites(false,SyncState.UPDATED.getValue(),
                    UserProfile.getInstance().getId(),
                    speakerId,
                    note,
                    "speaker",
                    false,
                    new Date().getTime());
            RelationAttributesSpeakerEntity entity = SpeakerFavoritesMapper.toModel(model);
            database.relationAttributesSpeakerDao().insert(entity);
        }
        synchronized(noteLock) {
            if (note != null) {
                getNoteSpeakerIds().add(speakerId);
            } else {
                getNoteSpeakerIds().remove(speakerId);
            }
        }
        scheduleUpload();
    }



    /**
     * returns the note for a speaker.
     *
     * @param speakerId The id of the speaker to get the note text for.
     * @return The note text for the speaker.
     */
    public static String getNote(long speakerId) {
        MWCDatabase database = MainDatabaseHolder.INSTANCE.getDatabase();
        return database.relationAttributesSpeakerDao().getNoteByRelated(speakerId);
    }

    /**
     * returns the speakers of the favorites and notes loaded for the given id.
     *
     * @return The speakers attached to those favorites and notes.
     */
    public static List<Speaker> getSpeakers(long id) {
        MWCDatabase database = MainDatabaseHolder.INSTANCE.getDatabase();
        List<RelProfileSpeakerFavorites> favorites = SpeakerFavoritesMapper.toSpeakerFavoritesList(database.relationAttributesSpeakerDao().getFavoritesByEvent(id));
        List<Speaker> speakers = new ArrayList<Speaker>();
        for (RelProfileSpeakerFavorites favorite : favorites) {
            Speaker speaker = favorite.getSpeaker();
            // Favorites whose speaker did not load are left out, so the result can be shorter than
            // the number of rows.
            if (speaker != null) {
                speakers.add(speaker);
            }
        }
        return speakers;
    }

    /**
     * returns the count reported by the speaker dao
     *
     * @return The count reported by the speaker dao.
     */
    public static long countFavorites() {
        MWCDatabase database = MainDatabaseHolder.INSTANCE.getDatabase();
        return database.relationAttributesSpeakerDao().count();
    }

    /**
     * returns true if a speaker has been marked as a favorite.
     *
     * @param speakerId The id of the speaker to check.
     * @return True if the speaker has been marked as a favorite, or false otherwise.
     */
    public static boolean isFavorite(long speakerId) {
        synchronized(favoriteLock) {
            return getFavoriteIds().contains(speakerId);
        }
    }

    /**
     * returns true if a speaker has a note.
     *
     * @param speakerId The id of the speaker to check.
     * @return True if the speaker has a note, or false otherwise.
     */
    public static boolean hasNote(long speakerId) {
        synchronized(noteLock) {
            return getNoteSpeakerIds().contains(speakerId);
        }
    }

}
