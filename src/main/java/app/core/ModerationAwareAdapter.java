/*
 * Lists users, and both its title and its action menu depend on the lB2 held in policy. Without a
 * policy, every title is empty and the action menu stays hidden.
 */
package app.core;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;

import com.sendbird.android.user.User;

import java.util.List;

import app.core.lB2;
import app.core.wz3;

public class ModerationAwareAdapter extends UserListAdapter2 {
    public lB2 policy;

    @Override
    public String formatTitle(Context context, User user) {
        String str = "";
        if (this.policy == null) {
            return str;
        }
        lB2 channel = this.policy;
        // The title calls z1 on the listed user, while the menu check calls z1 on wz3.l0().
        return channel.z1(user) ? context.getString(MentionLimitString.operatorLabel) : str;
    }

    @Override
    public boolean canShowActionMenu() {
        if (this.policy == null) {
            return false;
        }
        lB2 channel = this.policy;
        return channel.z1(wz3.l0());
    }

    public void submitList(List list, lB2 channel) {
        // The diff is computed against the current users and the old policy before either is
        // replaced. It is dispatched only after both are updated, so any rebinding sees the new
        // list and policy.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(UserDiffCallback.createWithChannels(getUsers(), list, this.policy, channel));
        replaceUsers(list);
        this.policy = lB2.l1(channel);
        result.dispatchUpdatesTo(this);
    }
}
