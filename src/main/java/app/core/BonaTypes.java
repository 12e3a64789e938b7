package app.core;

import android.app.Activity;
import android.content.Intent;

import com.garvivan.mwcapp.features.sendbird_chat.ChatActivity;

/**
 * Entry points shared by the app's screens.
 */
public final class BonaTypes {
    private BonaTypes() {
    }

    /**
     * Opens the chat with this user; the chat screen creates, or finds again, the distinct channel
     * of the two.
     */
    public static void openChat(Activity activity, String userId) {
        activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("profileId", userId));
    }
}
