/*
 * View binding whose layout is a single OtherMultipleFilesMessageView, so bind only casts the
 * given view and stores it as both root and rootView.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.OtherMultipleFilesMessageView;

public final class OtherMultipleFilesMessageBinding implements ViewBinding {
    public final OtherMultipleFilesMessageView root;
    public final OtherMultipleFilesMessageView rootView;

    @Override
    public OtherMultipleFilesMessageView getRoot() {
        return root;
    }

    public OtherMultipleFilesMessageBinding(OtherMultipleFilesMessageView root,OtherMultipleFilesMessageView rootViewParam) {
        this.root = root;
        this.rootView =rootViewParam;
    }

    /**
     * Inflates without attaching so the parent supplies layout params, then adds the view only on
     * request.
     */
    public static OtherMultipleFilesMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,boolean attachToParent) {
        View inflate = layoutInflater.inflate(R4.sb_view_other_multiple_files_message, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static OtherMultipleFilesMessageBinding bind(View view) {
        // A null view throws NullPointerException naming rootView; a view of another type fails
        // the cast.
        if (view != null) {
            return new OtherMultipleFilesMessageBinding((OtherMultipleFilesMessageView) view,(OtherMultipleFilesMessageView)view);
        }
        throw new NullPointerException("rootView");
    }
}
