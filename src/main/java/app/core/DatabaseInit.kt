package app.core

/**
 * Start-up step for the app's Room database: (re)builds it through MainDatabaseHolder over the application context
 * the holder was initialised with, and opens it, so that a damaged file throws SQLiteException here.
 */
object DatabaseInit {
    @JvmStatic
    fun initialize() {
        val holder = MainDatabaseHolder.instance
        holder.reset(holder.applicationContext)
        holder.database.openHelper.writableDatabase
    }
}
