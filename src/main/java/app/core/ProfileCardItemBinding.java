/*
 * View binding for the profile card item. inflate creates the layout, and bind finds the card,
 * avatar and name views and throws with the resource name of the first one missing.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardItemBinding implements ViewBinding {
    public final AppCompatImageView avatarImage;
    public final CardView cardView;
    public final AppCompatTextView nameText;
    public final ConstraintLayout rootView;

    /**
     * The parameter order card, avatar, name matches what bind passes.
     */
    public ProfileCardItemBinding(ConstraintLayout constraintLayout, CardView cardView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.cardView = cardView;
        this.avatarImage = appCompatImageView;
        this.nameText = appCompatTextView;
    }

    public static ProfileCardItemBinding bind(View view) {
        // i is reassigned before each lookup so the exception names the ID that failed; if the
        // avatar is missing, the message ends with the resource name of Ids.profileAvatar.
        int i = Ids.profileCard;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
        if (cardView != null) {
            i = Ids.profileAvatar;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = Ids.profileName;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    // The root view itself must be a ConstraintLayout for this cast.
                    return new ProfileCardItemBinding((ConstraintLayout) view, cardView, appCompatImageView, appCompatTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ProfileCardItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params here. The view is attached below only when z is
        // true, which then needs a non-null parent.
        View viewInflate = layoutInflater.inflate(Layouts.profileCardItem, viewGroup, false);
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
