/*
 * Keeps a collection only when its userId differs from n() of the captured user.
 */
package app.core

import com.sendbird.android.user.User

internal class OtherUserFilter(private val user: User) : Function1<BaseCollection, Boolean> {

    override operator fun invoke(it: BaseCollection): Boolean {
        return it.userId != user.n()
    }
}
