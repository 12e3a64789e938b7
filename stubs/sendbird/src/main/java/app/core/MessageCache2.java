// Stand-in for the Sendbird Chat SDK (not served by any registry): where the SDK's push helper keeps
// the app's registered chat push handler.
package app.core;

public final class MessageCache2 {
    private static BaseMessagingService handler;

    private MessageCache2() {
    }

    public static synchronized void setHandler(BaseMessagingService pushHandler) {
        handler = pushHandler;
    }

    public static synchronized BaseMessagingService getHandler() {
        return handler;
    }
}
