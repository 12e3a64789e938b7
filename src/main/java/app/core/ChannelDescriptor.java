/*
 * No4 subclass that keeps a non-null AN type, falling back to AN.GROUP when given null, and hands
 * that type to every ZG2 child it creates in J.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AN;
import app.core.No4;
import app.core.ZG2;
import app.core.uJ2;

public class ChannelDescriptor extends No4 {

    public final AN type;

    public ChannelDescriptor(@NonNull String query, @Nullable AN type, @Nullable uJ2 parent) {
        super(query, parent);
        this.type = type != null ? type : AN.GROUP;
    }

    @Override
    public uJ2 J(String child) {
        return new ZG2(type, child);
    }
}
