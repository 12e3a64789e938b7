/*
 * A held resource that exposes its class, value and size, plus a recycle hook.
 */
package app.core;

public interface RecyclableResource {
    Class getResourceClass();

    Object get();

    int getSize();

    void recycle();
}
