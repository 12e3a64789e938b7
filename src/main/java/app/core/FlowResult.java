/*
 * Carries the result of a flow layout pass: the line placements, the number of lines and the total
 * height of the items, as an immutable value with field-by-field equality. The placements list is
 * kept as the reference passed in.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FlowResult {
    public final List<LinePlacement> placements;
    public final int lineCount;
    /**
     * itemsHeight has no getter; it is read only through the field, equals, hashCode and toString.
     */
    public final int itemsHeight;

    public FlowResult(List<LinePlacement> placements, int lineCount, int itemsHeight) {
        Intrinsics.checkNotNullParameter(placements, "placements");
        this.placements = placements;
        this.lineCount = lineCount;
        this.itemsHeight = itemsHeight;
    }

    public final int getLineCount() {
        return this.lineCount;
    }

    public final List<LinePlacement> getPlacements() {
        return this.placements;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlowResult)) {
            return false;
        }
        FlowResult flowResult = (FlowResult) obj;
        if (!Intrinsics.areEqual(this.placements, flowResult.placements)) {
            return false;
        }
        if (this.lineCount != flowResult.lineCount) {
            return false;
        }
        return this.itemsHeight == flowResult.itemsHeight;
    }

    public int hashCode() {
        // Uses multiplier-31 combining, e.g. placements hash 1, 2 lines and height 5 give (31 + 2)
        // * 31 + 5 = 1028.
        return (((this.placements.hashCode() * 31) + Integer.hashCode(this.lineCount)) * 31) + Integer.hashCode(this.itemsHeight);
    }

    public String toString() {
        List<LinePlacement> placements = this.placements;
        int lines = this.lineCount;
        int height = this.itemsHeight;
        return "FlowResult(placements=" + placements + ", lineCount=" + lines + ", itemsHeight=" + height + ")";
    }
}
