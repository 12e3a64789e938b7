/*
 * Binds the reaction emoji layout, whose root is itself the emoji view, so both fields hold the
 * same EmojiView instance. inflate inflates the layout detached, optionally adds it to the parent,
 * and then passes it to bind.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.reactions.EmojiView;

public final class ReactionEmojiBinding implements ViewBinding {

    @NonNull
    public final EmojiView rootView;

    @NonNull
    public final EmojiView emojiView;

    public ReactionEmojiBinding(
            @NonNull EmojiView rootView,
            @NonNull EmojiView emojiView) {
        this.rootView = rootView;
        this.emojiView = emojiView;
    }

    @Override
    @NonNull
    public EmojiView getRoot() {
        return rootView;
    }

    @NonNull
    public static ReactionEmojiBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(UikitResourceIds.reactionEmojiView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReactionEmojiBinding bind(@NonNull View rootView) {
        // A null root gives a NullPointerException naming rootView, and a root that is not an
        // EmojiView fails the cast below with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is also the emoji view.
        EmojiView emojiView = (EmojiView) rootView;

        return new ReactionEmojiBinding(emojiView, emojiView);
    }
}
