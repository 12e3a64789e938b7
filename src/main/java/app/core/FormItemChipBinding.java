/*
 * Wraps an inflated layout whose root view is a FormItemChipView. inflate always inflates resource
 * b53.C without attaching it, adds it to the parent only when asked, and then hands it to bind.
 * bind casts the view and stores the same instance as both root and chipView.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.sendbird.uikit.internal.ui.messages.FormItemChipView;

public final class FormItemChipBinding implements ViewBinding
{
    public final FormItemChipView root;
    public final FormItemChipView chipView;
    
    public FormItemChipBinding(final FormItemChipView root, final FormItemChipView chipView) {
        this.root = root;
        this.chipView = chipView;
    }
    
    public static FormItemChipBinding bind(final View view) {
        // A null view fails here with "rootView". A view that is not a FormItemChipView fails at
        // the cast with a ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        final FormItemChipView formItemChipView = (FormItemChipView)view;
        return new FormItemChipBinding(formItemChipView, formItemChipView);
    }
    
    public static FormItemChipBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from
        // the parent without adding the view. The view is then added only when b is true.
        final View inflate = layoutInflater.inflate(b53.C, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @Override
    public FormItemChipView getRoot() {
        return this.root;
    }
}
