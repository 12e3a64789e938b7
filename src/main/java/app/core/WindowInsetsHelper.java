package app.core;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class WindowInsetsHelper {


    /**
     * Base function that helps padding the margins of Views/Lists. It assumes
     * that the first element with the [topInsetViews] list is at the top of
     * the screen whilst the last element in [bottomInsetViews] is at the bottom.
     * The insets listener is set on the last view in [bottomInsetViews], or on
     * the first view in [topInsetViews] when there is none.
     *
     * @param topInsetViews: the list of required child views to apply padding to top margin.
     * @param bottomInsetViews: the list of required child views to apply padding to bottom margin.
     */
    public static final void applyListInsets(
            List<? extends View> topInsetViews,
            List<? extends View> bottomInsetViews
    ) {
        Intrinsics.checkNotNullParameter(
                topInsetViews,
                "topInsetViews"
        );
        Intrinsics.checkNotNullParameter(
                bottomInsetViews,
                "bottomInsetViews"
        );
        applyListInsetsDefaults(
                topInsetViews,
                bottomInsetViews,
                false,
                4,
                null
        );
    }

    /**
     * Base function that helps padding the margins of Views/Lists. It assumes
     * that the first element with the [topInsetViews] list is at the top of
     * the screen whilst the last element in [bottomInsetViews] is at the bottom.
     * The insets listener is set on the last view in [bottomInsetViews], or on
     * the first view in [topInsetViews] when there is none.
     *
     * @param topInsetViews: the list of required child views to apply padding to top margin.
     * @param bottomInsetViews: the list of required child views to apply padding to bottom margin.
     * @param imeInsets: whether to pad the ime insets.
     */
    public static final void applyListInsetsIme(
            List<? extends View> topInsetViews,
            List<? extends View> bottomInsetViews,
            boolean imeInsets
    ) {
        Intrinsics.checkNotNullParameter(
                topInsetViews,
                "topInsetViews"
        );
        Intrinsics.checkNotNullParameter(
                bottomInsetViews,
                "bottomInsetViews"
        );
        // Original paddings are captured once here, so each insets dispatch adds the inset to the
        // original value instead of stacking on earlier results.
        if (!topInsetViews.isEmpty() || !bottomInsetViews.isEmpty()) {
            final List topViewsPadding = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(
                    topInsetViews,
                    10
            ));
            for (
                Iterator iterator = topInsetViews.iterator();
                iterator.hasNext();
            ) {
                View topView = (View) iterator.next();
                // Each entry is [left, top, right, bottom], stored in the same order as the views.
                // The view lists must not change after setup, since entries are matched by index.
                topViewsPadding.add(CollectionsKt.listOf(
                        topView.getPaddingLeft(),
                        topView.getPaddingTop(),
                        topView.getPaddingRight(),
                        topView.getPaddingBottom()
                ));
            }
            final List bottomViewsPadding = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(
                    bottomInsetViews,
                    10
            ));
            for (
                Iterator iterator = bottomInsetViews.iterator();
                iterator.hasNext();
            ) {
                View bottomView = (View) iterator.next();
                bottomViewsPadding.add(CollectionsKt.listOf(
                        bottomView.getPaddingLeft(),
                        bottomView.getPaddingTop(),
                        bottomView.getPaddingRight(),
                        bottomView.getPaddingBottom()
                ));
            }
            // One listener updates all views. ViewCompat.setOnApplyWindowInsetsListener replaces
            // any listener already on this view, and other views in the lists get no listener of
            // their own.
            View view;
            if ((view = (View) CollectionsKt.lastOrNull(bottomInsetViews)) == null) {
                view = (View) CollectionsKt.firstOrNull(topInsetViews);
            }
            final List bottomPaddingFinal = bottomViewsPadding;
            final boolean insetsIme = imeInsets;
            final List topInsetViewsFinal = topInsetViews;
            final List bottomInsetViewsFinal = bottomInsetViews;
            final List topPaddingFinal = topViewsPadding;
            ViewCompat.setOnApplyWindowInsetsListener(
                    view,
                    (View v, WindowInsetsCompat insets) -> WindowInsetsHelper.applyInsetPadding(insetsIme, topInsetViewsFinal, bottomInsetViewsFinal, topPaddingFinal, bottomPaddingFinal, v, insets)
            );
        }
    }

    public static void applyListInsetsDefaults(List topInsetViews, List bottomInsetViews, boolean imeInsets, int mask,
                                               Object defaultArgs) {
        // Bit 4 in mask forces imeInsets to false. applyListInsets passes 4, so it never pads for
        // the keyboard.
        if ((mask & 4) != 0) {
            imeInsets = false;
        }
        applyListInsetsIme(topInsetViews, bottomInsetViews, imeInsets);
    }

    public static final WindowInsetsCompat applyInsetPadding(
            boolean imeInsets, List topInsetViews, List bottomInsetViews, List topViewsPadding,
            List bottomViewsPadding, View view, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(
                insets, "insets"
        );
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(
                systemBars,
                "getInsets(...)"
        );
        // With imeInsets, the bottom inset is the larger of system bars and keyboard. For example
        // a 48 px navigation bar and an 800 px keyboard give 800.
        int i = imeInsets ? Math.max(
                systemBars.bottom,
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        ) : systemBars.bottom;
        int index = 0;
        for (
            Iterator iterator = topInsetViews.iterator();
            iterator.hasNext();
            index++
        ) {
            View topView = (View) iterator.next();
            // Guards against int overflow of the running index.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            topView.setPadding(
                    ((Number) ((List) topViewsPadding.get(index)).get(0)).intValue(),
                    ((Number) ((List) topViewsPadding.get(index)).get(1)).intValue() + systemBars.top,
                    ((Number) ((List) topViewsPadding.get(index)).get(2)).intValue(),
                    ((Number) ((List) topViewsPadding.get(index)).get(3)).intValue()
            );
        }
        index = 0;
        for (
            Iterator iterator = bottomInsetViews.iterator();
            iterator.hasNext();
            index++
        ) {
            View bottomView = (View) iterator.next();
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            bottomView.setPadding(
                    ((Number) ((List) bottomViewsPadding.get(index)).get(0)).intValue(),
                    ((Number) ((List) bottomViewsPadding.get(index)).get(1)).intValue(),
                    ((Number) ((List) bottomViewsPadding.get(index)).get(2)).intValue(),
                    ((Number) ((List) bottomViewsPadding.get(index)).get(3)).intValue() + i
            );
        }
        // Insets are returned unconsumed so child views still receive them.
        return insets;
    }

    /**
     * Helper function that pads an [topView] and a [bottomView]'s the top and bottom margins.
     *
     * @param topView: The view that should have its top margin padded.
     * @param bottomView: The view that should have its bottom margin padded.
     */
    public static final void applyViewInsets(
            View topView,
            View bottomView
    ) {
        applyViewInsetsDefaults(
                topView,
                bottomView, false,
                4,
                null
        );
    }

    /**
     * Helper function that pads an [topView] and a [bottomView]'s the top and bottom margins.
     *
     * @param topView: The view that should have its top margin padded.
     * @param bottomView: The view that should have its bottom margin padded.
     * @param imeInsets: Whether to pad the ime insets.
     */
    public static final void applyViewInsetsIme(
            View topView,
            View bottomView,
            boolean imeInsets
    ) {
        applyListInsetsIme(
                CollectionsKt.listOfNotNull(topView),
                CollectionsKt.listOfNotNull(bottomView),
                imeInsets
        );
    }

    public static void applyViewInsetsDefaults(View topView, View bottomView, boolean imeInsets, int mask,
                                               Object defaultArgs) {
        // Bit 4 in mask forces imeInsets to false; applyViewInsets passes 4.
        if ((mask & 4) != 0) {
            imeInsets = false;
        }
        applyViewInsetsIme(topView, bottomView, imeInsets);
    }

    /**
     * Helper function that pads top and bottom margins.
     *
     * @param topView: The view that should have its top margin padded.
     * @param bottomView: The view that should have its bottom margin padded.
     */
    public static final void applyTopBottomPadding(
            View topView,
            View bottomView
    ) {
        if (topView == null && bottomView == null) {
            return;
        }
        // The listener goes on bottomView when present, otherwise on topView.
        ViewCompat.setOnApplyWindowInsetsListener(
                bottomView == null ? topView : bottomView,
                (view, insets) -> WindowInsetsHelper.applyPaddingFromSystemBars(topView, bottomView, view, insets)
        );
    }

    public static final WindowInsetsCompat applyPaddingFromSystemBars(View topView, View bottomView, View view, WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(
                view,
                "<unused var>"
        );
        Intrinsics.checkNotNullParameter(
                windowInsets,
                "insets"
        );
        Insets insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
        );
        Intrinsics.checkNotNullExpressionValue(
                insets,
                "getInsets(...)"
        );
        // Unlike applyInsetPadding, this replaces the existing top and bottom padding with the raw
        // inset rather than adding to it.
        if (topView != null) {
            topView.setPadding(
                    topView.getPaddingLeft(),
                    insets.top,
                    topView.getPaddingRight(),
                    topView.getPaddingBottom()
            );
        }
        if (bottomView != null) {
            int i = insets.bottom;
            bottomView.setPadding(
                    bottomView.getPaddingLeft(),
                    bottomView.getPaddingTop(),
                    bottomView.getPaddingRight(),
                    i
            );
        }
        // Returned unconsumed so child views still receive the insets.
        return windowInsets;
    }

}
