/*
 * Tracks per-conversation timestamps in a map from conversation key to long, stored as one JSON
 * object under "messaging_map_json" in SecurePreferencesUtil. getConversationKey builds the key by
 * joining the other party's ids, as seen from the viewer whose id is passed in. updateTimestamp
 * hands the read, put and save to a background AsyncTask. loadMap and saveMap read and write the
 * stored JSON directly.
 */
package net.norlanex.mwc.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.norlanex.mwc.serveraccess.restobjects.ConversationStatus;
import net.norlanex.mwc.serveraccess.restobjects.GetConversationResponse;

import org.json.JSONObject;

public class MessagingUtils {

    public static final int INAPP_MESSAGE = 2;
    public static final int MEETING_REQUEST = 3;

    /**
     * Receives the key in params[0] and the timestamp as decimal text in params[1]. If the stored
     * map can't be read, the update is abandoned rather than saving a map that holds only the new
     * entry.
     */
    private static class UpdateConversationTimestampTask extends AsyncTask<String, Void, Void> {

        private Context context;

        private UpdateConversationTimestampTask(Context context) {
            super();
            this.context = context;
        }

        @Override
        protected Void doInBackground(String... params) {
            String key = params[0];
            String timeStampStr = params[1];
            // A null timestamp arrives as the text "null", and parseLong then throws.
            Long timestamp = Long.parseLong(timeStampStr);
            Map<String, Long> mapTimestamps = new HashMap<>();
            try {
                readMap(mapTimestamps);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // A later update for the same key replaces the earlier timestamp.
            mapTimestamps.put(key, timestamp);
            saveMap(context, mapTimestamps);
            return null;
        }

    }

    /**
     * Returns at once while the write runs later on the AsyncTask executor, so a loadMap right
     * after may not yet see the new value.
     */
    public static synchronized void updateTimestamp(Context context, String conversationKey, Long messageTimestamp) {
        String[] parms = {conversationKey, String.valueOf(messageTimestamp)};
        new UpdateConversationTimestampTask(context).execute(parms);
    }

    /**
     * Takes each of the four ids only when both the party and its id exist; a from-exhibitor id of
     * 0 counts as absent.
     */
    public static String getConversationKey(GetConversationResponse conversation, long id) {
        Long toVisitorID = null;
        Long toExhibitorID = null;
        Long fromVisitorID = null;
        Long fromExhibitorID = null;

        if (conversation.getToVisitor() != null && conversation.getToVisitor().getId() != null) {
            toVisitorID = conversation.getToVisitor().getId();
        }

        if (conversation.getToExhibitor() != null && conversation.getToExhibitor().getId() != null) {
            toExhibitorID = conversation.getToExhibitor().getId();
        }

        if (conversation.getFromVisitor() != null && conversation.getFromVisitor().getId() != null) {
            fromVisitorID = conversation.getFromVisitor().getId();
        }

        if (conversation.getFromExhibitor() != null && conversation.getFromExhibitor().getId() != null) {
            if (conversation.getFromExhibitor().getId() == 0) {
                fromExhibitorID = null;
            } else {
                fromExhibitorID = conversation.getFromExhibitor().getId();
            }
        }

        return getConversationKey(toVisitorID, toExhibitorID, fromVisitorID, fromExhibitorID, id);
    }

    public static String getConversationKey(ConversationStatus conversationStatus, long id) {
        return getConversationKey(conversationStatus.getToVisitorId(),
                conversationStatus.getToExhibitorId(), conversationStatus.getFromVisitorId(),
                conversationStatus.getFromExhibitorId(), id);
    }

    /**
     * When toId equals id, the viewer is the recipient, so the key is built from the sender's ids;
     * otherwise it is built from the recipient's. Ids are joined with no separator and nulls
     * become empty. Example: toId 7, id 7, fromId 12, fromExhibitorId null gives "12"; toId 7, id
     * 9, toExhibitorId 3 gives "73".
     */
    public static String getConversationKey(Long toId, Long toExhibitorId, Long fromId, Long fromExhibitorId, long id) {

        String key;
        // toId is unboxed here, so the comparison is by numeric value, not by reference.
        if (toId != null && toId == id) {
            String fromIdStr = fromId != null ? fromId.toString() : "";
            String fromExhibitorStr = fromExhibitorId != null ? fromExhibitorId.toString() : "";
            key = fromIdStr + fromExhibitorStr;
        } else {
            String toIdStr = toId != null ? toId.toString() : "";
            String toExhibitorStr = toExhibitorId != null ? toExhibitorId.toString() : "";
            key = toIdStr + toExhibitorStr;
        }

        return key;

    }

    /**
     * If parsing fails, the map is returned holding whatever entries were read before the failure,
     * possibly none.
     */
    public static synchronized Map<String, Long> loadMap(Context context) {
        Map<String, Long> outputMap = new HashMap<>();
        try {
            readMap(outputMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputMap;
    }

    private static synchronized void readMap(Map<String, Long> outputMap) throws Exception {
        // Defaults to "{}" when nothing is stored. Each value must be a JSON number, or the cast
        // throws and readMap stops.
        String jsonString = SecurePreferencesUtil.getString("messaging_map_json", (new JSONObject()).toString());
        if (jsonString != null) {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keysItr = jsonObject.keys();
            while (keysItr.hasNext()) {
                String key = keysItr.next();
                Long value = ((Number) jsonObject.get(key)).longValue();
                outputMap.put(key, value);
            }
        }
    }

    /**
     * Replaces the whole stored map with inputMap; any key missing from inputMap is lost.
     */
    public static synchronized void saveMap(Context context, Map<String, Long> inputMap) {
        JSONObject jsonObject = new JSONObject(inputMap);
        String jsonString = jsonObject.toString();
        SecurePreferencesUtil.setString("messaging_map_json", jsonString);
    }

}
