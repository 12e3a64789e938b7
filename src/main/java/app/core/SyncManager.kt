package app.core

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garvivan.mwcapp.MwcApplication
import com.garvivan.mwcapp.beans.BonaEventsContainer
import com.garvivan.mwcapp.serveraccess.restobjects.DeleteRelationAttributesRequestAttribute
import com.garvivan.mwcapp.serveraccess.restobjects.DownloadableEvent
import com.garvivan.mwcapp.serveraccess.restobjects.SaveRelationAttributesRequestAttribute
import com.garvivan.mwcapp.serveraccess.restobjects.StaticSyncDelete
import com.garvivan.mwcapp.serveraccess.restobjects.StaticSyncFile
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import core.BonaClient
import java.io.IOException
import org.koin.java.KoinJavaComponent

/**
 * The content sync that EventWorker and SynchroWorker run. fetchBonaEvents asks the back end for the
 * downloadable events and tells whether they differ from the stored ones. runSync brings each
 * current or downloadable event up to date from its static files on the cloud host: the control
 * file names one daily file per entity (its content up to the start of the day) and one delta file
 * per entity changed since then, each {updated, deleted}. An entity whose daily file is newer than
 * the event's last sync is reloaded whole (daily then delta); otherwise only a newer delta file is
 * applied, so a second sync brings only what changed and removes what the server deleted. The current event's params
 * are read and stored again with each run.
 */
class SyncManager {

    private val gson = Gson()
    private val deletedType = object : TypeToken<List<StaticSyncDelete>>() {}.type

    /**
     * The downloadable events, and whether the current and downloadable ones differ from the events stored in the
     * database (a sync keeps only those: SynchroManager.processSyncResult).
     */
    fun fetchBonaEvents(): BonaEventsContainer {
        val response = BonaClient.getCurrentEventApi(true).getDownloadableEvents().execute()
        val body = response.body()
        if (!response.isSuccessful || body == null || !body.isSuccess || body.responseData == null) {
            throw IOException("downloadable events not read: HTTP " + response.code())
        }
        val events = body.responseData
        CurrentEvent.setCurrentEvent(events)
        val stored = EventMapper.toDownloadableEvents(MainDatabaseHolder.instance.getDatabase().bonaEventDao().getAll())
        return BonaEventsContainer(events, events.filter { it.current || it.downloadable }.toSet() != stored.toSet())
    }

    /** Syncs only when an event's last sync is older than the sync.delay param. */
    fun syncIfDue(listDownloadables: List<DownloadableEvent>): SyncRunResult {
        val events = listDownloadables.filter { it.current || it.downloadable }
        val lastSync = IntentHelper.minEventTime(events)
        val delay = KoinJavaComponent.inject<AppConfig>(AppConfig::class.java).value.syncDelay
        if (events.isNotEmpty() && lastSync > 0L && System.currentTimeMillis() - lastSync < delay) {
            return SyncRunResult(true, lastSync, listDownloadables, HashMap(events.associate { it.id to true }))
        }
        return runSync(listDownloadables)
    }

    fun runSync(listDownloadables: List<DownloadableEvent>): SyncRunResult {
        val mapSuccess = HashMap<Long, Boolean>()
        for (event in listDownloadables) {
            if (!event.current && !event.downloadable) {
                continue
            }
            mapSuccess[event.id] = try {
                syncEvent(event.id)
            } catch (e: Exception) {
                false
            }
        }
        val success = mapSuccess.values.all { it }
        // The current event's params (and the stored upcoming events'), as the app's start reads them (AnalyticsTask).
        findCurrentEvent(listDownloadables)?.let { current ->
            val database = MainDatabaseHolder.instance.getDatabase()
            UpcomingEventsHelper.syncEventParams(current.id, database.eventDao(), database.syncEventDao(),
                KoinJavaComponent.inject<AppConfig>(AppConfig::class.java).value)
        }
        val deviceId = DeviceIdentity.getAndroidId(MwcApplication.requireInstance())
        try {
            BonaClient.getCurrentEventApi(true).reportSync(deviceId, if (success) "ok" else "ko").execute()
        } catch (ignored: IOException) {
        }
        return SyncRunResult(success, System.currentTimeMillis(), listDownloadables, mapSuccess)
    }

    /** The current event among the downloadable ones. */
    fun findCurrentEvent(events: List<DownloadableEvent>?): DownloadableEvent? = events?.firstOrNull { it.current }

    fun syncProfileAttributes(): Boolean = syncDataTypes(arrayOf("profile"))

    /** Sends what this device changed of the given relation types (all of them when null). */
    fun syncDataTypes(types: Array<String>?): Boolean = uploadTypes(types)

    /**
     * Sends the favourites and notes of the given types (exhibitor, profile, session, speaker; all
     * when null) that this device changed: rows marked updated are saved, rows marked as deleted are
     * deleted on the server and then here. Marks are cleared only once the server has the change,
     * so a failed call leaves them pending.
     */
    fun uploadTypes(types: Array<String>?): Boolean {
        val db = MainDatabaseHolder.instance.getDatabase().openHelper.writableDatabase
        var success = true
        for (type in types ?: RELATION_TYPES) {
            val table = "relation_attributes_$type"
            val saved = ArrayList<SaveRelationAttributesRequestAttribute>()
            val deleted = ArrayList<DeleteRelationAttributesRequestAttribute>()
            db.query("SELECT `relatedId`, `note`, `favorite`, `markAsDeleted` FROM `$table` WHERE `updated` = 1 OR `markAsDeleted` = 1").use { c ->
                while (c.moveToNext()) {
                    if (!c.isNull(3) && c.getInt(3) != 0) {
                        deleted.add(DeleteRelationAttributesRequestAttribute().apply { relatedId = c.getString(0) })
                    } else {
                        saved.add(SaveRelationAttributesRequestAttribute().apply {
                            relatedId = c.getString(0)
                            note = c.getString(1)
                            isFavorite = !c.isNull(2) && c.getInt(2) != 0
                        })
                    }
                }
            }
            if (saved.isNotEmpty()) {
                if (BonaClient.saveRelationAttributes(type, saved).isSuccess) {
                    db.execSQL("UPDATE `$table` SET `updated` = 0 WHERE `updated` = 1 AND (`markAsDeleted` IS NULL OR `markAsDeleted` = 0)")
                } else {
                    success = false
                }
            }
            if (deleted.isNotEmpty()) {
                if (BonaClient.deleteRelationAttributes(type, deleted).isSuccess) {
                    db.execSQL("DELETE FROM `$table` WHERE `markAsDeleted` = 1")
                } else {
                    success = false
                }
            }
        }
        return success
    }

    private fun syncEvent(eventId: Long): Boolean {
        val cloud = BonaClient.getEventCloudApi(eventId)
        val started = System.currentTimeMillis()
        val control = cloud.getStaticSyncControl().execute().body() ?: return false
        val lastSync = Preferences.getLong(SyncKeys.lastSyncTimeKey(eventId), 0L)
        val deltas = (control.deltaFiles ?: emptyList()).associateBy { entityOf(it) }
        val work = ArrayList<Pair<StaticSyncFile, Boolean>>()
        for (daily in control.dailyFiles ?: emptyList()) {
            val delta = deltas[entityOf(daily)]
            if (lastSync == 0L || daily.timeStamp > lastSync) {
                work.add(daily to true)
                delta?.let { work.add(it to false) }
            } else if (delta != null && delta.timeStamp > lastSync) {
                work.add(delta to false)
            }
        }
        // Every file is read before anything is written, so a failed call leaves the event as it was.
        val files = work.map { (file, whole) ->
            Triple(entityOf(file), whole, cloud.getStaticSyncFile(file.file).execute().body() ?: return false)
        }
        val db = MainDatabaseHolder.instance.getDatabase().openHelper.writableDatabase
        // The ids of the searched entities (SEARCHED) this sync wrote, removed or cleared: their search rows are redone.
        val touched = HashMap<String, MutableSet<Long>>()
        fun touch(entity: String, id: Long) {
            if (entity in SEARCHED) touched.getOrPut(entity) { LinkedHashSet() }.add(id)
        }
        db.beginTransaction()
        try {
            for ((entity, whole, data) in files) {
                val table = TABLES[entity] ?: continue
                if (whole) {
                    if (entity in SEARCHED) {
                        db.query("SELECT `_id` FROM `$table` WHERE bonaEventId = ?", arrayOf(eventId)).use { c ->
                            while (c.moveToNext()) touch(entity, c.getLong(0))
                        }
                    }
                    clear(db, entity, table, eventId)
                }
                data.getAsJsonArray("updated")?.forEach {
                    write(db, entity, table, it.asJsonObject, eventId)
                    touch(entity, it.asJsonObject.get("id").asLong)
                }
                data.get("deleted")?.let { deleted ->
                    gson.fromJson<List<StaticSyncDelete>>(deleted, deletedType).forEach {
                        remove(db, entity, table, it.entityId)
                        touch(entity, it.entityId)
                    }
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        index(db, touched, eventId)
        Preferences.putLong(SyncKeys.lastSyncTimeKey(eventId), started)
        return true
    }

    /**
     * The search rows (FTS, what the global search matches) of the touched exhibitors, sessions, speakers and POIs:
     * the old rows go through the DAOs' deletes, the stored ones get the rows their DAOs' builders make (exhibitors:
     * name, description, categories, as ExhibitorMapper2 lays them out).
     */
    private fun index(db: SupportSQLiteDatabase, touched: Map<String, Set<Long>>, eventId: Long) {
        val database = MainDatabaseHolder.instance.getDatabase()
        val fts = database.ftsDaoInterface()
        for ((entity, ids) in touched) {
            for (chunk in ids.toList().chunked(500)) {
                val rows = ArrayList<FtsRow>()
                when (entity) {
                    "exhibitor" -> {
                        fts.deleteExhibitorsForEvent(chunk, eventId)
                        chunk.forEach { id -> rows.addAll(exhibitorEntries(db, id)) }
                    }
                    "session" -> {
                        fts.deleteSessionsForEvent(chunk, eventId)
                        database.sessionRepository().getSessionsByIds(chunk).forEach {
                            rows.addAll(database.sessionRepository().buildFtsEntries(it.session, sessionSpeakers(db, it.session.id)))
                        }
                    }
                    "speaker" -> {
                        fts.deleteSpeakersForEvent(chunk, eventId)
                        chunk.forEach { id ->
                            database.speakerDao().findSpeaker(id)?.let { rows.addAll(database.speakerDao().buildSearchEntries(it.speaker).filterIsInstance<FtsRow>()) }
                        }
                    }
                    "poi" -> {
                        fts.deletePoisForEvent(chunk, eventId)
                        database.poiDao().selectByIds(chunk).forEach {
                            rows.addAll(database.poiDao().buildSearchEntries(it.pointOfInterest, it.sortedFoodMenus, it.foodAvailability).filterIsInstance<FtsRow>())
                        }
                    }
                }
                fts.insertAll(rows)
            }
        }
    }

    private fun sessionSpeakers(db: SupportSQLiteDatabase, sessionId: Long): List<SessionSpeaker> =
        db.query("SELECT `seqNo`, `ownerId`, `relatedId`, `role` FROM `session_speaker` WHERE `ownerId` = ?", arrayOf(sessionId)).use { c ->
            val out = ArrayList<SessionSpeaker>()
            while (c.moveToNext()) {
                out.add(SessionSpeaker(c.getLong(0), c.getLong(1), c.getLong(2), c.getString(3)))
            }
            out
        }

    /**
     * Each non-blank text twice, wrapped then tokenized (weights: name 0/1, categories 1/2, description 2/3). Read
     * from the rows, not through ExhibitorDataSource, whose record also loads the locations' POIs.
     */
    private fun exhibitorEntries(db: SupportSQLiteDatabase, id: Long): List<FtsRow> {
        val rows = ArrayList<FtsRow>()
        db.query("SELECT `name`, `fullDescription`, `bonaEventId` FROM `exhibitor` WHERE `_id` = ?", arrayOf(id)).use { e ->
            if (!e.moveToFirst()) {
                return rows
            }
            val eventId = if (e.isNull(2)) -1L else e.getLong(2)
            fun add(attribute: String, text: String?, weight: Long) {
                if (!text.isNullOrBlank()) {
                    rows.add(FtsRow("exhibitor", id, eventId, attribute, TextFormatter.instance.wrapText(text), weight))
                    rows.add(FtsRow("exhibitor", id, eventId, attribute, TextFormatter.instance.tokenizeText(text), weight + 1))
                }
            }
            add("name", e.getString(0), 0)
            db.query("SELECT i.`nameEn` FROM `exhibitor_interest` l INNER JOIN `interest` i ON i.`_id` = l.`relatedId` WHERE l.`ownerId` = ?",
                arrayOf(id)).use { c ->
                while (c.moveToNext()) add("categories", c.getString(0), 1)
            }
            add("fullDescription", e.getString(1), 2)
        }
        return rows
    }

    /** sync/daily/session.json and sync/delta/session.json both name the entity "session". */
    private fun entityOf(file: StaticSyncFile): String = file.file.substringAfterLast('/').removeSuffix(".json")

    private fun columns(db: SupportSQLiteDatabase, table: String): List<String> =
        db.query("PRAGMA table_info(`$table`)").use { c ->
            val out = ArrayList<String>()
            while (c.moveToNext()) {
                out.add(c.getString(c.getColumnIndexOrThrow("name")))
            }
            out
        }

    /** A row takes each column from the field of the same name ("_id" from "id"); its link rows replace the old ones. */
    private fun write(db: SupportSQLiteDatabase, entity: String, table: String, item: JsonObject, eventId: Long) {
        insertRow(db, table, item, eventId)
        val owner = item.get("id").asLong
        for ((field, linkTable) in LINKS[entity] ?: emptyMap()) {
            db.delete(linkTable, "ownerId = ?", arrayOf(owner))
            item.getAsJsonArray(field)?.forEach { insertRow(db, linkTable, it.asJsonObject, eventId) }
        }
    }

    private fun insertRow(db: SupportSQLiteDatabase, table: String, item: JsonObject, eventId: Long) {
        val values = ContentValues()
        for (column in columns(db, table)) {
            // A column "isParent" is the REST object's boolean field "parent".
            val value = item.get(if (column == "_id") "id" else column)
                ?: if (column.startsWith("is")) item.get(column.removePrefix("is").replaceFirstChar { it.lowercaseChar() }) else null
            when {
                value != null && !value.isJsonNull -> put(values, column, value)
                column == "bonaEventId" -> values.put(column, eventId)
            }
        }
        db.insert(table, SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    private fun put(values: ContentValues, column: String, value: JsonElement) {
        val primitive = value.asJsonPrimitive
        when {
            primitive.isBoolean -> values.put(column, primitive.asBoolean)
            primitive.isNumber && primitive.asBigDecimal.scale() > 0 -> values.put(column, primitive.asDouble)
            primitive.isNumber -> values.put(column, primitive.asLong)
            else -> values.put(column, primitive.asString)
        }
    }

    private fun remove(db: SupportSQLiteDatabase, entity: String, table: String, id: Long) {
        db.delete(table, "_id = ?", arrayOf(id))
        for (linkTable in (LINKS[entity] ?: emptyMap()).values) {
            db.delete(linkTable, "ownerId = ?", arrayOf(id))
        }
    }

    /** A whole reload starts from no rows of the entity for the event (nor their link rows). */
    private fun clear(db: SupportSQLiteDatabase, entity: String, table: String, eventId: Long) {
        if (!columns(db, table).contains("bonaEventId")) {
            return
        }
        for (linkTable in (LINKS[entity] ?: emptyMap()).values) {
            db.delete(linkTable, "ownerId IN (SELECT `_id` FROM `$table` WHERE bonaEventId = ?)", arrayOf(eventId))
        }
        db.delete(table, "bonaEventId = ?", arrayOf(eventId))
    }

    companion object {
        val RELATION_TYPES = arrayOf("exhibitor", "profile", "session", "speaker")

        /** The entities the global search finds (their rows in FTS). */
        val SEARCHED = setOf("exhibitor", "session", "speaker", "poi")

        /** The table of each entity (SyncEntityType api name). */
        val TABLES = mapOf(
            "building" to "building", "country" to "country", "county" to "county", "downloadable" to "downloadable",
            "eventDay" to "event_day", "exhibitor" to "exhibitor", "foodMenu" to "food_menu", "highlight" to "highlight",
            "appLiteral" to "app_literal", "product" to "product", "session" to "session", "speaker" to "speaker",
            "track" to "track", "passType" to "pass_type", "poi" to "point_of_interest", "interest" to "interest",
            "topic" to "topic", "sponsor" to "sponsor", "quote" to "quote", "sponsor_premium" to "sponsor_premium",
            "poiType" to "poi_type", "poiCategory" to "poi_category", "campaign" to "campaign",
            "campaignLocation" to "campaign_location", "campaignAdvertisement" to "campaign_advertisement",
            "foodAvailability" to "food_availability", "eventLookAndFeel" to "event_look_and_feel",
            "transportLookAndFeel" to "transport_look_and_feel", "upcomingEvent" to "upcoming_event"
        )

        /** The link tables an entity's lists fill ({ownerId, relatedId, seqNo, …} items). */
        val LINKS = mapOf(
            "exhibitor" to mapOf("cbaDownloadables" to "exhibitor_cba_downloadable", "cbaProducts" to "exhibitor_cba_product",
                "cbaSessions" to "exhibitor_session", "downloadables" to "exhibitor_downloadable",
                "interests" to "exhibitor_interest", "locations" to "exhibitor_location", "products" to "exhibitor_product"),
            "downloadable" to mapOf("downloadablePermissions" to "downloadable_permission"),
            "interest" to mapOf("parents" to "interest_parent"),
            "poi" to mapOf("foodAvailabilities" to "poi_food_availability", "products" to "poi_foodMenu"),
            "product" to mapOf("downloadables" to "product_downloadable", "images" to "product_image", "interests" to "product_interest"),
            "session" to mapOf("downloadables" to "session_downloadable", "exhibitors" to "session_exhibitor",
                "interests" to "session_interest", "locations" to "session_location", "quotes" to "session_quote",
                "sessionPermissions" to "session_permission", "speakers" to "session_speaker", "sponsors" to "session_sponsor"),
            "speaker" to mapOf("downloadables" to "speaker_downloadable", "interests" to "speaker_interest"),
            "campaign" to mapOf("camAdvertisements" to "campaign_cam_adv", "camLocations" to "campaign_cam_loc")
        )
    }
}
