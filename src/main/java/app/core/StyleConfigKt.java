/*
 * Composable that places a StyleConfigNode into a map composition and pushes one style import
 * property onto it. It only works when the composer's applier is a MapApplier; otherwise it throws
 * once the node work has been skipped. A coroutine scope is remembered across recompositions and
 * passed to the node when it is first created. Later recompositions reuse the existing node, and a
 * restart scope replays the call with the same arguments.
 */
package app.core;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import com.mapbox.bindgen.Value;

public abstract class StyleConfigKt {
    /**
     * The group opened here is closed only by endRestartGroup, on the path that succeeds.
     */
    public static final void StyleConfig(final String importId, final String name, final Value property, Composer composer, final int i) {
        Intrinsics.checkNotNullParameter(importId, "importId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(property, "property");
        Composer startRestartGroup = composer.startRestartGroup(-809104639);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-809104639, i, -1, "com.mapbox.maps.extension.compose.style.internal.StyleConfig (StyleConfig.kt:66)");
        }
        Applier<?> applier = startRestartGroup.getApplier();
        // This stays null when the applier is not a MapApplier, which later leads to the
        // IllegalStateException.
        MapApplier mapApplier = null;
        if (applier instanceof MapApplier) {
            mapApplier = (MapApplier) applier;
        }
        startRestartGroup.startReplaceableGroup(773894976);
        startRestartGroup.startReplaceableGroup(-492369756);
        Object rememberedValue = startRestartGroup.rememberedValue();
        Object obj = rememberedValue;
        // The canceller is created only on the first composition, when nothing is remembered yet.
        // Later passes reuse it, so the node keeps receiving the same coroutine scope.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            Object canceller = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyContext.INSTANCE, startRestartGroup));
            startRestartGroup.updateRememberedValue(canceller);
            obj = canceller;
        }
        // These two ends close the replaceable groups in reverse order of opening, inner one
        // first.
        startRestartGroup.endReplaceableGroup();
        final CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) obj).getCoroutineScope();
        startRestartGroup.endReplaceableGroup();
        Unit unit = null;
        if (mapApplier != null) {
            final MapApplier mapApplier2 = mapApplier;
            // The factory captures the import id, the name, the map taken from the applier's view,
            // and the remembered scope. It runs only when a node is being inserted.
            final Function0<StyleConfigNode> function0 = new Function0<StyleConfigNode>() {
                @Override
                public final StyleConfigNode invoke() {
                    return new StyleConfigNode(importId, name, mapApplier2.getMapView().getMapboxMap(), coroutineScope);
                }
            };
            startRestartGroup.startReplaceableGroup(1886828752);
            // The applier type is checked again just before the node is started.
            if (!(startRestartGroup.getApplier() instanceof MapApplier)) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startNode();
            // On first insertion a new node is created; on recomposition the existing node is
            // reused instead.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(new Function0<StyleConfigNode>() {
                    @Override
                    public final StyleConfigNode invoke() {
                        return function0.invoke();
                    }
                });
            } else {
                startRestartGroup.useNode();
            }
            Updater.set_impl_2(Updater.constructor_impl(startRestartGroup), property, new Function2<StyleConfigNode, Value, Unit>() {
                @Override
                public Unit invoke(StyleConfigNode styleConfigNode, Value value) {
                    update(styleConfigNode, value);
                    return Unit.INSTANCE;
                }

                // The incoming value is only null-checked. The captured property, the same object
                // passed to set, is what gets applied to the node.
                public final void update(StyleConfigNode set, Value it) {
                    Intrinsics.checkNotNullParameter(set, "$this$set");
                    Intrinsics.checkNotNullParameter(it, "");
                    set.setStyleImportProperty(property);
                }
            });
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            unit = Unit.INSTANCE;
        }
        // Unit is non-null only when the MapApplier branch ran to completion.
        if (unit != null) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
            // A null restart scope means there is nothing to register, so the function just
            // returns.
            if (endRestartGroup != null) {
                endRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {
                    @Override
                    public Unit invoke(Composer composer2, Integer num) {
                        invoke(composer2, num.intValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Composer composer2, int i2) {
                        // On restart the same arguments are replayed with the low bit of the flags
                        // set. For example, i=4 becomes 5.
                        StyleConfigKt.StyleConfig(importId, name, property, composer2, i | 1);
                    }
                });
                return;
            }
            return;
        }
        throw new IllegalStateException("Illegal use of StyleConfig composable outside of MapboxMapComposable".toString());
    }
}
