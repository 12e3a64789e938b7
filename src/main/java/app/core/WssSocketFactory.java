/*
 * Creates socket modules for wss URIs, the only scheme returned by b. c takes the host and port
 * from the URI and uses the socket factory from the options. When the options hold none, it
 * derives one from a new Zk3, feeding it options.j() when that is non-null. The factory goes into
 * a Bw4 together with the client id, and further option values are copied onto it. When the
 * factory was built here, the Zk3's enabled list is applied as well. Any throwable is rethrown
 * unchanged.
 */
package app.core;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import app.core.Bw4;
import app.core.Nk2;
import app.core.Xk3;
import app.core.Zk3;
import app.core.hK0;
import app.core.yu2;
import app.core.zu2;

public class WssSocketFactory implements zu2 {
    @Override
    public void a(URI uri) {
    }

    @Override
    public Set b() {
        // The returned set is unmodifiable, so callers cannot add schemes to it.
        return Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"wss"})));
    }

    @Override
    public yu2 c(URI uri, Nk2 options, String clientId) {
        try {
            String host = uri.getHost();
            int port = uri.getPort();
            if(port == -1) {
                port = 443;
            }

            SocketFactory socketFactory = options.l();
            Zk3 factoryConfig;
            if(socketFactory == null) {
                factoryConfig = new Zk3();
                Properties properties = options.j();
                if(properties != null) {
                    factoryConfig.t(properties, null);
                }
                socketFactory = factoryConfig.c(null);
            } else {
                // A supplied factory must be an SSLSocketFactory. A plain one makes c throw the
                // result of hK0.a(32105).
                if(!(socketFactory instanceof SSLSocketFactory)) {
                    throw hK0.a(32105);
                }
                // null marks a caller-supplied factory, which later skips the enabled-list step.
                factoryConfig = null;
            }

            Xk3 module = new Bw4((SSLSocketFactory)socketFactory, uri.toString(), host, port, clientId, options.b());
            module.h(options.a());
            module.g(options.i());
            module.f(options.r());
            if(factoryConfig != null) {
                // Applied only when this method built the factory itself, and only when the list
                // is non-null.
                String[] enabled = factoryConfig.e(null);
                if(enabled != null) {
                    module.e(enabled);
                }
            }

            return module;
        } catch (Throwable thrown) {
            // rethrow never returns. The throw statement only satisfies the compiler, and checked
            // exceptions leave c undeclared and unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows the given throwable without wrapping or declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
