package app.core

import com.garvivan.mwcapp.domainentities.entities.PointOfInterest
import com.garvivan.mwcapp.domainentities.entities.TransportLookAndFeel
import com.garvivan.mwcapp.features.transport.ui.entities.TabType
import com.garvivan.mwcapp.features.transport.ui.entities.TransportTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The transport screen's data from the synced database: the tabs are the POI categories of the
 * TRANSPORT POI type, a tab's list the POIs of its category, the banners the current event's
 * transport look and feel.
 */
class TransportRepository(private val cacheService: CacheService) {

    private val database get() = MainDatabaseHolder.instance.getDatabase()

    fun getTabs(): Result<List<TransportTab>> = runCatching {
        DaoSupport.list(
            database,
            "SELECT c.* FROM `poi_category` c INNER JOIN `poi_type` t ON t.`_id` = c.`idType` WHERE t.`code` = ? ORDER BY c.`_id`",
            { it.bindText(1, "TRANSPORT") }
        ) { row ->
            val code = DaoSupport.text(row, "code")
            val description = DaoSupport.text(row, "description")
            TransportTab(
                DaoSupport.num(row, "_id"),
                description,
                DaoSupport.text(row, "icon"),
                description,
                TabType.entries.firstOrNull { it.name == code }
            )
        }
    }

    fun getTransports(categoryId: Long): Flow<List<PointOfInterest?>> =
        DaoSupport.flow(
            database,
            arrayOf("point_of_interest"),
            "SELECT p.* FROM `point_of_interest` p WHERE p.`idCategory` = ? ORDER BY p.`orderScore` DESC, p.`nameEN`",
            { it.bindLong(1, categoryId) },
            DaoSupport::poi
        ).map { rows -> rows.map { PointOfInterestMapper.toPointOfInterest(it) } }

    /** The look and feel of the app's current event (the one current at [now]). */
    fun getLookAndFeel(now: Long): Result<TransportLookAndFeel?> = runCatching {
        database.transportLookAndFeelDao()
            .findByBonaEventId(cacheService.eventState.value.eventId.id)
            ?.let {
                TransportLookAndFeel(
                    it.id,
                    it.transportTicketBanner,
                    it.transportCollectedTicketBanner,
                    it.transportTicketLink,
                    it.transportCollectedTicketLink,
                    it.publicTransportBanner,
                    it.publicTransportLink,
                    it.bonaEventId
                )
            }
    }
}
