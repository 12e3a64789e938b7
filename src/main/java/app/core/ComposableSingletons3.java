/*
 * Builds six composable lambdas once, when the class loads, and each one wraps a renderer
 * singleton. Three wrap time label renderers typed as PageDecoration, and three wrap divider
 * renderers typed as FiveArgFunction. The fields are public and static, so callers can read any of
 * them directly. The instance getters return only the B and C lambdas.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons3 {
    public static final ComposableSingletons3 INSTANCE = new ComposableSingletons3();
    /**
     * Each field passes a fixed integer key, tracked set to false, and the renderer whose invoke
     * does the drawing. Changing a key gives that lambda a different identity.
     */
    public static PageDecoration timeLabelPreviewA = ComposableLambdaKt.composableLambdaInstance(1857786934, false, TimeLabelPreviewA.INSTANCE);
    public static FiveArgFunction dividerPreviewA = ComposableLambdaKt.composableLambdaInstance(728217737, false, DividerPreviewA.INSTANCE);
    public static PageDecoration timeLabelPreviewB = ComposableLambdaKt.composableLambdaInstance(-1128383378, false, TimeLabelPreviewB.INSTANCE);
    public static FiveArgFunction dividerPreviewB = ComposableLambdaKt.composableLambdaInstance(-1785290117, false, DividerPreviewB.INSTANCE);
    public static PageDecoration timeLabelPreviewC = ComposableLambdaKt.composableLambdaInstance(1235649964, false, TimeLabelPreviewC.INSTANCE);
    public static FiveArgFunction dividerPreviewC = ComposableLambdaKt.composableLambdaInstance(578743225, false, DividerPreviewC.INSTANCE);

    public final PageDecoration getTimeLabelPreviewB() {
        return timeLabelPreviewB;
    }

    public final FiveArgFunction getDividerPreviewB() {
        return dividerPreviewB;
    }

    public final PageDecoration getTimeLabelPreviewC() {
        return timeLabelPreviewC;
    }

    public final FiveArgFunction getDividerPreviewC() {
        return dividerPreviewC;
    }
}
