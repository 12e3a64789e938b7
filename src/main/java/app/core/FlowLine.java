package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a flow layout. It tracks width used and the tallest entry to decide when views wrap
 * to the next row.
 */
public class FlowLine {
    public final List views = new ArrayList<>();
    public final int maxWidth;

    public int usedWidth;
    public int maxHeight;
    public int startOffset = 0;
    public int endOffset = 0;

    public FlowLine(int maxWidth) {
        this.maxWidth = maxWidth;

    }

    /**
     * Does not check canFit; the caller must. usedWidth grows by the measured width plus the
     * horizontal margins, and maxHeight keeps the largest measured height plus vertical margins.
     */
    public void insertView(int index, View view) {
        FlowLayout.LayoutParams lp = (FlowLayout.LayoutParams) view.getLayoutParams();
        views.add(index, view);
        usedWidth += view.getMeasuredWidth() + lp.getMarginLeft() + lp.getMarginRight();
        maxHeight = Math.max(maxHeight, view.getMeasuredHeight() + lp.getMarginBottom() + lp.getMarginTop());
    }

    public void appendView(View view) {
        insertView(views.size(), view);
    }

    public boolean canFit(View view) {
        FlowLayout.LayoutParams lp = (FlowLayout.LayoutParams) view.getLayoutParams();
        // With 90 used, a zero-width view, margins of 10 and 5, and maxWidth 100, this gives 105,
        // so the view does not fit.
        int rightMostPoint = usedWidth + view.getMeasuredWidth() + lp.getMarginLeft() + lp.getMarginRight();
        return rightMostPoint <= maxWidth;
    }

    public int getUsedWidth() {
        return usedWidth;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public List getViews() {
        return views;
    }

    public void setUsedWidth(int w) {
        usedWidth = w;
    }

    public void setEndOffset(int offset) {
        endOffset = offset;
    }

    public void setStartOffset(int h) {
        startOffset = h;
    }

    public void setMaxHeight(int h) {
        maxHeight = h;
    }

}
