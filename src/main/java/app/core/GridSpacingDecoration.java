/*
 * Sets per-item spacing in a grid RecyclerView and, for ImageFileView items, gives the corners on
 * the grid's outer edge the outer radius and all other corners the inner one. A view's column is
 * its adapter position modulo spanCount, and the item count comes from the adapter, or is zero
 * when there is none. The last item of an incomplete row has its horizontal offsets replaced using
 * the icon dimension.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.uikit.internal.ui.messages.ImageFileView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public final int spanCount;
    public final boolean reversed;
    public final boolean trailingSpace;
    public final int outerRadius;
    public final int innerRadius;

    public GridSpacingDecoration(int spanCount, int spacing, boolean reversed, boolean trailingSpace, int outerRadius, int innerRadius, int defaultsMask, DefaultsMarker marker) {
        // Bits in defaultsMask select defaults: 4 forces reversed to true, 8 sets trailingSpace
        // false, 16 sets outerRadius 0 and 32 sets innerRadius 0; the marker is unused.
        this(spanCount, spacing, (defaultsMask & 4) != 0 ? true : reversed, (defaultsMask & 8) != 0 ? false : trailingSpace, (defaultsMask & 16) != 0 ? 0 : outerRadius, (defaultsMask & 32) != 0 ? 0 : innerRadius);
    }

    public GridSpacingDecoration(int spanCount, @DimenRes int spacing, boolean reversed, boolean trailingSpace, int outerRadius, int innerRadius) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.reversed = reversed;
        this.trailingSpace = trailingSpace;
        this.outerRadius = outerRadius;
        this.innerRadius = innerRadius;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float[] fArr;

        Checks.notNull(outRect, "outRect");
        Checks.notNull(view, "view");
        Checks.notNull(parent, "parent");
        Checks.notNull(state, "state");
        RecyclerView.Adapter adapter = parent.getAdapter();
        int n = adapter != null ? adapter.getItemCount() : 0;
        int pos = parent.getChildAdapterPosition(view);
        int col = pos % this.spanCount;

        if (this.reversed) {
            // Reversed mode gives both outer edges full spacing: with spanCount 3 and spacing 30
            // the columns get left/right 30/10, 20/20 and 10/30, plus top spacing on the first row
            // and bottom spacing on every row.
            outRect.left = this.spacing - ((this.spacing * col) / this.spanCount);
            outRect.right = ((col + 1) * this.spacing) / this.spanCount;

            if (pos < this.spanCount) {
                outRect.top = this.spacing;
            }

            outRect.bottom = this.spacing;
        } else {
            // With spanCount 3 and spacing 30 the columns get 0/20, 10/10 and 20/0, so each cell
            // gives up 20 in total and the outer edges stay flush; only rows after the first get
            // top spacing.
            outRect.left = (this.spacing * col) / this.spanCount;
            outRect.right = this.spacing - (((col + 1) * this.spacing) / this.spanCount);

            if (pos >= this.spanCount) {
                outRect.top = this.spacing;
            }
        }

        // Last item of an incomplete row
        if (n % this.spanCount != 0 && pos == n - 1) {
            if (this.trailingSpace) {
                int iconSize = view.getResources().getDimensionPixelSize(Dimens.iconSize);

                outRect.left = iconSize + (this.spacing / 2);

                outRect.right = this.spacing;
            } else {
                int iconSize = view.getResources().getDimensionPixelSize(Dimens.iconSize);

                outRect.right = iconSize + (this.spacing / 2);
            }
        }

        float o = this.outerRadius;
        float i = this.innerRadius;

        // Radii are eight values, an x,y pair per corner. Position 0 rounds the first pair, and
        // also the fourth when the grid is one full row, such as 3 items with spanCount 3.
        if (pos == 0) {
            if (n == this.spanCount) {
                fArr = new float[]{o, o, i, i, i, i, o, o};
            } else {
                fArr = new float[]{o, o, i, i, i, i, i, i};
            }
        } else if (pos == this.spanCount - 1) {
            if (n == this.spanCount) {
                fArr = new float[]{i, i, o, o, o, o, i, i};
            } else {
                fArr = new float[]{i, i, o, o, i, i, i, i};
            }
        } else if (this.trailingSpace && n % this.spanCount != 0 && pos == n - 1 || (!this.trailingSpace && n % this.spanCount == 0 && pos == n - 1)) {
            fArr = new float[]{i, i, i, i, o, o, i, i};
        } else if ((!this.trailingSpace && (n % this.spanCount == 0 && pos == n - this.spanCount || n % this.spanCount != 0 && pos == n - 1)) || (this.trailingSpace && n % this.spanCount == 0 && pos == n - 1)) {
            fArr = new float[]{i, i, i, i, i, i, o, o};
        } else {
            fArr = new float[]{i, i, i, i, i, i, i, i};
        }

        if (view instanceof ImageFileView) {
            ((ImageFileView) view).setCornerRadii(fArr);
        }
    }
}
