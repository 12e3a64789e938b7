/*
 * A FlowLayout that can collapse to its first three children and show a "+N" label for the rest.
 * setExpanded applies the state by hiding or showing the extra children and adding or removing the
 * label. The label is inflated once and reused, so repeated calls do not stack labels. The state
 * is applied only when setExpanded runs, so children added later are not hidden until it is called
 * again.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.norlanex.mwc.R;

import org.apmem.tools.layouts.FlowLayout;

public class ExpandableFlowLayout extends FlowLayout {

    /**
     * Number of children left visible while collapsed; this count is also subtracted to get the
     * number on the label.
     */
    private static final int MAX_ITEMS_NOT_EXPANDED = 3;

    private boolean expanded;

    private TextView moreView;

    public ExpandableFlowLayout(Context context) {
        super(context);

        initialize();
    }

    public ExpandableFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ExpandableFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot false, the label gets this layout's parameters but is added only when
        // setExpanded needs it.
        moreView = (TextView) inflater.inflate(R.layout.more_expand_textview, this, false);
        expanded = false;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;

        // Removing the label first keeps it out of getChildCount, so it is never counted or hidden
        // as an item; removeView ignores a view that is not a child.
        removeView(moreView);
        int childCount = getChildCount();
        if (!expanded && childCount > MAX_ITEMS_NOT_EXPANDED) {
            for (int i = MAX_ITEMS_NOT_EXPANDED; i < childCount; i++) {
                getChildAt(i).setVisibility(View.GONE);
            }
            // Example: with 5 items, the first 3 stay visible, items 3 and 4 are hidden, and the
            // label reads +2.
            moreView.setText("+" + Integer.toString(childCount - MAX_ITEMS_NOT_EXPANDED));
            addView(moreView);
        } else {
            // Reached when expanded or with 3 or fewer items: every child is shown and no label is
            // added.
            for (int i = 0; i < childCount; i++) {
                getChildAt(i).setVisibility(View.VISIBLE);
            }
            removeView(moreView);
        }
    }
}
