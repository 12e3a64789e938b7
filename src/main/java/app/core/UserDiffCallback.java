/*
 * DiffUtil callback that compares an old and a new list of users, along with an old and a new role
 * and optionally the old and new channel. Items match only when the users are equal and the role
 * is unchanged. Contents also compare i() and l(), the C() and B() values when both users are
 * Members, and z1 against each channel when both channels are present. createWithRoles supplies
 * roles directly with no channels. createWithChannels derives each role from its channel and keeps
 * the channels for the content check.
 */
package app.core;

import androidx.recyclerview.widget.DiffUtil;

import com.sendbird.android.user.Member;
import com.sendbird.android.user.User;

import java.util.List;

public class UserDiffCallback extends DiffUtil.Callback
{
    public final List<? extends User> newList;
    public final List<? extends User> oldList;
    public final Di3 oldRole;
    public final Di3 newRole;
    public final lB2 oldChannel;
    public final lB2 newChannel;

    public UserDiffCallback(final List<? extends User> oldList, final List<? extends User> newList, final Di3 oldRole, final Di3 newRole, final lB2 oldChannel, final lB2 newChannel) {
        this.oldList = oldList;
        this.newList = newList;
        this.oldRole = oldRole;
        this.newRole = newRole;
        this.oldChannel = oldChannel;
        this.newChannel = newChannel;
    }
    
    public static UserDiffCallback createWithRoles(final List<? extends User> list, final List<? extends User> list2, final Di3 memberRole, final Di3 memberRole2) {
        return new UserDiffCallback(list, list2, memberRole, memberRole2, null, null);
    }
    
    // The role is OPERATOR when the current user operates the given channel.
    public static UserDiffCallback createWithChannels(final List<? extends User> list, final List<? extends User> list2, final lB2 openChannel, final lB2 openChannel2) {
        Di3 operator;
        // A null channel yields NONE, so a missing channel never counts as operated.
        if (openChannel == null || !openChannel.z1(wz3.l0())) {
            operator = Di3.NONE;
        }
        else {
            operator = Di3.OPERATOR;
        }
        Di3 operator2;
        if (openChannel2 == null || !openChannel2.z1(wz3.l0())) {
            operator2 = Di3.NONE;
        }
        else {
            operator2 = Di3.OPERATOR;
        }
        return new UserDiffCallback(list, list2, operator, operator2, openChannel, openChannel2);
    }
    
    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
    
    @Override
    public int getNewListSize() {
        return this.newList.size();
    }
    
    @Override
    public boolean areItemsTheSame(final int n, final int n2) {
        // Because the role check does not depend on the positions, a role change makes every pair
        // differ. DiffUtil then treats the whole old list as removed and the whole new list as
        // inserted.
        return this.oldList.get(n).equals(this.newList.get(n2)) && this.oldRole.equals(this.newRole);
    }
    
    @Override
    public boolean areContentsTheSame(final int n, final int n2) {
        final User user = (User)this.oldList.get(n);
        final User user2 = (User)this.newList.get(n2);
        // Content equality first requires item equality. The Member comparison applies only when
        // both users are Members. The channel comparison is skipped when either channel is null,
        // which is always the case for instances from createWithRoles.
        return this.areItemsTheSame(n, n2) && user2.i().equals(user.i()) && (!(user2 instanceof Member) || !(user instanceof Member) || (((Member)user).C() == ((Member)user2).C() && ((Member)user).B() == ((Member)user2).B())) && (this.oldChannel == null || this.newChannel == null || this.oldChannel.z1(user) == this.newChannel.z1(user2)) && user2.l().equals(user.l());
    }
}
