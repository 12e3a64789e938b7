/*
 * Reads extension values from a message, returning null instead of reading when message.u rejects
 * the extension or the index is not below message.t.
 */
package app.core;

import app.core.e61;
import app.core.pp1;

public abstract class ProtoExtensionsKt {
    public static final Object getExtensionOrNull(e61.d message, e61.f extension) {
        pp1.l(message, "<this>");
        pp1.l(extension, "extension");
        if (message.u(extension)) {
            return message.r(extension);
        }
        return null;
    }

    public static final Object getExtensionElement(e61.d message, e61.f extension, int i) {
        pp1.l(message, "<this>");
        pp1.l(extension, "extension");
        // An index at or past message.t(extension) gives null; a negative index is not caught here
        // and goes on to message.s.
        if (i >= message.t(extension)) {
            return null;
        }
        return message.s(extension, i);
    }
}
