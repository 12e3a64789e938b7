/*
 * Manages one OkHttp web socket at a time for the chat connection. connect3 builds the URL and
 * auth headers, opens a socket tagged with a random UUID and records it as current, and the shared
 * listener maps each callback's socket back to that id. Opens, messages, closes and failures reach
 * registered WebSocketEventListeners through the broadcaster on a background executor. An opened
 * socket that is no longer current is closed, and a close or failure of a stale socket leaves the
 * current one running. disconnectCalled is set by disconnect and cleared by each connect, and its
 * negation becomes the reconnect flag in close and failure events. Heartbeats run through a lazily
 * built HeartbeatManager that sends via send3 and reports pong timeouts as failures.
 */
package app.core;

import com.sendbird.android.exception.SendbirdConnectionClosedException;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.exception.SendbirdNetworkException;

import java.net.UnknownHostException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;

import okhttp3.Handshake;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class WebSocketClientImpl implements WebSocketClient2, ListenerRegistry2 {
    public final AppContext appContext;
    public final Broadcaster broadcaster;

    /**
     * connect3 takes dnsResolver.copy() for each new connection, uses it as that client's DNS, and
     * stores it per socket in dnsResults so the handlers can report its last resolution.
     */
    public final FallbackDns dnsResolver;

    /**
     * Holds any text after the last newline until a later frame completes the message. The buffer
     * is shared by every socket this client opens and is cleared when a new socket is created.
     */
    public final StringBuffer messageBuffer = new StringBuffer();

    /**
     * Every dispatch method queues its listener work here, so the socket callbacks hand the work
     * off instead of running listener code themselves.
     */
    public final ExecutorService executor = ExecutorProvider2.INSTANCE.newExecutor("wsci-d");

    /**
     * True only from disconnect() until the next connect3. The close, failure and pong-timeout
     * paths pass its negation to listeners, so a disconnect the user asked for is reported with
     * false.
     */
    public final AtomicBoolean disconnectCalled = new AtomicBoolean(false);

    public final EA1 httpClient;

    /**
     * Goes to CONNECTING in connect3, to CONNECTED when the current socket opens, and to CLOSED
     * when the current socket is closed or the request cannot be built. While it is CONNECTING or
     * CONNECTED, connect3 refuses to open another socket.
     */
    public final AtomicReference<ConnectionState> connectionState = new AtomicReference<>(
            ConnectionState.IDLE);

    public final EA1 heartbeatManager;

    /**
     * The current socket. It is replaced only inside the lock in connect3 and cleared by
     * closeCurrentSocket2. Callbacks compare their socket's id with this one's to tell the current
     * socket from a superseded one.
     */
    public WebSocket socket;

    /**
     * connect3 holds this lock while it closes the old socket and registers the new one. onOpen,
     * onClosed and onFailure each enter it once before looking up ids, so they cannot act before
     * their socket is in socketIds.
     */
    public final Object lock = new Object();

    /**
     * One listener is shared by every socket this client creates. Each callback finds its socket's
     * id in socketIds and drops the event when there is none.
     */
    public final WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Any incoming frame counts as activity for the heartbeat, even a frame that is then
            // dropped for a missing id.
            getHeartbeatManager().onMessageReceived();

            final String webSocketId = getSocketId(webSocket);

            if (webSocketId == null) {
                Logger4.debug(
                        "onMessage(webSocket: " + webSocket + ", text). WebSocketId is null.");
                return;
            }

            // Messages are newline-delimited; incomplete ones stay buffered until the rest arrives.
            messageBuffer.append(text);

            // Splits out every complete line. Example: the buffer holds "a" and the frame "b\nc\n"
            // arrives, giving "ab\nc\n". The first pass finds index 2, dispatches "ab" and deletes
            // 3 characters. The second pass dispatches "c". Then indexOf returns -1 and the buffer
            // is empty.
            while (true) {
                int index = messageBuffer.indexOf("\n");
                if (index < 0) {
                    break;
                }
                final String message = messageBuffer.substring(0, index);

                // Deleting through index + 1 also removes the newline, so listeners never see it.
                messageBuffer.delete(0, index + 1);

                // Lines are queued in arrival order, and two newlines in a row dispatch an empty
                // string.
                dispatchMessage(webSocketId, message);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, GC bytes) {
            getHeartbeatManager().onMessageReceived();

            final String webSocketId = getSocketId(webSocket);

            if (webSocketId == null) {
                Logger4.debug(
                        "onMessage(webSocket: " + webSocket + ", bytes). WebSocketId is null.");
                return;
            }

            // Binary frames skip the newline buffer and go straight to dispatchBinaryMessage.
            dispatchBinaryMessage(webSocketId, bytes.L());
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            // Waits until a running connect() has registered its socket.
            synchronized (lock) {
                Zk4 unit = Zk4.a;
            }

            final Logger4 instance = Logger4.INSTANCE;
            // Inside the anonymous listener, this refers to the listener, not the client, so the
            // logged hash identifies the shared listener object.
            instance.log(
                    LogCategory2.CONNECTION,
                    PairFactory2.pairOf(
                            LogLevel3.DEBUG, "Socket closed"
                    ),
                    PairFactory2.pairOf(
                            LogLevel3.DEV,
                            "WebSocketClient["+ System.identityHashCode(this) +"] onClosed(code: " + code + ", " +
                                    "reason: " + reason + ") - disconnectCalled=" + disconnectCalled.get()
                    )
            );

            // A socket already unregistered by an earlier close or failure stops here, so each
            // socket reports its end at most once.
            final String webSocketId = getSocketId(webSocket);

            if (webSocketId == null) {
                Logger4.debug(
                        "onClosed(webSocket: " + webSocket + ") Cannot find the webSocketId");
                return;
            }

            final WebSocket currentSocket = getCurrentSocket();
            final String currentWebSocketId = currentSocket != null ? getSocketId(currentSocket) : null;

            Logger4.debug("onClosed(webSocket: " + webSocket + ", " +
                    "currentWebSocketId: " + currentWebSocketId + ", " +
                    "triggeredWebSocketId : " + webSocketId + ")");

            // The current socket is torn down only when this check on the current and triggering
            // ids passes. Otherwise the event belongs to a superseded socket and the current one
            // keeps running.
            if (pp1.g(currentWebSocketId, webSocketId)) {
                closeCurrentSocket2();
            }

            // Listeners receive four things: the closed socket's id, a reconnect flag that is true
            // unless disconnect() was called, a SendbirdException with code 800200, and the raw
            // close code from the server.
            dispatchClosed(webSocketId, !disconnectCalled.get(), new SendbirdException(
                    "WS connection closed by server. " + code,
                    800200
            ), code);

            // Unregistering only after the dispatch means any later callback for this socket
            // returns at the id check. Both setters remove the entry rather than storing null.
            setSocketId(webSocket, null);
            setDnsResult(webSocket, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // Waits until a running connect() has registered its socket.
            synchronized (lock) {
                Zk4 unit = Zk4.a;
            }

            final Logger4 instance = Logger4.INSTANCE;
            instance.log(
                    LogCategory2.CONNECTION,
                    PairFactory2.pairOf(
                            LogLevel3.DEBUG, "Socket closed"
                    ),
                    PairFactory2.pairOf(
                            LogLevel3.DEV,
                            "WebSocketClient["+ System.identityHashCode(this) +"] onFailed - disconnectCalled=" + disconnectCalled.get()
                                    + ", "
                                    + t
                                    + ", "
                                    + response
                    )
            );

            final String webSocketId = getSocketId(webSocket);

            if (webSocketId == null) {
                Logger4.debug("onFailure(webSocket: " + webSocket + ") Cannot find the webSocketId");
                return;
            }

            final WebSocket currentSocket = getCurrentSocket();
            final String currentWebSocketId = currentSocket != null ? getSocketId(currentSocket) : null;

            final FallbackDns dnsLookUpResult = getDnsResult(webSocket);
            Logger4.debug("onFailure(webSocket: " + webSocket + ", " +
                    "currentWebSocketId: " + currentWebSocketId + ", " +
                    "triggeredWebSocketId : " + webSocketId + ", " +
                    "dnsLookUpResult: " + (dnsLookUpResult != null ? dnsLookUpResult.getLastResolution() : null));

            // Same current-socket check as in onClosed, so the failure of a superseded socket
            // leaves the current connection alone.
            if (pp1.g(currentWebSocketId, webSocketId)) {
                closeCurrentSocket2();
            }

            final boolean reconnect = !disconnectCalled.get();
            final FallbackDns failedLookUpResult = getDnsResult(webSocket);
            // The failure carries this socket's last DNS resolution, or null when no record was
            // stored, and wraps the throwable in a SendbirdNetworkException.
            dispatchFailure(webSocketId, reconnect,
                    failedLookUpResult != null ? failedLookUpResult.getLastResolution() : null,
                    new SendbirdNetworkException("Socket onFailure() called by " + t, t));

            setSocketId(webSocket, null);
            setDnsResult(webSocket, null);
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // Waits until a running connect() has registered its socket.
            synchronized (lock) {
                Zk4 unit = Zk4.a;
            }

            final FallbackDns dnsLookUpResult = getDnsResult(webSocket);
            Logger4.debug("onOpen instance : " + WebSocketClientImpl.this + ", "
                    + (dnsLookUpResult != null ? dnsLookUpResult.getLastResolution() : null));

            final String webSocketId = getSocketId(webSocket);

            if (webSocketId == null) {
                Logger4.debug("onOpen() Cannot find the webSocketId");
                return;
            }

            final WebSocket currentSocket = getCurrentSocket();

            // Only the socket registered most recently by connect3 becomes CONNECTED and
            // dispatches an open event. A socket that opens after being superseded is closed right
            // away without any open event.
            if (pp1.g(webSocketId, currentSocket != null ? getSocketId(currentSocket) : null)) {
                connectionState.set(ConnectionState.CONNECTED);

                // OkHttp returns no handshake for a connection without TLS, so the TLS version is
                // logged only for secure sockets.
                final Handshake handshake = response.handshake();
                if (handshake != null) {
                    final String tlsVersion = handshake.tlsVersion().javaName();
                    Logger4.info(LogCategory2.CONNECTION, "Socket opened: " + "TLS version = " + tlsVersion);
                }

                final FallbackDns openedLookUpResult = getDnsResult(webSocket);
                dispatchOpen(webSocketId, openedLookUpResult != null ? openedLookUpResult.getLastResolution() : null);
            } else {
                closeSocket2(webSocket);
            }
        }
    };

    /**
     * Maps each socket made by connect3 to its UUID. connect3 and the close and failure handlers
     * write it while callbacks on other threads read it.
     */
    public final Map<WebSocket, String> socketIds = new ConcurrentHashMap<>();

    /**
     * Holds the DNS resolver of each socket and follows the same lifecycle as socketIds.
     */
    public final Map<WebSocket, FallbackDns> dnsResults = new ConcurrentHashMap<>();

    /**
     * Reads the field once. With no current socket it does nothing and leaves connectionState
     * unchanged. Otherwise it stops the heartbeat, closes the socket and sets CLOSED. The socket's
     * id stays registered, so its later onClosed or onFailure is still dispatched.
     */
    public final void closeCurrentSocket2() {
        Logger4.info(LogCategory2.CONNECTION,
                ">> WebSocketClientImpl::closeCurrentSocket(). socket: " + socket);

        WebSocket currentSocket = socket;

        if (currentSocket != null) {
            getHeartbeatManager().stop();
            closeSocket2(currentSocket);
            socket = null;
            connectionState.set(ConnectionState.CLOSED);
        }
    }

    /**
     * Sends a normal-closure frame (code 1000, empty reason), and then cancel runs in every case,
     * releasing the socket even if close() throws. An exception from close() is only printed.
     */
    public final void closeSocket2(WebSocket webSocket) {
        Logger4.debug(
                "closeSocket(" +
                        "webSocket: " + webSocket + ", " +
                        "webSocketId: " + getSocketId(webSocket)
        );

        try {
            webSocket.close(1000, "");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            webSocket.cancel();
        }

        Logger4.debug(
                "closeSocket(webSocket: " + webSocket + ") finished."
        );
    }

    public final StringBuilder createUrl2(String wsHostUrl, ConnectRequestUrlParams requestUrlParams) {
        StringBuilder urlBuilder = new StringBuilder(wsHostUrl);
        urlBuilder.append("/?p=Android");

        urlBuilder.append("&pv=" + appContext.getPlatformVersion());
        urlBuilder.append("&sv=" + appContext.getSdkVersion());
        urlBuilder.append("&ai=" + appContext.getAppId());

        UrlEncoder.appendParam(urlBuilder, requestUrlParams.getAppVersion(), AvParamFormatter.INSTANCE);
        urlBuilder.append("&SB-User-Agent=" + requestUrlParams.getExtensionUserAgent());
        urlBuilder.append("&include_extra_data=" + requestUrlParams.getAdditionalData());
        UrlEncoder.appendParam(urlBuilder, requestUrlParams.getSbSdkUserAgent(), SdkUserAgentParamFormatter.INSTANCE);
        UrlEncoder.appendParam(urlBuilder, requestUrlParams.getUserId(), UserIdParamFormatter.INSTANCE);
        urlBuilder.append("&active=" + requestUrlParams.getActive());
        UrlEncoder.appendParam(urlBuilder, requestUrlParams.getExpiringSession(), ExpiringSessionParamFormatter.INSTANCE);
        urlBuilder.append("&include_poll_details=1");
        UrlEncoder.appendParam(urlBuilder, requestUrlParams.getUseLocalCache(), LocalCacheParamFormatter.INSTANCE);
        urlBuilder.append("&pmce=" + appContext.getPmceLevel().getCode());
        // uikit_config is sent only when enabled, while include_poll_details is always sent as 1.
        if (requestUrlParams.getUseUIKitConfig()) {
            urlBuilder.append("&uikit_config=1");
        }
        urlBuilder.append("&config_ts=" + requestUrlParams.getConfigTs());

        return urlBuilder;
    }

    /**
     * Each dispatch method queues work on the executor and returns at once, and the broadcaster
     * then calls every registered WebSocketEventListener. The boolean here is the reconnect flag
     * the caller computed; it hides the field of the same name.
     */
    public final void dispatchClosed(String webSocketId, boolean disconnectCalled, SendbirdException e, int status) {
        executor.execute(() -> broadcaster.broadcast(listener -> {
            ((WebSocketEventListener) listener).onClosed(webSocketId, disconnectCalled, e, status);
            return Zk4.a;
        }));
    }

    public final void dispatchFailure(String webSocketId, boolean disconnectCalled, ResolvedAddress resolvedAddress, SendbirdException e) {
        executor.execute(() -> broadcaster.broadcast(listener -> {
            ((WebSocketEventListener) listener).onFailed(webSocketId, disconnectCalled, resolvedAddress, e);
            return Zk4.a;
        }));
    }

    public final void dispatchMessage(String webSocketId, String message) {
        executor.execute(() -> broadcaster.broadcast(listener -> {
            ((WebSocketEventListener) listener).onMessage(webSocketId, message);
            return Zk4.a;
        }));
    }

    /**
     * Encoding runs on the executor thread. When UrlEncoder.encode returns null the frame is
     * dropped and no listener is told.
     */
    public final void dispatchBinaryMessage(String webSocketId, byte[] message) {
        executor.execute(() -> {
            final String encodedMessage = UrlEncoder.encode(message);

            if (encodedMessage == null) {
                return;
            }

            broadcaster.broadcast(listener -> {
                ((WebSocketEventListener) listener).onMessage(webSocketId, encodedMessage);
                return Zk4.a;
            });
        });
    }

    public final void dispatchOpen(String webSocketId, ResolvedAddress resolvedAddress) {
        executor.execute(() -> broadcaster.broadcast(listener -> {
            ((WebSocketEventListener) listener).onOpened(webSocketId, resolvedAddress);
            return Zk4.a;
        }));
    }

    /**
     * Returns the new socket's UUID at once, and the open or failure comes later through
     * listeners. It is synchronized with disconnect, so the two never interleave. When the state
     * is already CONNECTING or CONNECTED it opens nothing and returns the current socket's id, or
     * null when there is no socket.
     */
    @Override
    public synchronized String connect3(Either tokenOrKey, String wsHostUrl)
            throws SendbirdException {
        // Only the user id taken from asLeft() is logged at DEBUG. The whole tokenOrKey is logged
        // only at INTERNAL level.
        final ObjectPair userIdAndToken = (ObjectPair) tokenOrKey.asLeft();
        Logger4.INSTANCE.log(
                LogCategory2.CONNECTION,
                PairFactory2.pairOf(
                        LogLevel3.DEBUG,
                        "connect(userId: " + (userIdAndToken != null ? (String) userIdAndToken.component1() : null) + ", "
                                + "wsHostUrl: " + wsHostUrl + ", "
                                + appContext.getContext() + ")"
                ),
                PairFactory2.pairOf(
                        LogLevel3.INTERNAL,
                        "connect(userId: " + tokenOrKey + ", "
                                + "wsHostUrl: " + wsHostUrl + ", "
                                + appContext.getContext() + ")"
                )
        );

        // An empty app id is rejected with code 800100 before any state changes.
        if (appContext.getAppId().length() == 0) {
            throw new SendbirdException(
                    "Application ID is not set. Initialize SendbirdChat class.",
                    800100
            );
        }

        if (connectionState.get() == ConnectionState.CONNECTING ||
                connectionState.get() == ConnectionState.CONNECTED) {
            Logger4.info(LogCategory2.CONNECTION,
                    "connect() abort connection request. " +
                            "current connectionState: " + connectionState.get()
            );

            final WebSocket currentSocket = socket;
            return currentSocket != null ? getSocketId(currentSocket) : null;
        }

        final FallbackDns dnsLookUpResult = dnsResolver.copy();

        // Derived from the shared base client, so it keeps the proxy selector and the zero read
        // timeout. It swaps in this connection's DNS and reads the connect timeout again.
        OkHttpClient client = getHttpClient().newBuilder()
                .dns(dnsLookUpResult)
                .connectTimeout(appContext.getNetworkConfig().getConnectTimeout(), TimeUnit.SECONDS)
                .build();

        connectionState.set(ConnectionState.CONNECTING);

        // Cleared here so that a close or failure of the new socket reports the reconnect flag as
        // true.
        disconnectCalled.set(false);

        // A random UUID that identifies this socket in every listener event and is returned to the
        // caller.
        String socketId = UUID.randomUUID().toString();

        try {
            // Under the lock this block drops any previous socket, clears leftover partial text,
            // creates the new socket, and registers its id and DNS record. The lifecycle callbacks
            // wait on this same lock before they look up ids.
            synchronized (lock) {
                closeCurrentSocket2();
                // Clearing here stops an unfinished line from the old socket from being joined to
                // the new socket's first message.
                messageBuffer.setLength(0);

                WebSocket newSocket = client.newWebSocket(createRequest(tokenOrKey, wsHostUrl), socketListener);

                Logger4.debug(
                        "WebSocket instance has been created[" + newSocket + "]. ID = " + socketId
                );

                setSocketId(newSocket, socketId);
                setDnsResult(newSocket, dnsLookUpResult);

                socket = newSocket;
            }

            return socketId;
        } catch (SendbirdException e) {
            Logger4.warn("makeRequest exception: " + e.getMessage());
            connectionState.set(ConnectionState.CLOSED);
            throw e;
        }
    }

    public final OkHttpClient getHttpClient() {
        return (OkHttpClient) httpClient.getValue();
    }

    /**
     * Starts the heartbeat, which sends through send3 and reports pong timeouts through
     * PongTimeoutHandler.
     */
    @Override
    public void startPing() {
        getHeartbeatManager().start();
    }

    /**
     * Does nothing once the state is CLOSED. Otherwise it marks the disconnect as requested before
     * closing, so the close or failure callbacks that follow carry reconnect false. From IDLE with
     * no socket, only the flag changes.
     */
    @Override
    public synchronized void disconnect() {
        Logger4.info(LogCategory2.CONNECTION, "Socket disconnect()");

        if (connectionState.get() == ConnectionState.CLOSED) {
            Logger4.info(LogCategory2.CONNECTION, "++ socket is already disconnected()");
            return;
        }

        disconnectCalled.set(true);

        closeCurrentSocket2();
    }

    public final HeartbeatManager getHeartbeatManager() {
        return (HeartbeatManager) heartbeatManager.getValue();
    }

    /**
     * Null once the socket has closed or failed, and for a socket that was never registered.
     */
    public final FallbackDns getDnsResult(WebSocket webSocket) {
        return dnsResults.get(webSocket);
    }

    public final WebSocket getCurrentSocket() {
        return this.socket;
    }

    public final String getSocketId(WebSocket webSocket) {
        return socketIds.get(webSocket);
    }

    /**
     * DEBUG gets the parameter object's string form, and the full URL, with its query values, is
     * logged only at INTERNAL level.
     */
    public final void logConnectUrl(ConnectRequestUrlParams params, String url) {
        Logger4.INSTANCE.log(
                LogCategory2.CONNECTION,
                PairFactory2.pairOf(
                        LogLevel3.DEBUG,
                        "Socket connect url: " + params
                ),
                PairFactory2.pairOf(
                        LogLevel3.INTERNAL,
                        "Socket connect url: " + url
                )
        );
    }

    /**
     * Any exception while building the URL or request, unchecked ones included, becomes a
     * SendbirdException with code 800110. User-Agent is "Jand/" plus the SDK version, and
     * Request-Sent-Timestamp is the time in epoch milliseconds when the request is built.
     */
    public final Request createRequest(Either tokenOrKey, String wsHostUrl) throws SendbirdException {
        Logger4.verbose(LogCategory2.CONNECTION, "++ wsHost : " + wsHostUrl);

        try {
            final ObjectPair userIdAndToken = (ObjectPair) tokenOrKey.asLeft();
            final String userId = userIdAndToken != null ? (String) userIdAndToken.component1() : null;
            final ConnectRequestUrlParams extraUrlParams = new ConnectRequestUrlParams(appContext, userId);

            String url = createUrl2(wsHostUrl, extraUrlParams).toString();

            logConnectUrl(extraUrlParams, url);

            return applyAuthHeader(new Request.Builder()
                    .header("User-Agent", "Jand/" + appContext.getSdkVersion())
                    .header("Request-Sent-Timestamp", String.valueOf(System.currentTimeMillis())), tokenOrKey)
                    .url(url)
                    .build();
        } catch (Exception e) {
            throw new SendbirdException(e, 800110);
        }
    }

    /**
     * A null result removes the entry instead, because ConcurrentHashMap rejects null values and a
     * put of null would throw.
     */
    public final void setDnsResult(WebSocket webSocket, FallbackDns result) {
        if (result == null) {
            dnsResults.remove(webSocket);
        } else {
            dnsResults.put(webSocket, result);
        }
    }

    /**
     * Sends on whichever socket is current at the moment of the call. With no socket this throws
     * SendbirdConnectionClosedException, and a send error is wrapped with code 800210. Both are
     * rethrown without a throws clause.
     */
    @Override
    public void send3(SendSbCommand command) {
        final String payload = command.toWireFormat();
        Logger4.info(LogCategory2.CONNECTION, "Socket send: " + payload);

        try {
            final WebSocket currentSocket = socket;
            if (currentSocket != null) {
                try {
                    // The boolean from WebSocket.send is only logged. When OkHttp refuses the
                    // message it returns false, and no error is raised here.
                    Logger4.warn("Socket send(command: " + command.getClass().getSimpleName() + ") result: " + currentSocket.send(payload));
                } catch (Exception e) {
                    throw new SendbirdException(e, 800210);
                }
            } else {
                throw new SendbirdConnectionClosedException(
                        "Websocket null when trying to send a command " + command + ".", null, 2, null);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Follows the same removal-on-null rule as setDnsResult.
     */
    public final void setSocketId(WebSocket webSocket, String socketId) {
        if (socketId == null) {
            socketIds.remove(webSocket);
        } else {
            socketIds.put(webSocket, socketId);
        }
    }

    public void addListener(String key, WebSocketEventListener listener, boolean keepForever) {
        // The dispatch methods send events to listeners registered here; the broadcaster handles
        // the key and keepForever.
        broadcaster.add(key, listener, keepForever);
    }

    public void removeListener(WebSocketEventListener listener) {
        broadcaster.remove(listener);
    }

    public WebSocketEventListener registerListener(WebSocketEventListener listener) {
        return (WebSocketEventListener) broadcaster.register(listener);
    }

// region ListenerRegistry2

    @Override
    public void addListenerAny(String key, Object listener, boolean keepForever) {
        // The Any variants cast to WebSocketEventListener, so any other listener type fails with
        // ClassCastException.
        this.addListener(key, (WebSocketEventListener)listener, keepForever);
    }

    @Override
    public void removeListenerAny(Object listener) {
        this.removeListener((WebSocketEventListener)listener);
    }

    @Override
    public Object registerListenerAny(Object listener) {
        return this.registerListener((WebSocketEventListener)listener);
    }
// endregion

    public final Request.Builder applyAuthHeader(Request.Builder requestBuilder, Either tokenOrKey) {
        // Left holds a (userId, token) pair and sends the token as SENDBIRD-WS-TOKEN, leaving the
        // header out when the token is null. Right holds a key string sent as SENDBIRD-WS-AUTH.
        // Anything else, null included, ends in NoWhenBranchMatchedException, which createRequest
        // wraps with code 800110.
        if (tokenOrKey instanceof Either.Left) {
            ObjectPair tokenAndKey = (ObjectPair) ((Either.Left) tokenOrKey).getValue();

            final String token = (String) tokenAndKey.component2();
            if (token != null) {
                final Request.Builder updatedBuilder = requestBuilder.header("SENDBIRD-WS-TOKEN", token);
                if (updatedBuilder != null) {
                    requestBuilder = updatedBuilder;
                }
            }

        } else if (tokenOrKey instanceof Either.Right) {
            requestBuilder = requestBuilder.header("SENDBIRD-WS-AUTH", (String) ((Either.Right) tokenOrKey).getValue());
        } else {
            throw new NoWhenBranchMatchedException();
        }

        return requestBuilder;
    }

    public WebSocketClientImpl(AppContext appContext, Broadcaster broadcaster, FallbackDns dnsResolver) {
        this.appContext = appContext;
        this.broadcaster = broadcaster;
        this.dnsResolver = dnsResolver;

        // The base client uses the configured connect timeout and the proxy selector that defers
        // to the system default. Its read timeout is 0, which OkHttp treats as no limit, so a
        // quiet socket is not dropped for lack of reads.
        this.httpClient = LazyFactory.create(() -> new OkHttpClient.Builder()
                .connectTimeout(appContext.getNetworkConfig().getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .proxySelector(new DefaultProxySelector())
                .build());

        // HeartbeatManager gets three things: the ping interval and pong timeout from the
        // heartbeat config, a SendCommandFunction bound to this client for sending, and a
        // PongTimeoutHandler that turns timeouts into failure events.
        this.heartbeatManager = LazyFactory.create(() ->
                new HeartbeatManager(
                    appContext,
                    appContext.getHeartbeatConfig().getPingInterval(),
                    appContext.getHeartbeatConfig().getPongTimeout(),
                    new SendCommandFunction(this),
                    new PongTimeoutHandler(this))
        );
    }

    // Bits of $mask select the default value for the broadcaster (2) and the DNS resolver (4).
    public WebSocketClientImpl(AppContext appContext, Broadcaster broadcaster, FallbackDns dnsResolver, int $mask, Tm0 $constructor_marker) throws UnknownHostException {
        this(appContext, (($mask & 2) != 0) ? new Broadcaster() : broadcaster, (($mask & 4) != 0) ? new FallbackDns(appContext.getContext(), null, null, null, 14, null) : dnsResolver);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
