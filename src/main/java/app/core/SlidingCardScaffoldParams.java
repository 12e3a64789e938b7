/*
 * Value holder for a sliding-card scaffold: the top bar's parameters and how far the card overlaps
 * the top bar. The overlap is stored as a raw float but handled as a Compose Dp in equals,
 * hashCode and toString.
 */
package app.core;

import androidx.compose.ui.unit.Dp;

public final class SlidingCardScaffoldParams
{
    public final ColoredTopBarUiParams topBarParams;
    public final float cardAndTopbarOverlap;

    /**
     * cardAndTopbarOverlap is a primitive, so only topBarParams needs a null check.
     */
    public SlidingCardScaffoldParams(final ColoredTopBarUiParams topBarParams, final float cardAndTopbarOverlap) {
        Intrinsics.checkNotNullParameter(topBarParams, "topBarParams");
        this.topBarParams = topBarParams;
        this.cardAndTopbarOverlap = cardAndTopbarOverlap;
    }

    public final float getCardAndTopbarOverlap() {
        return cardAndTopbarOverlap;
    }

    public final ColoredTopBarUiParams getTopBarParams() {
        return topBarParams;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SlidingCardScaffoldParams)) {
            return false;
        }
        final SlidingCardScaffoldParams slidingCardScaffoldParams = (SlidingCardScaffoldParams) other;
        // The overlap is compared with Dp's own equality, which matches the Dp hash used below.
        return Intrinsics.areEqual(topBarParams, slidingCardScaffoldParams.topBarParams) && Dp.equals_impl0(cardAndTopbarOverlap, slidingCardScaffoldParams.cardAndTopbarOverlap);
    }

    @Override
    public int hashCode() {
        return topBarParams.hashCode() * 31 + Dp.hashCode_impl(cardAndTopbarOverlap);
    }

    @Override
    public String toString() {
        final ColoredTopBarUiParams topBarParams = this.topBarParams;
        // The overlap is formatted through Dp, so it prints in Dp's unit form and not as a bare
        // float.
        final String string = Dp.toString_impl(cardAndTopbarOverlap);
        return "SlidingCardScaffoldUiParams(topBarParams=" + topBarParams + ", cardAndTopbarOverlap=" + string + ')';
    }
}
