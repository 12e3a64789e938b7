package org.ksoap2.transport;

/**
 * Stand-in for ksoap2-android's KeepAliveHttpsTransportSE (ksoap2 is not served): SOAP over HTTPS
 * to host:port/file.
 */
public class KeepAliveHttpsTransportSE extends Transport {
    public KeepAliveHttpsTransportSE(String host, int port, String file, int timeout) {
        super("https://" + host + ":" + port + file, timeout);
    }
}
