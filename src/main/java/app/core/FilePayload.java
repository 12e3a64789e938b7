/*
 * File-typed payload that forwards its string and flag to NamedFlagBase with MessageType.FILE,
 * then null-checks the payload.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FilePayload extends NamedFlagBase
{
    /**
     * Mask bit 2 forces hasFile to false, whatever value was passed.
     */
    public FilePayload(String payload, boolean hasFile, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(payload, ((mask & 2) != 0) ? false : hasFile);
    }

    public FilePayload(String payload, boolean hasFile) {
        super(MessageType.FILE, payload, hasFile, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(payload, "payload");
    }

}
