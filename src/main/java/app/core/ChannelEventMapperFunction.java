/*
 * Adapts ChannelEventMapper.map to UnaryCallback through one shared instance, casting each event
 * to Bindable before mapping it.
 */
package app.core;

public class ChannelEventMapperFunction implements UnaryCallback {

    public static final ChannelEventMapperFunction INSTANCE = new ChannelEventMapperFunction();

    @Override
    public Object invoke(Object event) {
        return ChannelEventMapper.map((Bindable) event);
    }
}
