/*
 * Sends identity-document images to a SOAP web service through ksoap2 and collects what the
 * service reports back. CheckIdCloud posts a fixed tiny JPEG to test that the configured server
 * and account answer. ProcessIdCloud posts one or two captured images taken from
 * IdCloud_LocalImages. Both build a request with a Prepare method, post it over HTTP or HTTPS with
 * at most two attempts, and pass the reply to a matching Analyze method. Server messages and
 * transport failures both end up in mErrorList, and ProcessIdCloud also leaves the raw XML, the
 * parsed reply, the warning and the result in public fields for the caller to read afterwards.
 */
package com.callenex.icarsdk;

import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.KeepAliveHttpTransportSE;
import org.ksoap2.transport.KeepAliveHttpsTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One instance holds the outcome of the calls made on it. Each call only appends to mErrorList and
 * nothing in this class clears it, so using a fresh instance keeps the errors of separate runs
 * apart.
 */
class IdCloud_ClientSOAP {

    /**
     * Used as the namespace of the request element and, joined with a method name, as the
     * SOAPAction value, e.g. WS_NAMESPACE + "AnalyzeDocumentV2Ex".
     */
    public static final String WS_NAMESPACE = "http://IdCloud.calleNex/WS/";
    /**
     * Path appended after host and port when the endpoint address is built, for both HTTP and
     * HTTPS.
     */
    public static final String WS_POSTFIX = "iCarSAAS.WsPublic/WsDocument.asmx";

    /**
     * ProcessIdCloud picks between these two from IdCloud_Configuration.v2EX, while CheckIdCloud
     * always uses the Ex variant.
     */
    public static final String WS_ANALYZE_DOCUMENT_V2_METHOD_NAME = "AnalyzeDocumentV2";
    public static final String WS_ANALYZE_DOCUMENT_V2_EX_METHOD_NAME = "AnalyzeDocumentV2Ex";

    /**
     * One reported message: either a Code/Description pair from a server Messages entry, or a
     * local failure code from 1000 to 1004 with the exception text. It is a non-static inner
     * class, so each instance belongs to an outer IdCloud_ClientSOAP, which is why addError
     * creates them.
     */
    public class Error {
        public int code;
        public String description;
        public Error() {
            code = 0;
            description = "";
        }

        public Error(int code_, String description_) {
            code = code_;
            description =  description_;
        }
    }

    /**
     * Appends in arrival order and keeps duplicates, so server messages and transport errors from
     * several attempts sit in the same list.
     */
    public void addError(int code, String description) {
        IdCloud_ClientSOAP.Error error = new IdCloud_ClientSOAP.Error(code, description);
        mErrorList.add(error);
    }

    /**
     * Public and only ever appended to here; callers read it after CheckIdCloud or ProcessIdCloud
     * returns.
     */
    public ArrayList<Error> mErrorList = new ArrayList<Error>();
    /**
     * Warning text from the last successful ProcessIdCloud reply, or "" when the element is absent
     * or empty.
     */
    public String mWarning = "";
    public String mResult = "";


    /**
     * Parsed reply of the last ProcessIdCloud call that got one; stays null until then.
     */
    public SoapObject mSoapObject = null;
    /**
     * Raw response body captured by the transport during ProcessIdCloud.
     */
    public String mXMLResponse = "";

    public boolean shutdown() {
        return true;
    }

    /**
     * Returns true only when a reply arrived and its Messages list was read. On failure it returns
     * false and adds one error entry per failed attempt. The request it sends does not depend on
     * config.v2EX.
     */
    public boolean CheckIdCloud(IdCloud_Configuration _config) {
        // Only an IOException consumes a retry; every other outcome sets this to 0. Example: two
        // IOExceptions in a row take it from 2 to 1 to 0, so the loop makes two attempts and
        // leaves two 1002 entries in mErrorList.
        int nRetriesLeft = 2;
        boolean bRet = false;

        // Fixed to the V2Ex method, matching the DocInV2Ex wrapper that
        // PrepareAnalyzeDocumentV2Request_Check builds.
        String SOAP_ACTION = WS_NAMESPACE + IdCloud_ClientSOAP.WS_ANALYZE_DOCUMENT_V2_EX_METHOD_NAME;

        // Base64 of a minimal JPEG used to probe the service
        String emptyImage_Path = "/9j/4AAQSkZJRgABAQEASABIAAD/4gzMSUNDX1BST0ZJTEUAAQEAAAy8YXBwbAIQAABtbnRyUkdCIFhZWiAH3gAJAAEADQAkACRhY3NwQVBQTAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA9tYAAQAAAADTLWFwcGwAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAABFkZXNjAAABUAAAAGJkc2NtAAABtAAAAaRjcHJ0AAADWAAAACN3dHB0AAADfAAAABRyWFlaAAADkAAAABRnWFlaAAADpAAAABRiWFlaAAADuAAAABRyVFJDAAADzAAACAxhYXJnAAAL2AAAACB2Y2d0AAAL+AAAADBuZGluAAAMKAAAAD5jaGFkAAAMaAAAACxtbW9kAAAMlAAAAChiVFJDAAADzAAACAxnVFJDAAADzAAACAxhYWJnAAAL2AAAACBhYWdnAAAL2AAAACBkZXNjAAAAAAAAAAhEaXNwbGF5AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAbWx1YwAAAAAAAAAhAAAADGhySFIAAAAIAAABnGtvS1IAAAAIAAABnG5iTk8AAAAIAAABnGlkAAAAAAAIAAABnGh1SFUAAAAIAAABnGNzQ1oAAAAIAAABnGRhREsAAAAIAAABnHVrVUEAAAAIAAABnGFyAAAAAAAIAAABnGl0SVQAAAAIAAABnHJvUk8AAAAIAAABnG5sTkwAAAAIAAABnGhlSUwAAAAIAAABnGVzRVMAAAAIAAABnGZpRkkAAAAIAAABnHpoVFcAAAAIAAABnHZpVk4AAAAIAAABnHNrU0sAAAAIAAABnHpoQ04AAAAIAAABnHJ1UlUAAAAIAAABnGZyRlIAAAAIAAABnG1zAAAAAAAIAAABnGNhRVMAAAAIAAABnHRoVEgAAAAIAAABnGRlREUAAAAIAAABnGVuVVMAAAAIAAABnHB0QlIAAAAIAAABnHBsUEwAAAAIAAABnGVsR1IAAAAIAAABnHN2U0UAAAAIAAABnHRyVFIAAAAIAAABnGphSlAAAAAIAAABnHB0UFQAAAAIAAABnABpAE0AYQBjdGV4dAAAAABDb3B5cmlnaHQgQXBwbGUgSW5jLiwgMjAxNAAAWFlaIAAAAAAAAPMWAAEAAAABFspYWVogAAAAAAAAccAAADmKAAABZ1hZWiAAAAAAAABhIwAAueYAABP2WFlaIAAAAAAAACPyAAAMkAAAvdBjdXJ2AAAAAAAABAAAAAAFAAoADwAUABkAHgAjACgALQAyADYAOwBAAEUASgBPAFQAWQBeAGMAaABtAHIAdwB8AIEAhgCLAJAAlQCaAJ8AowCoAK0AsgC3ALwAwQDGAMsA0ADVANsA4ADlAOsA8AD2APsBAQEHAQ0BEwEZAR8BJQErATIBOAE+AUUBTAFSAVkBYAFnAW4BdQF8AYMBiwGSAZoBoQGpAbEBuQHBAckB0QHZAeEB6QHyAfoCAwIMAhQCHQImAi8COAJBAksCVAJdAmcCcQJ6AoQCjgKYAqICrAK2AsECywLVAuAC6wL1AwADCwMWAyEDLQM4A0MDTwNaA2YDcgN+A4oDlgOiA64DugPHA9MD4APsA/kEBgQTBCAELQQ7BEgEVQRjBHEEfgSMBJoEqAS2BMQE0wThBPAE/gUNBRwFKwU6BUkFWAVnBXcFhgWWBaYFtQXFBdUF5QX2BgYGFgYnBjcGSAZZBmoGewaMBp0GrwbABtEG4wb1BwcHGQcrBz0HTwdhB3QHhgeZB6wHvwfSB+UH+AgLCB8IMghGCFoIbgiCCJYIqgi+CNII5wj7CRAJJQk6CU8JZAl5CY8JpAm6Cc8J5Qn7ChEKJwo9ClQKagqBCpgKrgrFCtwK8wsLCyILOQtRC2kLgAuYC7ALyAvhC/kMEgwqDEMMXAx1DI4MpwzADNkM8w0NDSYNQA1aDXQNjg2pDcMN3g34DhMOLg5JDmQOfw6bDrYO0g7uDwkPJQ9BD14Peg+WD7MPzw/sEAkQJhBDEGEQfhCbELkQ1xD1ERMRMRFPEW0RjBGqEckR6BIHEiYSRRJkEoQSoxLDEuMTAxMjE0MTYxODE6QTxRPlFAYUJxRJFGoUixStFM4U8BUSFTQVVhV4FZsVvRXgFgMWJhZJFmwWjxayFtYW+hcdF0EXZReJF64X0hf3GBsYQBhlGIoYrxjVGPoZIBlFGWsZkRm3Gd0aBBoqGlEadxqeGsUa7BsUGzsbYxuKG7Ib2hwCHCocUhx7HKMczBz1HR4dRx1wHZkdwx3sHhYeQB5qHpQevh7pHxMfPh9pH5Qfvx/qIBUgQSBsIJggxCDwIRwhSCF1IaEhziH7IiciVSKCIq8i3SMKIzgjZiOUI8Ij8CQfJE0kfCSrJNolCSU4JWgllyXHJfcmJyZXJocmtyboJxgnSSd6J6sn3CgNKD8ocSiiKNQpBik4KWspnSnQKgIqNSpoKpsqzysCKzYraSudK9EsBSw5LG4soizXLQwtQS12Last4S4WLkwugi63Lu4vJC9aL5Evxy/+MDUwbDCkMNsxEjFKMYIxujHyMioyYzKbMtQzDTNGM38zuDPxNCs0ZTSeNNg1EzVNNYc1wjX9Njc2cjauNuk3JDdgN5w31zgUOFA4jDjIOQU5Qjl/Obw5+To2OnQ6sjrvOy07azuqO+g8JzxlPKQ84z0iPWE9oT3gPiA+YD6gPuA/IT9hP6I/4kAjQGRApkDnQSlBakGsQe5CMEJyQrVC90M6Q31DwEQDREdEikTORRJFVUWaRd5GIkZnRqtG8Ec1R3tHwEgFSEtIkUjXSR1JY0mpSfBKN0p9SsRLDEtTS5pL4kwqTHJMuk0CTUpNk03cTiVObk63TwBPSU+TT91QJ1BxULtRBlFQUZtR5lIxUnxSx1MTU19TqlP2VEJUj1TbVShVdVXCVg9WXFapVvdXRFeSV+BYL1h9WMtZGllpWbhaB1pWWqZa9VtFW5Vb5Vw1XIZc1l0nXXhdyV4aXmxevV8PX2Ffs2AFYFdgqmD8YU9homH1YklinGLwY0Njl2PrZEBklGTpZT1lkmXnZj1mkmboZz1nk2fpaD9olmjsaUNpmmnxakhqn2r3a09rp2v/bFdsr20IbWBtuW4SbmtuxG8eb3hv0XArcIZw4HE6cZVx8HJLcqZzAXNdc7h0FHRwdMx1KHWFdeF2Pnabdvh3VnezeBF4bnjMeSp5iXnnekZ6pXsEe2N7wnwhfIF84X1BfaF+AX5ifsJ/I3+Ef+WAR4CogQqBa4HNgjCCkoL0g1eDuoQdhICE44VHhauGDoZyhteHO4efiASIaYjOiTOJmYn+imSKyoswi5aL/IxjjMqNMY2Yjf+OZo7OjzaPnpAGkG6Q1pE/kaiSEZJ6kuOTTZO2lCCUipT0lV+VyZY0lp+XCpd1l+CYTJi4mSSZkJn8mmia1ZtCm6+cHJyJnPedZJ3SnkCerp8dn4uf+qBpoNihR6G2oiailqMGo3aj5qRWpMelOKWpphqmi6b9p26n4KhSqMSpN6mpqhyqj6sCq3Wr6axcrNCtRK24ri2uoa8Wr4uwALB1sOqxYLHWskuywrM4s660JbSctRO1irYBtnm28Ldot+C4WbjRuUq5wro7urW7LrunvCG8m70VvY++Cr6Evv+/er/1wHDA7MFnwePCX8Lbw1jD1MRRxM7FS8XIxkbGw8dBx7/IPci8yTrJuco4yrfLNsu2zDXMtc01zbXONs62zzfPuNA50LrRPNG+0j/SwdNE08bUSdTL1U7V0dZV1tjXXNfg2GTY6Nls2fHadtr724DcBdyK3RDdlt4c3qLfKd+v4DbgveFE4cziU+Lb42Pj6+Rz5PzlhOYN5pbnH+ep6DLovOlG6dDqW+rl63Dr++yG7RHtnO4o7rTvQO/M8Fjw5fFy8f/yjPMZ86f0NPTC9VD13vZt9vv3ivgZ+Kj5OPnH+lf65/t3/Af8mP0p/br+S/7c/23//3BhcmEAAAAAAAMAAAACZmYAAPKnAAANWQAAE9AAAAoOdmNndAAAAAAAAAABAAEAAAAAAAAAAQAAAAEAAAAAAAAAAQAAAAEAAAAAAAAAAQAAbmRpbgAAAAAAAAA2AACnQAAAVYAAAEzAAACewAAAJYAAAAzAAABQAAAAVEAAAjMzAAIzMwACMzMAAAAAAAAAAHNmMzIAAAAAAAEMcgAABfj///MdAAAHugAA/XL///ud///9pAAAA9kAAMBxbW1vZAAAAAAAAAYQAACgDAAAAADJJw/wAAAAAAAAAAAAAAAAAAAAAP/hAIBFeGlmAABNTQAqAAAACAAFARIAAwAAAAEAAQAAARoABQAAAAEAAABKARsABQAAAAEAAABSASgAAwAAAAEAAgAAh2kABAAAAAEAAABaAAAAAAAAAEgAAAABAAAASAAAAAEAAqACAAQAAAABAAAAAaADAAQAAAABAAAAAQAAAAD/2wBDAAIBAQIBAQICAQICAgICAwUDAwMDAwYEBAMFBwYHBwcGBgYHCAsJBwgKCAYGCQ0JCgsLDAwMBwkNDg0MDgsMDAv/2wBDAQICAgMCAwUDAwULCAYICwsLCwsLCwsLCwsLCwsLCwsLCwsLCwsLCwsLCwsLCwsLCwsLCwsLCwsLCwsLCwsLCwv/wAARCAABAAEDASIAAhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEAAwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSExBhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD9/KKKKAP/2Q==";
        // The request also carries the company, user and password from _config.
        SoapObject request = PrepareAnalyzeDocumentV2Request_Check(emptyImage_Path, _config);

        // SOAP 1.1 envelope in .NET style: dotNet and implicitTypes make ksoap2 write the body in
        // the form an ASMX service expects, without xsi:type attributes, and
        // setAddAdornments(false) omits ksoap2's extra id/root attributes.
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.setOutputSoapObject(request);
        soapEnvelope.setAddAdornments(false);
        soapEnvelope.dotNet = true;
        soapEnvelope.enc = "UTF-8";
        soapEnvelope.implicitTypes = true;

        while (nRetriesLeft > 0) {
            try {
                // Parsed inside the try so that a bad address lands in the MalformedURLException
                // catch (1001). A non-numeric server_Port throws NumberFormatException, which
                // falls through to the general catch (1004).
                URL url = new URL(_config.server_URL);
                int port = Integer.parseInt(_config.server_Port);

                if (url.getProtocol().equals("http")) {
                    KeepAliveHttpTransportSE aht = new KeepAliveHttpTransportSE(_config.server_URL + ":" + port + "/" + WS_POSTFIX, _config.server_Timeout);
                    aht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
                    aht.call(SOAP_ACTION, soapEnvelope);
                    if (aht.debug) {
                        DumpSoap(aht);
                    }
                } else if (url.getProtocol().equals("https")) {
                    KeepAliveHttpsTransportSE aht = new KeepAliveHttpsTransportSE(url.getHost(), port, "/" + WS_POSTFIX, _config.server_Timeout);
                    aht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
                    aht.debug = false;
                    aht.call(SOAP_ACTION, soapEnvelope);
                    if (aht.debug) {
                        DumpSoap(aht);
                    }
                }
                // A reply body that is not a SoapObject raises ClassCastException, which the
                // general catch records as 1004.
                SoapObject result = (SoapObject) soapEnvelope.getResponse();
                Log.v("Result_XML", mXMLResponse);

                bRet = AnalyzeDataDocumentV2Response_Check(result);

                // A reply was received and read, so the loop ends without retrying.
                nRetriesLeft = 0;

            } catch (MalformedURLException e) {
                Log.e("MALFORMED URL EXCEPTION", e.toString());
                addError(1001, "Malformed url exception:" + e.toString());
                nRetriesLeft = 0; //Number of retries
            } catch (SocketTimeoutException e) {
                Log.e("SOCKET TIMEOUT", e.toString());
                addError(1000, "Timeout error:" + e.toString());
                nRetriesLeft = 0; //Number of retries
            } catch (IOException e) {
                Log.e("IO EXCEPTION", e.toString());
                addError(1002, "IO Exception:" + e.toString());
                nRetriesLeft--; //Number of retries
            } catch (XmlPullParserException e) {
                Log.e("XML PULL EXCEPTION", e.toString());
                addError(1003, "XML Pull Exception error:" + e.toString());
                nRetriesLeft = 0; //Number of retries
            } catch (Exception e) {
                Log.v("ERROR", "ERRROR");
                addError(1004, "Server General error: " + e.toString());
                nRetriesLeft = 0; //Number of retries
            }
        }
        return bRet;
    }

    /**
     * Builds the fixed probe request: reference and activity constants, DocumentIdToMerge 2, one
     * image at resolution "200" with file type jpg, and a DeviceInfo built with device code 19,
     * 200x200 and no barcode data. The element tree is request{Company, User, Pwd,
     * GetDocumentIdForMerging, DocInV2Ex{Reference, Activity, DocumentIdToMerge, Image1{...}}}.
     */
    protected SoapObject PrepareAnalyzeDocumentV2Request_Check(String _emptyImage_Path, IdCloud_Configuration _config) {
        SoapObject request, doc, img1;

        String _Company = WS_NAMESPACE;
        String _Method = IdCloud_ClientSOAP.WS_ANALYZE_DOCUMENT_V2_EX_METHOD_NAME;

        doc = new SoapObject();
        doc.addProperty("Reference", "AndroidNoTemplate");
        doc.addProperty("Activity", "AndroidNoTemplateActivity");
        doc.addProperty("DocumentIdToMerge", 2);

        String _imageReso = Integer.toString(200);
        img1 = new SoapObject();
        img1.addProperty("ImageResolution", _imageReso);
        img1.addProperty("Image", _emptyImage_Path);
        img1.addProperty("Filetype", "jpg");
        try {
            // Because pdf is null, the encoded XML carries an empty barcodes element.
            img1.addProperty("DeviceInfo", EncodeDeviceInfo(19,
                                                                    200, 200, null));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        doc.addProperty("Image1", img1);

        request = new SoapObject(_Company, _Method);

        request.addProperty("Company", _config.company);
        request.addProperty("User", _config.user);
        request.addProperty("Pwd", _config.password);

        request.addProperty("GetDocumentIdForMerging", "true");
        request.addProperty("DocInV2Ex", doc);

        return request;
    }


    /**
     * Copies each child of Messages into mErrorList, with Code defaulting to "0", and then returns
     * true. A missing Messages element or a non-numeric Code throws, and the exception reaches
     * CheckIdCloud's general catch as 1004.
     */
    protected boolean AnalyzeDataDocumentV2Response_Check(SoapObject result) {

        SoapObject oMessages = null; String sMessage=""; int iCode = 0;

        oMessages = (SoapObject) result.getProperty("Messages");
        SoapObject message;
        for (int i = 0; i < oMessages.getPropertyCount(); i++)
        {
            message = (SoapObject)oMessages.getProperty(i);

            sMessage = message.getPropertySafelyAsString("Description");
            iCode = Integer.parseInt(message.getPropertySafelyAsString("Code", "0"));
            addError(iCode, sMessage);
        }

        return true;

    }

    /**
     * Same transport and retry rules as CheckIdCloud. The method name follows config.v2EX, debug
     * capture is turned on so the raw response can be kept, and the parsed reply is stored.
     * Returns the result of AnalyzeDataDocumentV2Response_Process, which is true, or false when
     * every attempt failed.
     */
    public boolean ProcessIdCloud(IdCloud_Configuration _config, IdCloud_LocalImages images) {
        int nRetriesLeft = 2;
        boolean bRet = false;

        String SOAP_ACTION;
        String _Method;

        // Has to agree with the wrapper element chosen in PrepareAnalyzeDocumentV2Request_Process,
        // which tests the same flag.
        if (_config.v2EX == true) {
            _Method = WS_ANALYZE_DOCUMENT_V2_EX_METHOD_NAME;
        } else {
            _Method = WS_ANALYZE_DOCUMENT_V2_METHOD_NAME;
        }
        SOAP_ACTION = WS_NAMESPACE + _Method;

        // Built before the retry loop and outside any try, so an exception thrown while preparing
        // the request reaches the caller of ProcessIdCloud instead of mErrorList.
        SoapObject request = PrepareAnalyzeDocumentV2Request_Process(images, _config);

        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);
        soapEnvelope.enc = "UTF-8";
        soapEnvelope.implicitTypes = true;
        soapEnvelope.setAddAdornments(false);

        while (nRetriesLeft > 0) {
            try {
                URL url = new URL(_config.server_URL);
                int port = Integer.parseInt(_config.server_Port);

                if (url.getProtocol().equals("http")) {
                    KeepAliveHttpTransportSE aht = new KeepAliveHttpTransportSE(_config.server_URL + ":" + port + "/" + WS_POSTFIX, _config.server_Timeout);
                    aht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
                    // With debug on, the transport keeps the request and response text, which
                    // fills responseDump.
                    aht.debug = true;
                    aht.call(SOAP_ACTION, soapEnvelope);
                    // Assigned only after call returns normally, so a failed attempt leaves the
                    // previous value in place.
                    mXMLResponse = aht.responseDump;
                } else if (url.getProtocol().equals("https")) {
                    KeepAliveHttpsTransportSE aht = new KeepAliveHttpsTransportSE(url.getHost(), port, "/" + WS_POSTFIX, _config.server_Timeout);
                    aht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
                    aht.debug = true;
                    aht.call(SOAP_ACTION, soapEnvelope);
                    mXMLResponse = aht.responseDump;
                }
                SoapObject result = (SoapObject) soapEnvelope.getResponse();
                // Stored before parsing, so the reply can still be inspected when
                // AnalyzeDataDocumentV2Response_Process throws.
                mSoapObject = result;
                bRet = AnalyzeDataDocumentV2Response_Process(result);

                nRetriesLeft = 0;
            } catch (MalformedURLException e) {
                Log.e("MALFORMED URL EXCEPTION", e.toString());
                addError(1001, "Malformed Url Exception: " + e.toString());
                nRetriesLeft = 0; //Number of retries
            } catch (SocketTimeoutException e) {
                Log.e("SOCKET TIMEOUT", e.toString());
                addError(1000, "SocketTimetOut: " + e.toString());
                nRetriesLeft = 0; //Number of retries
            } catch (IOException e) {
                Log.e("IO EXCEPTION", e.toString());
                addError(1002, "IO Exception:  " + e.toString());
                nRetriesLeft--; //Number of retries
            } catch (XmlPullParserException e) {
                Log.e("XML PULL EXCEPTION", e.toString());
                addError(1003, "XML Pull Exception:  " + e.toString());
                nRetriesLeft = 0; //Number of retries
            } catch (Exception e) {
                Log.v("ERROR", "ERRROR");
                addError(1004, "Server General error: " + e.toString());
                nRetriesLeft = 0; //Number of retries
            }
        }
        return bRet;
    }


    /**
     * Builds either a DocInV2Ex or a DocInV2 request from the loaded images. In Ex mode each image
     * gets resolution "200" and a DeviceInfo carrying the parsed PDF417 data. In plain V2 mode the
     * per-image resolutions are used and DeviceInfo is omitted.
     */
    protected SoapObject PrepareAnalyzeDocumentV2Request_Process(
            IdCloud_LocalImages images,
            IdCloud_Configuration _config
    ) {
        SoapObject request, doc, img1, img2;

        String _Company = WS_NAMESPACE;
        String _Method;

        if (_config.v2EX == true) {
            _Method = WS_ANALYZE_DOCUMENT_V2_EX_METHOD_NAME;
        } else {
            _Method = WS_ANALYZE_DOCUMENT_V2_METHOD_NAME;
        }
        doc = new SoapObject();
        {
            int maxImgSize = images.maxImageSize;
            int timeout = images.serverTimeout;
            // Example: maxImageSize 1024 and serverTimeout 30 give
            // "Android_<hardware>_<software>_1024_30", so the Reference field reports the device
            // and capture settings.
            String extra_info = "Android_" + IcarSDK_Manager.getInstance().getHardwareVersion() + "_" + IcarSDK_Manager.getInstance().getSoftwareVersion() + "_" + maxImgSize + "_" + timeout;
            doc.addProperty("Reference", extra_info);
        }
        doc.addProperty("Activity", "AndroidNoTemplateActivity");

        String _imageReso;

        img1 = new SoapObject();
        // In V2 mode this reads imageResolution0 even when Image1 ends up carrying base64_image2
        // below.
        if (_config.v2EX) {
            _imageReso = "200";
        } else {
            _imageReso = Integer.toString(images.imageResolution0);
        }

        img1.addProperty("ImageResolution", _imageReso);

        // Falls back to the second image when the first is null, so a single loaded back side
        // still goes out as Image1.
        if (images.base64_image1 != null) {
            Log.v("IMAGE1_BASE64_RES", Integer.toString(images.imageResolution0));
            IcarSDK_Utils.printLog(images.base64_image1);
            img1.addProperty("Image", images.base64_image1);
        } else {
            img1.addProperty("Image", images.base64_image2);
        }
        img1.addProperty("Filetype", "jpg");

        // images.parsedPDF417 is dereferenced here, so it must be set whenever v2EX is on.
        if (_config.v2EX) {
            try {
                img1.addProperty("DeviceInfo", EncodeDeviceInfo(30,
                                                                        200, 200, images.parsedPDF417.allNSData));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        doc.addProperty("Image1", img1);

        // Image2 is added only when exactly two images are loaded, and it always carries
        // base64_image2; in V2 mode it uses imageResolution1.
        if (images.getNumLoadedImages() == 2) {
            img2 = new SoapObject();
            if (_config.v2EX) {
                _imageReso = "200";
            } else {
                _imageReso = Integer.toString(images.imageResolution1);
            }

            img2.addProperty("ImageResolution", _imageReso);
            Log.v("IMAGE2_BASE64", images.base64_image2);
            img2.addProperty("Image", images.base64_image2);
            img2.addProperty("Filetype", "jpg");
            if (_config.v2EX) {
                try {
                    img2.addProperty("DeviceInfo", EncodeDeviceInfo(30, 200, 200, images.parsedPDF417.allNSData));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            doc.addProperty("Image2",img2);
        }

        request = new SoapObject(_Company, _Method);

        request.addProperty("Company", _config.company);
        request.addProperty("User", _config.user);
        request.addProperty("Pwd", _config.password);

        request.addProperty("GetDocumentIdForMerging", "true");

        // The wrapper name must match _Method, or the service will not bind the document to the
        // method's parameter.
        if (_config.v2EX) {
            request.addProperty("DocInV2Ex", doc);
        }
        else {
            request.addProperty("DocInV2",doc);
        }

        return request;
    }


    /**
     * Records each Messages entry as an error the same way the check parser does, then stores
     * Warning and Result as strings with "" as the default, and returns true. Exceptions from a
     * malformed reply go to ProcessIdCloud's catches.
     */
    protected boolean AnalyzeDataDocumentV2Response_Process(SoapObject result) {
        SoapObject oMessages = null;

        oMessages = (SoapObject) result.getProperty("Messages");
        SoapObject message;
        for (int i = 0; i < oMessages.getPropertyCount(); i++) {
            message = (SoapObject) oMessages.getProperty(i);

            String sMessage = message.getPropertySafelyAsString("Description");
            int iCode = Integer.parseInt(message.getPropertySafelyAsString("Code", "0"));
            addError(iCode, sMessage);

        }

        String sWarning = result.getPropertySafelyAsString("Warning", "");
        {
            mWarning = sWarning;
            Log.v("KKKKKKKKKKKKKKKKKKKKKKKKKKK", mWarning);
            // an empty element comes back as "anyType{}"
            if (mWarning.equals("anyType{}"))
                mWarning = "";
        }

        // Unlike Warning, this value is not checked for the "anyType{}" form of an empty element.
        String sResult = result.getPropertySafelyAsString("Result", "");

        mResult = sResult;

        return true;

    }

    /**
     * Fills an XML template and returns it Base64-encoded. Example: (19, 200, 200, null) yields
     * <device>19</device><resolutionX>200</resolutionX><resolutionY>200</resolutionY><barcodes></barcodes>
     * inside acquiredImage. Returns "" only if the UTF-16LE encoding is unavailable.
     */
    protected String EncodeDeviceInfo(int deviceCode, int resolutionX, int resolutionY, byte[] pdf) throws UnsupportedEncodingException {
        String xmlDeviceInfo = "<?xml version=\"1.0\" encoding=\"UTF-16\" standalone=\"no\" ?>" +
                "<acquiredImage xmlns=\"http://callenex.com/icar_acquisition_lib/1_0_0\">" +
                "<device>[DEVICE_CODE]</device>" +
                "<resolutionX>[DEVICE_RESOLUTION_X]</resolutionX>" +
                "<resolutionY>[DEVICE_RESOLUTION_Y]</resolutionY>" +
                "<barcodes>[BARCODES]</barcodes>" +
                "</acquiredImage>";

        String barcodes = "";
        // With data present, the bytes go into one barcode_pdf417 element, Base64 without line
        // breaks. With null, the barcodes element stays empty.
        if (pdf != null) {
            String base64pdf417 = Base64.encodeToString(pdf,Base64.NO_WRAP);
            barcodes += "<barcode_pdf417>" + base64pdf417 + "</barcode_pdf417>";
        }


        xmlDeviceInfo = xmlDeviceInfo.replace("[DEVICE_CODE]",String.valueOf(deviceCode));
        xmlDeviceInfo = xmlDeviceInfo.replace("[DEVICE_RESOLUTION_X]", String.valueOf(resolutionX));
        xmlDeviceInfo = xmlDeviceInfo.replace("[DEVICE_RESOLUTION_Y]", String.valueOf(resolutionY));
        xmlDeviceInfo = xmlDeviceInfo.replace("[BARCODES]", String.valueOf(barcodes));

        String base64DeviceInfo = "";
        try {
            // Encoded as UTF-16LE, which Java writes without a byte-order mark, then Base64
            // without line breaks, so the value fits in a single SOAP text element.
            base64DeviceInfo = Base64.encodeToString(xmlDeviceInfo.getBytes("UTF-16LE"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return base64DeviceInfo;
    }

    /**
     * Writes the transport's captured request and response text to requestDump.xml and
     * responseDump.xml in the shared Pictures directory, replacing earlier dumps. It uses the
     * platform default charset. A failed write is only printed, and the response file is skipped
     * when the request write fails.
     */
    protected void DumpSoap(KeepAliveHttpsTransportSE aht) {
        String requestDump = aht.requestDump;
        FileOutputStream out;

        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "requestDump.xml");
            out = new FileOutputStream(file);
            out.write(requestDump.getBytes());
            out.close();

            String responseDump = aht.responseDump;
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "responseDump.xml");
            out = new FileOutputStream(file);
            out.write(responseDump.getBytes());
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * HTTP counterpart of the HTTPS overload above, with the same files and behavior. The overload
     * is chosen from the transport's static type.
     */
    private void DumpSoap(KeepAliveHttpTransportSE aht) {
        String requestDump = aht.requestDump;
        FileOutputStream out;

        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "requestDump.xml");
            out = new FileOutputStream(file);
            out.write(requestDump.getBytes());
            out.close();

            String responseDump = aht.responseDump;
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "responseDump.xml");
            out = new FileOutputStream(file);
            out.write(responseDump.getBytes());
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
