// Stand-in for the Sendbird UIKit (not served by any registry): the ids of the UIKit's own strings
// that the app's code reads.
package app.core;

import com.garvivan.mwcapp.R;

public final class MentionLimitString {
    public static final int errorInvalidChannel = R.string.sb_text_error_invalid_channel;
    public static final int userNameFallback = R.string.sb_text_channel_list_title_unknown;
    public static final int currentUserLabel = R.string.sb_text_user_you;
    public static final int ellipsis = R.string.sb_text_ellipsis;
    public static final int pushSettingOn = R.string.sb_text_push_setting_on;
    public static final int pushSettingOff = R.string.sb_text_push_setting_off;
    public static final int pushSettingMentionsOnly = R.string.sb_text_push_setting_mentions_only;
    public static final int channelTitleNoMembers = R.string.sb_text_channel_list_title_no_members;
    public static final int channelTitleUnknown = R.string.sb_text_channel_list_title_unknown;
    public static final int typingSingle = R.string.sb_text_channel_typing_indicator_single;
    public static final int typingDouble = R.string.sb_text_channel_typing_indicator_double;
    public static final int typingMultiple = R.string.sb_text_channel_typing_indicator_multiple;

    private MentionLimitString() {
    }
}
