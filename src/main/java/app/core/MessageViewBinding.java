/*
 * View binding for a layout whose root is itself a TimelineMessageView. inflate builds the view
 * and optionally attaches it, then delegates to bind. bind casts the root and stores it in both
 * fields, so root and messageView always reference the same object.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.TimelineMessageView;

public final class MessageViewBinding implements ViewBinding {
  @NonNull
  public final TimelineMessageView root;

  @NonNull
  public final TimelineMessageView messageView;

  public MessageViewBinding(@NonNull TimelineMessageView rootView,
      @NonNull TimelineMessageView messageView) {
    this.root = rootView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public TimelineMessageView getRoot() {
    return root;
  }

  @NonNull
  public static MessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand returns the inflated view itself;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.timelineMessageView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageViewBinding bind(@NonNull View rootView) {
    // Fails fast with a named NullPointerException instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root that is not a TimelineMessageView makes this cast throw ClassCastException.
    TimelineMessageView messageView = (TimelineMessageView) rootView;

    return new MessageViewBinding((TimelineMessageView) rootView, messageView);
  }
}
