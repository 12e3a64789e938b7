/*
 * Supplies padding, margin and font-name setters as default methods that check the argument for
 * null, wrap a style object in StyleWrapper and pass it to applyOperation. Implementers only need
 * to provide applyOperation.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public interface StyleProperties extends BuilderDsl.StyleSetter {

    void applyOperation(StructureNode structureNode);

    @Override
    default void setPadding(PaddingMode padding) {
        Intrinsics.checkNotNullParameter(padding, "padding");
        applyOperation(new StyleWrapper(new PaddingStyle2(padding)));
    }

    @Override
    default void setMargin(PaddingMode padding) {
        Intrinsics.checkNotNullParameter(padding, "padding");
        applyOperation(new StyleWrapper(new MarginStyle(padding, false, 2, null)));
    }

    @Override
    default void setFontNames(FontNames names) {
        Intrinsics.checkNotNullParameter(names, "names");
        applyOperation(new StyleWrapper(new TextFontStyle(names)));
    }
}
