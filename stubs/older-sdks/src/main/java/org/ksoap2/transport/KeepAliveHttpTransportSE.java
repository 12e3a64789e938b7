package org.ksoap2.transport;

/**
 * Stand-in for ksoap2-android's KeepAliveHttpTransportSE (ksoap2 is not served): SOAP over HTTP to
 * the given URL.
 */
public class KeepAliveHttpTransportSE extends Transport {
    public KeepAliveHttpTransportSE(String url, int timeout) {
        super(url, timeout);
    }
}
