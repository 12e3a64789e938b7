/*
 * View binding for a container item. inflate inflates the containerItem layout and passes the view
 * to bind. bind finds the icon, badge and label children by ID and wraps them together with the
 * root ConstraintLayout, which fills both the root and container fields.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContainerItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final ImageView badge;
    public final TextView label;

    public ContainerItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2, TextView textView) {
        this.root = constraintLayout;
        this.container = constraintLayout2;
        this.icon = imageView;
        this.badge = imageView2;
        this.label = textView;
    }

    public static ContainerItemBinding bind(View view) {
        // The root view itself is cast, so a layout whose root is not a ConstraintLayout throws
        // ClassCastException.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = ViewIds.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        // Lookups run in the order icon, badge, label. The first missing child stops binding with
        // a NullPointerException that names its resource.
        if (imageView == null){
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewIds.badge;
        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView2 == null){
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewIds.label;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView == null){
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The same ConstraintLayout is passed twice, so root and container refer to one view.
        return new ContainerItemBinding(constraintLayout, constraintLayout, imageView, imageView2, textView);
    }

    public static ContainerItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated with attachToRoot false so it gets the parent's layout params
        // without being attached. It is added only when z is true, which then needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.containerItem, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
		return this.root;
    }
}
