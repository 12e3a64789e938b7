/*
 * A process-wide relay: callers announce a change and collectors of getSignalFlow() react to it.
 * The channel is conflated, so signals sent before a collector takes them merge into one.
 * notifyIfConnected sends only while the user profile, read from lazily resolved AppControllers,
 * reports a logged-in user.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

public final class SignalRelay implements KoinComponent {

    public static final SignalRelay INSTANCE = new SignalRelay();

    /**
     * Declared after INSTANCE because CacheResolver needs that instance; the Koin lookup waits
     * until getCache is first called.
     */
    public static final Lazy cacheLazy = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new CacheResolver(INSTANCE, null, null));
    public static final Channel<Unit> signalChannel = ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
    /**
     * receiveAsFlow drains one channel, so with several collectors each signal reaches only one of
     * them.
     */
    public static final Flow<Unit> signalFlow = FlowKt.receiveAsFlow(signalChannel);
    public static final int stable = 8;

    private AppControllers getCache() {
        return (AppControllers) cacheLazy.getValue();
    }

    public final Flow<Unit> getSignalFlow() {
        return signalFlow;
    }

    // Emits a signal only while a user is logged in.
    public final void notifyIfConnected() {
        if (((UserProfileState) getCache().getCommonState().getUserProfile().getValue()).isLoggedIn()) {
            signalChannel.offer(Unit.INSTANCE);
        }
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
