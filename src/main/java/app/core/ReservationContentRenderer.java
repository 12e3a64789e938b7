/*
 * Acts as the composable body of the Attendees destination's entry. It notes in the change flags
 * whether the key changed. It then either invokes the held X41 content with the captured scope and
 * the key, or skips the group when allowed.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ReservationContentRenderer implements W41 {
    public final X41 $content;
    public final Ns3 $scope;

    public ReservationContentRenderer(X41 content, Ns3 scope) {
        this.$content = content;
        this.$scope = scope;
    }

    public final void renderContent(Object t, Composer composer, int i) {
        int i2;
        pp1.l(t, "t");
        // Record in the change flags whether the entry key changed since the last composition
        if ((i & 6) == 0) {
            if ((i & 8) == 0) {
                i2 = (composer.changed(t) ? 4 : 2) | i;
            } else {
                i2 = i | (composer.changedInstance(t) ? 4 : 2);
            }
        } else {
            i2 = i;
        }
        // Mask 19 keeps bits 0, 1 and 16, and only the value 18 makes the first argument false.
        // Example: i = 16 with t unchanged gives 18, so skipping is allowed. With i = 0 and t
        // changed, i2 is 4, which masks to 0, so the body runs.
        if (composer.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-557655062, i2, -1, "org.koin.dsl.navigation3.navigation.<anonymous>.<anonymous>.<anonymous> (ModuleExt.kt:64)");
            }
            // The shift by 3 with mask 112 moves t's flags into the second parameter slot, since t
            // comes after the scope. For example, 4 becomes 32.
            this.$content.invoke(this.$scope, t, composer, (i2 << 3) & 112);
            // The end call sits under the same check as the start call, keeping the trace events
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Reached only when shouldExecute returns false.
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object t, Object composer, Object changed) {
        renderContent(t, (Composer) composer, ((Number) changed).intValue());
        return Zk4.a;
    }
}
