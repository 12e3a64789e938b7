/*
 * View binding for a form text-area layout whose root view is itself the text-area widget, so root
 * and textArea hold the same instance. inflate builds the layout and bind wraps the resulting
 * view.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.FormItemTextAreaView;

public final class FormItemTextAreaBinding implements ViewBinding {
    public final FormItemTextAreaView root;
    public final FormItemTextAreaView textArea;

    public FormItemTextAreaBinding(FormItemTextAreaView formItemTextAreaView, FormItemTextAreaView formItemTextAreaView2) {
        this.root = formItemTextAreaView;
        this.textArea = formItemTextAreaView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FormItemTextAreaView getRoot() {
        return this.root;
    }

    public static FormItemTextAreaBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so bind receives the new root itself; when z is true it is
        // added by hand, which then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.formItemTextArea, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FormItemTextAreaBinding bind(View view) {
        if (view != null) {
            // The root view is itself the text area
            FormItemTextAreaView formItemTextAreaView = (FormItemTextAreaView) view;
            return new FormItemTextAreaBinding(formItemTextAreaView, formItemTextAreaView);
        }
        // A null view fails here with the message "rootView" instead of at the cast.
        throw new NullPointerException("rootView");
    }
}
