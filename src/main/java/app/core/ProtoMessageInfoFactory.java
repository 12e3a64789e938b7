/*
 * Supplies message metadata for classes assignable to com.google.protobuf.m, served through a
 * shared instance. isSupported and messageInfoFor apply the same assignability test.
 */
package app.core;

public class ProtoMessageInfoFactory implements MessageInfoProvider {

    public static final ProtoMessageInfoFactory instance = new ProtoMessageInfoFactory();

    public ProtoMessageInfoFactory() {
    }

    /**
     * Gets the singleton instance of {@code ProtoMessageInfoFactory}.
     */
    public static ProtoMessageInfoFactory getInstance() {
        return instance;
    }

    @Override
    public boolean isSupported(Class messageType) {
        return com.google.protobuf.m.class.isAssignableFrom(messageType);
    }

    @Override
    public ProtoMessageInfo messageInfoFor(Class messageType) {
        // Rejects unsupported types before the reflective lookup runs.
        if (!com.google.protobuf.m.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
        }
        try {
            // Any exception from the lookup or the cast is rethrown as a RuntimeException that
            // names the type.
            return (ProtoMessageInfo) com.google.protobuf.m.z(messageType.asSubclass(com.google.protobuf.m.class)).o();
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for " + messageType.getName(), e);
        }
    }
}
