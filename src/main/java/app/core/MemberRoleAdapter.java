/*
 * Extends the user list adapter so that each row's title shows an operator label for operator
 * members. The action menu is offered only when the current role is operator. updateRoles swaps in
 * a new member list and role, then animates the difference.
 */
package app.core;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;

import com.sendbird.android.user.Member;
import com.sendbird.android.user.User;

import java.util.List;

public class MemberRoleAdapter extends UserListAdapter2 {
    public MemberRole role = MemberRole.NONE;

    @Override
    public String formatTitle(Context context, User user) {
        // Casts to Member, so every user in this adapter must be a Member.
        return roleLabelFor(context, (Member) user);
    }

    @Override
    public boolean canShowActionMenu() {
        return this.role == MemberRole.OPERATOR;
    }

    public String roleLabelFor(Context context, Member member) {
        if (member.getRole() == MemberRole.OPERATOR) {
            return context.getString(StringIds.chat_member_status_operator);
        }
        // Non-operators get an empty label.
        return "";
    }

    public void updateRoles(List members, MemberRole currentRole) {
        // The diff is computed before the list and role change, because it needs both the old
        // users and the old role.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(UserDiffCallback.createWithRoles(getUsers(), members, this.role, currentRole));
        replaceUsers(members);
        this.role = currentRole;
        // Dispatching after the replacement means the adapter already holds the new data when
        // notified.
        diff.dispatchUpdatesTo(this);
    }
}
