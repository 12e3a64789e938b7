// Stand-in for the indoor-maps SDK's content server (stubs/quadarix): starts the server (main, and start(port) for tests).
package standin.quadarix;

import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.http.HttpURI;
import org.eclipse.jetty.io.Content;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.util.thread.QueuedThreadPool;
import org.eclipse.jetty.util.thread.ScheduledExecutorScheduler;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the indoor-maps SDK's content server: an HTTP server on a loopback port (8093 unless
 * told otherwise) that serves one small venue from the data files under standin/quadarix: the
 * solution, app configuration, user roles, venues, buildings, categories, locations, route graph,
 * route layers and derived geometry (/sync/...), the gateway, key validation, directions worked out
 * on the route graph a request names, a distance matrix, and bookings kept in memory. The solution
 * of solution.json, its id in any case, gets the venue; any other gets 401 (switchSolution serves
 * the venue as another solution's; refuseSync answers one sync type with a server error). Jetty
 * serves it: it takes request targets as the SDK sends them (a distance matrix joins its points
 * with a bare '|', which the JDK's server refuses).
 */
public final class ContentServer {
    public static final int DEFAULT_PORT = 8093;

    private static final Map<Integer, ContentServer> RUNNING = new HashMap<>();

    private final Server server;
    private volatile Venue venue;
    private volatile String refusedSync;
    private final Bookings bookings = new Bookings();

    private ContentServer(int port) throws IOException {
        venue = Venue.load();
        server = bind(port);
    }

    private Server bind(int port) throws IOException {
        long giveUp = System.currentTimeMillis() + 120_000L;
        while (true) {
            QueuedThreadPool threads = new QueuedThreadPool();
            threads.setName("standin-quadarix");
            threads.setDaemon(true);
            Server s = new Server(threads, new ScheduledExecutorScheduler("standin-quadarix-timer", true), null);
            ServerConnector connector = new ServerConnector(s);
            connector.setHost(InetAddress.getLoopbackAddress().getHostAddress());
            connector.setPort(port);
            s.addConnector(connector);
            s.setHandler(new Handler.Abstract() {
                @Override
                public boolean handle(Request request, org.eclipse.jetty.server.Response response, Callback callback) throws Exception {
                    HttpURI uri = request.getHttpURI();
                    Response r = ContentServer.this.handle(request.getMethod(), uri.getPath(), uri.getQuery(),
                            Content.Source.asString(request, StandardCharsets.UTF_8), uri.getScheme() + "://" + uri.getAuthority());
                    response.setStatus(r.status);
                    response.getHeaders().put(HttpHeader.CONTENT_TYPE, "application/json; charset=utf-8");
                    Content.Sink.write(response, true, r.body, callback);
                    return true;
                }
            });
            try {
                s.start();
                return s;
            } catch (Exception e) {
                stopQuietly(s);
                if (!(e.getCause() instanceof BindException) || port == 0 || System.currentTimeMillis() > giveUp) {
                    throw e instanceof IOException ? (IOException) e : new IOException(e);
                }
                try {
                    Thread.sleep(250);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw new IOException(e);
                }
            }
        }
    }

    private static void stopQuietly(Server s) {
        try {
            s.stop();
        } catch (Exception ignored) {
            // it did not start
        }
    }

    /** Starts the stand-in on a loopback port, or returns the one already running on it in this JVM. */
    public static synchronized ContentServer start(int port) {
        ContentServer running = RUNNING.get(port);
        if (running != null && port != 0) {
            return running;
        }
        try {
            ContentServer s = new ContentServer(port);
            RUNNING.put(s.port(), s);
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static ContentServer start() {
        return start(DEFAULT_PORT);
    }

    public int port() {
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Serves the venue as the solution of that id, with that wall opacity; a null id: solution.json's again. */
    public void switchSolution(String solutionId, double wallOpacity) {
        venue = solutionId == null ? Venue.load() : Venue.load(solutionId, wallOpacity);
    }

    /** Answers that sync type (the "dataset" manifest, say) with a server error; null: serves each again. */
    public void refuseSync(String what) {
        refusedSync = what;
    }

    public Bookings bookings() {
        return bookings;
    }

    public synchronized void stop() {
        synchronized (ContentServer.class) {
            RUNNING.remove(port());
        }
        stopQuietly(server);
    }

    /** origin: the scheme and address the request reached this server at. */
    private Response handle(String method, String path, String rawQuery, String body, String origin) {
        try {
            Map<String, String> query = query(rawQuery);
            String[] parts = path.replaceAll("^/+", "").split("/");
            if (parts.length == 2 && parts[0].equals("sync")) {
                return sync(parts[1], query);
            } else if (parts.length >= 2 && parts[1].equals("api")) {
                return api(parts, query, method, body, origin);
            }
            return Response.status(404, "{\"error\":\"not found\"}");
        } catch (RuntimeException e) {
            return Response.status(500, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    private static boolean validCustomer(String id) {
        return id != null && id.matches("[0-9a-zA-Z]+");
    }

    private Response sync(String what, Map<String, String> query) {
        if (!venue.holds(query.get("solutionId"))) {
            return Response.status(401, "{\"error\":\"unknown solution\"}");
        }
        if (what.equals(refusedSync)) {
            return Response.status(500, "{\"error\":\"unavailable\"}");
        }
        String file;
        switch (what) {
            case "solutions": file = "solution.json"; break;
            case "appconfig": file = "appconfig.json"; break;
            case "appuserroles": file = "appuserroles.json"; break;
            case "venues": file = "venues.json"; break;
            case "buildings": file = "buildings.json"; break;
            case "categories": file = "categories.json"; break;
            case "locations": file = "locations.json"; break;
            case "graph": file = "graph.json"; break;
            case "routelayer": file = "routelayer.json"; break;
            case "derivedgeometry": file = "derivedgeometry.json"; break;
            case "dataset": file = "dataset.json"; break;
            default: return Response.status(404, "{\"error\":\"unknown sync type\"}");
        }
        return Response.ok(venue.file(file));
    }

    /**
     * /{solutionId}/api (the gateway: the solution's API is on this server, where the request
     * reached it), /validateapikey, /directions/{graphId}, /distancematrix, /{customerId}/api/booking...
     */
    private Response api(String[] parts, Map<String, String> query, String method, String body, String origin) {
        String op = parts.length > 2 ? parts[2] : "";
        if (op.equals("booking") ? !validCustomer(parts[0]) : !venue.holds(parts[0])) {
            return Response.status(401, "{\"error\":\"unknown solution\"}");
        }
        switch (op) {
            case "":
                return Response.ok("{\"backendUrls\":[\"" + origin + "\"]}");
            case "validateapikey":
                return Response.ok("{\"valid\":true}");
            case "directions":
                return Response.ok(new Directions(venue.graph(parts.length > 3 ? parts[3] : null))
                        .route(query.get("origin"), query.get("destination"), query.get("mode")));
            case "distancematrix":
                return Response.ok(new Directions(venue.graph(query.get("graphId"))).matrix(query.get("origins"), query.get("destinations")));
            case "booking":
                return bookings.handle(method, parts.length > 3 ? parts[3] : "", query, body, venue);
            default:
                return Response.status(404, "{\"error\":\"unknown api\"}");
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.merge(k, v, (a, b) -> a + "," + b);
        }
        return q;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ContentServer s = start(port);
        System.out.println("indoor-maps content stand-in on " + s.baseUrl());
        Thread.currentThread().join();
    }

    /** An answer: HTTP status and JSON body. */
    static final class Response {
        final int status;
        final String body;

        private Response(int status, String body) {
            this.status = status;
            this.body = body;
        }

        static Response ok(String body) {
            return new Response(200, body);
        }

        static Response status(int status, String body) {
            return new Response(status, body);
        }
    }
}
