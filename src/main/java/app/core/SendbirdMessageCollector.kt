package app.core

import com.sendbird.android.handler.UserEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Carries the chat's unread count into the app's "sendbirdMessagesSharedFlow", and lets Java
 * screens collect a flow on the main thread.
 */
object SendbirdMessageCollector {
    private const val HANDLER_ID = "SENDBIRD_MESSAGES_SHARED_FLOW"
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun interface Collector {
        fun onValue(value: Any?)
    }

    /**
     * From now on every change of the connected user's total unread count is emitted into store.
     * Registering again replaces the earlier store.
     */
    @JvmStatic
    fun register(store: MutableSharedFlow<in Int>) {
        SendbirdChat.addUserEventHandler(HANDLER_ID, object : UserEventHandler() {
            override fun onTotalUnreadMessageCountChanged(totalCount: Int) {
                scope.launch { store.emit(totalCount) }
            }
        })
    }

    fun observeMessages(store: MutableSharedFlow<in Int>) = register(store)

    /**
     * Calls collector on the main thread with each value of flow, until the returned job is
     * cancelled.
     */
    @JvmStatic
    fun collectFlow(flow: Flow<*>, collector: Collector): Job = scope.launch {
        flow.collect { collector.onValue(it) }
    }
}
