/*
 * Turns each of the four kinds of stored favourite into a RelationAttribute. Each public function
 * picks out the related id as a string and hands it to toSave or toDelete; the profile kind
 * already holds a string, so it is passed as is. toSave starts from toDelete's object, so a save
 * and a deletion always name the row with the same type, owner and id, and a save adds the row's
 * content on top.
 */
package app.core

import com.garvivan.mwcapp.domainentities.entities.BaseRelationFavorites
import com.garvivan.mwcapp.domainentities.entities.RelProfileExhibitorFavorites
import com.garvivan.mwcapp.domainentities.entities.RelProfileProfileFavorites
import com.garvivan.mwcapp.domainentities.entities.RelProfileSessionFavorites
import com.garvivan.mwcapp.domainentities.entities.RelProfileSpeakerFavorites
import com.garvivan.mwcapp.serveraccess.restobjects.RelationAttribute

/**
 * Stored favourites (and notes) as the RelationAttributes that FavoritesSyncManager sends to
 * relationAttributes/save and /delete. A save carries the whole row; a deletion names the row only
 * (type, owner, related id).
 */
object FavoriteEntityMapper {
    fun toSessionSave(favorite: RelProfileSessionFavorites) = toSave(favorite, favorite.relatedId.toString())
    fun toExhibitorSave(favorite: RelProfileExhibitorFavorites) = toSave(favorite, favorite.relatedId.toString())
    fun toSpeakerSave(favorite: RelProfileSpeakerFavorites) = toSave(favorite, favorite.relatedId.toString())
    fun toProfileSave(favorite: RelProfileProfileFavorites) = toSave(favorite, favorite.relatedId)

    fun toSessionDelete(favorite: RelProfileSessionFavorites) = toDelete(favorite, favorite.relatedId.toString())
    fun toExhibitorDelete(favorite: RelProfileExhibitorFavorites) = toDelete(favorite, favorite.relatedId.toString())
    fun toSpeakerDelete(favorite: RelProfileSpeakerFavorites) = toDelete(favorite, favorite.relatedId.toString())
    fun toProfileDelete(favorite: RelProfileProfileFavorites) = toDelete(favorite, favorite.relatedId)

    /**
     * A null favourite flag is sent as false, and isUpdatedByDevice is set on every save.
     */
    private fun toSave(favorite: BaseRelationFavorites, relatedId: String) = toDelete(favorite, relatedId).apply {
        note = favorite.note
        isFavorite = favorite.favorite == true
        modifiedDate = favorite.modifiedDate
        isUpdatedByDevice = true
    }

    /**
     * Only type, owner and related id are filled in; every other field keeps RelationAttribute's
     * default.
     */
    private fun toDelete(favorite: BaseRelationFavorites, relatedId: String) = RelationAttribute().apply {
        type = favorite.type
        ownerId = favorite.ownerId
        this.relatedId = relatedId
    }
}
