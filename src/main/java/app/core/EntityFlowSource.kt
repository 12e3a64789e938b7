/*
 * Reads records for an id from the shared database's entity DAO. observeEntity turns each emitted
 * row list into UserNote items, while fetchEntity passes the DAO flow through unchanged.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class EntityFlowSource : EntityFlowRepository {
    override fun observeEntity(id: Long): Flow<List<UserNote>> {
        return MainDatabaseHolder.instance.database.entityDao().observe(id).map { list ->
            list.map {
                UserNote(
                    title = it.name(),
                    description = it.note()
                )
            }
        }
    }

    override fun fetchEntity(id: Long): Flow<List<UserNote>> {
        return MainDatabaseHolder.instance.database.entityDao().fetch(id)
    }
}
