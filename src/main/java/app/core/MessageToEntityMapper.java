/*
 * Stateless singleton callback: invoke casts its argument to FunctionDescriptor2 and returns
 * EntityMapping.map of it, so any other argument type throws ClassCastException.
 */
package app.core;

public class MessageToEntityMapper implements UnaryCallback {
    public static final MessageToEntityMapper INSTANCE = new MessageToEntityMapper();

    public MessageToEntityMapper() {
    }

    @Override
    public Object invoke(Object obj) {
        return EntityMapping.map((FunctionDescriptor2) obj);
    }
}
