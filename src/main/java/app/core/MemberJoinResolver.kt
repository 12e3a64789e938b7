/*
 * Applies a member addition to a group channel and returns the channel's stored entry for that
 * member, or the passed member if none is found. invoke casts its argument to GroupChannel; the
 * cache manager supplies the current user and the invite params supply the times.
 */
package app.core

import com.sendbird.android.user.Member
import com.sendbird.android.user.User

class MemberJoinResolver(
    val member: Member,
    val cacheManager: ChannelCacheManager,
    val inviteParams: InviteParams
) : LambdaBase(1), UnaryCallback {

    fun resolveMember(groupChannel: GroupChannel): Member {
        var invitedMember: Member?
        var findMember: Member?
        val userId: String = member.n()
        val currentUser: User? = ChannelCacheManager.getContext(cacheManager).getCurrentUser()
        // The current user is the one being added: unhide the channel and mark it as invited
        if (currentUser?.n() == userId) {
            groupChannel.W2(UnhideMode.UNHIDDEN)
            if (groupChannel.T1() != GroupMemberState.JOINED) {
                groupChannel.c3(GroupMemberState.INVITED)
            }
            val invitedAt: Long? = inviteParams.getInvitedAt()
            if (invitedAt != null) {
                groupChannel.X2(invitedAt)
            }
        }
        // Only when o2 and s2 both return false is the member added with the timestamp; otherwise
        // an existing entry with that id goes to INVITED, and only from NONE.
        if (!groupChannel.o2(userId) && !groupChannel.s2()) {
            groupChannel.r1(member, inviteParams.getTimestamp())
        } else {
            findMember = groupChannel.L1(userId)
            if (findMember != null) {
                invitedMember = if (findMember.A() === GroupMemberState.NONE) {
                    findMember
                } else {
                    null
                }
                if (invitedMember != null) {
                    invitedMember.H(GroupMemberState.INVITED)
                }
            }
        }
        // Looked up again so that a newly added entry is what gets returned.
        findMember = groupChannel.L1(userId)
        return if (findMember != null) {
                findMember
            } else {
                member
            }
    }

    override fun invoke(channel: Any): Any {
        return resolveMember(channel as GroupChannel)
    }

}
