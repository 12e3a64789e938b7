/*
 * Turns Sendbird channel and member data into what a channel list shows: covers, member counts,
 * titles, push-setting labels and typing text. hasCoverImage is the shared test that bindCover and
 * buildCoverMembers use to choose between a channel's own cover url and the profile urls of up to
 * four other members. Generated titles and cover lists leave out the current user, read from
 * SendbirdChat. Labels come from MentionLimitString resource ids through the given Context.
 */
package app.core;

import android.content.Context;

import com.sendbird.android.user.Member;
import com.sendbird.android.user.User;
import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ChannelDisplayUtils {

    /**
     * Only OFF gives true, so MENTION_ONLY and every other option give false.
     */
    public static boolean isPushOff(GroupChannel channel) {
        return channel.getMyPushTriggerOption() == GroupChannel.PushTriggerOption.OFF;
    }

    /**
     * True when the cover url is empty or lies under the sample cover prefix.
     */
    public static boolean hasCoverImage(BaseChannel channel) {
        // TextUtils.isEmpty treats null as empty, so a null url returns true before contains is
        // reached. Because contains is used, the prefix may appear anywhere in the url.
        return TextUtils.isEmpty(channel.getCoverUrl())
                || channel.getCoverUrl().contains("https://static.sendbird.com/sample/cover/cover_");
    }

    public static void bindCover(ChannelCoverView coverView, BaseChannel channel) {
        // Only non-group channels pass the cover url straight to g(); group channels end in e() or a member
        // list.
        if (channel instanceof GroupChannel) {
            GroupChannel groupChannel = (GroupChannel) channel;
            // A broadcast channel with its own cover, one that is neither empty nor the sample,
            // skips e(). It reaches h() with a one-item list holding that url, because
            // buildCoverMembers returns early.
            if (groupChannel.isBroadcast() && hasCoverImage(channel)) {
                coverView.e();
                return;
            }
            coverView.h(buildCoverMembers(groupChannel));
            return;
        }
        coverView.g(channel.getCoverUrl());
    }

    public static void bindCoverUrl(ChannelCoverView coverView, String url) {
        List<String> list =  new ArrayList<>();
        // The view gets an empty list unless the url is not empty.
        if (!TextUtils.isEmpty(url)) {
            list.add(url);
        }
        coverView.h(list);
    }

    public static CharSequence formatMemberCount(int count) {
        String str = String.valueOf(count);
        // Only counts above 1000 are shortened, to thousands with one decimal and a dot separator
        // from Locale.US. For example, 1234 gives "1.2K", while 1000 stays "1000".
        if (count > 1000) {
            return String.format(Locale.US, "%.1fK", (count / 1000.0f));
        }
        return str;
    }

    /**
     * The current user is left out of the urls, which keep member-list order. A null current user
     * gives an empty id to compare against.
     */
    public static List buildCoverMembers(GroupChannel groupChannel) {
        List members = new ArrayList<>();
        // Without a match, the list holds only the cover url and members are not read.
        if (!hasCoverImage(groupChannel)) {
            members.add(groupChannel.getCoverUrl());
            return members;
        }
        String userId = SendbirdChat.getCurrentUser() != null ? SendbirdChat.getCurrentUser().getUserId() : "";
        List memberList = groupChannel.getMembers();
        // The loop stops once four urls are collected. For example, six members including the
        // current user give the first four others, and the sixth member is never read.
        for (int i = 0; i < memberList.size() && members.size() < 4; i++) {
            Member member = (Member) memberList.get(i);
            if (!member.getUserId().equals(userId)) {
                members.add(member.getProfileUrl());
            }
        }
        return members;
    }

    /**
     * OFF and MENTION_ONLY have their own labels, and every other option falls to the on label. A
     * null option throws NullPointerException at the switch.
     */
    public static String describePushSetting(Context context, GroupChannel.PushTriggerOption pushTriggerOption) {
        int stringId;
        switch (pushTriggerOption) {
            case OFF:
                stringId = MentionLimitString.pushSettingOff;
                break;
            case MENTION_ONLY:
                stringId = MentionLimitString.pushSettingMentionsOnly;
                break;
            default:
                stringId = MentionLimitString.pushSettingOn;
                break;
        }
        return context.getString(stringId);
    }

    /**
     * A real name is returned as is. Only an empty or null name, or exactly "Group Channel", is
     * replaced by the other members' nicknames joined with ", ".
     */
    public static String buildChannelTitle(Context context, GroupChannel groupChannel) {
        String title = groupChannel.getName();
        if (TextUtils.isEmpty(title) || title.equals("Group Channel")) {
            List members = groupChannel.getMembers();
            // With fewer than two members, or no current user to leave out, the no-members label
            // is used.
            if (members.size() < 2 || SendbirdChat.getCurrentUser() == null) {
                title = context.getString(MentionLimitString.channelTitleNoMembers);
            } else {
                StringBuilder names = new StringBuilder();
                // With two members, the title names whoever is not the current user, and an empty
                // nickname becomes the unknown label.
                if (members.size() == 2) {
                    Iterator it = members.iterator();
                    while (it.hasNext()) {
                        Member member = (Member) it.next();
                        if (!member.getUserId().equals(SendbirdChat.getCurrentUser().getUserId())) {
                            String userName = member.getNickname();
                            names.append(", ");
                            if (TextUtils.isEmpty(userName)) {
                                userName = context.getString(MentionLimitString.channelTitleUnknown);
                            }
                            names.append(userName);
                        }
                    }
                    // delete(0, 2) drops the ", " written before the first name. If both members
                    // share the current user's id, nothing was appended and the empty builder
                    // gives an empty title.
                    title = names.delete(0, 2).toString();
                } else {
                    // With three or more members, index counts only the names added, so the
                    // current user does not take one of the ten slots.
                    int index = 0;
                    Iterator it = members.iterator();
                    while (it.hasNext()) {
                        Member member = (Member) it.next();
                        if (!member.getUserId().equals(SendbirdChat.getCurrentUser().getUserId())) {
                            index++;
                            String name = member.getNickname();
                            names.append(", ");
                            if (TextUtils.isEmpty(name)) {
                                name = context.getString(MentionLimitString.channelTitleUnknown);
                            }
                            names.append(name);
                            // For example, fifteen members including the current user give ten
                            // names in list order, and the rest are left out.
                            if (index >= 10) {
                                break;
                            }
                        }
                    }
                    title = names.delete(0, 2).toString();
                }
            }
        }
        return title;
    }

    public static String buildMembersSummary(Context context, List list) {
        // An empty list and three or more users both use the multiple-users text.
        if (list.size() == 1) {
            // Display names come from UserNameFormatter with false as its last argument. Each list
            // item must be a User, or the cast throws ClassCastException.
            return String.format(context.getString(MentionLimitString.typingSingle), UserNameFormatter.getDisplayName(context, (User) list.get(0), false));
        } else if (list.size() == 2) {
            return String.format(context.getString(MentionLimitString.typingDouble), UserNameFormatter.getDisplayName(context, (User) list.get(0), false), UserNameFormatter.getDisplayName(context, (User) list.get(1), false));
        } else {
            return context.getString(MentionLimitString.typingMultiple);
        }
    }
}
