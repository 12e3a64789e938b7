/*
 * Keeps one SessionState2 in a final field as its StateProvider.
 */
package app.core;

public final class ProxyHolder implements StateProvider {

    public final SessionState2 holder;

    public ProxyHolder(SessionState2 holder) {
        this.holder = holder;
    }
}
