/*
 * Registry contract for adding listeners with a cancellation flag and reporting a count.
 */
package app.core;

public interface ListenerRegistry extends RegistryBase {

    void addListener(Transformer listener, CancellationFlag cancellable);

    int count();
}
