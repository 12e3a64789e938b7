package net.norlanex.mwc.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import net.norlanex.mwc.R;
import net.norlanex.mwc.components.ShowcaseLayout;

public class ShowcaseUtils {

    // Showcase names
    public static final String ID_ENABLE_NETWORKING = "enable_networking";
    public static final String ID_EDIT_PROFILE = "edit_profile";
    public static final String ID_SYNCHRONIZE_WITH_LINKEDIN = "synchronize_with_linkedin";
    public static final String ID_EXPAND_YOUR_NETWORK = "expand_your_network";
    public static final String ID_SEARCH = "search";


    public static final int ENTER_ANIMATION_DURATION = 400;
    public static final int EXIT_ANIMATION_DURATION = 400;

    // ###############################
    // ###### PUBLIC INTERFACES ######
    // ###############################

    public interface ShowcaseListener {
        /**
         * Called when an showcase view has been closed.
         *
         * @param id               id of the shown showcase, this is the same as the String passed in the displayShowcase method.
         * @param showcaseNever    true if the showcase must not be shown again in the future.
         * @param showcaseRequired true if the showcase is required to be shown if it has not been closed successfully before.
         */
        public void onShowcaseClosed(String id, boolean showcaseNever, boolean showcaseRequired);
    }

    // The gravity definitions are based only in the positive ranges of axis (top left corner is 0,0)
    public enum ShowcaseGravity {
        TOP_LEFT, BOTTOM_RIGHT, TOP_CENTER, BOTTOM_CENTER, BOTTOM_RIGHT_SHORT_PADDING
    }

    public enum ShowcaseShapeType {
        CIRCLE, RECTANGLE
    }

    // ###############################
    // ####### STATIC METHODS ########
    // ###############################

    public static void displayShowcase(Activity activity, View anchor, ShowcaseShapeType shape, ShowcaseGravity gravity,
                                       String id, String title, String text, String showcaseButtonText, boolean showCheckboxNeverShowAgain, ShowcaseListener listener) {

        // Adding the overlay to the decor view draws it over the whole window, not just the
        // content area.
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();

        // Build showcaseLayout
        ShowcaseLayout showcaseLayout = (ShowcaseLayout) LayoutInflater.from(activity).inflate(R.layout.showcase_layout, rootView, false);

        // Set texts
        TextView titleTextView = (TextView) showcaseLayout.findViewById(R.id.showcase_title);
        titleTextView.setText(title);
        TextView textTextView = (TextView) showcaseLayout.findViewById(R.id.showcase_text);
        textTextView.setText(text);
        TextView buttonTextView = (TextView) showcaseLayout.findViewById(R.id.showcase_button);
        buttonTextView.setText(showcaseButtonText);

        if (showCheckboxNeverShowAgain) {
            showcaseLayout.findViewById(R.id.showcase_dont_show_again).setVisibility(View.VISIBLE);
        }

        showcaseLayout.setShowcaseId(id);
        showcaseLayout.setShowcaseShapeType(shape);
        showcaseLayout.setShowcaseGravity(gravity);
        showcaseLayout.setShowcaseListener(listener);

        rootView.addView(showcaseLayout);

        // Calculate anchor rect
        int[] anchorLocation = new int[2];
        // The rect uses window coordinates and the measured size, so the anchor must already be
        // laid out. Otherwise the rect is empty.
        anchor.getLocationInWindow(anchorLocation);
        Rect anchorRect = new Rect(anchorLocation[0], anchorLocation[1], anchorLocation[0] + anchor.getMeasuredWidth(), anchorLocation[1] + anchor.getMeasuredHeight());

        // Set showcaseLayout bounds and shadow
        showcaseLayout.setTargetRect(anchorRect);

        // Force showcase layout to be drawn again
        showcaseLayout.invalidate();
        // Fades in over ENTER_ANIMATION_DURATION milliseconds.
        showcaseLayout.animate().alpha(1f).setDuration(ENTER_ANIMATION_DURATION);
    }

    /**
     * Scrolls until the anchor is in view, then shows the showcase over it.
     */
    public static void displayShowcaseInScrollView(final Activity activity, final ScrollView scrollView, final View anchor, final ShowcaseShapeType shape, final ShowcaseGravity gravity,
                                                   final String id, final String title, final String text, final String showcaseButtonText, boolean showCheckboxNeverShowAgain,
                                                   final ShowcaseListener listener) {

        int[] anchorLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        int[] scrollViewLocation = new int[2];
        scrollView.getLocationInWindow(scrollViewLocation);
        int anchorContentY = anchorLocation[1] - scrollViewLocation[1] + scrollView.getScrollY();
        int maxScroll = Math.max(0, scrollView.getChildAt(0).getHeight() - (scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom()));
        // The target scroll offset is the anchor's y within the scroll content, minus the viewport height, plus 92dp,
        // capped at the maximum scroll. For example, y=1500, height 1000 and density 2 give 1500 - 1000 + 184 = 684.
        final int calculatedLocation = Math.min(maxScroll, anchorContentY - scrollView.getMeasuredHeight() + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 92, activity.getResources().getDisplayMetrics()));

        // Check if the scroll has been performed, if not do it and then display the showcase
        if (scrollView.getScrollY() >= calculatedLocation) {
            scrollView.smoothScrollBy(0, 0);
            displayShowcase(activity, anchor, shape, gravity, id, title, text, showcaseButtonText, showCheckboxNeverShowAgain, listener);
        } else {
            scrollView.smoothScrollTo(0, calculatedLocation);
            // The listener removes itself on the first call that reaches the target, so the
            // showcase is added once. If the scroll never reaches the target, nothing is shown.
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    Log.d("SCROLL", "Y: current: " + scrollView.getScrollY() + " - target: " + calculatedLocation);
                    if (scrollView.getScrollY() >= calculatedLocation) {
                        scrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
                        scrollView.smoothScrollBy(0,0);
                        displayShowcase(activity, anchor, shape, gravity, id, title, text, showcaseButtonText, showCheckboxNeverShowAgain, listener);
                    }
                }
            });
        }
    }

}
