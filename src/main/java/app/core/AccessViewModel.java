package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The view model to view a state of the digital access flow.
 */
public final class AccessViewModel extends CoroutineViewModel {

    /** The repository. */
    public final DigitalAccessRepository repository;

    /** The state flow. */
    public final MutableStateFlow<DigitalAccessState> stateFlow;

    /** A read-only view of the state flow. */
    public final StateFlow<DigitalAccessState> stateView;

    /**
     * Creates the view model.
     *
     * @param digitalAccessRepository The repository.
     * @param foregroundContext       The foreground context.
     * @param backgroundContext       The background context.
     */
    public AccessViewModel(DigitalAccessRepository digitalAccessRepository, CoroutineContext foregroundContext, CoroutineContext backgroundContext) {
        // super must come first, so null contexts reach the base constructor before these checks
        // run.
        super(foregroundContext, backgroundContext);

        Intrinsics.checkNotNullParameter(digitalAccessRepository, "digitalAccessRepository");
        Intrinsics.checkNotNullParameter(foregroundContext, "foregroundContext");
        Intrinsics.checkNotNullParameter(backgroundContext, "backgroundContext");

        this.repository = digitalAccessRepository;

        // The flow starts with a default state, so collectors always receive a value at once.
        stateFlow = StateFlowKt.MutableStateFlow(new DigitalAccessState());
        // The read-only view tracks the same state, and setState is the only writer this class
        // exposes.
        stateView = FlowKt.asStateFlow(stateFlow);
    }

    /**
     * Gets a view of the current state flow. A client may subscribe to changes.
     *
     * @return The view.
     */
    public final StateFlow<DigitalAccessState> getStateView() {
        return stateView;
    }

    /**
     * Sets the state.
     *
     * @param state The state.
     */
    public final void setState(DigitalAccessState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // StateFlow does not emit when the new state equals the current one, so setting an equal
        // state notifies no collector.
        stateFlow.setValue(state);
    }
}
