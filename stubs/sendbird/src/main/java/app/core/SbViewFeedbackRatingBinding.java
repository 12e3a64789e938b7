// Stand-in for the Sendbird UIKit (not served by any registry): the view binding of its feedback
// rating layout (res/layout/sb_view_feedback_rating.xml).
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvivan.mwcapp.R;

/**
 * A view missing from the layout leaves its field null here, where a generated view binding throws
 * NullPointerException.
 */
public final class SbViewFeedbackRatingBinding {
    public final View root;
    public final FrameLayout goodBackground;
    public final FrameLayout badBackground;
    public final ImageView goodIcon;
    public final ImageView badIcon;

    private SbViewFeedbackRatingBinding(View root) {
        this.root = root;
        this.goodBackground = root.findViewById(R.id.goodBackground);
        this.badBackground = root.findViewById(R.id.badBackground);
        this.goodIcon = root.findViewById(R.id.goodIcon);
        this.badIcon = root.findViewById(R.id.badIcon);
    }

    public View getRoot() {
        return root;
    }

    public static SbViewFeedbackRatingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.sb_view_feedback_rating, parent, false);
        if (attachToParent) parent.addView(view);
        return new SbViewFeedbackRatingBinding(view);
    }
}
