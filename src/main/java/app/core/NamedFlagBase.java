/*
 * Three constructors that all end in ReceiveCommand(messageType, name, flag); the two taking a
 * DefaultConstructorMarker only forward to the others.
 */
package app.core;

public abstract class NamedFlagBase extends ReceiveCommand {
    public NamedFlagBase(
            MessageType messageType,
            String name,
            boolean flag,
            DefaultConstructorMarker defaultConstructorMarker) {
        this(messageType, name, flag);
    }

    // Bit 4 of the mask selects the default (false) flag.
    public NamedFlagBase(
            MessageType messageType,
            String name,
            boolean flag,
            int i,
            DefaultConstructorMarker defaultConstructorMarker) {
        // For example i = 4 gives false whatever flag says, and i = 0 keeps flag; no other bit of
        // i is looked at.
        this(messageType, name, (i & 4) != 0 ? false : flag, null);
    }

    public NamedFlagBase(
            MessageType messageType,
            String name,
            boolean flag) {
        super(messageType, name, flag);
    }
}
