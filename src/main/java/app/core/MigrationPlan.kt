package app.core

/**
 * What MainDatabaseHolder.initialize found in the database file: the current schema, or an older one whose user
 * rows were read out to be copied into the new database.
 */
sealed class MigrationPlan {
    object UpToDate : MigrationPlan()

    class WithData(val data: LegacyTables) : MigrationPlan()
}
