/*
 * Two groups of calls work together here: the exhibitor, user and session save and delete methods
 * write a favorite locally through the matching per-type store and then log an analytics event
 * through the injected logger, while pushFavoriteSaves and pushFavoriteDeletions send a stored
 * batch to BonaClient and reconcile the reply. The entity type string (speaker, profile, session
 * or exhibitor) picks both the loader that reads the next batch from MainDatabaseHolder and the
 * store that receives the results. Each push calls itself on the next batch of the same type, so
 * one call can drain many batches. advanceSyncState changes each unconfirmed favorite's sync state
 * in place before the row is written back.
 */
package app.core

import android.util.Log
import com.garvivan.mwcapp.domainentities.entities.BaseRelationFavorites
import com.garvivan.mwcapp.domainentities.entities.Exhibitor
import com.garvivan.mwcapp.domainentities.entities.RelProfileExhibitorFavorites
import com.garvivan.mwcapp.domainentities.entities.RelProfileProfileFavorites
import com.garvivan.mwcapp.domainentities.entities.RelProfileSessionFavorites
import com.garvivan.mwcapp.domainentities.entities.RelProfileSpeakerFavorites
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import com.garvivan.mwcapp.serveraccess.restobjects.RelationAttribute
import core.BonaClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Marks favorites locally, logs the matching analytics events and pushes pending favorite
 * saves and deletions to the server in batches.
 *
 * After each push, favorites the server did not confirm advance their sync state
 * (updated -> sent -> error) and are stored again, the confirmed relations are applied
 * locally, and the next pending batch of the same entity type is pushed.
 */
object FavoritesSyncManager : KoinComponent {

    /**
     * Analytics logger resolved lazily through Koin on first use; despite its name it is used only
     * for logEvent calls, never for queuing server work.
     */
    private val syncQueue by inject<AnalyticsLogger>()
    /**
     * Passed as the batch size to every loader, so each push round works on the rows one loader
     * call returns.
     */
    private const val DEFAULT_BATCH_SIZE = 5

    /**
     * The local write runs before the analytics event, so the favorite is stored even if logging
     * fails afterwards.
     */
    fun queueExhibitorSave(
        exhibitorId: Long,
        exhibitorName: String,
        bonaEventId: Long = BonaEventId.INVALID.id
    ) {
        /**
         * perform db info
         */
        ExhibitorFavorites.addFavorite(exhibitorId)
        // The exhibitor id is logged as a string, and the event id is BonaEventId.INVALID.id
        // whenever the caller omits it.
        syncQueue.logEvent(
            ExhibitorEvent.AddFavoriteExhibitor(
                bonaEventId,
                exhibitorId.toString(),
                exhibitorName
            )
        )
    }

    /**
     * Convenience overload that takes the id, name and event id from an Exhibitor, widening
     * bonaEventId to Long.
     */
    fun saveExhibitor(exhibitor: Exhibitor) {
        queueExhibitorSave(exhibitor.id, exhibitor.name, exhibitor.bonaEventId.toLong())
    }

    /**
     * The second argument to upsertFavorite is fixed to false here; the contact event carries no
     * user id, unlike the exhibitor and session events.
     */
    fun queueUserSave(userId: String) {
        FavoritesManager.upsertFavorite(userId, false)
        syncQueue.logEvent(NetworkingEventAnalytics.AddFavoriteContact)
    }

    /**
     * Session favorites are always logged with BonaEventId.INVALID.id, because this method has no
     * event id parameter.
     */
    fun queueSessionSave(sessionId: Long, sessionName: String) {
        SessionFavoritesManager.addFavorite(sessionId)
        syncQueue.logEvent(
            AgendaEventAnalytics.AddFavoriteSession(
                BonaEventId.INVALID.id,
                sessionId.toString(),
                sessionName
            )
        )
    }

    /**
     * Returns false as soon as a server call fails, and true only once every batch has been sent
     * and the next load for this type comes back empty.
     */
    fun pushFavoriteDeletions(
        profileFavoritesToDelete: List<BaseRelationFavorites>,
        entityType: String
    ): Boolean {
        // Filled as a side effect of the type check below, in the same order as the input list.
        val deletionsBatch = mutableListOf<RelationAttribute>()
        val batchRelatedIds = profileFavoritesToDelete.map { favorite ->
            when (favorite) {
                is RelProfileSessionFavorites -> {
                    deletionsBatch.add(
                        FavoriteEntityMapper.toSessionDelete(favorite)
                    )
                }
                is RelProfileExhibitorFavorites -> {
                    deletionsBatch.add(
                        FavoriteEntityMapper.toExhibitorDelete(favorite)
                    )
                }
                is RelProfileSpeakerFavorites -> {
                    deletionsBatch.add(
                        FavoriteEntityMapper.toSpeakerDelete(favorite)
                    )
                }
                is RelProfileProfileFavorites -> {
                    deletionsBatch.add(
                        FavoriteEntityMapper.toProfileDelete(favorite)
                    )
                }
                else -> {
                    IllegalStateException("not valid type")
                }
            }
        }
        // The whole batch goes in one request; the entity type string is passed through to the
        // client unchanged.
        val saveFavoritesResponse =
            BonaClient.deleteRelationAttributes(entityType, deletionsBatch)
        // On failure nothing local is changed, so the favorites keep their current sync state and
        // remain loadable for a later attempt.
        if (saveFavoritesResponse.isSuccess.not()) {
            //Log response error
            Log.e("SyncUtils", "Error executing saveRelationAttributes, user data sync will be incomplete")
            return false
        }
        // The reply data is read as the relations the server confirmed; they are matched back to
        // the local favorites by relatedId.
        val savedAttributes = (saveFavoritesResponse.responseData as List<RelationAttribute>)
        // Example: favorites with relatedId 10, 11 and 12 and a reply naming "10" and "12" leave
        // only 11 as not confirmed.
        val notConfirmedFavorites = excludeConfirmedFavorites(profileFavoritesToDelete, savedAttributes)
        // This must run before the stores below, because they persist the favorite objects with
        // whatever state they hold at that moment.
        advanceSyncState(notConfirmedFavorites)
        // Unconfirmed rows are written back with their new state first, then the confirmed
        // relations are removed through the type's own store.
        when (entityType) {
            "speaker" -> {
                SpeakerStore.insertAll(notConfirmedFavorites as List<RelProfileSpeakerFavorites>)
                SpeakerStore.deleteByIds(savedAttributes)
            }
            "profile" -> {
                FavoritesManager.saveEntities(notConfirmedFavorites as List<RelProfileProfileFavorites>)
                FavoritesManager.deleteByRelatedIds(savedAttributes)
            }
            "session" -> {
                SessionFavoritesManager.saveEntities(notConfirmedFavorites as List<RelProfileSessionFavorites>)
                SessionFavoritesManager.removeFavorites(savedAttributes)
            }
            "exhibitor" -> {
                ExhibitorFavorites.storeEntities(notConfirmedFavorites as List<RelProfileExhibitorFavorites>)
                ExhibitorFavorites.deleteRelations(savedAttributes)
            }
        }
        // Loaded only after the stores are updated, so the query sees the states just written.
        val batch = loadFavoritesPendingDelete(entityType)
        if (batch.isNotEmpty()) {
            return pushFavoriteDeletions(batch, entityType)
        } else {
            return true
        }
    }

    /**
     * Mirrors queueExhibitorSave: the local removal runs first, then the remove event is logged
     * with the same id, name and event id handling.
     */
    fun deleteExhibitorFavorite(
        exhibitorId: Long,
        exhibitorName: String,
        bonaEventId: Long = BonaEventId.INVALID.id
    ) {
        /**
         * perform db info
         */
        ExhibitorFavorites.removeFavorite(exhibitorId)
        syncQueue.logEvent(
            ExhibitorEvent.RemoveFavoriteExhibitor(
                bonaEventId,
                exhibitorId.toString(),
                exhibitorName
            )
        )
    }

    /**
     * Convenience overload that unpacks an Exhibitor and widens its bonaEventId to Long.
     */
    fun deleteExhibitor(exhibitor: Exhibitor) {
        deleteExhibitorFavorite(exhibitor.id, exhibitor.name, exhibitor.bonaEventId.toLong())
    }

    /**
     * Like queueUserSave, the logged event holds no user id.
     */
    fun queueUserDelete(userId: String) {
        FavoritesManager.removeFavorite(userId)
        syncQueue.logEvent(NetworkingEventAnalytics.RemoveFavoriteContact)
    }

    /**
     * The removal is logged with BonaEventId.INVALID.id, just as the session save is.
     */
    fun queueSessionDelete(sessionId: Long, sessionName: String) {
        SessionFavoritesManager.removeFavorite(sessionId)
        syncQueue.logEvent(
            AgendaEventAnalytics.RemoveFavoriteSession(
                BonaEventId.INVALID.id,
                sessionId.toString(),
                sessionName
            )
        )
    }

    /**
     * Passes both the UPDATED and SENT state values and DEFAULT_BATCH_SIZE to the type's deletion
     * query; an entity type outside the four names throws IllegalArgumentException.
     */
    fun loadFavoritesPendingDelete(entityType: String): List<BaseRelationFavorites> {
        return when (entityType) {
            "speaker" -> {
                loadSpeakerFavoritesPending(
                    SyncState.UPDATED.value,
                    SyncState.SENT.value,
                    DEFAULT_BATCH_SIZE
                )
            }
            "profile" -> {
                loadProfileFavoritesPending(
                    SyncState.UPDATED.value,
                    SyncState.SENT.value,
                    DEFAULT_BATCH_SIZE
                )
            }
            "session" -> {
                loadSessionFavoritesPending(
                    SyncState.UPDATED.value,
                    SyncState.SENT.value,
                    DEFAULT_BATCH_SIZE
                )
            }
            "exhibitor" -> {
                loadExhibitorFavoritesPending(
                    SyncState.UPDATED.value,
                    SyncState.SENT.value,
                    DEFAULT_BATCH_SIZE
                )
            }
            else -> {
                // Reached for any entity type string other than speaker, profile, session or
                // exhibitor, including a case mismatch such as "Session".
                throw IllegalArgumentException("Invalid entity type: $entityType")
            }
        }
    }

    /**
     * Same dispatch as loadFavoritesPendingDelete, but it calls the update queries that feed
     * pushFavoriteSaves.
     */
    fun loadFavoritesPendingSave(entityType: String): List<BaseRelationFavorites> {
        return when (entityType) {
            "speaker" -> {
                loadSpeakerFavoritesSent(
                    SyncState.UPDATED.value,
                    SyncState.SENT.value,
                    DEFAULT_BATCH_SIZE
                )
            }
            "profile" -> {
                loadProfileFavoritesSent(
                    SyncState.UPDATED.value,
                    SyncState.SENT.value,
                    DEFAULT_BATCH_SIZE
                )
            }
            "session" -> {
                loadSessionFavoritesSent(
                    SyncState.UPDATED.value,
                    SyncState.SENT.value,
                    DEFAULT_BATCH_SIZE
                )
            }
            "exhibitor" -> {
                loadExhibitorFavoritesSent(
                    SyncState.UPDATED.value,
                    SyncState.SENT.value,
                    DEFAULT_BATCH_SIZE
                )
            }
            else -> {
                throw IllegalArgumentException("Invalid entity type: $entityType")
            }
        }
    }

    /**
     * Keeps the favorites whose relatedId appears in no confirmation; with a null or empty
     * confirmation list every favorite is kept.
     */
    private fun excludeConfirmedFavorites(
        profileFavorites: List<BaseRelationFavorites>,
        confirmList: List<RelationAttribute>?
    ): List<BaseRelationFavorites> {
        // The profile relatedId is already compared as it is, while the other three types turn
        // their relatedId into a string to match RelationAttribute.relatedId.
        return profileFavorites.filter { favorite ->
            val uniqueId = when (favorite) {
                is RelProfileSessionFavorites -> favorite.relatedId.toString()
                is RelProfileExhibitorFavorites -> favorite.relatedId.toString()
                is RelProfileSpeakerFavorites -> favorite.relatedId.toString()
                is RelProfileProfileFavorites -> (favorite as RelProfileProfileFavorites).relatedId
                else -> throw IllegalArgumentException(
                    "Invalid favorite type: ${favorite::class.simpleName}"
                )
            }
            // A favorite type outside the four handled ones throws IllegalArgumentException before
            // this comparison runs.
            confirmList.isNullOrEmpty() || confirmList.none { it.relatedId == uniqueId }
        }
    }

    /**
     * Each loader pair differs only in its DAO and mapper; the Pending variants call the deletion
     * queries and the Sent variants call the update queries.
     */
    private fun loadExhibitorFavoritesPending(
        updatedState: Int,
        sentState: Int,
        batchSize: Int
    ): List<BaseRelationFavorites> {
        // The DAO rows are converted by the mapper into the shared favorite type the push methods
        // expect.
        return ExhibitorListMapper.fromEntities(
            MainDatabaseHolder.database.relationAttributesExhibitorDao()
                .getRecentlyDeleted(updatedState, sentState, batchSize)
        )
    }

    private fun loadExhibitorFavoritesSent(
        updatedState: Int,
        sentState: Int,
        batchSize: Int
    ): List<BaseRelationFavorites> {
        return ExhibitorListMapper.fromEntities(
            MainDatabaseHolder.database.relationAttributesExhibitorDao()
                .getRecentlyUpdated(updatedState, sentState, batchSize)
        )
    }

    private fun loadProfileFavoritesPending(
        updatedState: Int,
        sentState: Int,
        batchSize: Int
    ): List<BaseRelationFavorites> {
        // Profile favorites are read through relationDao; queryFiltered serves deletions and
        // queryPage serves saves.
        return ProfileFavoritesMapper.toFavoritesList(
            MainDatabaseHolder.database.relationDao()
                .queryFiltered(updatedState, sentState, batchSize)
        )
    }

    private fun loadProfileFavoritesSent(
        updatedState: Int,
        sentState: Int,
        batchSize: Int
    ): List<BaseRelationFavorites> {
        return ProfileFavoritesMapper.toFavoritesList(
            MainDatabaseHolder.database.relationDao()
                .queryPage(updatedState, sentState, batchSize)
        )
    }

    private fun loadSessionFavoritesPending(
        updatedState: Int,
        sentState: Int,
        batchSize: Int
    ): List<BaseRelationFavorites> {
        // Session rows come from relationAttributesSessionDao and are mapped through
        // SessionFavoritesKt.
        return SessionFavoritesKt.toFavoritesList(
            MainDatabaseHolder.database.relationAttributesSessionDao().getRecentlyDeleted(
                updatedState,
                sentState,
                batchSize
            )
        )
    }

    private fun loadSessionFavoritesSent(
        updatedState: Int,
        sentState: Int,
        batchSize: Int
    ): List<BaseRelationFavorites> {
        return SessionFavoritesKt.toFavoritesList(
            MainDatabaseHolder.database.relationAttributesSessionDao().getRecentlyUpdated(updatedState, sentState, batchSize)
        )
    }

    private fun loadSpeakerFavoritesPending(
        updatedState: Int,
        sentState: Int,
        batchSize: Int
    ): List<BaseRelationFavorites> {
        // Speaker rows use getRecentDeleted and getRecentUpdated, unlike the getRecently names on
        // the exhibitor and session DAOs.
        return SpeakerFavoritesMapper.toSpeakerFavoritesList(
            MainDatabaseHolder.database.relationAttributesSpeakerDao()
                .getRecentDeleted(updatedState, sentState, batchSize)
        )
    }

    private fun loadSpeakerFavoritesSent(
        updatedState: Int,
        sentState: Int,
        batchSize: Int
    ): List<BaseRelationFavorites> {
        return SpeakerFavoritesMapper.toSpeakerFavoritesList(
            MainDatabaseHolder.database.relationAttributesSpeakerDao()
                .getRecentUpdated(updatedState, sentState, batchSize)
        )
    }

    /**
     * Same flow as pushFavoriteDeletions, but it builds save requests, applies confirmed relations
     * by saving them locally, and loads the next batch with loadFavoritesPendingSave.
     */
    fun pushFavoriteSaves(profileFavoritesToSave: List<BaseRelationFavorites>, entityType: String): Boolean {
        val savingBatch = mutableListOf<RelationAttribute>()
        val batchRelatedIds = profileFavoritesToSave.map { favorite ->
            when (favorite) {
                is RelProfileSessionFavorites -> savingBatch.add(
                    FavoriteEntityMapper.toSessionSave(favorite)
                )
                is RelProfileExhibitorFavorites -> savingBatch.add(
                    FavoriteEntityMapper.toExhibitorSave(favorite)
                )
                is RelProfileSpeakerFavorites -> savingBatch.add(
                    FavoriteEntityMapper.toSpeakerSave(favorite)
                )
                is RelProfileProfileFavorites -> savingBatch.add(
                    FavoriteEntityMapper.toProfileSave(favorite)
                )
                else -> IllegalStateException("not valid type")
            }
        }
        // Like the deletion path, one request carries the whole batch.
        val saveFavoritesResponse =
            BonaClient.saveRelationAttributes(entityType, savingBatch)
        // Returns false without touching local rows, leaving their sync state unchanged for a
        // later push.
        if (saveFavoritesResponse.isSuccess.not()) {
            //Log response error
            Log.e("SyncUtils", "Error executing saveRelationAttributes, user data sync will be incomplete")
            return false
        }
        val savedAttributes = (saveFavoritesResponse.responseData as List<RelationAttribute>)
        val notConfirmedFavorites = excludeConfirmedFavorites(profileFavoritesToSave, savedAttributes)
        // Must come before the store calls, which write these same objects with their new state.
        advanceSyncState(notConfirmedFavorites)
        // Unlike the deletion path, an entity type outside the four names throws here, after the
        // server call has already succeeded.
        when (entityType) {
            "speaker" -> {
                SpeakerStore.insertAll(notConfirmedFavorites as List<RelProfileSpeakerFavorites>)
                SpeakerStore.saveAttributes(savedAttributes)
            }
            "profile" -> {
                FavoritesManager.saveEntities(notConfirmedFavorites as List<RelProfileProfileFavorites>)
                FavoritesManager.saveAttributes(savedAttributes)
            }
            "session" -> {
                SessionFavoritesManager.saveEntities(notConfirmedFavorites as List<RelProfileSessionFavorites>)
                SessionFavoritesManager.insertFavorites(savedAttributes)
            }
            "exhibitor" -> {
                ExhibitorFavorites.storeEntities(notConfirmedFavorites as List<RelProfileExhibitorFavorites>)
                ExhibitorFavorites.saveAll(savedAttributes)
            }
            else -> throw IllegalArgumentException("Invalid entity type: $entityType")
        }
        // Loaded after the local writes so the next round sees the updated states; an empty batch
        // ends the chain with true.
        val batch = loadFavoritesPendingSave(entityType)
        if (batch.isNotEmpty()) {
            return pushFavoriteSaves(batch, entityType)
        } else {
            return true
        }
    }

    /**
     * Each favorite moves one step per unconfirmed round: UPDATED becomes SENT, SENT becomes
     * ERROR, and any other value stays as it is. Example: a favorite left unconfirmed in two
     * rounds in a row goes from UPDATED to SENT to ERROR.
     */
    private fun advanceSyncState(list: List<BaseRelationFavorites>) {
        list.forEach { favorite ->
            when (favorite.updated) {
                SyncState.UPDATED.value -> favorite.updated = SyncState.SENT.value
                SyncState.SENT.value -> {
                    favorite.updated = SyncState.ERROR.value
                }
            }
        }
    }
}
