/*
 * Binds an emoji-reaction layout whose root is itself an EmojiReactionView, so rootView and
 * reactionView are one object; inflate creates and optionally attaches the view, then bind casts
 * and wraps it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.reactions.EmojiReactionView;

public final class EmojiReactionViewBinding implements ViewBinding {

  public final EmojiReactionView rootView;

  public final EmojiReactionView reactionView;

  public EmojiReactionViewBinding(
      EmojiReactionView rootView,
      EmojiReactionView reactionView) {
    this.rootView = rootView;
    this.reactionView = reactionView;
  }

  @Override
  public EmojiReactionView getRoot() {
    return rootView;
  }

  public static EmojiReactionViewBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and calling addView afterwards makes inflate return the layout root
    // rather than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(Layouts.emojiReactionView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmojiReactionViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    EmojiReactionView reactionView = (EmojiReactionView) rootView;

    return new EmojiReactionViewBinding((EmojiReactionView) rootView, reactionView);
  }
}
