/*
 * Wraps a single non-null ReferenceCleaner, exposed as the public final field source.
 */
package app.core;

import androidx.annotation.NonNull;

public class DrawableHolder {
    public final ReferenceCleaner source;

    public DrawableHolder(@NonNull ReferenceCleaner source) {
        this.source = source;
    }
}
