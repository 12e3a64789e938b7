/*
 * Maps a User to its userId string with no further processing.
 */
package app.core

import com.sendbird.android.user.User

internal class UserIdMapperJ : Function1<User, String> {

    override operator fun invoke(user: User): String {
        return user.userId
    }
}
