/*
 * Parses a received MCNT command payload into two lists: group channel items from the JSON array
 * group_channels and open channel items from open_channels. A missing array yields an empty list.
 * Each element must be a JSON object, and entries lacking a required field are left out rather
 * than failing the parse.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChannelListMessage extends ReceiveCommand {
    public final List groupChannels;
    public final List openChannels;

    public final List getGroupChannels() {
        return this.groupChannels;
    }

    public final List getOpenChannels() {
        return this.openChannels;
    }

    public ChannelListMessage(String payload) {
        super(MessageType.MCNT, payload, false, 4, null);
        Intrinsics.checkNotNullParameter(payload, "payload");
        Iterator iterator = JsonUtils2.getArray(this.getJson(), "group_channels", EmptyLists.emptyList()).iterator();
        List result = new ArrayList();

        // Entries without a channel URL or timestamp are skipped.
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Each array element is cast to JsonObject, so an element that is not an object throws
            // ClassCastException and the whole message fails.
            JsonObject it = (JsonObject) element;

            String channelUrl = JsonUtils2.getString(it, "channel_url");
            GroupChannelItem groupChannel = null;
            if (channelUrl != null) {
                Long ts = JsonUtils2.getLong(it, "ts");
                if (ts != null) {
                    long ts1 = ts;
                    // A group channel needs only channel_url and ts; the whole JSON object is kept
                    // with the item.
                    groupChannel = new GroupChannelItem(it, channelUrl, ts1);
                }
            }

            if (groupChannel != null) {
                result.add(groupChannel);
            }
        }

        this.groupChannels = (List) result;
        // The same iterator and list variables are reused for the second array after the group
        // list has been stored.
        iterator = JsonUtils2.getArray(this.getJson(), "open_channels", EmptyLists.emptyList()).iterator();
        result = new ArrayList();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            JsonObject it = (JsonObject) element;

            String channelUrl = JsonUtils2.getString(it, "channel_url");
            OpenChannelItem openChannel = null;
            if (channelUrl != null) {
                Long ts = JsonUtils2.getLong(it, "ts");
                if (ts != null) {
                    long ts2 = ts;
                    // Open channels also need participant_count. An entry with url and ts but no
                    // count is skipped, so the open list can be shorter than the array.
                    Integer participantCount = JsonUtils2.getInt(it, "participant_count");
                    if (participantCount != null) {
                        int count = participantCount;
                        openChannel = new OpenChannelItem(it, channelUrl, ts2, count);
                    }
                }
            }

            if (openChannel != null) {
                result.add(openChannel);
            }
        }

        this.openChannels = (List) result;
    }





}
