/*
 * Backs favorites data with the shared main database and SessionFavoritesManager: observers map
 * DAO flows, while start and end change favorite status by session id.
 */
package app.core

import com.garvivan.mwcapp.domainentities.entities.Session
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SessionDataSource : FavoritesDataSource {

    override fun observeSessionExists(sessionId: Long): Flow<Boolean> {
        return MainDatabaseHolder.instance.getDatabase().sessionDao().observeSessionExists(sessionId)
            .map {
                // Any positive value from the DAO means the session exists; zero gives false.
                it > 0
            }
    }

    /**
     * Starting a session removes its id from favorites; endSession adds it back.
     */
    override fun startSession(session: Session) {
        SessionFavoritesManager.removeFavorite(session.id)
    }

    override fun endSession(session: Session) {
        SessionFavoritesManager.addFavorite(session.id)
    }

    override fun observeSessions(trackId: Long): Flow<List<String>> {
        return MainDatabaseHolder.instance.getDatabase().sessionDao().observeSessions(trackId)
            .map {
                mapList(it)
            }
    }
}
