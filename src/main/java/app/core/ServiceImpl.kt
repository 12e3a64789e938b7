package app.core

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The permission requests of a screen's view models: a view model asks with [request], and the
 * screen's PermissionLauncher (through [getSource]) asks the system and calls back the request.
 * Requests wait in the channel until the screen collects them; each is handed out once, on the UI
 * dispatcher (the app's, from [dispatchers]).
 */
class ServiceImpl(dispatchers: ApplicationContract) : SourceProvider {
    private val requests = Channel<PermissionRequest>(Channel.UNLIMITED)
    private val source = requests.receiveAsFlow().flowOn(dispatchers.uiDispatcher)

    override fun getSource(): Flow<PermissionRequest> = source

    fun request(request: PermissionRequest) {
        requests.trySend(request)
    }
}
