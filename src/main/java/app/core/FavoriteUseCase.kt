package app.core

import com.garvivan.mwcapp.domainentities.entities.Session

/** Stars and unstars a session (the user's favourites, synced by SessionFavoritesManager). */
class FavoriteUseCase {
    fun add(session: Session) = SessionFavoritesManager.addFavorite(session.id)

    fun remove(session: Session) = SessionFavoritesManager.removeFavorite(session.id)
}
