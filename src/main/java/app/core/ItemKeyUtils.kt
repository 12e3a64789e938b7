package app.core

/**
 * The key of a row in the meetings' lists (MeetingItemUi.id); a guest entry's key is its contact's
 * profile id (ProfileMapperKt.toListItem).
 */
object ItemKeyUtils {
    @JvmStatic
    fun toItemKey(id: Long): Long = id
}
