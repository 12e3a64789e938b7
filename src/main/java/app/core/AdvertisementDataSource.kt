package app.core

import com.garvivan.mwcapp.beans.Advertisement
import com.garvivan.mwcapp.data.MWCDatabase
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The home tab's promoted content of an event, from the database that sync fills: its highlights,
 * its fixed sponsor advertisements and the advertisements of the home screen's campaigns (the
 * promoted exhibitors). Each follows the database the holder publishes; none is empty until one
 * is open.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class AdvertisementDataSource {

    /** The event's active highlights, in their order. */
    fun highlights(eventId: BonaEventId): Flow<List<HomeHighlight>> = database { db ->
        @Suppress("UNCHECKED_CAST")
        (db.localStorageDao().observeById(eventId.id) as Flow<List<HighlightEntity>>)
            .map { rows -> rows.filter { it.active != 0L }.map(HomeHighlight::fromEntity) }
    }

    /** The event's fixed sponsor advertisements. */
    fun advertisements(eventId: BonaEventId): Flow<List<Advertisement>> = database { db ->
        db.campaignAdvertisementDao().observeFixedSponsors(eventId.id).map { rows -> rows.map(::toAdvertisement) }
    }

    /** The advertisements of the event's campaigns placed on the home screen that have an image and a link. */
    fun promotedExhibitors(eventId: BonaEventId): Flow<List<PromotedExhibitor>> = database { db ->
        db.campaignAdvertisementDao().observeCampaigns(HOME_SCREEN, eventId.id)
            .map { rows -> rows.mapNotNull { promotedExhibitors.fromEntity(it) } }
    }

    private fun <T> database(query: (MWCDatabase) -> Flow<List<T>>): Flow<List<T>> =
        MainDatabaseHolder.instance.databaseFlow
            .flatMapLatest { db -> if (db == null) flowOf(emptyList()) else query(db as MWCDatabase) }
            .flowOn(Dispatchers.IO)

    private fun toAdvertisement(entity: AdvertisementEntity): Advertisement = Advertisement(
        entity.id, entity.campaignName, entity.advertisementName, entity.imageUrl,
        entity.backgroundColor, entity.linkUrl, entity.imageWidth, entity.imageHeight,
    )

    private val promotedExhibitors = PromotedExhibitor.Companion()

    private companion object {
        /** The campaign location (linkScreen) of the home screen. */
        const val HOME_SCREEN = "home"
    }
}
