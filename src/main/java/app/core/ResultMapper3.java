/*
 * Shared stateless callback that casts its argument to ChannelMessageSource and converts it with
 * MessageMapper.toMessage.
 */
package app.core;

public class ResultMapper3 implements UnaryCallback {
    public static final ResultMapper3 INSTANCE = new ResultMapper3();

    @Override
    public Object invoke(Object obj) {
        return MessageMapper.toMessage((ChannelMessageSource) obj);
    }
}
