/*
 * Filter callback that returns TRUE for every argument; ChannelSyncManager passes its shared
 * INSTANCE to the upsert factory as the accept-all filter.
 */
package app.core;

public final class AcceptAllChannels extends LambdaBase implements UnaryCallback {

    public static final AcceptAllChannels INSTANCE = new AcceptAllChannels();

    public AcceptAllChannels() {
        super(1);
    }

    public final Boolean accept(wa1 it) {
        return Boolean.TRUE;
    }

    @Override
    public Object invoke(Object o1) {
        return accept((wa1) o1);
    }
}
