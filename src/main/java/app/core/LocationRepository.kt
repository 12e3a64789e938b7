/*
 * Looks up venue locations for exhibitors and points of interest by combining the local database
 * DAOs with the QuadaRix location SDK. Database reads run synchronously, and id lists are split
 * into chunks of 500 by default. SDK lookups are either direct calls or async queries that report
 * through callbacks, and two of them are wrapped in channel flows. loadExhibitorAndPoiMap joins
 * both sources: it runs a mixed search, loads the matched exhibitors and POIs in batches, then
 * rebuilds the results in search order.
 */
package app.core

import com.garvivan.mwcapp.domainentities.entities.Building
import com.garvivan.mwcapp.domainentities.entities.Exhibitor
import com.quadarix.core.MPFilter
import com.quadarix.core.MPLocation
import com.quadarix.core.MPQuery
import com.quadarix.core.QuadaRix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext

class LocationRepository {

    /**
     * Each DAO call gets at most `size` ids, so 1200 ids become calls with 500, 500 and 200. Rows
     * are grouped by relation.ownerId, so owners with no rows have no key in the map.
     */
    fun groupExhibitorsByKey(exhibitorIds: List<Long>, size: Int = 500): Map<Long, List<ExhibitorPointOfInterest>> {
        val exhibitorPoiDao = MainDatabaseHolder.instance.getDatabase().exhibitorDao()
        return exhibitorIds.chunked(size)
            .flatMap { exhibitorPoiDao.getLocationsByExhibitorIds(it) }
            .groupBy { it.relation.ownerId }
    }

    fun findLocationForBuilding(building: Building): MPLocation? =
        QuadaRix.getLocationsByExternalIds(listOf(building.getId().toString())).firstOrNull()

    fun queryLocationByPoiId(locationId: String, callback: (List<ExhibitorKey>) -> Unit) {
        // The term is matched only against the "poiid" property, and the filter keeps at most one
        // result. A null result reaches the callback as an empty list.
        val query = MPQuery.Builder().setQuery(locationId).setQueryProperties(listOf("poiid")).build()
        val filter = MPFilter.Builder().setTake(1).build()
        QuadaRix.getLocationsAsync(query, filter) { res, _ -> callback(res?.map { ExhibitorKey(it) }.orEmpty()) }
    }

    fun getExhibitorByPoiId(poiId: String): Exhibitor? {
        return MainDatabaseHolder.instance.getDatabase().exhibitorDao().getExhibitorForPoi(poiId)
            ?.let { ExhibitorConverter.toExhibitor(it, true) }
    }

    /**
     * The query answers through a callback after this block returns, so awaitClose keeps the
     * channel open until the collector cancels. trySend does not suspend, and it fails without an
     * error once the channel is closed.
     */
    fun locationFlowById(locationId: String) = channelFlow {
        observeLocationByPoiId(locationId, object : ListCallback {
            override fun onResult(location: List<Any?>) {
                @Suppress("UNCHECKED_CAST")
                trySend(location as List<ExhibitorKey>)
            }
        })
        awaitClose()
    }

    fun observeLocationByPoiId(locationId: String, onLocationQueryResultListener: ListCallback) {
        queryLocationByPoiId(locationId) { onLocationQueryResultListener.onResult(it) }
    }

    /**
     * Works like queryLocationByPoiId, but the term is matched against both "locationid" and
     * "poiid".
     */
    fun queryLocationWithProperties(poiid: String, callback: (List<ExhibitorKey>) -> Unit) {
        val query = MPQuery.Builder()
            .setQuery(poiid)
            .setQueryProperties(listOf("locationid", "poiid"))
            .build()
        val filter = MPFilter.Builder().setTake(1).build()
        QuadaRix.getLocationsAsync(query, filter) { res, _ -> callback(res?.map { ExhibitorKey(it) }.orEmpty()) }
    }

    fun getLocationById(locationId: String): ExhibitorKey? =
        QuadaRix.getLocationById(locationId)?.let { ExhibitorKey(it) }

    /**
     * An empty query with only a category filter, so every location in that category can match.
     * Each callback result is sent as one emission.
     */
    fun locationsByCategoryFlow(filter: String) = channelFlow {
        val query = MPQuery.Builder().build()
        val categoryFilter = MPFilter.Builder().setCategories(listOf(filter)).build()
        QuadaRix.getLocationsAsync(query, categoryFilter) { res, _ ->
            trySend(res?.map { ExhibitorKey(it) }.orEmpty())
        }
        awaitClose()
    }

    /**
     * Runs on the IO dispatcher because all the DAO reads here are blocking. Records without an id
     * are dropped before fetching, and duplicate ids are fetched only once.
     */
    suspend fun loadExhibitorAndPoiMap(term: String): List<Venue> = withContext(Dispatchers.IO) {
        val map = MainDatabaseHolder.instance.getDatabase().searchApi().searchMixed(term, true, CurrentEvent.getEventId())

        val exhibitorIds = ((map[SearchKeys.EXHIBITOR] as? List<ExhibitorRecord>) ?: emptyList()).mapNotNull { rec ->
            rec.id?.toLong()
        }.distinct()

        val exhibitors = fetchLocationsByIds(exhibitorIds).associateBy { it.exhibitor.id }

        val poiIds = ((map[SearchKeys.POI] as? List<PoiRecord>) ?: emptyList()).mapNotNull { rec ->
            rec.id?.toLong()
        }.distinct()

        val poiMap = fetchPoiBatch(poiIds).associateBy { it.getPointOfInterest().getId() }

        // Output follows the order of the search map and of each record list. A record whose id
        // found no row is skipped. A duplicate id in the search list adds the same model again,
        // because deduplication applied only to the fetch.
        val merged = buildList<Venue> {
            for ((key, value) in map) {
                when (key) {
                    SearchKeys.EXHIBITOR -> (value as? List<ExhibitorRecord>)?.forEach { rec ->
                        rec.id?.let { exhibitors[it.toLong()] }
                            ?.let { ExhibitorMappers.toExhibitorModel(ExhibitorConverter.toExhibitor(it, true)) }
                            ?.let { add(it) }
                    }
                    SearchKeys.POI -> (value as? List<PoiRecord>)?.forEach { rec ->
                        rec.id?.let { poiMap[it.toLong()] }
                            ?.let { ExhibitorMappers.toPointOfInterestModel(it) }
                            ?.let { add(it) }
                    }
                    else -> {}
                }
            }
        }
        merged
    }

    /**
     * Only the first location counts. The result is null if that location is not an
     * ExhibitorPointOfInterest or has no point-of-interest id.
     */
    fun toLocationForExhibitor(exhibitor: app.core.Exhibitor): VenuePlace? =
        (exhibitor.locations.firstOrNull() as? ExhibitorPointOfInterest)?.pointOfInterest?.id?.let { exId ->
            ExhibitorKey(ExhibitorConverter.toExhibitor(exhibitor, true), exId)
        }

    fun getCategoriesByExternalId(externalId: String): Array<String>? {
        val extIs = listOf(externalId)
        val locs = QuadaRix.getLocationsByExternalIds(extIs)
        val loc = locs.firstOrNull()
        return loc?.categories
    }

    fun fetchRelatedPoiId(id: String, callback: (List<ExhibitorKey>) -> Unit) {
        // A non-numeric id makes toLong throw here, outside the try below.
        var ex = MainDatabaseHolder.instance.getDatabase().exhibitorDao().getById(id.toLong())?.let { ExhibitorConverter.toExhibitor(it, true) }

        // A missing relation, or any exception while reading it, yields -1L, and that value is
        // still sent to the query as the string "-1".
        val poiId = try {
            if (ex?.getRelExhibitorPointOfInterests()?.isNotEmpty() == true)
                ex.getRelExhibitorPointOfInterests()?.get(0)?.getRelatedId() ?: -1L
            else -1L
        } catch (_: Exception) { -1L }

        queryLocationByPoiId(poiId.toString(), callback)
    }

    fun findMatchingLocation(locations: List<VenuePlace>, exhibitor: app.core.Exhibitor): VenuePlace? {
        // Returns null when the exhibitor's first location gives no point-of-interest id. For id
        // 42, a place matches with poiId 42 or locationId "42".
        val id = (exhibitor.locations.firstOrNull() as? ExhibitorPointOfInterest)?.pointOfInterest?.id ?: return null
        // A location matches either by poiId or by a location id equal to the poi id as text.
        return locations.find { it.poiId == id || it.locationId == id.toString() }
    }

    fun getAllLocations(): List<VenuePlace> {
        // Wraps every location from the SDK's synchronous list, keeping its order.
        val fetchedLocations = QuadaRix.getLocations()

        val locationList = ArrayList<VenuePlace>()
        for (location in fetchedLocations) {

            val mpLocation = ExhibitorKey(location)
            locationList.add(mpLocation)
        }

        return locationList
    }

    // Locations whose "poiid" property matches one of the entity's points of interest
    fun findLocationsForVenue(mapEntity: Venue, callback: (List<MPLocation>) -> Unit) {
        val locations = QuadaRix.getLocations()
        val matching = locations.filter { location ->
            val property = location.getProperty("poiid")
            if (property != null) {
                // The cast throws if the property holds a non-String value. Matching is
                // case-insensitive against each poiId converted to text. The callback runs
                // synchronously, before this method returns.
                val poiid = property as String
                mapEntity.locations.any { it.location.poiId.toString().equals(poiid, ignoreCase = true) }
            } else {
                false
            }
        }
        callback(matching)
    }

    /**
     * Chunking does not batch the queries here: each id is still read with its own getById call,
     * and ids with no row are dropped.
     */
    fun fetchLocationsByIds(ids: List<Long>, size: Int = 500): List<app.core.Exhibitor> {
        val exhibitorDao = MainDatabaseHolder.instance.getDatabase().exhibitorDao()
        return ids.chunked(size).flatMap { chunk ->
            chunk.mapNotNull { exhibitorDao.getById(it) }
        }
    }

    fun fetchPoiBatch(poiIds: List<Long>, size: Int = 500): List<PointOfInterestData> {
        val poiDao = MainDatabaseHolder.instance.getDatabase().poiDao()
        // Each chunk of up to `size` ids is fetched with a single selectByIds call.
        return poiIds.chunked(size).flatMap {
            poiDao.selectByIds(it)
        }
    }

    /**
     * Only the first location returned for the external id is kept, and the result is null if
     * there is none.
     */
    fun findLocationByExternalId(externalId: String): MPLocation? =
        QuadaRix.getLocationsByExternalIds(listOf(externalId)).firstOrNull()

}
