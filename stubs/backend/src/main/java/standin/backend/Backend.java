// Stand-in for the event organiser's back end (stubs/backend): starts the server (main, and start(port) for tests).
package standin.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the event organiser's back end, for both programs: an HTTP server on a loopback
 * port (8480 unless told otherwise) serving the older edition's /authserver, /bona/rest/v1,
 * /bona/visitor/v1, /bona/version and /bona/waitingtimes/v1, and the newer app's middleware,
 * event, cloud and push paths (see Routes). Tests start it in-process with start(port); one
 * server per port and JVM.
 */
public final class Backend {
    public static final int DEFAULT_PORT = 8480;

    private static final Map<Integer, Backend> RUNNING = new HashMap<>();

    private volatile HttpServer server;
    private final int boundPort;
    private final ExecutorService executor;
    private volatile Store store;
    private volatile Router router;

    private Backend(int port) throws IOException {
        store = new Store();
        router = new Router(store);
        Routes.registerAll(router, store);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        server = listen(port);
        boundPort = server.getAddress().getPort();
    }

    private HttpServer listen(int port) throws IOException {
        HttpServer http = bind(port);
        http.setExecutor(executor);
        http.createContext("/", exchange -> router.handle(exchange));
        http.start();
        return http;
    }

    /**
     * Takes the server off the network or puts it back on its port, keeping all it holds: while
     * unreachable, connections are refused, as when the device has lost its connection.
     */
    public synchronized void setReachable(boolean reachable) {
        if (!reachable && server != null) {
            server.stop(0);
            server = null;
        } else if (reachable && server == null) {
            try {
                server = listen(boundPort);
            } catch (IOException e) {
                throw new UncheckedIOException("stand-in back end could not listen on 127.0.0.1:" + boundPort, e);
            }
        }
    }

    /**
     * Binds the loopback port. While another JVM holds it (another build's tests on this machine),
     * tries again for up to two minutes.
     */
    private static HttpServer bind(int port) throws IOException {
        long giveUp = System.currentTimeMillis() + 120_000L;
        while (true) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (BindException e) {
                if (port == 0 || System.currentTimeMillis() > giveUp) {
                    throw e;
                }
                try {
                    Thread.sleep(250);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    /** Starts the stand-in on the default port, or returns the one already running there. */
    public static Backend start() {
        return start(DEFAULT_PORT);
    }

    /**
     * Starts the stand-in on a loopback port, or returns the one already running on it in this JVM;
     * port 0 starts a new one on any free port.
     */
    public static synchronized Backend start(int port) {
        Backend running = RUNNING.get(port);
        if (running != null) {
            return running;
        }
        try {
            Backend backend = new Backend(port);
            RUNNING.put(backend.port(), backend);
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in back end could not listen on 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return boundPort;
    }

    /** "http://127.0.0.1:<port>", with no slash at the end. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public Router router() {
        return router;
    }

    /** Forgets everything the programs sent, reloads the data files and is reachable again (tests call it between cases). */
    public synchronized void reset() {
        Store fresh = new Store();
        Router fresher = new Router(fresh);
        Routes.registerAll(fresher, fresh);
        store = fresh;
        router = fresher;
        setReachable(true);
    }

    public void stop() {
        synchronized (Backend.class) {
            RUNNING.values().removeIf(b -> b == this);
        }
        if (server != null) {
            server.stop(0);
        }
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Backend backend = start(port);
        System.out.println("Stand-in back end listening on " + backend.baseUrl());
    }
}
