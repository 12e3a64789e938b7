/*
 * Stores a user's exhibitor favorites and notes as local relation rows and keeps two in-memory id
 * sets for isFavorite and hasNote. getFavoriteIds and getNoteIds build those sets lazily from
 * loadAll under favoriteLock and noteLock; clearCache and storeEntities null them so the next read
 * reloads. addFavorite, removeFavorite and setNote rewrite one related id's row as UPDATED with
 * the current time and patch the matching set in place. Each then calls scheduleUpload, which
 * syncs on a new thread.
 */
package app.core;

import androidx.collection.ArraySet;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.domainentities.entities.RelProfileExhibitorFavorites;
import com.garvivan.mwcapp.serveraccess.restobjects.RelationAttribute;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ExhibitorFavorites
{
    public static final Object favoriteLock = new Object();
    public static final Object noteLock = new Object();

    /**
     * Null means not loaded. Once built, the same set object goes to every caller and is later
     * changed in place.
     */
    public static Set favoriteIdsCache;
    public static Set noteIdsCache;

    /**
     * Resolved once at class initialization and used only by scheduleUpload.
     */
    public static SyncManager repository = (SyncManager)ServiceLocator.inject(SyncManager.class).getValue();

    public static SyncManager getRepository() {
        return repository;
    }

    /**
     * Rows built from server relations start as SYNCED, while local edits are saved as UPDATED.
     */
    public static RelProfileExhibitorFavorites toEntity(RelationAttribute relation)
    {
        return new RelProfileExhibitorFavorites(false, SyncState.SYNCED.getValue(), relation.getOwnerId(), Long.valueOf(relation.getRelatedId()),
                    relation.getNote(), relation.getType(), relation.isFavorite(), relation.getModifiedDate());
    }

    /**
     * Deletes every row before dropping both caches, so the next read rebuilds from the empty
     * table.
     */
    public static void clearCache() {
        MainDatabaseHolder.INSTANCE.getDatabase().relationAttributesExhibitorDao().deleteAll();
        synchronized (favoriteLock) {
            favoriteIdsCache = null;
        }
        synchronized (noteLock) {
            noteIdsCache = null;
        }
    }

    /**
     * This is the only nesting of both locks, with favoriteLock taken first; new nesting code
     * should keep that order to avoid deadlock. Monitors are reentrant, so the inner calls can
     * take the same locks again. A failure is only printed, and the cleared table is not restored.
     */
    public static void replaceAll(List fineItems) {
        synchronized (favoriteLock){
            synchronized (noteLock) {
                try {
                    clearCache();
                    ExhibitorFavorites.saveAll(fineItems);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every id is deleted under the first element's owner, so the list must hold one owner's
     * relations. An empty list throws at get(0).
     */
    public static void deleteRelations(List list) {
        ArrayList arrayList = new ArrayList();
        for (RelationAttribute relationAttribute : (List<RelationAttribute>) list) {
            arrayList.add(relationAttribute.getRelatedId());
        }
        MainDatabaseHolder.INSTANCE.getDatabase().relationAttributesExhibitorDao().deleteRelated(((RelationAttribute)list.get(0)).getOwnerId(), arrayList);
    }

    public static Set getFavoriteIds() {
        synchronized (favoriteLock) {
            Set set = ExhibitorFavorites.favoriteIdsCache;
            if (set != null) {
                return set;
            }
            Set<Long> hashSet = new ArraySet<Long>();
            favoriteIdsCache = hashSet;
            List items = loadAll();
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                RelProfileExhibitorFavorites entity = (RelProfileExhibitorFavorites)iterator.next();
                // A null favorite flag counts as not favorite.
                if (entity.getFavorite() == null || !entity.getFavorite()) {
                    continue;
                }

                hashSet.add(entity.getRelatedId());
            }
            return hashSet;
        }
    }

    public static List getFavoriteEntries(long relatedId) {
        List entities = MainDatabaseHolder.INSTANCE.getDatabase().relationAttributesExhibitorDao().findEntriesByRelatedId(relatedId);
        return ExhibitorConverter.toExhibitors(entities, true);
    }

    public static String getNoteFor(long relatedId) {
        return MainDatabaseHolder.INSTANCE.getDatabase().relationAttributesExhibitorDao().findNoteByRelatedId(relatedId);
    }

    public static Set getNoteIds() {
        synchronized (ExhibitorFavorites.noteLock) {
            Set set = ExhibitorFavorites.noteIdsCache;
            if (set != null) {
                return set;
            }
            Set<Long> hashSet = new ArraySet<Long>();
            ExhibitorFavorites.noteIdsCache = hashSet;
            List<RelProfileExhibitorFavorites> entities = loadAll();
            for (RelProfileExhibitorFavorites entity : entities) {
                // Only a null note is excluded. setNote stores an empty note as null, but rows
                // from toEntity keep the server's note, so an empty server note still counts here.
                if (entity.getNote() == null) {
                    continue;
                }

                    hashSet.add(entity.getRelatedId());
            }
            return hashSet;
        }
    }

    public static boolean isFavorite(long relatedId) {
        return getFavoriteIds().contains(Long.valueOf(relatedId));
    }

    public static boolean hasNote(long relatedId) {
        return getNoteIds().contains(Long.valueOf(relatedId));
    }

    public static void saveAll(List relations) {
        List<RelProfileExhibitorFavorites> entities = new ArrayList<RelProfileExhibitorFavorites>();
        for (Object obj : relations) {
            entities.add((RelProfileExhibitorFavorites)toEntity((RelationAttribute)obj));
        }
        ExhibitorFavorites.storeEntities(entities);
    }

    public static void storeEntities(List entities) {
        MainDatabaseHolder.INSTANCE.getDatabase().relationAttributesExhibitorDao().insertAll(ExhibitorListMapper.toEntities(entities));
        synchronized (favoriteLock) {
            favoriteIdsCache = null;
        }
        synchronized (noteLock) {
            noteIdsCache = null;
        }
    }

    public static List loadAll() {
        List entities = MainDatabaseHolder.INSTANCE.getDatabase().relationAttributesExhibitorDao().findAll();
        return ExhibitorListMapper.fromEntities(entities);
    }

    /**
     * Each call starts its own thread with no coalescing. A failed sync sets the pending-upload
     * preference to true, and a success does not clear it here.
     */
    public static void scheduleUpload() {
        new Thread() {
            @Override
            public void run() {
                boolean remoteSyncSucceeded = getRepository().syncDataTypes(new String[]{"exhibitor"});
                if (!remoteSyncSucceeded) {
                    Preferences.putBoolean("fav_notes_pending_upload_data", true);
                }
            }
        }.start();
    }

    public static void removeFavorite(long relatedId) {
        MainDatabaseHolder holder = MainDatabaseHolder.INSTANCE;
        List<RelationAttributesExhibitorEntity> relation = holder.getDatabase().relationAttributesExhibitorDao().findAllByRelatedId(relatedId);

        RelationAttributesExhibitorEntity relationData = null;

        // With no existing row nothing changes, but an upload is still scheduled. Otherwise the
        // row is unfavorited and kept only as a soft-deleted row if its note is null or empty. A
        // note such as "booth 5" keeps the row live.
        if (relation.size() > 0) {
            relationData = relation.get(0);
            relationData.setFavorite(false);
            relationData.setSyncStatus(SyncState.UPDATED.getValue());
            relationData.setModifiedDate(new Date().getTime());
            if (!(relationData.getNote() != null && !relationData.getNote().equals(""))){

                // Mark as deleted because there is no note left either.
                relationData.setDeleted(true);
            }
            // Deleting all rows for the id before upserting the edited first row collapses
            // duplicates into one.
            holder.getDatabase().relationAttributesExhibitorDao().deleteByRelatedId(relatedId);
            holder.getDatabase().relationAttributesExhibitorDao().upsert(relationData);
            synchronized (favoriteLock) {
                getFavoriteIds().remove(Long.valueOf(relatedId));
            }
        }

        scheduleUpload();
    }

    public static void addFavorite(long relatedId) {

        MainDatabaseHolder holder = MainDatabaseHolder.INSTANCE;
        List<RelationAttributesExhibitorEntity> relation = holder.getDatabase().relationAttributesExhibitorDao().findAllByRelatedId(relatedId);

        RelationAttributesExhibitorEntity relationData = null;

        // An existing row is revived by clearing its deleted flag, for example after
        // removeFavorite soft-deleted it.
        if (relation.size() > 0) {
            relationData = relation.get(0);
            relationData.setFavorite(true);
            relationData.setSyncStatus(SyncState.UPDATED.getValue());
            relationData.setModifiedDate(new Date().getTime());
            relationData.setDeleted(false);

            holder.getDatabase().relationAttributesExhibitorDao().deleteByRelatedId(relatedId);
            holder.getDatabase().relationAttributesExhibitorDao().upsert(relationData);
        }
        else{

            // A new row belongs to the current user profile, with no note and the favorite flag
            // set.
            RelationAttributesExhibitorEntity messageEntity = new RelationAttributesExhibitorEntity(UserProfile.getInstance().getId(),
                    relatedId,
                    "exhibitor",
                    SyncState.UPDATED.getValue(),
                    null,
                    true,
                    (new Date().getTime()),
                    false);

            holder.getDatabase().relationAttributesExhibitorDao().upsert(messageEntity);

        }

        synchronized (favoriteLock) {
            getFavoriteIds().add(Long.valueOf(relatedId));
        }

        scheduleUpload();
    }

    // An empty note is stored as null.
    public static void setNote(long relatedId, String note) {

        String modifiedNote = note;

        if (note != null && note.equals("")){
            modifiedNote = null;
        }

        MainDatabaseHolder holder = MainDatabaseHolder.INSTANCE;
        List<RelationAttributesExhibitorEntity> relation = holder.getDatabase().relationAttributesExhibitorDao().findAllByRelatedId(relatedId);

        RelationAttributesExhibitorEntity messageEntity = null;

        if (relation.size() > 0) {
            messageEntity = relation.get(0);

            messageEntity.setNote(modifiedNote);
            messageEntity.setSyncStatus(SyncState.UPDATED.getValue());
            messageEntity.setModifiedDate(new Date().getTime());


            // A null note soft-deletes the row only when it is not a favorite; a favorite keeps
            // its deleted flag. For example, setNote(42, "") on a non-favorite row stores null,
            // marks the row deleted and removes 42 from the note ids.
            if (modifiedNote != null){
                messageEntity.setDeleted(false);
            }
            else if (!messageEntity.isFavorite()){
                messageEntity.setDeleted(true);
            }

            holder.getDatabase().relationAttributesExhibitorDao().deleteByRelatedId(relatedId);
            holder.getDatabase().relationAttributesExhibitorDao().upsert(messageEntity);
        }
        else if (!(modifiedNote == null || modifiedNote.equals(""))) {
            messageEntity = new RelationAttributesExhibitorEntity(UserProfile.getInstance().getId(),
                    relatedId,
                    "exhibitor",
                    SyncState.UPDATED.getValue(),
                    modifiedNote,
                    false,
                    (new Date().getTime()),
                    false);

            holder.getDatabase().relationAttributesExhibitorDao().upsert(messageEntity);
        }


        // The note set follows the normalized note even when no row was written.
        synchronized (noteLock) {
            if (modifiedNote != null) {
                getNoteIds().add(Long.valueOf(relatedId));
            } else {
                getNoteIds().remove(Long.valueOf(relatedId));
            }
        }

        scheduleUpload();
    }
}
