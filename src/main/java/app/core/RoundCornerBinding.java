/*
 * View binding for a ConstraintLayout that holds a RoundCornerView and a left and a right
 * ImageView. inflate builds the layout, and bind finds the three children by id and fails at once
 * if any is absent. The root is stored twice, as rootView and rootLayout.
 */
package app.core;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class RoundCornerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundCornerView roundCornerView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final ConstraintLayout rootLayout;

    public RoundCornerBinding(@NonNull ConstraintLayout rootView,
                              @NonNull RoundCornerView roundCornerView, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
                              @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.roundCornerView = roundCornerView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundCornerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so parent must be non-null whenever
        // attachToParent is true.
        @SuppressLint("ResourceType") View root = inflater.inflate(R.layout.sb_view_round_corner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundCornerBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so when the block is left early it names the
        // missing view in the exception.
        int id;
        // Each break leaves the labeled block and falls through to the throw; only a complete
        // lookup reaches the return.
        missingId: {
            id = R.id.rcv_user_list_item;
            RoundCornerView roundCornerView = ViewBindings.findChildViewById(rootView, id);
            if (roundCornerView == null) {
                break missingId;
            }

            id = R.id.iv_user_list_item_left_image;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.iv_user_list_item_right_image;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or these casts throw ClassCastException.
            return new RoundCornerBinding((ConstraintLayout) rootView, roundCornerView, leftImage,
                    rightImage, (ConstraintLayout) rootView);
        }
        // The message carries the full resource name from getResourceName, in package:type/entry
        // form, for the first id in lookup order that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
