package app.core

import com.garvivan.mwcapp.domainentities.entities.RelExhibitorPointOfInterest

/**
 * Exhibitor–point-of-interest relation rows as domain relations, each with its exhibitor read from
 * the database; a row whose exhibitor is not stored is skipped.
 */
object ListConverter {
    @JvmStatic
    fun convert(rows: List<ExhibitorPointOfInterest>, withRelations: Boolean): List<RelExhibitorPointOfInterest> {
        val exhibitorDao = MainDatabaseHolder.instance.database.exhibitorDao()
        return rows.mapNotNull { row ->
            exhibitorDao.getById(row.relation.ownerId)?.let {
                RelExhibitorMappingKt.toRelExhibitorPointOfInterest(row.relation, ExhibitorConverter.toExhibitor(it, withRelations))
            }
        }
    }
}
