/*
 * Keeps a single StringFlags, passed through Preconditions4.checkNotNull before it is stored, and
 * returns it from getFlags.
 */
package app.core;

import androidx.annotation.NonNull;

public class StringFlagsHolder extends BaseHolder {
    @NonNull
    public final StringFlags flags;

    public StringFlagsHolder(@NonNull StringFlags flags) {
        Preconditions4.checkNotNull(flags);
        this.flags = flags;
    }

    public final StringFlags getFlags() {
        return this.flags;
    }
}
