package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

@Composable
fun GenericDialogsHandler(genericDialogRequester: DialogRequester) {
    // collectAsState recomposes this function whenever the requester's dialog state changes.
    val genericDialog = genericDialogRequester.dialogState.collectAsState()
    val genericDialogStateValue = genericDialog.value
    // Any state other than Show renders nothing.
    if (genericDialogStateValue is DialogShowState.Show) {
        when (val genericDialogValue = genericDialogStateValue.dialog) {
            is DialogModel.LoadingDialog -> loadingDialog(genericDialogValue)
            is DialogModel.BinaryDialog -> binaryDialog(
                genericDialogValue
            ) { genericDialogRequester.dismissDialog() }
            is DialogModel.InformativeDialog -> informativeDialog(
                genericDialogValue
            ) { genericDialogRequester.dismissDialog() }
            is DialogModel.TernaryDialog -> ternaryDialog(
                genericDialogValue
            ) { genericDialogRequester.dismissDialog() }
            is DialogModel.SingleChoiceDialog -> singleChoiceDialog(
                genericDialogValue
            ) { genericDialogRequester.dismissDialog() }
        }
    }
}
