/*
 * Serializable holder for one int count; the field is messagesUnread, but its accessors use the
 * name UnreadMessage.
 */
package com.garvivan.mwcapp.serveraccess;

import java.io.Serializable;

public class UnreadMessageResponse implements Serializable {


    private int messagesUnread;

    public int getUnreadMessage() {
        return messagesUnread;
    }

    public void setUnreadMessage(int messagesUnread) {
        this.messagesUnread = messagesUnread;
    }
}
