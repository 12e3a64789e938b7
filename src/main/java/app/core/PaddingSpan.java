/*
 * Spacing item keyed on a PaddingMode; equality and hash use only that mode.
 */
package app.core;

public final class PaddingSpan extends SpacingItem {
    public final PaddingMode padding;

    public PaddingSpan(PaddingMode padding) {
        // These run before the null check below: ZERO passes 2, other modes 1; only SPACE passes 2
        // as third argument.
        super(FieldSpecs.INSTANCE.getSpec(), padding == PaddingMode.ZERO ? 2 : 1, padding == PaddingMode.SPACE ? 2 : null);
        Intrinsics.checkNotNullParameter(padding, "padding");
        this.padding = padding;
    }

    public boolean equals(Object obj) {
        return (obj instanceof PaddingSpan) && this.padding == ((PaddingSpan) obj).padding;
    }

    public int hashCode() {
        return this.padding.hashCode();
    }
}
