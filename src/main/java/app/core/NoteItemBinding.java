/*
 * Binds the note_item layout, a LinearLayout holding an icon and a label, into typed fields via
 * the same inflate-then-bind path as the list item binding.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoteItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView label;

    public NoteItemBinding(LinearLayout root, ImageView icon, TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static NoteItemBinding bind(View view) {
        // i is set only on failure, to the ID of the first missing view; icon is checked before
        // label.
        int i;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, IdRes.icon);
        if (icon != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, IdRes.label);
            if (textView != null) {
                // The root view must be a LinearLayout or this cast throws.
                return new NoteItemBinding((LinearLayout) view, icon, textView);
            }
            i = IdRes.label;
        } else {
            i = IdRes.icon;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static NoteItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; attaching happens below only when asked, and it needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.note_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
