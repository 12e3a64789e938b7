/*
 * Stand-in for ViewPagerIndicator's CirclePageIndicator (served only as an apklib): a row of
 * circles, one per page of its ViewPager, the current one filled (the newer app's, on androidx's ViewPager).
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;


public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mPagePaint.setColor(0x00000000);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(0xFFDDDDDD);
        mFillPaint.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager view) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = view.getCurrentItem();
        invalidate();
    }

    public void setFillColor(int color) { mFillPaint.setColor(color); invalidate(); }
    public void setPageColor(int color) { mPagePaint.setColor(color); invalidate(); }
    public void setStrokeColor(int color) { mStrokePaint.setColor(color); invalidate(); }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = mViewPager == null ? 0 : mViewPager.getAdapter().getCount();
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 4 * mRadius);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        // Neighbouring circles are placed four radii apart, centre to centre, where
        // ViewPagerIndicator's indicator places them three radii apart.
        float step = 4 * mRadius;
        float left = (getWidth() - count * step) / 2 + 2 * mRadius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * step;
            canvas.drawCircle(cx, cy, mRadius, i == mCurrentPage ? mFillPaint : mPagePaint);
            canvas.drawCircle(cx, cy, mRadius, mStrokePaint);
        }
    }

    /**
     * Scrolling is ignored here, so the filled circle only jumps once a page is selected;
     * ViewPagerIndicator's indicator follows the scroll offset and slides the filled circle
     * between pages.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
