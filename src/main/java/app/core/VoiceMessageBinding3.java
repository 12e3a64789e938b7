/*
 * Binds the voice message row for messages from other users. Its layout root is itself the
 * OtherVoiceMessageView. inflate creates the layout and passes it to bind. bind checks and casts
 * the root, so both fields refer to that one view.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.OtherVoiceMessageView;

public final class VoiceMessageBinding3 implements ViewBinding {

    public final OtherVoiceMessageView root;
    public final OtherVoiceMessageView voiceMessageView;
    /**
     * bind passes the same view twice, so root and voiceMessageView are one object.
     */
    public VoiceMessageBinding3(OtherVoiceMessageView otherVoiceMessageView, OtherVoiceMessageView otherVoiceMessageView2) {
        this.root = otherVoiceMessageView;
        this.voiceMessageView = otherVoiceMessageView2;
    }

    /**
     * A null view throws NullPointerException naming rootView, and a view of another type fails
     * the cast with ClassCastException.
     */
    public static VoiceMessageBinding3 bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        OtherVoiceMessageView otherVoiceMessageView = (OtherVoiceMessageView) view;
        return new VoiceMessageBinding3(otherVoiceMessageView, otherVoiceMessageView);
    }

    /**
     * The view is inflated unattached and added by hand only when z is true, which then needs a
     * non-null viewGroup.
     */
    public static VoiceMessageBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(UikitResourceIds.otherVoiceMessageLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public OtherVoiceMessageView getRoot() {
        return this.root;
    }
}
