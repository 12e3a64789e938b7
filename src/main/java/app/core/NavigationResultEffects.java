/*
 * Compose effect that delivers navigation results. While it is in composition, it watches the
 * current lifecycle owner, and on each resume it takes the value stored under key from the
 * consumer and passes it to onResult. ConsumeResultEffect records which arguments changed in a
 * bitmask, remembers the effect lambda until consumer, key, onResult or the owner change, and
 * hands the lambda to DisposableEffect keyed on the owner. observeResult registers the observer
 * and returns a LifecycleObserverHandle whose dispose removes it. consumeResultEffectUpdated is
 * the restart entry, which reruns the effect with the same arguments.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;

public abstract class NavigationResultEffects {
    public static final void ConsumeResultEffect(final NavigationResultConsumer consumer, final String key, final UnaryCallback onResult, Composer composer, final int i) {
        int i2;
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(onResult, "onResult");
        Composer composerStartRestartGroup = composer.startRestartGroup(1062619815);
        int changed = i;
        // If the caller has not already reported consumer's state, it is compared now, using
        // changedInstance when bit 8 is set and changed otherwise, and recorded as 4 for changed
        // or 2 for unchanged.
        if ((i & 6) == 0) {
            i2 = changed | (((i & 8) == 0 ? composerStartRestartGroup.changed(consumer) : composerStartRestartGroup.changedInstance(consumer)) ? 4 : 2);
        } else {
            i2 = changed;
        }
        // key uses the same pattern in its own slot: 32 if changed, 16 if unchanged.
        if ((i & 48) == 0) {
            i2 |= composerStartRestartGroup.changed(key) ? 32 : 16;
        }
        // onResult's bits (256 changed, 128 unchanged) are kept in changed and merged below, and
        // the bits of i are already in i2 on both branches above.
        if ((i & 384) == 0) {
            changed = composerStartRestartGroup.changedInstance(onResult) ? 256 : 128;
        }
        int i3 = changed | i2;
        // The first argument of shouldExecute is false only when the 2, 16 and 128 unchanged bits
        // are all set and bit 0 is clear.
        if (composerStartRestartGroup.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1062619815, i3, -1, "com.example.eventapp.core.ui.navigation.ConsumeResultEffect (NavigationResultStore.kt:34)");
            }
            // Reads the owner from the composition local, so the effect follows whichever
            // lifecycle owner encloses this call.
            final LifecycleOwner lifecycleOwner = (LifecycleOwner) composerStartRestartGroup.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner());
            // The lambda is rebuilt if any argument or the owner changed, where (i3 & 14) == 4
            // means consumer was reported changed and bit 8 forces a direct instance comparison.
            boolean zChanged = (((i3 & 14) == 4 || ((i3 & 8) != 0 && composerStartRestartGroup.changedInstance(consumer))) | ((i3 & 112) == 32) | ((i3 & 896) == 256)) | composerStartRestartGroup.changedInstance(lifecycleOwner);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            // The empty marker means nothing has been remembered yet, as on the first composition.
            if (zChanged || objRememberedValue == Composer.Companion_2.getEmpty()) {
                objRememberedValue = (UnaryCallback) scope -> observeResult(lifecycleOwner, consumer, key, onResult, (DisposableEffectScope) scope);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            // DisposableEffect is keyed on the owner alone, so a new consumer, key or onResult
            // does not restart it, and the active observer keeps the values captured when it was
            // registered.
            EffectsKt.DisposableEffect(lifecycleOwner, (UnaryCallback) objRememberedValue, composerStartRestartGroup, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // When a restart scope is returned, the lambda set on it reruns this function with the
        // original arguments and flags.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return NavigationResultEffects.consumeResultEffectUpdated(consumer, key, onResult, i, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    public static final DisposableEffectResult observeResult(LifecycleOwner owner, NavigationResultConsumer consumer, String key, UnaryCallback onResult, DisposableEffectScope scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$DisposableEffect");
        // The observer closes over consumer, key and onResult as they are when the effect starts.
        LifecycleEventObserver observer = (source, event) -> onLifecycleEvent(consumer, key, onResult, source, event);
        // addObserver replays events up to the current state, so if the owner is already resumed,
        // ON_RESUME arrives at once and any pending result is delivered immediately.
        owner.getLifecycle().addObserver(observer);
        // DisposableEffect disposes this handle when the effect leaves composition or its owner
        // key changes, which removes the observer.
        return new LifecycleObserverHandle(owner, observer);
    }

    // Hands a stored result to onResult whenever the lifecycle resumes.
    public static final void onLifecycleEvent(NavigationResultConsumer consumer, String key, UnaryCallback onResult, LifecycleOwner source, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(source, "<unused var>");
        Intrinsics.checkNotNullParameter(event, "event");
        // All events other than ON_RESUME are ignored.
        if (event == Lifecycle.Event.ON_RESUME) {
            Object objA = consumer.consume(key);
            // A null from consume means nothing was stored under key, so onResult is not called.
            if (objA != null) {
                onResult.invoke(objA);
            }
        }
    }

    public static final Unit consumeResultEffectUpdated(NavigationResultConsumer consumer, String str, UnaryCallback unaryCallback, int i, Composer composer, int i2) {
        // Bit 0 is ORed into the original flags before updateChangedFlags prepares them for the
        // restarted call.
        ConsumeResultEffect(consumer, str, unaryCallback, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
