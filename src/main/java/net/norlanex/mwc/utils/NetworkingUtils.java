/*
 * Static helpers for the networking and messaging screens. They react to opt-in error codes from
 * the server, show the networking enable dialog, hand a meeting to a calendar app, name
 * conversation cache files and maintain a cached JSON list of conversation summaries. For that
 * list, updateConversationStatus reads it through MessagingCacheManager, uses searchMessageIndex
 * to find the entry for the message's recipient, puts a summary built by fromMessageToConversation
 * at the front and writes the list back.
 */
package net.norlanex.mwc.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.fragments.ToggleNetworkingFragment;
import net.norlanex.mwc.serveraccess.restobjects.BonaErrorData;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.ConversationStatus;
import net.norlanex.mwc.serveraccess.restobjects.GetConversationResponse;

public class NetworkingUtils {


    /**
     * Error codes networking
     */
    private static final int NO_RECEIVER_PARTNET_APP = 302;
    /**
     * Codes 305 and 705 share the generic error dialog in handleOptInError, and 306 and 706 share
     * the enable prompt.
     */
    private static final int MESSAGE_NETWORKING_TO_DISABLED = 305;
    private static final int MESSAGE_NETWORKING_FROM_DISABLED = 306;
    private static final int RELATION_NETWORKING_TO_DISABLED = 705;
    private static final int RELATION_NETWORKING_FROM_DISABLED = 706;


    /**
     * error must not be null, because its code is read first. Codes with no case of their own get
     * a short toast with the text BonaErrors returns for them.
     */
    public static void handleOptInError(final Activity context, BonaErrorData error, ToggleNetworkingFragment.NetworkingDialogCallback callback) {

        Log.d("NETWORKING", "Error:" + error.getCode());

        switch (error.getCode()) {

            case NO_RECEIVER_PARTNET_APP:
                Toast.makeText(context,context.getString(R.string.no_receiver_exhibitor), Toast.LENGTH_SHORT).show();
                break;
            case MESSAGE_NETWORKING_TO_DISABLED:
            case RELATION_NETWORKING_TO_DISABLED:
                OptInGenericErrorResponseDialog infoErrorFragment = new OptInGenericErrorResponseDialog();
                infoErrorFragment.setContext(context);
                // Shown through the activity's framework FragmentManager under the tag "My
                // Dialog", the same tag the enable-prompt branch below uses.
                infoErrorFragment.show(context.getFragmentManager(), "My Dialog");
                break;
            case MESSAGE_NETWORKING_FROM_DISABLED:
            case RELATION_NETWORKING_FROM_DISABLED:
                ToggleNetworkingFragment networkingFragment = new ToggleNetworkingFragment();
                networkingFragment.setContext(context);
                // Builds the same dialog as displayInformativeDialog, but under the tag "My
                // Dialog" instead of "My Dialogs".
                networkingFragment.setStatus(ToggleNetworkingFragment.Status.ACCEPT_TO_ENABLE);
                if (callback != null) {
                    networkingFragment.setCallback(callback);
                }
                networkingFragment.show(context.getFragmentManager(), "My Dialog");
                break;
            default:
                String errorMessage = BonaErrors.getErrorMessage(error.getCode(), context);
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * A null callback leaves the fragment's callback unset.
     */
    public static void displayInformativeDialog(Activity context, ToggleNetworkingFragment.NetworkingDialogCallback callback) {
        ToggleNetworkingFragment networkingFragment = new ToggleNetworkingFragment();
        networkingFragment.setContext(context);
        networkingFragment.setStatus(ToggleNetworkingFragment.Status.ACCEPT_TO_ENABLE);
        if (callback != null) {
            networkingFragment.setCallback(callback);
        }
        networkingFragment.show(context.getFragmentManager(), "My Dialogs");
    }

    /**
     * Shows the enable prompt with no callback.
     */
    public static void displayInformativeDialog(Activity context) {
        displayInformativeDialog(context, null);
    }

    /**
     * Add the confirmed meeting to calendar
     *
     * @param from starting date time
     * @param to ending date time
     * @param title title
     * @param description description
     * @param context current activity
     */
    public static void addMeetingToCalendar(String title, Long from, Long to, String description, Activity context) {

        // ACTION_EDIT with the calendar event item MIME type opens a calendar app's new-event
        // editor filled from these extras, which read beginTime and endTime as epoch milliseconds.
        // If no app handles the intent, startActivity throws ActivityNotFoundException to the
        // caller.
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra("title", title);
        intent.putExtra("beginTime", from);
        intent.putExtra("endTime", to);
        intent.putExtra("allDay", false);
        intent.putExtra("description", description);

        context.startActivity(intent);
    }

    /**
     * Return the file name that will be used to store a conversation
     */
    public static String getConversationFileName(long visitorId, long toVisitorId, long exhibitorId, long toExhibitorId) {

        // Example: ids 1, 2, 3 and 4 give "conversation_cache_1_23_4", because no separator is
        // added between toVisitorId and exhibitorId.
        return "conversation_cache".concat("_").concat(Long.toString(visitorId)).concat("_").concat(Long.toString(toVisitorId)).concat(Long.toString(exhibitorId)).concat("_").concat(Long.toString(toExhibitorId));
    }


    /**
     * Add a new conversated message to conversation status
     * if was already a previous conversation with the other user
     * delete the older conversation
     */
    public static void updateConversationStatus(GetConversationResponse.ConversationMessage message, GetConversationResponse networkingResponse) {

        // A null or empty cache starts a new list from MessagingCacheManager. Otherwise Gson
        // parses into the workaround subclass, whose declared superclass keeps the
        // List<ConversationStatus> type that a generic class literal would lose.
        String jsonArray = MessagingCacheManager.retrieveFile("conversation_status_cache");
        BonaResponse<List<ConversationStatus>> conversationStatusList;
        if (jsonArray != null && !jsonArray.equals("")) {
            conversationStatusList = new Gson().fromJson(jsonArray, BonaResponseConversationStatusWorkaround.class);
        } else {
            conversationStatusList = MessagingCacheManager.createConversationStatus();

        }

        // Entries are matched only by recipient visitor, so a new message to the same visitor
        // replaces that visitor's earlier summary.
        int toVisitorConversationIndex = searchMessageIndex(message.getToVisitor(), conversationStatusList);


        if (toVisitorConversationIndex >= 0) {
            conversationStatusList.getResponseData().remove(toVisitorConversationIndex);
        }

        // Newest first. Example: [A to 5, B to 7] plus a new message to 7 removes index 1 and
        // inserts at 0, giving [new to 7, A to 5] with elements 2.
        conversationStatusList.getResponseData().add(0, NetworkingUtils.fromMessageToConversation(message, networkingResponse));
        // elements has to follow the list size, because searchMessageIndex loops up to this count.
        conversationStatusList.setElements(conversationStatusList.getResponseData().size());

        jsonArray = new Gson().toJson(conversationStatusList);

        // The whole list is serialized and rewritten on every call.
        MessagingCacheManager.storeFile("conversation_status_cache", jsonArray);

    }

    /**
     * Search if there is a conversation in the conversation Status
     * with the message we want to add to the conversation status
     */

    public static int searchMessageIndex(Long toVisitor, BonaResponse<List<ConversationStatus>> conversationStatusList) {
        // Entries with a null toVisitorId never match. The loop returns -1 when nothing matches
        // or the list is empty.
        for (int i = 0; i < conversationStatusList.getElements(); i++) {

            Long entryToVisitorId = conversationStatusList.getResponseData().get(i).getToVisitorId();
            if (entryToVisitorId != null && entryToVisitorId.equals(toVisitor)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * From a networkingResponseMessage create a ConversationStatus item
     */
    public static ConversationStatus fromMessageToConversation(GetConversationResponse.ConversationMessage message, GetConversationResponse networkingResponse) {
        // Optional message fields are copied only when non-null, and otherwise keep the
        // ConversationStatus defaults. The body and the other exhibitor id are always set.
        ConversationStatus conversationStatus = new ConversationStatus();

        if (message.getToExhibitor() != null) {
            conversationStatus.setToExhibitorId(message.getToExhibitor());
        }
        // Counts the messages already in the response plus this one, so 3 returned messages give
        // 4.
        conversationStatus.setTotalMessases(networkingResponse.getMessages().size() + 1);
        if (message.getToVisitor() != null) {
            conversationStatus.setToVisitorId(message.getToVisitor());
            conversationStatus.setOtherVisitorId(message.getToVisitor());
            // The names come from the response's toVisitor and are read here only when the message
            // has a recipient visitor.
            conversationStatus.setOtherVisitorLastNames(networkingResponse.getToVisitor().getLastNames());
            conversationStatus.setOtherVisitorFirstNames(networkingResponse.getToVisitor().getFirstNames());
        }
        if (message.getType() != null) {
            conversationStatus.setType(message.getType().intValue());
        }
        if (message.getFromExhibitor() != null) {
            conversationStatus.setFromExhibitorId(message.getFromExhibitor());
        }
        if (message.getModifiedDate() != null) {
            conversationStatus.setLastTimestamp(message.getModifiedDate());
        }
        if (networkingResponse.getToVisitor() != null) {
            conversationStatus.setOtherVisitorPhotoUrl(networkingResponse.getToVisitor().getPhotoUrl());
        }

        if (message.getFromVisitor() != null) {
            conversationStatus.setFromVisitorId(message.getFromVisitor());

        }

        conversationStatus.setOtherExhibitorId(networkingResponse.getToExhibitorId());
        conversationStatus.setLastMsg(message.getBody());

        return conversationStatus;
    }

    /**
     * Concrete subclasses give Gson the full generic type through their declared superclass. The
     * status variant is the one updateConversationStatus parses into.
     */
    public class BonaResponseConversationWorkaround extends BonaResponse<GetConversationResponse> {

    }

    public class BonaResponseConversationStatusWorkaround extends BonaResponse<List<ConversationStatus>> {

    }

}
