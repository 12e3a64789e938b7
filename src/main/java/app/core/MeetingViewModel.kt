/*
 * Exposes the meeting mode as read-only LiveData that starts as "virtual". Signals meeting updates
 * through a shared flow supplied by the caller. switchToPhysical changes the mode and two private
 * flags together.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.CoroutineContext

class MeetingViewModel(
    foregroundContext: CoroutineContext,
    backgroundContext: CoroutineContext,
    private val meetingUpdateFlow: MutableSharedFlow<Any?>
) : CoroutineViewModel(foregroundContext, backgroundContext) {

    private val _modeLiveData = MutableLiveData("virtual")
    val modeLiveData: LiveData<String>
        get() = _modeLiveData

    private val virtualEnabledLiveData = MutableLiveData(true)
    private val physicalActiveLiveData = MutableLiveData(false)

    /**
     * LiveData.value must be set on the main thread, so this method is only safe to call from
     * there.
     */
    fun switchToPhysical() {
        _modeLiveData.value = "physical"
        physicalActiveLiveData.value = true
        virtualEnabledLiveData.value = false
    }

    fun emitMeetingUpdate() {
        // emit is a suspending call, so it runs inside a foreground coroutine.
        launchInForeground { meetingUpdateFlow.emit(Unit) }
    }
}
