/*
 * A composable helper that reads the ComposeResourceProvider from the LocalResourceProvider
 * composition local and returns its string for id, formatted with args. When bit 2 of $default is
 * set, args is replaced by an empty array. Trace start and end events surround the lookup only
 * while composition tracing is active.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public abstract class ComposeResourceStringsKt {
    public static final String getResString(String id, Object[] args, Composer $composer, int $changed, int $default) {
        Intrinsics.checkNotNullParameter(id, "id");
        if (($default & 2) != 0) {
            args = new Object[0];
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2067772280, $changed, -1, "com.garvivan.mwcapp.utils.compose.resourceprovider.getResString (ComposeResourceProvider.kt:8)");
        }

        // The provider receives a copy of args, so it cannot change the caller's array.
        String result = ((ComposeResourceProvider) $composer.consume(LocalResourceProvider.getLocalResourceProvider())).getString(id, Arrays.copyOf(args, args.length));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return result;
    }
}
