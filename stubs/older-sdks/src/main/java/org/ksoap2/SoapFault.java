package org.ksoap2;

import java.io.IOException;

/**
 * Stand-in for ksoap2-android's SoapFault (ksoap2 is not served): a SOAP Fault answer.
 */
public class SoapFault extends IOException {
    public final String faultcode;
    public final String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
