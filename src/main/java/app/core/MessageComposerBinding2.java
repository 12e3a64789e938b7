/*
 * View binding for the message composer layout. inflate builds the layout, and bind looks up each
 * required child by id and hands them to the constructor. The inflated outer view becomes
 * rootView, which getRoot returns, while root is the child found by the root id.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageComposerBinding2 implements ViewBinding {
    public final Barrier barrier;
    public final EditText input;
    public final EditText inputSecondary;
    public final ImageView leftButton;
    /**
     * A child of rootView found by id, not the view that getRoot returns.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout rootView;
    public final ConstraintLayout secondaryView;
    public final TextView title;
    public final TextView titleSecondary;

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Argument order matters: the first layout is the inflated view, the second is the child with
     * the root id, and the last is the secondary view.
     */
    public MessageComposerBinding2(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
                                   Barrier barrier, EditText editText, EditText editText2, ImageView imageView, TextView textView,
                                   TextView textView2,
                                   ConstraintLayout constraintLayout3) {
        this.rootView = constraintLayout;
        this.root = constraintLayout2;
        this.barrier = barrier;
        this.input = editText;
        this.inputSecondary = editText2;
        this.leftButton = imageView;
        this.title = textView;
        this.titleSecondary = textView2;
        this.secondaryView = constraintLayout3;
    }

    public static MessageComposerBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                                  boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent supply layout params.
        // The view is added by hand only when asked, so a null parent with attachToParent true
        // fails on addView.
        View inflate = layoutInflater.inflate(R4.sb_view_message_composer, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static MessageComposerBinding2 bind(View view) {
        // i always holds the id being looked up, so when a lookup returns null the exception names
        // that id.
        int i = IdRes.root;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = IdRes.barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
            if (barrier != null) {
                i = IdRes.input;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                if (editText != null) {
                    i = IdRes.inputSecondary;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(view, i);
                    if (editText2 != null) {
                        i = IdRes.leftButton;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = IdRes.title;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = IdRes.titleSecondary;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    i = IdRes.secondaryView;
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                    if (constraintLayout2 != null) {
                                        // Reached only when all eight children were found. The
                                        // outer view is cast to ConstraintLayout, so a root of
                                        // another type throws ClassCastException.
                                        return new MessageComposerBinding2((ConstraintLayout) view, constraintLayout, barrier, editText, editText2, imageView, textView, textView2, constraintLayout2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if input is missing, i is IdRes.input here and the message carries that id's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
