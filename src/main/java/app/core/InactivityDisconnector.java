/*
 * Timer that reacts to inactivity: it refreshes its chat service's state and, if the service is
 * still connected, logs and disconnects it.
 */
package app.core;

public final class InactivityDisconnector extends BaseTimer {

    public final ChatService owner;

    public InactivityDisconnector(ChatService chatService, Releasable releasable) {
        super( releasable );
        this.owner = chatService;
    }

    @Override
    public final void onInactive() {
        final var service = this.owner;
        // The state is refreshed first so that the connection check below sees the current state.
        service.refreshState();

        if( !service.isConnected() ) {
            return;
        }
        final var logger = service.context.getSessionState().getLogger();
        logger.info( "Inactivity, disconnecting from the service" );
        service.disconnect();
    }
}
