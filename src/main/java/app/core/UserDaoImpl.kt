/*
 * Writes users into a SQLite cache table through BaseDao helpers, turning each User and its
 * updatedAt timestamp into ContentValues. The batch methods run inside one transaction on
 * writableDatabase and return only the users whose row was written. upsertAll tries an insert
 * first and falls back to updateUser when the insert throws SQLException. That update changes only
 * the row with the same user_id whose stored timestamp is older and whose hash differs, so stale
 * or unchanged data leaves the row as it is.
 */
package app.core

import android.content.ContentValues
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.user.Member
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.Sender
import com.sendbird.android.user.User
import kotlin.reflect.KClass
import app.core.Ip
import app.core.Sl2
import app.core.Xn4
import app.core.aV0
import app.core.h5
import app.core.pT0
import app.core.wa1

class UserDaoImpl(writer: SQLiteDatabase, reader: SQLiteDatabase) : BaseDao(writer, reader), UserCacheDao {

    /**
     * Every insert, update and delete in this class goes to this one table.
     */
    fun getTableName(): String {
        return "sendbird_user_table"
    }

    /**
     * Returns the number of rows changed. For example, a stored user_updated_at of 100 with a
     * different hash and params.updatedAt of 200 gives 1, while params.updatedAt of 50, an equal
     * hash or a missing user_id gives 0.
     */
    fun updateUser(userCacheParams: UserCacheParams): Long {
        Logger.i(LogCategory.DB, ">> UserDaoImpl::update() userId:[${userCacheParams.user.n()}]")
        // The values carry params.updatedAt, so a successful update stores the new timestamp and a
        // repeat call with the same timestamp fails the < check.
        val values = buildValues(userCacheParams.user, userCacheParams.updatedAt)
        return super.update(
            getTableName(),
            values,
            "user_updated_at < ? AND NOT user_hash = ? AND user_id = ?",
            arrayOf(
                userCacheParams.updatedAt.toString(),
                userCacheParams.user.o().toString(),
                userCacheParams.user.n()
            )
        ).toLong()
    }

    /**
     * An empty list returns at once, without logging or opening a transaction.
     */
    override fun updateAll(userCacheParamsList: List<UserCacheParams>): List<User> =
        when {
            userCacheParamsList.isEmpty() -> emptyList()
            else -> {
                Logger.i(LogCategory.DB, ">> UserDaoImpl::updateAll() count: ${userCacheParamsList.count()}")
                val list = mutableListOf<User>()
                // The whole loop shares one transaction, and the branch returns what execute
                // yields for the block, which ends with list.
                DbTransactions.execute(writableDatabase, action = {
                    for (userCacheParams in userCacheParamsList) {
                        val numRowsAffected = super.update(
                            getTableName(),
                            buildValues(userCacheParams.user, userCacheParams.updatedAt),
                            "user_updated_at < ? AND NOT user_hash = ? AND user_id = ?",
                            arrayOf(
                                userCacheParams.updatedAt.toString(),
                                userCacheParams.user.o().toString(),
                                userCacheParams.user.n()
                            )
                        )
                        // Users whose update matched no row are left out, so the result lists only
                        // rows that actually changed.
                        if (numRowsAffected > 0) {
                            list.add(userCacheParams.user)
                        }
                    }
                    list
                })
            }
        }

    override fun upsertAll(userCacheParamsList: List<UserCacheParams>): List<User> =
        when {
            userCacheParamsList.isEmpty() -> emptyList()
            else -> {
                Logger.i(LogCategory.DB, ">> UserDaoImpl::upsertAll() count: ${userCacheParamsList.count()}")
                val list = mutableListOf<User>()
                DbTransactions.execute(writableDatabase, action = {
                    for (userCacheParams in userCacheParamsList) {
                        val values = buildValues(userCacheParams.user, userCacheParams.updatedAt)
                        // A successful insert yields a row ID; after a SQLException the update's
                        // row count is used instead, so a conflicting user whose update is also
                        // skipped yields 0 and is not returned.
                        val insertResult: Long = try {
                            super.insert(getTableName(), values)
                        } catch (e: SQLException) {
                            updateUser(userCacheParams)
                        }
                        if (insertResult > 0) {
                            list.add(userCacheParams.user)
                        }
                    }
                    list
                })
            }
        }

    /**
     * No where clause or arguments are passed, which asks for every row of the table.
     */
    override fun clear() {
        Logger.i(LogCategory.DB, ">> UserDaoImpl::clear()")
        super.delete(getTableName(), null, null)
    }

    /**
     * The updatedAt parameter, not a field of the User, supplies user_updated_at, the value the
     * update's where clause compares against.
     */
    private fun buildValues(user: User, updatedAt: Long): ContentValues {
        fun ContentValues.fillChannelValues(channel: BaseChannel) {
            ChannelFilters.withChannel(channel, ContentValuesFiller(this))
            put("serialized_data", channel.B0())
            put("channel_type", channel.E().value)
        }

        fun ContentValues.fillMessageValues(message: BaseMessage) {
            put("channel_url", message.v())
            put("channel_type", message.u().value)
            put("message_id", message.M())
            put("request_id", message.d0())
            put("created_at", message.x())
            put("updated_at", message.m0())
            put("sending_status", message.g0().value)
            put("notification_message_status", message.V().value)
            put("custom_type", message.y())
            put("sender_user_id", message.o0()?.n().orEmpty())
            val messageType = when (message) {
                is Xn4 -> SenderType.USER.value
                is Ip -> SenderType.FILE.value
                is h5 -> SenderType.ADMIN.value
                else -> ""
            }
            put("message_type", messageType)
            put("parent_message_id", message.Y())
            put("is_reply_to_channel", message.v0())
            put("poll_id", message.Z()?.d() ?: 0L)
            put("serialized_data", message.L0())
            put("auto_resend_registered", message.p0())
        }

        fun ContentValues.fillUserValues(user: User) {
            put("user_id", user.n())
            put("user_nickname", user.i())
            put("user_plain_profile_url", user.j())
            put("user_require_auth", user.m())
            // This timestamp is the one compared in the update's where clause, so it must rise for
            // a later update to take effect.
            put("user_updated_at", updatedAt)
            // user_hash is what the update compares with NOT user_hash = ?, so a user with an
            // equal hash is never rewritten.
            put("user_hash", user.o())
            put("serialized_data", user.r())
        }

        // The values are built fresh on each call, so columns from one user never carry over to
        // the next.
        val contentValues = ContentValues()
        // The columns follow the declared type User, not the runtime class of the instance
        val userClass: KClass<*> = User::class
        when (userClass) {
            wa1::class, pT0::class, BaseChannel::class -> contentValues.fillChannelValues(user as BaseChannel)
            Xn4::class, aV0::class, Sl2::class, h5::class, BaseMessage::class -> contentValues.fillMessageValues(user as BaseMessage)
            User::class, Sender::class, Member::class, RestrictedUser::class -> contentValues.fillUserValues(user)
        }
        return contentValues
    }
}
