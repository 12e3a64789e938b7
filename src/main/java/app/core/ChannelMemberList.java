/*
 * User list adapter that labels channel operators and reloads its members from a new channel,
 * animating the change with a list diff.
 */
package app.core;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;

import com.sendbird.android.user.User;

import java.util.List;

public class ChannelMemberList extends UserListAdapter2 {

    public ChatChannel channel;

    @Override
    public String formatTitle(Context context, User user) {
        if (this.channel == null ) return "";
        if ( this.channel.isOperator( user ) ) return context.getString( MentionLimitString.OPERATOR_LABEL );
        return "";
    }

    /**
     * Only operators of the current channel get the action menu; with no channel set it stays
     * hidden.
     */
    @Override
    public boolean canShowActionMenu() {
        if ( this.channel == null ) return false;
        return this.channel.isOperator( ChatSession.getCurrentUser() );
    }

    /**
     * The diff is computed first, from the old users and old channel against the new ones, because
     * replaceUsers and the channel swap then overwrite what it compares. Updates are dispatched
     * only after the new data is in place.
     */
    public void updateMembers(List newUsers, ChatChannel newOpenChannel ) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff( UserDiffCallback.createWithChannels( getUsers(), newUsers, this.channel, newOpenChannel ) );
        replaceUsers( newUsers );
        this.channel = ChatChannel.cloneChannel( newOpenChannel );
        diffResult.dispatchUpdatesTo( this );
    }
}
