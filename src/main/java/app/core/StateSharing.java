/*
 * Mixin that turns flows into state flows tied to the scope that getScope supplies. stateIn and
 * mapState need a sharing-start strategy; the static helpers fill in a default one when the mask
 * asks. Every state flow made here lives as long as that scope.
 */
package app.core;

public interface StateSharing {
    // Fills in the default sharing strategy when bit 2 of the mask is set.
    static StateFlow stateInDefault(StateSharing sharing, Flow flow, Object obj, Durations durations, int mask, Object marker) {
        // A non-null marker is rejected, so defaults are only filled for direct calls.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stateIn");
        }
        // For example, mask 2 or 3 discards durations for a default built with both times zero,
        // while mask 1 keeps it.
        return sharing.stateIn(flow, obj, (mask & 2) != 0 ? Durations.Factory.createDefault(Durations.FACTORY, 0L, 0L, 3, null) : durations);
    }

    // Fills in the default sharing strategy when bit 1 of the mask is set.
    static StateFlow mapStateDefault(StateSharing sharing, StateFlow stateFlow, Durations durations, UnaryCallback unaryCallback, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: mapState");
        }
        // Here it is mask value 1 that swaps in the zero-time default; mask 2 alone keeps the
        // given durations.
        return sharing.mapState(stateFlow, (mask & 1) != 0 ? Durations.Factory.createDefault(Durations.FACTORY, 0L, 0L, 3, null) : durations, unaryCallback);
    }

    HasCoroutineContext getScope();

    default StateFlow stateIn(Flow flow, Object obj, Durations durations) {
        Intrinsics.checkNotNullParameter(flow, "<this>");
        Intrinsics.checkNotNullParameter(durations, "started");
        // obj becomes the flow's value until the upstream flow first emits.
        return FlowKt.stateIn(flow, getScope(), durations, obj);
    }

    default StateFlow mapState(StateFlow stateFlow, Durations durations, UnaryCallback unaryCallback) {
        Intrinsics.checkNotNullParameter(stateFlow, "<this>");
        Intrinsics.checkNotNullParameter(durations, "started");
        Intrinsics.checkNotNullParameter(unaryCallback, "transform");
        // The transform is applied to each value of stateFlow, and the result is shared in the
        // same scope.
        return FlowStateKt.mapState(stateFlow, getScope(), unaryCallback, durations);
    }
}
