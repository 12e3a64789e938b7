/*
 * Creates SSL transports. getProtocols reports ssl, validateUri rejects any URI with a path, and
 * createTransport builds a WebSocketClient over an SSLSocketFactory. The client's timeout and
 * hostname verification come from ConnectOptions. The socket factory is either the one in the
 * options, which must be an SSLSocketFactory, or one built by SslConfigurator from the options'
 * SSL properties, and only the built one also sets cipher suites.
 */
package app.core;

import java.net.URI;
import java.util.Collections;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

import lombok.SneakyThrows;

/**
 * A factory that can create instances of {@link NetworkTransport}
 * for secure connections.
 */
public class SslTransportFactory implements WebSocketFactory {

    private static final int SSL_DEFAULT_PORT = 8883;

    @Override
    public Set getProtocols() {
        HashSet result = new HashSet();

        result.add("ssl");

        // Returned unmodifiable so callers cannot change the supported set.
        return Collections.unmodifiableSet(result );
    }

    @Override
    public void validateUri(final URI uri) {
        String path;

        path = uri.getPath();
        if (path != null && !path.isEmpty()) {
            throw new IllegalArgumentException(uri.toString());
        }
    }

    @Override
    @SneakyThrows
    public NetworkTransport createTransport(final URI uri, final ConnectOptions options, final String debugEndpoint) {
        WebSocketClient result;

        String host;
        int port;
        SocketFactory socketFactory;
        SslConfigurator sslConfig;
        String[] ciphers;
        String path;

        host = uri.getHost();
        port = uri.getPort();
        if (port == -1) {
            port = SSL_DEFAULT_PORT;
        }

        // Reject paths in URI strings for all transport protocols
        path = uri.getPath();
        // Repeats the path check, so createTransport rejects paths even when validateUri was not
        // called first.
        if (path != null && !path.isEmpty()) {
            throw new IllegalArgumentException(uri.toString());
        }

        // use the custom SSL socket factory if possible
        socketFactory = options.getSocketFactory();

        if (socketFactory == null) {
            // configure custom SSL settings if applicable

            sslConfig = new SslConfigurator();
            Properties sslProperties = options.getSslProperties();
            if (sslProperties != null) {
                // Properties are applied only when present; with none, the configurator is used as
                // constructed.
                sslConfig.initialize(sslProperties, null);
            }

            socketFactory = sslConfig.createSocketFactory(null);
        }
        else {
            if (!(socketFactory instanceof SSLSocketFactory)) {
                // A plain SocketFactory fails with TransportErrors code 32105.
                throw TransportErrors.create(32105);
            }
            // Null marks the supplied-factory case, so the cipher step below is skipped.
            sslConfig = null;
        }

        result = new WebSocketClient((SSLSocketFactory) socketFactory, host, port, debugEndpoint);

        result.setConnectTimeout(options.getConnectionTimeout());
        result.setHostnameVerifier(options.getHostnameVerifier());
        result.setHttpsHostnameVerificationEnabled(options.isHttpsHostnameVerificationEnabled());

        // only set ciphers if they haven't been set by an externally-supplied SSL socket factory
        if (sslConfig != null) {
            ciphers = sslConfig.getEnabledCipherSuites(null);
            // A null cipher list leaves the client's cipher setting untouched.
            if (ciphers != null) {
                result.setEnabledCiphers(ciphers);
            }
        }

        return result;
    }
}
