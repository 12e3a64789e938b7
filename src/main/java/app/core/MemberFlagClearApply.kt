/*
 * Applies a user and a flag, through x and E, to the matching group channel member and records the
 * channel in a shared set.
 */
package app.core

import com.sendbird.android.user.User

internal class MemberFlagClearApply(
    private val user: User,
    private val flag: Boolean,
    private val set: MutableSet<BaseChannel>,
    private val channel: BaseChannel,
) : Function1<GroupChannel, Boolean?> {

    override operator fun invoke(groupChannel: GroupChannel): Boolean? {
        // With no member for the user, this returns null and leaves the set untouched.
        val member = groupChannel.getMemberById(user.n()) ?: return null
        member.x(user)
        member.E(flag)
        // Returns false when the channel was already in the set.
        return set.add(channel)
    }
}
