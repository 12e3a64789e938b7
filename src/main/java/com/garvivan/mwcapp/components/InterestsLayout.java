package com.garvivan.mwcapp.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * This class lays out its children line by line, filling each line without leaving horizontal
 * gaps between its children, and the lines can be centered. A set of rules determines if the
 * child must go in the same line or in the next one.
 * This layout can keep the last child visible when the other children exceed the maximum number of lines.
 */
public class InterestsLayout extends RelativeLayout {
    /**
     * Children placed on the line currently being built, kept so the line can be shifted when rows
     * are centered. It is emptied at the start and end of every measure pass.
     */
    public List lineChildren = new ArrayList();

    public boolean keepLastChild, centerRows;

    public int maxLines;
    public OverflowListener overflowListener;

    public interface OverflowListener {
        void onOverflowChanged(boolean overflow);
    }

    public InterestsLayout(Context context) {
        super(context);
        configure(false, Integer.MAX_VALUE, false, null);
    }

    public InterestsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure(false, Integer.MAX_VALUE, false, null);
    }

    public InterestsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configure(false, Integer.MAX_VALUE, false, null);
    }

    public InterestsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        configure(false, Integer.MAX_VALUE, false, null);
    }

    public void configure(boolean keepLastChild, int maxLines, boolean centerRows, OverflowListener  overflowListener) {
        this.keepLastChild = keepLastChild;
        this.maxLines = maxLines;
        this.centerRows = centerRows;
        this.overflowListener = overflowListener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        //Getting the layout width minus the padding reserved for its content
        int layoutWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();

        //Getting the width of the last child to see if it can go in the current row
        View lastChild = getChildAt(getChildCount() - 1);
        // Child positions are stored as left and top margins in RelativeLayout.LayoutParams, so
        // every child must carry that params type or this cast fails.
        LayoutParams lastChildParams = (LayoutParams) lastChild.getLayoutParams();

        int lastChildWidthWithPadding = 0;
        // Room for the last child is reserved on the final line only when it is kept. Otherwise
        // the width stays 0 and the final line can use its full width.
        if (keepLastChild) {
            lastChild.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lastChildParams.width), getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lastChildParams.height));
            lastChildWidthWithPadding = lastChild.getMeasuredWidth();
        }

        lineChildren.clear();

        int layoutWidthUsed = 0;
        int layoutHeightUsed = 0;
        int currentLine = 0;
        boolean overflow = false;
        boolean lastIncluded = false;

        //Placing children line by line
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            //Once overflowed, hide every child that is not the kept last one
            if (overflow && (!keepLastChild || child != lastChild)) {
                child.setVisibility(GONE);
                continue;
            }

            if (lastIncluded) {//The last child has already been placed
                continue;
            }

            // A previous measure pass may have hidden this child, so visibility is restored before
            // it is placed again.
            child.setVisibility(View.VISIBLE);

            LayoutParams childParams = (LayoutParams) child.getLayoutParams();
            //Child measure and parameters
            child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), childParams.width), getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), childParams.height));

            // Each pass places the child, hides it, or starts a new line and tries the same child
            // again.
            while (true) {
                if (currentLine >= maxLines - 1) {
                    //Last allowed line: leave room for the last child unless this is the last child
                    if (child.getMeasuredWidth() + layoutWidthUsed + (child != lastChild ? lastChildWidthWithPadding : 0) <= layoutWidth) {
                        childParams.leftMargin = layoutWidthUsed;
                        childParams.topMargin = layoutHeightUsed;
                        layoutWidthUsed += child.getMeasuredWidth();
                        lineChildren.add(child);
                        break;
                    }

                    // This child and every later one except the kept last child end up hidden.
                    child.setVisibility(View.GONE);
                    if (keepLastChild) {
                        //Put the last child in place of the hidden ones
                        lastChild.setVisibility(View.VISIBLE);

                        // The width reserved when the earlier children on this line were placed
                        // keeps the last child within the line, as long as it is no wider than the
                        // layout.
                        lastChildParams.leftMargin = layoutWidthUsed;
                        lastChildParams.topMargin = layoutHeightUsed;
                        layoutWidthUsed += lastChildWidthWithPadding;
                        lineChildren.add(lastChild);
                        lastIncluded = true;
                    }

                    overflow = true;
                    break;
                }

                //Can put in this line?
                if (child.getMeasuredWidth() + layoutWidthUsed <= layoutWidth || lineChildren.isEmpty()) {
                    childParams.leftMargin = layoutWidthUsed;
                    childParams.topMargin = layoutHeightUsed;

                    //Calculating the new line used width
                    layoutWidthUsed += child.getMeasuredWidth();

                    lineChildren.add(child);
                    break;
                }

                //The child needs to go in the next line
                if (centerRows) {
                    // Half of the free space goes on the left. For example, width 300 with 240
                    // used shifts each child by 30. Integer division drops an odd pixel.
                    int remaining = (layoutWidth - layoutWidthUsed) / 2;

                    //Moving the items of the finished line by half of the remaining space
                    for (Object o : lineChildren) {
                        LayoutParams lineChildParams = (LayoutParams) ((View) o).getLayoutParams();
                        lineChildParams.leftMargin += remaining;
                    }
                }

                lineChildren.clear();
                currentLine++;

                // Rows advance by the height of the child that starts the new line, not by the
                // tallest child of the finished line.
                layoutHeightUsed += child.getMeasuredHeight();
                layoutWidthUsed = 0;
            }
        }
        if (centerRows) {
            int remaining = (layoutWidth - layoutWidthUsed) / 2;

            //Moving the items of the last line by half of the remaining space
            for (Object o : lineChildren) {
                View child = (View) o;
                LayoutParams lineChildParams = (LayoutParams) child.getLayoutParams();
                // Hidden children are left where they are.
                if (child.getVisibility() == GONE) {
                    continue;
                }

                lineChildParams.leftMargin += remaining;
            }
        }
        lineChildren.clear();
        if (overflowListener != null) {
            // The listener is notified on every measure pass, even when the overflow state has not
            // changed.
            overflowListener.onOverflowChanged(overflow);
        }
        // RelativeLayout then measures and positions the children using the margins set above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
