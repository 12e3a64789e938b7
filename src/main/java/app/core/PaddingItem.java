/*
 * Spacing item whose superclass arguments depend on the mode: ZERO passes 2 and any other mode 1,
 * SPACE passes 2 and the rest null, and equality and hashing use only the mode.
 */
package app.core;

public final class PaddingItem extends SpacingItem {
    public final PaddingMode padding;

    public PaddingItem(PaddingMode padding) {
        super(StyleConstants.AppContainer2.getValue(), padding == PaddingMode.ZERO ? 2 : 1, padding == PaddingMode.SPACE ? 2 : null);
        Intrinsics.l(padding, "padding");
        this.padding = padding;
    }

    public boolean equals(Object other) {
        return other instanceof PaddingItem ? this.padding == ((PaddingItem)other).padding : false;
    }

    public int hashCode() {
        return this.padding.hashCode();
    }
}
