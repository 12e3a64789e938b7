/*
 * Adapts ChannelLookup to UnaryCallback: each invoke casts its input to String and looks it up on
 * the held target.
 */
package app.core;

public class ChannelLookupFunction implements UnaryCallback {
    public final ChannelLookup target;

    public ChannelLookupFunction(ChannelLookup target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object input) {
        return ChannelLookup.lookup(this.target, (String) input);
    }
}
