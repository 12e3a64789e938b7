/*
 * Writes the optional XML version tag and then the serialized envelope in the envelope's encoding
 * (UTF-8 when it names none), POSTs them with the SOAPAction header in quotes, reads the reply
 * body (from status 400 on, the error body), and parses it back into the same envelope.
 */
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for ksoap2-android's HTTP transport (ksoap2 is not served): posts the envelope to the
 * service URL with the SOAPAction header and parses the answer into the envelope.
 */
public abstract class Transport {
    public boolean debug;
    public String requestDump;
    public String responseDump;
    protected final String url;
    protected final int timeout;
    private String mXmlVersionTag = "";

    protected Transport(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void setXmlVersionTag(String tag) {
        mXmlVersionTag = tag;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        String enc = envelope.enc == null ? "UTF-8" : envelope.enc;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(mXmlVersionTag.getBytes(enc));
        XmlSerializer writer = Xml.newSerializer();
        writer.setOutput(body, enc);
        envelope.write(writer);
        writer.flush();
        byte[] request = body.toByteArray();
        if (debug) requestDump = new String(request, enc);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        connection.setRequestProperty("Content-Type", "text/xml;charset=" + enc);
        connection.setRequestProperty("Connection", "keep-alive");
        try (OutputStream os = connection.getOutputStream()) {
            os.write(request);
        }
        int status = connection.getResponseCode();
        InputStream is = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (is == null) throw new IOException("HTTP request failed, HTTP status: " + status);
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = is.read(buf)) > 0; ) answer.write(buf, 0, n);
        is.close();
        String response = answer.toString(enc);
        if (debug) responseDump = response;

        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(response));
        envelope.parse(parser);
    }
}
