/*
 * Builds the names shown for users. getDisplayName starts from a fallback string resource. It uses
 * a current-user label when asked and the user matches the logged-in user, or the nickname when
 * that is not empty. It then truncates the result to a maximum length with an ellipsis.
 * toMemberInfo exposes a User as a TextProvider so the TextProvider overload can show its
 * nickname.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.sendbird.android.user.User;

public class UserNameFormatter {
    public static String getDisplayName(Context context, com.sendbird.android.user.User user) {
        // Never substitutes the current-user label.
        return getDisplayName(context, user, false);
    }

    public static String getDisplayName(Context context, com.sendbird.android.user.User user, boolean showPlaceholder) {
        // Integer.MAX_VALUE as the limit means no name can be longer, so truncation never happens.
        return getDisplayName(context, user, showPlaceholder, Integer.MAX_VALUE);
    }

    public static String getDisplayName(Context context, com.sendbird.android.user.User user, boolean showPlaceholder, int maxLength) {
        String string = context.getString(MentionLimitString.userNameFallback);
        if (user == null) {
            // A null user returns the fallback without the maxLength check.
            return string;
        }
        // The current-user label is chosen only when showPlaceholder is true and both user IDs are
        // present and equal. In that case it is used even if the user has a nickname.
        if (showPlaceholder && user.getUserId() != null && SendbirdChat.getCurrentUser() != null && user.getUserId().equals(SendbirdChat.getCurrentUser().getUserId())) {
            string = context.getString(MentionLimitString.currentUserLabel);
        } else if (!TextUtils.isEmpty(user.getNickname())) {
            string = user.getNickname();
        }
        // For example, with maxLength 5 a nickname of nine characters returns its first five
        // followed by the ellipsis string. The ellipsis makes the result longer than maxLength.
        if (string.length() > maxLength) {
            return string.substring(0, maxLength) + context.getString(MentionLimitString.ellipsis);
        }
        return string;
    }

    public static String getDisplayName(Context context, TextProvider textProvider) {
        String string = context.getString(MentionLimitString.userNameFallback);
        // Falls back when the provider or its description is null or empty; otherwise the
        // description is returned untruncated.
        return (textProvider == null || textProvider.getDescription() == null || textProvider.getDescription().length() <= 0) ? string : textProvider.getDescription();
    }

    /**
     * The title is the user ID, the subtitle the profile URL and the description the nickname.
     * Every getter reads the user at call time.
     */
    public static TextProvider toMemberInfo(final com.sendbird.android.user.User user) {
        return new TextProvider() {
            @Override // app.core.TextProvider
            public String getTitle() {
                return user.getUserId();
            }

            @Override // app.core.TextProvider
            public String getSubtitle() {
                return user.getProfileUrl();
            }

            @Override // app.core.TextProvider
            public String getDescription() {
                return user.getNickname();
            }
        };
    }
}
