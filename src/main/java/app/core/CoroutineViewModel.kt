/*
 * Base ViewModel that runs suspend blocks in viewModelScope on one of two injected coroutine
 * contexts, so launched work is cancelled once the ViewModel is cleared.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class CoroutineViewModel constructor(
        private val foregroundContext: CoroutineContext,
        private val backgrounContext: CoroutineContext
)  : ViewModel() {
    val helper = ViewModelHelper()
    /**
     * As member extensions, both helpers use the receiver ViewModel's scope but always take their
     * context from this instance.
     */
    fun ViewModel.launchInBackground(
            function: suspend () -> Unit) {
        viewModelScope.launch(backgrounContext) {
            function()
        }
    }

    fun ViewModel.launchInForeground(
            function: suspend () -> Unit) {
        viewModelScope.launch(foregroundContext) {
            function()
        }
    }
}
