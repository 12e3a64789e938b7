package app.core

import com.garvivan.mwcapp.beans.RecommendationContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The recommendations the home tab shows, as EntityFlags keeps them (its cache, else the
 * recommendation service or the event's random picks). Profiles (networking recommendations) are
 * only kept for a user who may network.
 */
class RecommendationsDataSource {
    fun recommendations(withProfiles: Boolean): Flow<RecommendationContainer> = flow {
        val container = EntityFlags.getRecommendations(false) ?: RecommendationContainer()
        emit(if (withProfiles) container else container.copy(profileRecommendations = null))
    }.flowOn(Dispatchers.IO)
}
