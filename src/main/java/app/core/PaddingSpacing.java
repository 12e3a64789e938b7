/*
 * Spacing item chosen by a PaddingMode. ZERO passes 2 to the base constructor and other modes pass
 * 1, and only SPACE passes 2 as the last argument. Equality and hashing use the mode alone.
 */
package app.core;

public final class PaddingSpacing extends SpacingItem {
    public final PaddingMode padding;

    public PaddingSpacing(PaddingMode paddingMode) {
        super(InternalConstants.AppContainer2.getField(), paddingMode == PaddingMode.ZERO ? 2 : 1, paddingMode == PaddingMode.SPACE ? Integer.valueOf(2) : null);
        Intrinsics.checkNotNullParameter(paddingMode, "padding");
        this.padding = paddingMode;
    }

    public boolean equals(Object other) {
        if (!(other instanceof PaddingSpacing) || this.padding != ((PaddingSpacing) other).padding) {
            return false;
        }
        return true;
    }

    @Override // app.core.SpacingItem
    public int hashCode() {
        return this.padding.hashCode();
    }
}
