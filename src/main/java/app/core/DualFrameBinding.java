/*
 * View binding for a ConstraintLayout that holds a top and a bottom FrameLayout. inflate builds
 * the layout and can attach it to a parent; bind then looks up both frames by id and fails if
 * either is missing.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DualFrameBinding implements ViewBinding
{
    public final FrameLayout bottomFrame;

    public final ConstraintLayout root;

    public final FrameLayout topFrame;

    public DualFrameBinding(ConstraintLayout root, FrameLayout topFrame,
                            FrameLayout bottomFrame)
    {
        this.root = root;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
    }

    public static DualFrameBinding bind(View view)
    {
        int id = R.id.top_frame;
        FrameLayout topFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (topFrame != null)
        {
            id = R.id.bottom_frame;
            FrameLayout bottomFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (bottomFrame != null)
            {
                // The root view is cast to ConstraintLayout, so bind only works on views of that
                // type.
                return new DualFrameBinding((ConstraintLayout) view, topFrame, bottomFrame);
            }
        }

        // id still holds the lookup that failed, so the message names the first missing frame.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DualFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
    {
        // Inflated without attaching, so the addView below is the only attachment. parent must not
        // be null when attachToParent is true.
        View root = inflater.inflate(R.layout.dual_frame, parent, false);

        if (attachToParent)
        {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot()
    {
        return this.root;
    }
}
