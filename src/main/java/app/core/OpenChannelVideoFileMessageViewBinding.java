/*
 * Wraps an open-channel video file message layout for view binding; the inflated root is the
 * OpenChannelVideoFileMessageView itself, so rootView and messageView point to the same instance.
 * inflate creates the view, while bind only checks and casts an existing one.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.OpenChannelVideoFileMessageView;

public final class OpenChannelVideoFileMessageViewBinding implements ViewBinding {

  public final OpenChannelVideoFileMessageView rootView;

  public final OpenChannelVideoFileMessageView messageView;

  public OpenChannelVideoFileMessageViewBinding(
      OpenChannelVideoFileMessageView rootView,
      OpenChannelVideoFileMessageView messageView) {
    this.rootView = rootView;
    this.messageView = messageView;
  }

  @Override
  public OpenChannelVideoFileMessageView getRoot() {
    return rootView;
  }

  public static OpenChannelVideoFileMessageViewBinding inflate(LayoutInflater inflater,
                                                               ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added with addView only when asked, so root is always
    // the inflated layout and never parent.
    View root = inflater.inflate(Layouts.openChannelVideoFileMessageView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OpenChannelVideoFileMessageViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root has another type.
    OpenChannelVideoFileMessageView messageView = (OpenChannelVideoFileMessageView) rootView;

    return new OpenChannelVideoFileMessageViewBinding((OpenChannelVideoFileMessageView) rootView, messageView);
  }
}
