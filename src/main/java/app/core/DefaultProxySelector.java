/*
 * Proxy selector for the socket client that defers to the system-wide default, looked up again on
 * each call. select returns the default's list, or a single NO_PROXY entry in three cases: no
 * default is set, the default returns null, or the default throws. connectFailed is passed on only
 * when a default exists.
 */
package app.core;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class DefaultProxySelector extends ProxySelector {
    public List<Proxy> select(URI uri) {
        try {
            ProxySelector defaultSelector = ProxySelector.getDefault();
            List<Proxy> proxies = defaultSelector != null ? defaultSelector.select(uri) : null;

            if (proxies == null) {
                return CollectionsKt.listOf(Proxy.NO_PROXY);
            }
            return proxies;
        } catch (final Exception e) {
            return CollectionsKt.listOf(Proxy.NO_PROXY);
        }
    }

    public void connectFailed(URI uri, SocketAddress sad, IOException ioe) {
        ProxySelector defaultSelector = ProxySelector.getDefault();
        if (defaultSelector != null) {
            defaultSelector.connectFailed(uri, sad, ioe);
        }
    }
}
