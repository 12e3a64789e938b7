/*
 * Holds the single dialog currently requested for display as a StateFlow, starting in the Close
 * state. Callers observe getDialogState, which is a read-only view of the same flow. Calls to show
 * and dismissDialog change it by writing to the mutable flow.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DialogManager implements DialogRequester {
    /**
     * The only writable state; everything else reads it through readOnlyState.
     */
    public final MutableStateFlow<StreamEvent> stateFlow = StateFlowKt.MutableStateFlow(StreamEvent.Close.instance);
    public final StateFlow<StreamEvent> readOnlyState;

    public DialogManager() {
        this.readOnlyState = FlowKt.asStateFlow(stateFlow);
    }

    @Override
    public StateFlow<StreamEvent> getDialogState() {
        return this.readOnlyState;
    }

    @Override
    public void dismissDialog() {
        stateFlow.setValue(StreamEvent.Close.instance);
    }

    /**
     * For example, with a critical dialog showing, a non-critical request is dropped. With Close
     * or a non-critical dialog showing, any request replaces it.
     */
    @Override
    public void show(DialogModel dialogData) {
        Intrinsics.checkNotNullParameter(dialogData, "dialogData");
        StreamEvent curState = (StreamEvent) stateFlow.getValue();
        // A critical dialog on screen is only replaced by another critical one
        if (!(curState instanceof StreamEvent.Data2) || !((StreamEvent.Data2) curState).getData().isCritical() || dialogData.isCritical()) {
            // The flow moves to Close before the new Data2 value is set, so the old dialog is
            // cleared before the new one is shown.
            dismissDialog();
            stateFlow.setValue(new StreamEvent.Data2(dialogData));
        }
    }
}
