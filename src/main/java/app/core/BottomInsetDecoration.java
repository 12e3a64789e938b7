/*
 * Gives the last row of a RecyclerView extra bottom space equal to the stored system-bar bottom
 * inset, so that row can scroll clear of the navigation bar; other rows get no offset from it.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.recyclerview.widget.RecyclerView;

public class BottomInsetDecoration extends RecyclerView.ItemDecoration {

    private final SessionsFragment sessionsFragment;
    private final Insets insets;

    public BottomInsetDecoration(SessionsFragment sessionsFragment, Insets insets) {
        this.sessionsFragment = sessionsFragment;
        this.insets = insets;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewLayoutPosition();

        int itemsCount = parent.getAdapter().getItemCount();
        // Only the final layout position qualifies: with 10 items, position 9 gets insets.bottom.
        if (position == itemsCount - 1) {
            outRect.set(0, 0, 0, insets.bottom);
        }
    }
}
