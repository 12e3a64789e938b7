/*
 * Switches a ViewPager2 to the page for a meeting type, with smooth scrolling.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerHelper {
    public static final void selectPageByType(ViewPager2 viewPager2, String type) {
        int currentItem;

        Intrinsics.checkNotNullParameter(viewPager2, "<this>");
        Intrinsics.checkNotNullParameter(type, "type");
        // Only "virtual" (page 0) and "physical" (page 1) are accepted, matched case-sensitively;
        // any other string throws IllegalStateException before the pager is touched.
        if (Intrinsics.areEqual(type, "virtual"))
            currentItem = 0;
        else
            if (Intrinsics.areEqual(type, "physical"))
                currentItem = 1;
            else {
                throw new IllegalStateException("Unkonwn meeting type");
            }

        viewPager2.setCurrentItem(currentItem, true);
    }
}
