/*
 * User list adapter whose behavior depends on a member-role filter. The action menu is offered
 * only when the filter is OPERATOR, titles are always empty, and updateWithDiff swaps in a new
 * list and filter.
 */
package app.core;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;

import com.sendbird.android.user.User;

import java.util.List;

public class SortableAdapter extends UserListAdapter2 {
    public MemberRole operatorFilter = MemberRole.NONE;

    @Override
    public String formatTitle(Context context, User user) {
        return "";
    }

    @Override
    public boolean canShowActionMenu() {
        return this.operatorFilter == MemberRole.OPERATOR;
    }

    /**
     * The diff is computed from the old users and the old filter before replaceUsers and the
     * assignment overwrite them. It is dispatched only afterward, so notifications match the new
     * data.
     */
    public void updateWithDiff(List list, MemberRole memberRole) {
        DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(UserDiffCallback.createWithRoles(getUsers(), list, this.operatorFilter, memberRole));
        replaceUsers(list);
        this.operatorFilter = memberRole;
        calculateDiff.dispatchUpdatesTo(this);
    }
}
