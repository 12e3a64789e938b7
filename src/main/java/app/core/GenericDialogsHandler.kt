package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

@Composable
fun GenericDialogsHandler(genericDialogRequester: DialogRequester) {
    // collectAsState recomposes this function whenever the requester's dialog state changes.
    val genericDialog = genericDialogRequester.dialogState.collectAsState()
    val genericDialogStateValue = genericDialog.value
    // Any state other than Show renders nothing.
    if (genericDialogStateValue is StreamEvent.Data2) {
        when (val genericDialogValue = genericDialogStateValue.data) {
            is DialogModel.LoadingDialog -> LoadingDialog(genericDialogValue)
            is DialogModel.BinaryDialog -> BinaryDialog(
                genericDialogValue
            ) { genericDialogRequester.dismissDialog() }
            is DialogModel.InformativeDialog -> InformativeDialog(
                genericDialogValue
            ) { genericDialogRequester.dismissDialog() }
            is DialogModel.TernaryDialog -> TernaryDialog(
                genericDialogValue
            ) { genericDialogRequester.dismissDialog() }
            is DialogModel.SingleChoiceDialog -> SingleChoiceDialog(
                genericDialogValue
            ) { genericDialogRequester.dismissDialog() }
        }
    }
}
