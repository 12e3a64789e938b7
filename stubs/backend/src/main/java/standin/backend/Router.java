// Stand-in for the event organiser's back end (stubs/backend): path templates to routes.
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the event organiser's back end: matches each request to the route registered for
 * its method and path template ("/bona/rest/v1/android/{bonaEventId}/sync", "/cloud/event{eventId}/…")
 * and writes the route's Reply. Unknown paths answer 404.
 */
public final class Router implements HttpHandler {

    /** One route's work. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;

    Router(Store store) {
        this.store = store;
    }

    public void get(String template, Handler handler) {
        add("GET", template, handler);
    }

    public void post(String template, Handler handler) {
        add("POST", template, handler);
    }

    /** For calls whose HTTP method the program's code does not show (its annotation is missing). */
    public void any(String template, Handler handler) {
        add("*", template, handler);
    }

    public synchronized void add(String method, String template, Handler handler) {
        List<String> names = new ArrayList<>();
        StringBuilder regex = new StringBuilder("^");
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(template.substring(last))).append("/?$");
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Refusal r) {
            reply = r.reply;
        } catch (Exception e) {
            reply = Reply.json(500, Bona.errorBody(500, String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getRawPath();
        String method = exchange.getRequestMethod();
        byte[] body = exchange.getRequestBody().readAllBytes();
        boolean pathKnown = false;
        List<Route> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(routes);
        }
        for (Route route : snapshot) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals("*") && !route.method.equals(method)) {
                continue;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < route.names.size(); i++) {
                vars.put(route.names.get(i), URLDecoder.decode(m.group(i + 1).replace("+", "%2B"), StandardCharsets.UTF_8));
            }
            Call call = new Call(method, path, vars, exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), body, store);
            return route.handler.handle(call);
        }
        return pathKnown
                ? Reply.json(405, Bona.errorBody(405, method + " not allowed on " + path))
                : Reply.json(404, Bona.errorBody(404, "no such path: " + path));
    }
}
