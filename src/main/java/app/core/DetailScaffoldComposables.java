/*
 * Holds shared composable lambdas: each static field wraps one static method as a composable
 * lambda instance with a fixed key, and three getters expose the empty ones. titleLambda composes
 * a white top bar scaffold titled "Screen title" and hands it clearButtonLambda and
 * textContentLambda. Those two lambdas supply a clear button and a padded column with sample text.
 * Every content method has the same shape. It first asks the composer whether to run. It opens a
 * trace section only when tracing is active, emits its content and closes the trace. Otherwise it
 * skips its group.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DetailScaffoldComposables {

    /**
     * Singleton for reaching the instance getters at the end; the lambdas themselves are static.
     */
    public static final DetailScaffoldComposables instance = new DetailScaffoldComposables();

    /**
     * Each key here is the same number its target method passes to traceEventStart, and false
     * creates the lambda with tracking off.
     */
    public static Function2 emptyContentLambda =
            ComposableLambdaKt.composableLambdaInstance(860090832, false, (Function2)
                    (Function2<Composer, Integer, Unit>) DetailScaffoldComposables::EmptyContent);
    public static Function2 placeholderLambda =
            ComposableLambdaKt.composableLambdaInstance(-1592717404, false, (Function2)
                    (Function2<Composer, Integer, Unit>) DetailScaffoldComposables::PlaceholderContent);
    public static Function2 fillerLambda =
            ComposableLambdaKt.composableLambdaInstance(-1790068943, false, (Function2)
                    (Function2<Composer, Integer, Unit>) DetailScaffoldComposables::FillerContent);
    public static Function2 clearButtonLambda =
            ComposableLambdaKt.composableLambdaInstance(1945778165, false, (Function2)
                    (Function2<Composer, Integer, Unit>) DetailScaffoldComposables::ClearButton);
    /**
     * A Function3, because the target takes PaddingValues ahead of the composer and changed flags.
     */
    public static Function3 textContentLambda =
            ComposableLambdaKt.composableLambdaInstance(1192666033, false, (Function3)
                    (Function3<PaddingValues, Composer, Integer, Unit>) DetailScaffoldComposables::PaddedTextContent);
    public static Function2 titleLambda =
            ComposableLambdaKt.composableLambdaInstance(1343886727, false, (Function2)
                    (Function2<Composer, Integer, Unit>) DetailScaffoldComposables::ScreenTitleContent);

    /**
     * Emits one layout node padded 16 dp, with a column measure policy, holding a sample Text
     * followed by a spacer given 80 dp.
     */
    public static final Unit PaddedTextContent(PaddingValues paddingValues, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
        // Bits 16 and 1 decide the run. With changed 16, changed & 17 is 16, so the first argument
        // is false and the composer may skip. With 17 the result is 17, not 16, so the body runs.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1192666033, changed, -1, "com.garvivan.mwcapp.core.ui.scaffolds.ComposableSingletons$DetailScaffoldsKt.lambda$1192666033.<anonymous> (DetailScaffolds.kt:181)");
            }
            Modifier modifier = PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16));
            // Top arrangement and start alignment stack the children downward from the leading
            // edge.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            // A composer whose applier is not an Applier is reported through invalidApplier before
            // any node work.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // While inserting, a new node is built from the constructor; on recomposition the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The updater writes the measure policy, composition locals, key hash and modifier
            // onto the node opened just above, so these steps must follow the create or use step.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, companion.getSetMeasurePolicy());
            Updater.set_impl_2(nodeComposer, localMap, companion.getSetResolvedCompositionLocals());
            Updater.init_impl_2(nodeComposer, compositeKeyHash, companion.getSetCompositeKeyHash());
            Updater.reconcile_impl(nodeComposer, companion.getApplyOnDeactivatedNodeAssertion());
            Updater.set_impl_2(nodeComposer, materializedModifier, companion.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // Text and spacer are emitted between the node start and endNode, which makes them
            // children of this column.
            TextKt.Text_Nvy7gAk("Text to have some content", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
            SpacerComposables.sizedSpacer((Modifier)null, 0.0f, Dp.constructor_impl(80), composer, 0x180, 3);
            // Closes the node opened by startReusableNode; the two calls must stay paired.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted column and its children in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Composes the scaffold with a Close exit navigation and a remembered no-op action, passing
     * the clear button and padded text lambdas in.
     */
    public static final Unit ScreenTitleContent(Composer composer, int changed) {
        // Only the two low bits matter here. With changed 2, changed & 3 equals 2 and the first
        // argument is false. With 0 or 3 it is true and the body runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1343886727, changed, -1, "com.garvivan.mwcapp.core.ui.scaffolds.ComposableSingletons$DetailScaffoldsKt.lambda$1343886727.<anonymous> (DetailScaffolds.kt:168)");
            }
            ExitNavigation exitNavigation = ExitNavigation.Close;
            // rememberedValue returns Composer.Empty only on first composition. So the method
            // reference is created and stored once, and the same object is passed on every
            // recomposition.
            Object pv = composer.rememberedValue();
            if (pv == Composer.Companion.getEmpty()) {
                pv = (Function0) DetailScaffoldComposables::noopTitleAction;
                composer.updateRememberedValue(pv);
            }
            DetailScaffoldsKt.whiteTopBarScaffold("Screen title", exitNavigation, (Function0) pv, null, clearButtonLambda, textContentLambda, composer, 0x361B6, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Action handed to the scaffold; it does nothing.
     */
    public static final Unit noopTitleAction() {
        return Unit.INSTANCE;
    }

    /**
     * Composes one AppButton with true passed as its enabled flag. Its label comes from the
     * "Clear" resource string, and its click handler is remembered the same way as the title
     * action.
     */
    public static final Unit ClearButton(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1945778165, changed, -1, "com.garvivan.mwcapp.core.ui.scaffolds.ComposableSingletons$DetailScaffoldsKt.lambda$1945778165.<anonymous> (DetailScaffolds.kt:173)");
            }
            String label = ResourceStringsKt.getResString("Clear", null, composer, 0x6, 0x2);
            ButtonStyle.ButtonStyleConfig config = new ButtonStyle.ButtonStyleConfig(null, false, 0x3, null);
            Object pv = composer.rememberedValue();
            if (pv == Composer.Companion.getEmpty()) {
                pv = (Function0) DetailScaffoldComposables::onClearClick;
                composer.updateRememberedValue(pv);
            }
            AppButtons.AppButton(label, null, true, config, null, (Function0) pv, composer, 0x30180, 18);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Click handler for the clear button; it does nothing.
     */
    public static final Unit onClearClick() {
        return Unit.INSTANCE;
    }

    /**
     * Emits nothing: only the run-or-skip check and the optional trace pair remain.
     */
    public static final Unit EmptyContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(860090832, changed, -1, "com.garvivan.mwcapp.core.ui.scaffolds.ComposableSingletons$DetailScaffoldsKt.lambda$860090832.<anonymous> (DetailScaffolds.kt:49)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same empty body as EmptyContent, under its own trace key.
     */
    public static final Unit PlaceholderContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1592717404, changed, -1, "com.garvivan.mwcapp.core.ui.scaffolds.ComposableSingletons$DetailScaffoldsKt.lambda$-1592717404.<anonymous> (DetailScaffolds.kt:96)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same empty body again, under its own trace key.
     */
    public static final Unit FillerContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1790068943, changed, -1, "com.garvivan.mwcapp.core.ui.scaffolds.ComposableSingletons$DetailScaffoldsKt.lambda$-1790068943.<anonymous> (DetailScaffolds.kt:144)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2 getPlaceholderLambda() {
        return placeholderLambda;
    }

    @NotNull
    public final Function2 getFillerLambda() {
        return fillerLambda;
    }

    @NotNull
    public final Function2 getEmptyContentLambda() {
        return emptyContentLambda;
    }
}
