/*
 * A ViewModel base that owns a coroutine scope and an event channel for the app controllers. The
 * constructor stores the app and the scope, creates a channel with Integer.MAX_VALUE capacity, and
 * exposes the result of createEvents as a flow through getState. stateIn and mapState reuse the
 * StateSharing defaults, so shared state runs in this view model's scope.
 */
package app.core;

import androidx.lifecycle.ViewModel;

public class ScopedViewModel extends ViewModel implements StateSharing {

    public final AppControllers app;
    public final HasCoroutineContext scope;
    public final ChannelSender events;
    public final EventFlow state;

    public ScopedViewModel(AppControllers appControllers, HasCoroutineContext hasCoroutineContext, int i, DefaultArgsMarker defaultArgsMarker) {
        // Defaulting constructor: when bit 2 of i is set, the scope argument is ignored and a new
        // one is created from the app's coroutine parameters.
        this(appControllers, (i & 2) != 0 ? FrontCoroutinesParams.createScope$default(appControllers.getCoroutinesParams(), null, null, 2, null) : hasCoroutineContext);
    }


    public ScopedViewModel(AppControllers appControllers, HasCoroutineContext hasCoroutineContext) {
        // The scope is handed to the ViewModel superclass as well as stored in the scope field.
        super(hasCoroutineContext);
        RuntimeChecks.checkNotNullParameter(appControllers, "app");
        RuntimeChecks.checkNotNullParameter(hasCoroutineContext, "scope");
        this.app = appControllers;
        this.scope = hasCoroutineContext;
        // Integer.MAX_VALUE is passed as the capacity, so the channel is sized as large as an int
        // allows.
        ChannelSender channel = ChannelFactory.create$default(Integer.MAX_VALUE, null, null, 6, null);
        this.events = channel;
        // createEvents is called from inside the constructor. A subclass override therefore runs
        // before that subclass's own field initializers, and must not depend on them.
        this.state = FlowUtils.asFlow(createEvents());
    }

    @Override
    public HasCoroutineContext getScope() {

        return this.scope;
    }

    @Override
    public StateHolder stateIn(EventFlow flow, Object initialValue, Durations timing) {
        // Forwards to the StateSharing default; the view model adds no behavior of its own here.
        return StateSharing.super.stateIn(flow, initialValue, timing);
    }

    @Override
    public StateHolder mapState(StateHolder stateHolder, Durations timing, UnaryCallback transform) {
        return StateSharing.super.mapState(stateHolder, timing, transform);
    }

    public AppControllers getApp() {
        return this.app;
    }

    public final EventFlow getState() {
        return this.state;
    }

    /**
     * Returns the channel created in the constructor. Overriding it changes what getState wraps.
     */
    public ChannelSender createEvents() {
        return this.events;
    }
}
