/*
 * Binds a layout whose root is a single ChatNotificationView. The rootView and notificationView
 * fields point to that same object, so no child lookup is needed.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.ChatNotificationView;

public final class ChatNotificationBinding implements ViewBinding {

    public final ChatNotificationView rootView;
    public final ChatNotificationView notificationView;

    public ChatNotificationBinding(ChatNotificationView rootView, ChatNotificationView notificationView) {
        super();
        this.rootView = rootView;
        this.notificationView = notificationView;
    }

    @Override
    public ChatNotificationView getRoot() {
        return this.rootView;
    }

    /**
     * A null view throws with the message "rootView"; a view of any other type throws
     * ClassCastException at the cast.
     */
    public static ChatNotificationBinding bind(View view) {
        if (view == null)
            throw new NullPointerException("rootView");
        else {
            ChatNotificationView notificationView = (ChatNotificationView) view;
            return new ChatNotificationBinding(notificationView, notificationView);
        }
    }

    /**
     * attachToRoot is false so bind receives the new view, not parent; the view is attached
     * afterwards only when attachToParent is set.
     */
    public static ChatNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(UikitResourceIds.chatNotificationLayout, parent, false);
        if (attachToParent)
            parent.addView(view);

        return bind(view);
    }
}
