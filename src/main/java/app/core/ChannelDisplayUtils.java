package app.core;

import android.content.Context;

import com.sendbird.android.user.Member;
import com.sendbird.android.user.User;
import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.core.n53;
import app.core.wa1;
import app.core.wz3;
import app.core.x84;
import app.core.yo4;
import app.core.zo;

public class ChannelDisplayUtils {

    public static boolean isPushOff(wa1 channel) {
        return channel.V1() == wa1.b.OFF;
    }

    /**
     * True when x84.a accepts the value or it lies under the sample cover prefix.
     */
    public static boolean hasCoverImage(zo channel) {
        return x84.a(channel.G())
                || channel.G().contains("https://static.sendbird.com/sample/cover/cover_");
    }

    public static void bindCover(ChannelCoverView coverView, zo channel) {
        // Only non-group channels pass G() straight to g(); group channels end in e() or a member
        // list.
        if (channel instanceof wa1) {
            wa1 groupChannel = (wa1) channel;
            if (groupChannel.j2() && hasCoverImage(channel)) {
                coverView.e();
                return;
            }
            coverView.h(buildCoverMembers(groupChannel));
            return;
        }
        coverView.g(channel.G());
    }

    public static void bindCoverUrl(ChannelCoverView coverView, String url) {
        List<String> list =  new ArrayList<>();
        // The view gets an empty list unless x84.b accepts the url.
        if (x84.b(url)) {
            list.add(url);
        }
        coverView.h(list);
    }

    public static CharSequence formatMemberCount(int count) {
        String str = String.valueOf(count);
        // Above 1000 shows thousands with one decimal under Locale.US: 1500 gives "1.5K", 1999
        // rounds to "2.0K", 1000 stays "1000".
        if (count > 1000) {
            return String.format(Locale.US, "%.1fK", (count / 1000.0f));
        }
        return str;
    }

    public static List buildCoverMembers(wa1 groupChannel) {
        List members = new ArrayList<>();
        // Without a match, the list holds only G() and members are not read.
        if (!hasCoverImage(groupChannel)) {
            members.add(groupChannel.G());
            return members;
        }
        // An absent current user gives an empty id, so no member is skipped unless its id is
        // empty.
        String userId = wz3.l0() != null ? wz3.l0().n() : "";
        List memberList = groupChannel.N1();
        // At most four entries, excluding the current user.
        for (int i = 0; i < memberList.size() && members.size() < 4; i++) {
            Member member = (Member) memberList.get(i);
            if (!member.n().equals(userId)) {
                members.add(member.l());
            }
        }
        return members;
    }

    public static String describePushSetting(Context context, wa1.b pushTriggerOption) {
        int stringId;
        // A null option throws NullPointerException at the switch.
        switch (pushTriggerOption) {
            case OFF:
                stringId = n53.E1;
                break;
            case MENTION_ONLY:
                stringId = n53.D1;
                break;
            default:
                stringId = n53.F1;
                break;
        }
        return context.getString(stringId);
    }

    public static String buildChannelTitle(Context context, wa1 groupChannel) {
        String str = groupChannel.V();
        if (x84.a(str) || str.equals("Group Channel")) {
            List members = groupChannel.N1();
            if (members.size() < 2 || wz3.l0() == null) {
                str = context.getString(n53.N);
            } else {
                StringBuilder names = new StringBuilder();
                if (members.size() == 2) {
                    Iterator it = members.iterator();
                    while (it.hasNext()) {
                        Member member = (Member) it.next();
                        if (!member.n().equals(wz3.l0().n())) {
                            String userName = member.i();
                            // Each name gets a leading ", ", which delete(0, 2) strips; with no
                            // names it yields "" without throwing.
                            names.append(", ");
                            if (x84.a(userName)) {
                                userName = context.getString(n53.O);
                            }
                            names.append(userName);
                        }
                    }
                    str = names.delete(0, 2).toString();
                } else {
                    int index = 0;
                    Iterator it2 = members.iterator();
                    while (it2.hasNext()) {
                        Member member2 = (Member) it2.next();
                        if (!member2.n().equals(wz3.l0().n())) {
                            index++;
                            String name = member2.i();
                            names.append(", ");
                            if (x84.a(name)) {
                                name = context.getString(n53.O);
                            }
                            names.append(name);
                            // Caps the list at ten other members.
                            if (index >= 10) {
                                break;
                            }
                        }
                    }
                    str = names.delete(0, 2).toString();
                }
            }
        }
        return str;
    }

    public static String buildMembersSummary(Context context, List list) {
        // An empty list and three or more users both use h0.
        if (list.size() == 1) {
            return String.format(context.getString(n53.i0), yo4.b(context, (User) list.get(0), false));
        } else if (list.size() == 2) {
            return String.format(context.getString(n53.g0), yo4.b(context, (User) list.get(0), false), yo4.b(context, (User) list.get(1), false));
        } else {
            return context.getString(n53.h0);
        }
    }
}
