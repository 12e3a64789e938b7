/*
 * Value holder that pairs a page with the callback that receives a selected index. Its equality,
 * hash code and text are all built from those two fields.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SchedulesPagerHeader {
    public final Function1<Integer, Unit> onIndexSelected;
    public final PageItem page;
    public static final int INITIAL_INDEX = 0;

    public SchedulesPagerHeader(PageItem page, Function1<Integer, Unit> onIndexSelected) {
        // Both arguments are rejected when null, so hashCode can call them without null checks.
        Intrinsics.checkNotNullParameter(page, "page");
        Intrinsics.checkNotNullParameter(onIndexSelected, "onIndexSelected");
        this.onIndexSelected = onIndexSelected;
        this.page = page;
    }

    public final Function1<Integer, Unit> getOnIndexSelected() {
        return this.onIndexSelected;
    }

    public final PageItem getPage() {
        return this.page;
    }

    public int hashCode() {
        // Combines the two hashes as the page hash times 31 plus the callback hash, using the same
        // fields that equals compares.
        return this.page.hashCode() * 31 + this.onIndexSelected.hashCode();
    }

    public boolean equals( Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SchedulesPagerHeader)) {
            return false;
        }
        SchedulesPagerHeader that = (SchedulesPagerHeader)other;
        if (!Intrinsics.areEqual(this.page, that.page)) {
            return false;
        }
        // The callbacks are compared with their own equals, which is identity for ordinary
        // lambdas, so two headers for the same page with different lambda instances are unequal.
        if (!Intrinsics.areEqual(this.onIndexSelected, that.onIndexSelected)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "SchedulesPagerHeader(page=" + this.page + ", onIndexSelected=" + this.onIndexSelected + ")";
    }
}
