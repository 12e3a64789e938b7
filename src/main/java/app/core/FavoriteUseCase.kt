package app.core

import com.garvivan.mwcapp.domainentities.entities.Session

/** Stars and unstars a session (the user's favourites, synced by FavoritesManager2). */
class FavoriteUseCase {
    fun add(session: Session) = FavoritesManager2.addFavorite(session.id)

    fun remove(session: Session) = FavoritesManager2.removeFavorite(session.id)
}
