// Stand-in for the ICAR payment service (stubs/backend): a billing service that answers every purchase unpaid.
package standin.backend;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the ICAR payment service, where the older edition's ID scanner buys process
 * credits (IcarPayment_ClientSOAP, setting mwc.icar.payment.url, default
 * http://127.0.0.1:8480/icarpayment/WsPayment.asmx): a billing service, so it takes no payment.
 * Every BuyProcess request is answered unpaid (Result ERROR, the process and amount asked for in
 * Description); any other SOAP action gets a SOAP fault.
 */
final class OlderIcarPaymentRoutes {
    private static final String NAMESPACE = "http://IdCloud.calleNex/WS/";
    private static final String ENVELOPE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>%s</soap:Body></soap:Envelope>";

    void register(Router router) {
        router.post("/icarpayment/WsPayment.asmx", call -> {
            if (!("\"" + NAMESPACE + "BuyProcess\"").equals(call.header("SOAPAction"))) {
                return soap(500, "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>unknown action "
                        + call.header("SOAPAction") + "</faultstring></soap:Fault>");
            }
            String request = call.text();
            return soap(200, "<BuyProcessResponse xmlns=\"" + NAMESPACE + "\"><BuyProcessResult><Result>ERROR</Result>"
                    + "<Description>not paid: " + field(request, "Ammount") + " x " + field(request, "Process")
                    + "</Description></BuyProcessResult></BuyProcessResponse>");
        });
    }

    private static Reply soap(int status, String body) {
        return new Reply(status, "text/xml;charset=UTF-8", String.format(ENVELOPE, body).getBytes(StandardCharsets.UTF_8));
    }

    /** The text of the request's first element of that name. */
    private static String field(String request, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>([^<]*)<").matcher(request);
        return m.find() ? m.group(1) : "";
    }
}
