package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Stand-in for RecyclerViewHeader 1.x (not served; recyclerviewheader2 has another package): a
 * header laid over the top of a RecyclerView whose first item is pushed down by the header's
 * height, and which scrolls away with the list.
 */
public class RecyclerViewHeader extends RelativeLayout {
    private RecyclerView mRecycler;
    private int mHeaderHeight;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A header holding the given layout. */
    public static RecyclerViewHeader fromXml(Context context, int layoutRes) {
        RecyclerViewHeader header = new RecyclerViewHeader(context);
        View.inflate(context, layoutRes, header);
        return header;
    }

    /** Puts the header in the RecyclerView's parent, just above the list, and keeps it in step with the list. */
    public void attachTo(RecyclerView recycler) {
        mRecycler = recycler;
        ViewGroup parent = (ViewGroup) recycler.getParent();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        parent.addView(this, parent.indexOfChild(recycler) + 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? mHeaderHeight : 0, 0, 0);
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                setTranslationY(-recyclerView.computeVerticalScrollOffset());
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && mRecycler != null && mHeaderHeight != getHeight()) {
            mHeaderHeight = getHeight();
            mRecycler.invalidateItemDecorations();
        }
    }
}
