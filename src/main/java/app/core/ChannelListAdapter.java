/*
 * Binds group channel rows, relabels channels with fewer than two members as inactive, and styles
 * the unread badge.
 */
package app.core;

import android.content.Context;
import android.widget.TextView;

import com.garvivan.mwcapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelListAdapter extends BaseListAdapter {
    public final Context context;

    public ChannelListAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The base binding runs first so the title override below is not overwritten; for example,
        // a channel with one member shows the inactive text instead of whatever title the base
        // binding set.
        super.bindItem(holder, i);
        GroupChannel channel = getItem(i);
        Intrinsics.checkNotNullExpressionValue(channel, "getItem(...)");
        if (channel.getMemberCount() < 2) {
            ((TextView) holder.itemView.findViewById(R.id.tvTitle)).setText(StringResources.getString("sendbird.chat.inactive"));
        }
        ((TextView) holder.itemView.findViewById(R.id.tvUnreadCount)).setBackgroundResource(R.drawable.bg_round_notification);
    }
}
