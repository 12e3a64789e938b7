package app.core;

/**
 * Virtual content of an event (ServiceType.VIRTUAL_CONTENT base).
 */
public interface VirtualContentApi {
}
