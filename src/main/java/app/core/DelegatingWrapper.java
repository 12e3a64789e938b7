/*
 * Holds a MessageSendService reference for Delegatable and adds no behavior of its own.
 */
package app.core;

public final class DelegatingWrapper implements Delegatable {
    public final MessageSendService service;

    public DelegatingWrapper(MessageSendService messageSendService) {
        this.service = messageSendService;
    }
}
