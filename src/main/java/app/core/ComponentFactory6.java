/*
 * Declares a factory whose single method builds a WebSocketClient2 from an AuthMain.
 */
package app.core;

public interface ComponentFactory6 {
    WebSocketClient2 create(AuthMain authManager);
}
