/*
 * Observes the requester's dialog state and shows the matching dialog composable while a dialog is
 * pending. Every kind except the loading dialog gets an onClose that calls dismissDialog on the
 * same requester, so closing a dialog goes back through the state that drives this function.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

@Composable
fun GenericDialogsHandler(genericDialogRequester: DialogRequester) {
    // collectAsState subscribes to the flow and recomposes this function on each new state, so
    // switching or clearing a dialog only needs a new emission.
    val genericDialog = genericDialogRequester.dialogState.collectAsState()
    val genericDialogStateValue = genericDialog.value
    // Any state other than Data2 (a dialog to show) renders nothing.
    if (genericDialogStateValue is StreamEvent.Data2) {
        // The composable is chosen by the model's runtime type; LoadingDialog gets no close
        // callback, so nothing in this function can dismiss it.
        when (val genericDialogValue = genericDialogStateValue.data) {
            is DialogModel.LoadingDialog -> LoadingDialog(genericDialogValue)
            is DialogModel.BinaryDialog -> BinaryDialog(
                genericDialogValue,
                onClose = { genericDialogRequester.dismissDialog() }
            )
            is DialogModel.InformativeDialog -> InformativeDialog(
                genericDialogValue,
                onClose = { genericDialogRequester.dismissDialog() }
            )
            is DialogModel.TernaryDialog -> TernaryDialog(
                genericDialogValue,
                onClose = { genericDialogRequester.dismissDialog() }
            )
            is DialogModel.SingleChoiceDialog -> SingleChoiceDialog(
                genericDialogValue,
                onClose = { genericDialogRequester.dismissDialog() }
            )
        }
    }
}
