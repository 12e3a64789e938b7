package app.core

import kotlinx.coroutines.flow.StateFlow

/**
 * Asks for the app's Compose dialogs: a screen shows one (loading, binary, informative…) and the
 * overlay of each screen (GenericDialogsHandler) draws whatever the state holds until it is
 * dismissed.
 */
interface DialogRequester {
    val dialogState: StateFlow<StreamEvent>

    fun show(dialogData: DialogModel)

    fun dismissDialog()
}
