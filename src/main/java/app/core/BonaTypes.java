package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garvivan.mwcapp.features.sendbird_chat.ChatActivity;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.ConversationResponse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Entry points shared by the app's screens, and the Gson types of the responses the app keeps as
 * JSON: the GSMA inbox (its messages, stored by the inbox screen and by the push service under one
 * key) is a BonaResponse holding the list of conversation messages.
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

    /**
     * Opens the meeting creation with this contact as its guest (Destination.Options: the contact,
     * then its two flags, the second asking for a space reservation).
     */
    public static void openMeetingCreation(Context context, SelectedGuestNavItem contact, boolean enabled, boolean withSpaceReservation) {
        ServiceLocator.get(ScreenNavigator.class).navigate(context, new Destination.Options(contact, enabled, withSpaceReservation));
    }

    public static Type conversationListType() {
        return new TypeToken<BonaResponse<List<ConversationResponse.ConversationMessage>>>() {
        }.getType();
    }

    public static Type inboxResponseType() {
        return conversationListType();
    }
}
