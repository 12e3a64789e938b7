/*
 * Contract for a connection-based client. It covers lifecycle calls, sending requests either as
 * futures or with result listeners, subscribing and publishing with handlers and callbacks, and
 * status queries. Defaults holds static helpers that stand in for default arguments of send2 and
 * sendWithCallback by reading a bit mask.
 */
package app.core;

import java.util.concurrent.Future;

public interface RequestQueue {
    void connect();

    Future send2(BaseRequest2 baseRequest2, String str);

    void disconnect2();

    void start();

    void stop();

    void registerListener(ConnectionListener listener, Function0 onReady);

    boolean isConnected();

    ApiResult2 getSession(BaseRequest2 request);

    ConnectionStatus getStatus();

    void subscribe(String str, String str1, String str2, Account2 account, Function2 messageHandler);

    boolean isReady();

    void setHandler(Identifiable handler);

    void publish(String str, String str2, String str3, String str4, Account2 account, String errorMessage, Function0 successCallback, Function2 innerCallback);

    String getId();

    boolean isSubscribed(String str);

    void sendWithCallback(BaseRequest2 request, String tag, ResultListener resultListener);

    void dispatch(boolean flagFive, SendSbCommand command, ResultListener listener);

    public static abstract class Defaults {

        public static Future send(RequestQueue requestQueue, BaseRequest2 baseRequest2, String str, int maskToSixTwo, Object objectSevenEight) {
            // A non-null trailing object is rejected with UnsupportedOperationException before
            // anything is sent.
            if (objectSevenEight != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: send");
            }
            // Bit 2 replaces the string with null. For example, mask 2 calls send2 with the
            // request and a null string.
            if ((maskToSixTwo & 2) != 0) {
                str = null;
            }
            return requestQueue.send2(baseRequest2, str);
        }

        public static void sendWithCallback(RequestQueue requestQueue, BaseRequest2 baseRequest2, String str, ResultListener resultListener, int maskToTen, Object objectEleven) {
            if (objectEleven != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: send");
            }
            if ((maskToTen & 2) != 0) {
                str = null;
            }
            // Bit 4 drops the listener, so mask 6 passes null for both the string and the
            // listener.
            requestQueue.sendWithCallback(baseRequest2, str, (maskToTen & 4) != 0 ? null : resultListener);
        }
    }
}
