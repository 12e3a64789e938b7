/*
 * View binding for a rounded image item. bind resolves the rounded corner layout, image, title and
 * subtitle views under the root, and inflate creates the layout before binding it.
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

import com.sendbird.uikit.internal.ui.widgets.RoundCornerLayout;

public final class RoundedImageItemBinding implements ViewBinding {
    public final ImageView imageView;
    public final ConstraintLayout rootView;
    public final RoundCornerLayout roundCornerLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    public RoundedImageItemBinding(ConstraintLayout constraintLayout, RoundCornerLayout roundCornerLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.roundCornerLayout = roundCornerLayout;
        this.imageView = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    public static RoundedImageItemBinding bind(View view) {
        // The lookup order is corner layout, image, title, subtitle. i holds the current ID so the
        // thrown message names the first absent child, for example Ids.roundedItemTitle when the
        // title is missing.
        int i = Ids.roundedItemCorner;
        RoundCornerLayout roundCornerLayout = (RoundCornerLayout) ViewBindings.findChildViewById(view, i);
        if (roundCornerLayout != null) {
            i = Ids.roundedItemImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = Ids.roundedItemTitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = Ids.roundedItemSubtitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        // The view passed to bind becomes the root and must be a ConstraintLayout.
                        return new RoundedImageItemBinding((ConstraintLayout) view, roundCornerLayout, imageView, textView, textView2);
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the numeric ID into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RoundedImageItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is not attached during inflation. When z is true it is added to viewGroup
        // afterwards, so z true with a null parent fails.
        View viewInflate = layoutInflater.inflate(Layouts.roundedImageItem, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
