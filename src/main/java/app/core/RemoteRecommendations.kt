/*
 * Each public call asks the service with its own flags, in the order profiles, exhibitors,
 * sessions, products, speakers. It converts the answer into RestRecommendationContainer and turns
 * its id lists into domain objects by filtering the current event's stored rows. container makes
 * one fetch for profiles, exhibitors and speakers, adding sessions only when sessionCacheLoad is
 * true, and builds four lists from that answer. Its profiles come from the cache refresh in
 * profiles, not from that answer.
 */
package app.core

import com.garvivan.mwcapp.beans.RecommendationContainer
import com.garvivan.mwcapp.domainentities.entities.Exhibitor
import com.garvivan.mwcapp.domainentities.entities.Interest
import com.garvivan.mwcapp.domainentities.entities.Session
import com.garvivan.mwcapp.domainentities.entities.Speaker
import com.garvivan.mwcapp.serveraccess.restobjects.RestRecommendationContainer
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile
import com.google.gson.Gson
import core.BonaClient

/**
 * The recommendation service's lists for EntityFlags. The service (BonaClient.fetchRecommendations)
 * answers with ids; sessions, speakers, exhibitors and interests are the current event's stored rows
 * with those ids, profiles are fetched by id (RecommendationCache). No answer gives empty lists
 * (container: null).
 */
object RemoteRecommendations {
    private val gson = Gson()

    fun api(): RemoteRecommendations = this

    fun container(sessionCacheLoad: Boolean): RecommendationContainer? {
        val ids = fetch(true, true, sessionCacheLoad, false, true) ?: return null
        return RecommendationContainer(speakersOf(ids), sessionsOf(ids), exhibitorsOf(ids), interestsOf(ids), profiles())
    }

    fun profiles(): List<RestProfile> {
        // Refreshes the cache before reading it; a null from getProfiles gives an empty list.
        RecommendationCache.refresh()
        return RecommendationCache.getProfiles() ?: emptyList()
    }

    /**
     * Only the sessions flag is true here, so the service is asked for session ids alone.
     */
    fun sessions(): List<Session> = fetch(false, false, true, false, false)?.let(::sessionsOf) ?: emptyList()

    fun exhibitors(): List<Exhibitor> = fetch(false, true, false, false, false)?.let(::exhibitorsOf) ?: emptyList()

    fun speakers(): List<Speaker> = fetch(false, false, false, false, true)?.let(::speakersOf) ?: emptyList()

    fun interests(): List<Interest> = fetch(false, false, false, false, false)?.let(::interestsOf) ?: emptyList()

    private fun fetch(profiles: Boolean, exhibitors: Boolean, sessions: Boolean, products: Boolean, speakers: Boolean): RestRecommendationContainer? {
        val response = BonaClient.fetchRecommendations(profiles, exhibitors, sessions, products, speakers)
        if (!response.isSuccess || response.responseData == null) return null
        // Round-trips responseData through a JSON tree, so whatever object type it arrives as is
        // rebuilt as RestRecommendationContainer.
        return gson.fromJson(gson.toJsonTree(response.responseData), RestRecommendationContainer::class.java)
    }

    private fun queries() = MainDatabaseHolder.database.agendaQueries()

    private fun sessionsOf(ids: RestRecommendationContainer): List<Session> {
        // toSet makes each membership test constant-time and collapses duplicate ids, and orEmpty
        // turns a missing list into no matches.
        val wanted = ids.sessionRecommendations.orEmpty().toSet()
        // Long.MAX_VALUE as the limit keeps every row before filtering. The result follows the
        // query's order, not the service's, and ids without a stored row are dropped.
        return queries().getRandomSessions(CurrentEvent.getEventId(), Long.MAX_VALUE)
            .filter { it.id in wanted }.map { core.SpeakerMapper.toSession(it) }
    }

    private fun speakersOf(ids: RestRecommendationContainer): List<Speaker> {
        val wanted = ids.speakerRecommendations.orEmpty().toSet()
        val rows = queries().getRandomSpeakers(CurrentEvent.getEventId(), Long.MAX_VALUE).filter { it.id in wanted }
        return SpeakerListMapper.toSpeakers(rows, true, CurrentEvent.getEventId())
    }

    private fun exhibitorsOf(ids: RestRecommendationContainer): List<Exhibitor> {
        val wanted = ids.exhibitorRecommendations.orEmpty().toSet()
        val rows = queries().getRandomExhibitors(CurrentEvent.getEventId(), Long.MAX_VALUE).filter { it.id in wanted }
        @Suppress("UNCHECKED_CAST")
        return ExhibitorRowMapper.toExhibitors(rows) as List<Exhibitor>
    }

    /**
     * Interests are looked up one id at a time, and an id that findById returns null for is
     * skipped.
     */
    private fun interestsOf(ids: RestRecommendationContainer): List<Interest> =
        InterestMapper.toInterests(ids.tagsRecommendations.orEmpty().mapNotNull { MainDatabaseHolder.database.interestDao().findById(it) })
}
