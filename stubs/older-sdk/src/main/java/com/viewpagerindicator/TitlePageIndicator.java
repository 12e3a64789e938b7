/*
 * Stand-in for ViewPagerIndicator's TitlePageIndicator (served only as an apklib): shows the title
 * of the pager's current page.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class TitlePageIndicator extends TextView implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    public TitlePageIndicator(Context context) {
        this(context, null);
    }

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager view) {
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (viewPager.getAdapter().getCount() > position) {
            setText(viewPager.getAdapter().getPageTitle(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
