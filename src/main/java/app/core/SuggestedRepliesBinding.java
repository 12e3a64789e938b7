/*
 * Binds the suggested replies layout, whose root is a LinearLayoutCompat holding one required
 * SuggestedReplyView. inflate inflates R.layout.suggested_replies unattached, adds it to the
 * parent when z is true, and then binds it; bind throws NullPointerException naming the missing id
 * when the child is absent.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.messages.SuggestedReplyView;

public final class SuggestedRepliesBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final SuggestedReplyView suggestedReplyView;

    public SuggestedRepliesBinding(LinearLayoutCompat root, SuggestedReplyView suggestedReplyView) {
        this.root = root;
        this.suggestedReplyView = suggestedReplyView;
    }

    public static SuggestedRepliesBinding bind(View view) {
        int i = R.id.suggested_reply;
        SuggestedReplyView suggestedReplyView = (SuggestedReplyView) ViewBindings.findChildViewById(view, i);
        if (suggestedReplyView != null) {
            // The passed view itself becomes the root, so it must be a LinearLayoutCompat or this
            // cast fails.
            return new SuggestedRepliesBinding((LinearLayoutCompat) view, suggestedReplyView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SuggestedRepliesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.suggested_replies, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayoutCompat getRoot() {
        return this.root;
    }
}
