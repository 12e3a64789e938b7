/*
 * Message of type BRDM wrapping a payload, with fixed remaining superclass arguments.
 */
package app.core;

public final class BrdmMessage extends NamedFlagBase {
    public BrdmMessage(String payload) {
        super(MessageType.BRDM, payload, false, 4, null);
        Intrinsics.checkNotNullParameter(payload, "payload");
    }
}
