/*
 * Writes a SoapObject request as plain elements and reads the answer into SoapObjects and Strings,
 * where ksoap2 gives SoapPrimitive values; no xsi:type attributes are written, and implicitTypes
 * and the adornments flag go unread.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * Stand-in for ksoap2-android's SoapSerializationEnvelope (ksoap2 is not served): writes a
 * SoapObject request as XML elements (values as text) and reads the response element back into
 * SoapObjects and Strings.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;
    public boolean implicitTypes;
    private boolean mAddAdornments = true;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setAddAdornments(boolean addAdornments) {
        mAddAdornments = addAdornments;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first property of the response element, or the element itself when it has none. */
    public Object getResponse() throws SoapFault {
        // ksoap2 gives null for an empty response and a Vector for several properties; here the
        // caller gets the element itself or only its first property.
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        if (!(bodyIn instanceof SoapObject)) return null;
        SoapObject response = (SoapObject) bodyIn;
        return response.getPropertyCount() == 0 ? response : response.getProperty(0);
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        SoapObject request = (SoapObject) bodyOut;
        String ns = request.getNamespace();
        // .NET services expect the request's children in the request's own namespace.
        writeObject(writer, dotNet ? ns : "", request.getName(), ns, request);
    }

    private void writeObject(XmlSerializer writer, String childNs, String name, String ns, SoapObject obj) throws IOException {
        writer.startTag(ns, name);
        for (int i = 0; i < obj.getPropertyCount(); i++) {
            Object v = obj.getProperty(i);
            if (v instanceof SoapObject) {
                writeObject(writer, childNs, obj.getPropertyName(i), childNs, (SoapObject) v);
            } else {
                writer.startTag(childNs, obj.getPropertyName(i));
                if (v != null) writer.text(v.toString());
                writer.endTag(childNs, obj.getPropertyName(i));
            }
        }
        writer.endTag(ns, name);
    }

    @Override
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        if ("Fault".equals(parser.getName())) {
            SoapObject fault = readObject(parser);
            bodyIn = new SoapFault(fault.getPropertySafelyAsString("faultcode"), fault.getPropertySafelyAsString("faultstring"));
        } else {
            bodyIn = readObject(parser);
        }
    }

    private SoapObject readObject(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject obj = new SoapObject(parser.getNamespace(), parser.getName());
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            obj.addProperty(name, readValue(parser));
        }
        return obj;
    }

    /** A child with elements becomes a SoapObject, a text-only child a String. */
    private Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject nested = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        int e;
        while ((e = parser.next()) != XmlPullParser.END_TAG) {
            if (e == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (e == XmlPullParser.START_TAG) {
                nested.addProperty(parser.getName(), readValue(parser));
            }
        }
        return nested.getPropertyCount() > 0 ? nested : text.toString();
    }
}
