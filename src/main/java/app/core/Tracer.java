/*
 * Thin wrapper over android.os.Trace. The IfSupported variants only trace when SDK_INT is 18 or
 * higher, and begin and end calls must pair up on the same thread.
 */
package app.core;

import android.os.Trace;

public abstract class Tracer {
    public static void beginSectionIfSupported(String str) {
        // Below level 18 both guarded calls do nothing, so a begin and its end are skipped
        // together.
        if (PlatformUtil.SDK_INT >= 18) {
            beginSection(str);
        }
    }

    public static void beginSection(String str) {
        Trace.beginSection(str);
    }

    public static void endSectionIfSupported() {
        if (PlatformUtil.SDK_INT >= 18) {
            endSection();
        }
    }

    public static void endSection() {
        Trace.endSection();
    }
}
