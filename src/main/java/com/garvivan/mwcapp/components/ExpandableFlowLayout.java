/*
 * A flow layout that can collapse to its first three children. When collapsed, the other children
 * are hidden and a trailing "+N" button shows how many are hidden; when expanded, all children
 * show. Clicking the layout toggles the state while allowClick is true. Children keep their
 * visibility until setExpanded is first called, so it takes effect only for children already
 * added.
 */
package com.garvivan.mwcapp.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.garvivan.mwcapp.R;

import core.FlowLayout;

public class ExpandableFlowLayout extends FlowLayout {

    public boolean allowClick = true;
    public boolean expanded;
    public TextView moreButton;

    public ExpandableFlowLayout(Context context) {
        super(context);
        initView();
    }

    public ExpandableFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ExpandableFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        Configuration config = getResources().getConfiguration();
        // Mirrors the configuration's layout direction; any direction other than LTR becomes RTL.
        setLayoutDirection(config.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR ?
                View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching; setExpanded adds it as a child only while the layout is
        // collapsed.
        moreButton = (TextView) inflater.inflate(R.layout.more_expand_textview, this, false);
        expanded = false;
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (allowClick) {
                    setExpanded(!isExpanded());
                }
            }
        });
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setAllowClick(boolean allowClick) {
        this.allowClick = allowClick;
        // With clicks disabled the layout can still be collapsed by code, but the "+N" button
        // stays hidden.
        moreButton.setVisibility(allowClick ? VISIBLE : GONE);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Removed first so that childCount counts only the real children, not the button added by
        // an earlier collapse.
        removeView(moreButton);
        int childCount = getChildCount();
        if (expanded || childCount <= 3) {
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                child.setVisibility(VISIBLE);
            }
            removeView(moreButton);
        } else {
            // With 7 children, indexes 3 to 6 are hidden and the button reads "+4".
            for (int i = 3; i < childCount; i++) {
                View child = getChildAt(i);
                child.setVisibility(GONE);
            }
            moreButton.setText("+".concat(Integer.toString(childCount - 3)));
            moreButton.setBackgroundTintList(ColorStateList.valueOf(ResourcesCompat.getColor
                    (getResources(), R.color.light_blue, getContext().getTheme())));
            moreButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.light_blue, getContext().getTheme()));
            // Added after all the other children, so the button sits at the end of the flow.
            addView(moreButton);
        }
    }
}
