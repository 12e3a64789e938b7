package app.core

import com.garvivan.mwcapp.data.MWCDatabase

/**
 * The user's favourite and note changes not yet sent (SyncManager.uploadTypes sends them and
 * clears their marks).
 */
class PendingDataDao(private val database: MWCDatabase) {

    fun count(): Long {
        val db = database.openHelper.readableDatabase
        var total = 0L
        for (type in SyncManager.RELATION_TYPES) {
            db.query("SELECT COUNT(*) FROM `relation_attributes_$type` WHERE `updated` = 1 OR `markAsDeleted` = 1").use { c ->
                if (c.moveToFirst()) total += c.getLong(0)
            }
        }
        return total
    }
}
