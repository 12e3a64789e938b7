package app.core;

import kotlin.Unit;

public final class SignalRelay implements KoinComponent {

    public static final SignalRelay INSTANCE = new SignalRelay();

    /**
     * Resolved from the root Koin scope on the first getCache() call, not when the class loads.
     */
    public static final Lazy cacheLazy = LazyKt.lazy(ClassNameTable.INSTANCE.getDefault(), new CacheResolver(INSTANCE, null, null));
    public static final ChannelApi signalChannel = ChannelFactory.create(-1, null, null, 6, null);
    public static final Flow signalFlow = FlowKt.receiveAsFlow(signalChannel);
    public static final int stable = 8;

    private AppControllers getCache() {
        return (AppControllers) cacheLazy.getValue();
    }

    public final Flow getSignalFlow() {
        return signalFlow;
    }

    // Emits a signal only while a user is logged in.
    public final void notifyIfConnected() {
        if (((UserProfileState) getCache().getCommonState().getProfileState().getValue()).isLoggedIn()) {
            // The send does not block and its result is ignored, so a signal that cannot be sent
            // is dropped.
            signalChannel.trySend_JP2dKIU(Unit.INSTANCE);
        }
    }

    @Override
    public KoinScope getKoin() {
        return KoinComponent.super.getKoin();
    }
}
