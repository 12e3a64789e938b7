/*
 * A read-only view of a chat channel: its name, URL, sender, status, unread count, last update,
 * id, type, messages and metadata.
 */
package app.core;

import java.util.List;

public interface ChannelInfo {

    Sender getSender();

    ChannelStatus getStatus();

    String getName();
    String getChannelUrl();
    Integer getUnreadCount();
    Long getLastUpdated();
    int getId();
    ConversationChannelInfo getType();

    List getMessages();
    ConversationResolution getMetadata();
}
