/*
 * Spacing style chosen by a PaddingMode. ZERO passes 2 to SpacingItem and any other mode passes 1.
 * SPACE also passes Integer 2, and other modes pass null. Equality and hashing use only the mode.
 */
package app.core;

public final class PaddingStyle extends SpacingItem {
    public final PaddingMode padding;

    public PaddingStyle(PaddingMode paddingMode) {
        super(StyleConstants.INSTANCE.getField(), paddingMode == PaddingMode.ZERO ? 2 : 1, paddingMode == PaddingMode.SPACE ? Integer.valueOf(2) : null);
        // The parameter check runs after the superclass call, since super must come first.
        Intrinsics.checkNotNullParameter(paddingMode, "padding");
        this.padding = paddingMode;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PaddingStyle) || this.padding != ((PaddingStyle) obj).padding) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.padding.hashCode();
    }
}
