/*
 * View helpers for activities and contexts. getRootView finds the activity's content view, and
 * dpToPx scales density-independent pixels by the display metrics. isKeyboardVisible combines
 * both: it compares the root height with the visible window frame against a threshold converted to
 * pixels.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public abstract class ViewUtilsKt {
    public static final View getRootView(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // android.R.id.content is the activity's content frame; the check throws if no such view
        // is found.
        View view = activity.findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        return view;
    }

    public static final float dpToPx(Context context, float dp) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // For example, on a screen with density 2.0, 60dp comes out as 120 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    // The keyboard counts as shown when the visible frame is more than 60dp shorter than the root view.
    public static final boolean isKeyboardVisible(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Rect r = new Rect();
        getRootView(activity).getWindowVisibleDisplayFrame(r);
        int heightDiff = ViewUtilsKt.getRootView(activity).getHeight() - r.height();
        // The 60dp threshold is rounded to whole pixels. For example, at density 3.0 it is 180 px,
        // so a 2000 px root over a 1700 px frame gives a difference of 300 and counts as visible.
        int convertHeightToDp = Math.round(dpToPx(activity, (float)50 + (float)10));
        return heightDiff > convertHeightToDp;
    }
}
