package app.core

import com.garvivan.mwcapp.data.MWCDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Hands out the DAOs of the database MainDatabaseHolder holds, as flows that follow it: null
 * while no database is open.
 */
class DaoProvider {
    fun poiDao(): Flow<PoiDao?> =
        MainDatabaseHolder.instance.databaseFlow.map { (it as MWCDatabase?)?.poiDao() }

    fun sessionDaoFlow(): Flow<SessionRepository?> =
        MainDatabaseHolder.instance.databaseFlow.map { (it as MWCDatabase?)?.sessionRepository() }

    fun eventDaoFlow(): Flow<TopicQueries?> =
        MainDatabaseHolder.instance.databaseFlow.map { (it as MWCDatabase?)?.eventDao2() }

    fun upcomingEventDaoFlow(): Flow<FlowSupplier?> =
        MainDatabaseHolder.instance.databaseFlow.map { (it as MWCDatabase?)?.flowSupplier() }
}
