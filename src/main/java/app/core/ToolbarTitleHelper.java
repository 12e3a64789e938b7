/*
 * Fades the toolbar's title TextView in or out depending on where a separate title view sits on
 * screen as content scrolls. bindScrollTitle and bindAppBarTitle hide the toolbar title at once,
 * then attach a listener that compares the title's window y offset with a threshold of toolbar
 * height minus half the title's height. Each listener keeps its own visible flag, so alpha changes
 * only when the title crosses that line. A call marked with -1 applies the change without
 * animation.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.garvivan.mwcapp.R;

public class ToolbarTitleHelper {
    /**
     * Same as applyTitleState.
     */
    public static void setTitleAlpha(Toolbar toolbar, boolean visible, boolean initial) {
        applyTitleState(toolbar, visible, initial);
    }

    public static void applyTitleState(Toolbar toolbar, boolean visible, boolean initial) {
        // Only the first TextView child is changed and the loop stops there; a toolbar without one
        // is left untouched.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // The initial state is set directly so no fade plays on first layout; later
                // changes animate alpha with the animator's default duration.
                if (initial) {
                    textView.setAlpha(visible ? 1f : 0f);
                } else {
                    textView.animate().alpha(visible ? 1f : 0f);
                }
                break;
            }
        }
    }

    public static void bindScrollTitle(final Toolbar toolbar, NestedScrollView scrollView, TextView title) {
        if (title == null) return;

        applyTitleState(toolbar, false, true);
        NestedScrollView.OnScrollChangeListener listener = new NestedScrollView.OnScrollChangeListener() {
            public boolean mVisible = false;
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] offsets = UiHelpers.getOffsetFromWindow(title);
                // old positions of -1 mark the initial call, which sets the alpha without animating
                boolean initial = (oldScrollX == -1 && oldScrollY == -1);

                // Example: if toolbar_height resolves to 168 px and the title is 60 px tall, the
                // threshold is 138, and a title top above 138 shows the toolbar title.
                if (!mVisible && offsets[1] < Math.round(scrollView.getContext().getResources().getDimension(R.dimen.toolbar_height)) - title.getMeasuredHeight() / 2) {
                    mVisible = true;
                    ToolbarTitleHelper.setTitleAlpha(toolbar, true, initial);
                } else if (mVisible && offsets[1] >= Math.round(scrollView.getContext().getResources().getDimension(R.dimen.toolbar_height)) - title.getMeasuredHeight() / 2) {
                    mVisible = false;
                    ToolbarTitleHelper.setTitleAlpha(toolbar, false, initial);
                }
            }
        };

        scrollView.setOnScrollChangeListener(listener);
        // Runs the listener once with -1 old positions, so the title starts in the right state
        // without animation.
        listener.onScrollChange(scrollView, scrollView.getScrollX(), scrollView.getScrollY(), -1, -1);
    }

    public static void bindAppBarTitle(final Toolbar toolbar, AppBarLayout layout, View title) {
        if (title == null) return;
        applyTitleState(toolbar, false, true);
        layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public boolean mVisible = false;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int y) {
                int[] offsets = UiHelpers.getOffsetFromWindow(title);
                // Unlike bindScrollTitle, no initial call is made here, so initial is true only if
                // the layout itself reports an offset of -1.
                boolean initial = (y == -1);

                if (!mVisible && offsets[1] < Math.round(appBarLayout.getContext().getResources().getDimension(R.dimen.toolbar_height)) - title.getMeasuredHeight() / 2) {
                    mVisible = true;
                    ToolbarTitleHelper.setTitleAlpha(toolbar, true, initial);
                } else if (mVisible && offsets[1] >= Math.round(appBarLayout.getContext().getResources().getDimension(R.dimen.toolbar_height)) - title.getMeasuredHeight() / 2) {
                    mVisible = false;
                    ToolbarTitleHelper.setTitleAlpha(toolbar, false, initial);
                }
            }
        });
    }
}
